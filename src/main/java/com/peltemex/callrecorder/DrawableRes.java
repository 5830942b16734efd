/*
 * Maps the names the rest of the code uses onto drawable resource ids, so screens ask for an icon
 * by its role (player state, speaker, favorite, thumbnail, source app, drawer entry) rather than
 * by file. Each field is a public static int that is not final, so it is not a compile-time
 * constant: it cannot label a switch case, and a reassignment would change it for every later
 * reader.
 */
package com.peltemex.callrecorder;

/**
 * Drawable resources under the names the code gives them.
 */
public abstract class DrawableRes {

    /**
     * playingIcon holds the pause drawable and idleIcon the play drawable, so the field name tells
     * the player's state while the image shows the opposite action.
     */
    public static int playingIcon = R.drawable.ic_pause;
    public static int idleIcon = R.drawable.ic_play;
    public static int speakerOn = R.drawable.ic_speaker_on;
    public static int speakerOff = R.drawable.ic_speaker_off;
    public static int notificationIcon = R.drawable.ic_notification;
    public static int warningIcon = R.drawable.ic_warning;
    public static int errorIcon = R.drawable.ic_error;
    /**
     * favoriteOn and ic_favorite_filled are two separate fields holding the same drawable, as are
     * favoriteOff and ic_favorite_outline below, so repointing one leaves the other unchanged.
     */
    public static int favoriteOn = R.drawable.ic_favorite_filled;
    public static int ic_favorite_filled = R.drawable.ic_favorite_filled;
    public static int favoriteOff = R.drawable.ic_favorite_outline;
    public static int ic_favorite_outline = R.drawable.ic_favorite_outline;
    public static int defaultThumbnail = R.drawable.ic_thumbnail_default;
    public static int markedThumbnail = R.drawable.ic_thumbnail_marked;
    public static int whatsapp = R.drawable.ic_whatsapp;
    public static int skype = R.drawable.ic_skype;
    public static int zoom = R.drawable.ic_zoom;
    public static int telegram = R.drawable.ic_telegram;
    public static int messenger = R.drawable.ic_messenger;
    public static int signal = R.drawable.ic_signal;
    public static int other = R.drawable.ic_other_app;
    public static int ic_inbox_inverse = R.drawable.ic_inbox_inverse;
    public static int ic_feedback_inverse = R.drawable.ic_feedback_inverse;
    public static int ic_notification_inverse_ss = R.drawable.ic_notification_inverse_ss;
    public static int ic_setting_inverse = R.drawable.ic_setting_inverse;
    public static int ic_social_inverse = R.drawable.ic_social_inverse;
    public static int ic_privacy_policy_inverse = R.drawable.ic_privacy_policy_inverse;
    public static int ic_about_inverse = R.drawable.ic_about_inverse;
    public static int ic_like_and_share = R.drawable.ic_like_and_share;
    public static int ic_oppo_ads = R.drawable.ic_oppo_ads;
    public static int drawer_shadow = R.drawable.drawer_shadow;
}
