/*
 * One oil type from findAllOilType, named by its business number, with a checked flag the station
 * screen sets for the selected type.
 */
package com.lorrera.entity;

public class NearbyOilLevelEntity {
    private String businessNo;
    private boolean checked;

    public String getBusinessNo() {
        return businessNo;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
