package com.peltemex.callrecorder;

public abstract class AnimResources {

    /**
     * Public static and not final, so any code can reassign these values.
     */
    public static int attrThemeColor = 2130772002;
    public static int attrThemeStyle = 2130772003;
}
