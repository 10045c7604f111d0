/*
 * Reports the outcome of a runtime permission request: the permission group and whether it was
 * granted.
 */
package com.lorrera.event;

public class PermissionsEvent {
    private String[] permissions;
    private boolean granted;

    public PermissionsEvent(String[] permissions, boolean granted) {
        this.permissions = permissions;
        this.granted = granted;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public boolean isGranted() {
        return granted;
    }
}
