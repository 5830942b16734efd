/*
 * Gives layout resource ids under the same names as their layout files; MainActivity takes
 * activity_main from here when it sets its content through data binding. The fields are static and
 * not final, so each is a separate variable that code could reassign.
 */
package com.peltemex.callrecorder;

/**
 * Layout resources by the names of their layouts.
 */
public abstract class Layouts {

    public static int activity_detail = R.layout.activity_detail;
    public static int activity_feedback = R.layout.activity_feedback;
    public static int activity_main = R.layout.activity_main;
    public static int activity_settings = R.layout.activity_settings;
    public static int activity_splash = R.layout.activity_splash;
    public static int bubble_layout = R.layout.bubble_layout;
    public static int fragment_favorites = R.layout.fragment_favorites;
    public static int fragment_feedback = R.layout.fragment_feedback;
    public static int fragment_home = R.layout.fragment_home;
    public static int fragment_records = R.layout.fragment_records;
    public static int fragment_setting = R.layout.fragment_setting;
    public static int intro_about = R.layout.intro_about;
    public static int intro_accessibility = R.layout.intro_accessibility;
    public static int intro_notification = R.layout.intro_notification;
    public static int intro_permissions = R.layout.intro_permissions;
    public static int intro_power_optimization = R.layout.intro_power_optimization;
    public static int intro_system_alert = R.layout.intro_system_alert;
    public static int intro_webview = R.layout.intro_webview;
    public static int item_drawer = R.layout.item_drawer;
    public static int item_drawer_header = R.layout.item_drawer_header;
    public static int item_drawer_switch = R.layout.item_drawer_switch;
    /**
     * The incoming and outgoing row layouts are also reachable as playerItem and item_recording in
     * LayoutRes.
     */
    public static int item_recording_incoming = R.layout.item_recording_incoming;
    public static int item_recording_outgoing = R.layout.item_recording_outgoing;
    /**
     * toolbar_content is also declared in LayoutRes; both start with the same id but are separate
     * variables.
     */
    public static int toolbar_content = R.layout.toolbar_content;
}
