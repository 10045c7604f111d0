/*
 * The main activity's lifecycle state: 1 create, 2 resume, 3 pause, 5 destroy.
 */
package com.lorrera.event;

public class MainActivityLifeEvent {
    private int life;

    public MainActivityLifeEvent(int life) {
        this.life = life;
    }

    public int getLife() {
        return life;
    }
}
