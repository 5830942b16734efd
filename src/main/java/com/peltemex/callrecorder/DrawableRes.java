package com.peltemex.callrecorder;

/**
 * Drawable resources.
 */
public abstract class DrawableRes {

    public static int playingIcon = R.drawable.ic_pause;
    public static int idleIcon = R.drawable.ic_play;
}
