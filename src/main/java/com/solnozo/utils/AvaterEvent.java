/*
 * Holds one avatar string, set by the constructor and replaceable through its setter.
 */
package com.solnozo.utils;

public class AvaterEvent {
    private String Avater;

    public AvaterEvent(String avater) {
        Avater = avater;
    }

    public String getAvater() {
        return Avater;
    }

    public void setAvater(String avater) {
        Avater = avater;
    }
}
