/*
 * Carries a type string plus a count and a multi-select flag; the one-argument constructor leaves
 * num at 1 and isMuilit false.
 */
package com.lorrera.event;

public class ChooseImageEvent {
    private String type;
    public int num = 1;
    public boolean isMuilit = false;

    public ChooseImageEvent(String type) {
        this.type = type;
    }
    public ChooseImageEvent(String type,int num,boolean isMuilit) {
        this.num = num;
        this.type = type;
        this.isMuilit = isMuilit;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
