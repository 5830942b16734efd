/*
 * Holds mutable static int ids: two fixed raw numbers and the platform fade-in and fade-out
 * animations.
 */
package com.peltemex.callrecorder;

public abstract class AnimResources {

    public static int attrThemeColor = 2130772002;
    public static int attrThemeStyle = 2130772003;
    public static int enterAnim = android.R.anim.fade_in;
    public static int exitAnim = android.R.anim.fade_out;
}
