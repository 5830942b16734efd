/*
 * Holds mutable static int ids: four fixed raw numbers and the day and night color scheme array
 * resources.
 */
package com.peltemex.callrecorder;

public abstract class ArrayRes {

    public static int dimenMarginSmall = 2130903041;
    public static int dimenMarginMedium = 2130903043;
    public static int dimenMarginLarge = 2130903053;
    public static int dimenIconSize = 2130903054;
    public static int dayColorScheme = R.array.day_color_scheme;
    public static int nightColorScheme = R.array.night_color_scheme;
}
