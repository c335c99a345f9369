package com.nokia.mid.ui;

/**
 * Stand-in for the Nokia device API. The emulated phone has no backlight to set.
 */
public class DeviceControl {

    public static void setLights(int num, int level) {
    }
}
