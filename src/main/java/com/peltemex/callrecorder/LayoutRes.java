/*
 * Gives layout resource ids under role names used by screens and bindings, and most names do not
 * match the layout they hold: BASE_FRAME is activity_detail and BASE_GRID is intro_permissions,
 * for example. The fields are static and not final, so they are read at run time rather than
 * inlined.
 */
package com.peltemex.callrecorder;

/**
 * Layout resources under the names the screens and bindings give them.
 */
public abstract class LayoutRes {

    public static int toolbar_content = R.layout.toolbar_content;
    public static int BASE_FRAME = R.layout.activity_detail;
    public static int BASE_WEB = R.layout.intro_webview;
    /**
     * BASE_WEB and base_web both hold intro_webview; pointing one elsewhere leaves the other
     * unchanged.
     */
    public static int base_web = R.layout.intro_webview;
    public static int INFO_ITEM = R.layout.intro_about;
    public static int BASE_GRID = R.layout.intro_permissions;
    public static int BASE_DETAIL = R.layout.intro_notification;
    public static int BASE_FORM = R.layout.intro_power_optimization;
    public static int form = R.layout.fragment_feedback;
    public static int settingsItem = R.layout.item_drawer_header;
    /**
     * playerItem, item_recording and recordingItem hold three different row layouts: incoming,
     * outgoing and caller.
     */
    public static int playerItem = R.layout.item_recording_incoming;
    public static int item_recording = R.layout.item_recording_outgoing;
    public static int recordingItem = R.layout.item_caller;
    public static int item_date_header = R.layout.item_date_header;
    public static int nativeAdItem = R.layout.item_native_ad;
    public static int compactAdItem = R.layout.item_compact_ad;
    public static int pitch_volume_dialog = R.layout.pitch_volume_dialog;
    public static int bubble = R.layout.bubble_layout;
    public static int bubbleTrash = R.layout.bubble_trash;
    public static int notification_access_dialog = R.layout.notification_access_dialog;
    public static int fragment_navigation_drawer = R.layout.fragment_navigation_drawer;
}
