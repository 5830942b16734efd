/*
 * Gives string resource ids under the names the code uses, some in upper case and some in camel or
 * snake case. Each value is an int id, not the text: MainActivity hands APP_NAME to setText and
 * drawer_menu_rate_share_label to getString, so the platform resolves them for the current locale.
 * The fields are static but not final, so they cannot serve as switch labels, and a reassignment
 * would affect every later reader.
 */
package com.peltemex.callrecorder;

/**
 * String resources under the names the code gives them.
 */
public abstract class StringIds {

    /**
     * ABOUT_TITLE and ABOUT_MESSAGE fill the alert that MainActivity shows for drawer row 3.
     */
    public static int ABOUT_MESSAGE = R.string.about_message;
    public static int ABOUT_TITLE = R.string.about_title;
    /**
     * APP_NAME and app_name hold the same id, as do CANCEL and cancel, and OPEN_SETTINGS and
     * open_settings; each pair must be kept in step by hand if one is repointed.
     */
    public static int APP_NAME = R.string.app_name;
    public static int app_name = R.string.app_name;
    public static int BATTERY_MESSAGE = R.string.battery_message;
    public static int BATTERY_SETTINGS = R.string.battery_settings;
    public static int BATTERY_TITLE = R.string.battery_title;
    public static int CANCEL = R.string.cancel;
    public static int cancel = R.string.cancel;
    public static int LATER = R.string.later;
    public static int OPEN_SETTINGS = R.string.open_settings;
    public static int open_settings = R.string.open_settings;
    public static int PERMISSION_DENIED_MESSAGE = R.string.permission_denied_message;
    public static int PERMISSION_DENIED_TITLE = R.string.permission_denied_title;
    public static int PERMISSION_SUBTITLE = R.string.permission_subtitle;
    public static int PERMISSION_TITLE = R.string.permission_title;
    public static int REQUEST_IGNORE = R.string.request_ignore;
    public static int channelName = R.string.channel_name;
    /**
     * The placement ids are string resources too, so their text must be resolved through getString
     * before it is used; the int itself is only the resource id.
     */
    public static int detailScreenPlacementId = R.string.detail_screen_placement_id;
    public static int drawer_menu_about_label = R.string.drawer_menu_about_label;
    public static int drawer_menu_feedback_label = R.string.drawer_menu_feedback_label;
    public static int drawer_menu_helpful_apps_label = R.string.drawer_menu_helpful_apps_label;
    public static int drawer_menu_privacy_policy_label = R.string.drawer_menu_privacy_policy_label;
    public static int drawer_menu_rate_share_label = R.string.drawer_menu_rate_share_label;
    public static int drawer_menu_settings_label = R.string.drawer_menu_settings_label;
    public static int drawer_menu_title_oppo_ads = R.string.drawer_menu_title_oppo_ads;
    public static int drawer_menu_whatsnews_label = R.string.drawer_menu_whatsnews_label;
    public static int enablePin = R.string.enable_pin;
    public static int enablePinMessage = R.string.enable_pin_message;
    public static int errorMessage = R.string.error_message;
    public static int exit = R.string.exit;
    public static int homeScreenPlacementId = R.string.home_screen_placement_id;
    public static int menuScreenPlacementId = R.string.menu_screen_placement_id;
    public static int navigation_drawer_close = R.string.navigation_drawer_close;
    public static int navigation_drawer_open = R.string.navigation_drawer_open;
    public static int notificationTitle = R.string.notification_title;
    public static int notification_access_description = R.string.notification_access_description;
    public static int notification_access_message = R.string.notification_access_message;
    public static int notification_access_title = R.string.notification_access_title;
    public static int oppoSummaryOff = R.string.oppo_summary_off;
    public static int oppoSummaryOn = R.string.oppo_summary_on;
    /**
     * privacyPolicy is the title MainActivity gives the dialog for drawer row 2, while the policy
     * text is a separate raw resource.
     */
    public static int privacyPolicy = R.string.privacy_policy;
    public static int privateStorage = R.string.private_storage;
    public static int recordToggleLabel = R.string.record_toggle_label;
    public static int recordingNotification = R.string.recording_notification;
    public static int setting_label = R.string.setting_label;
    public static int storageChooserTitle = R.string.storage_chooser_title;
    public static int termsConditions = R.string.terms_conditions;
    public static int unknownContact = R.string.unknown_contact;
    public static int warningTitle = R.string.warning_title;
}
