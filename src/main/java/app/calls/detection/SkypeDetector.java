/*
 * Registers Skype call rules for three packages, and the detector starts enabled. Each package
 * gets activity names written as package/class and view ids written as package:id/name. Each also
 * gets the same five ongoing-call phrases and one incoming phrase. detectType maps all three
 * packages to the skype icon.
 */
package app.calls.detection;

import flavor.AppFlavor;

public class SkypeDetector extends CallAppDetector {

    String appName;

    public SkypeDetector() {
        super(AppFlavor.SKYPE);

        setEnabled(true);
        appName = "Skype";

        // The third activity entry names a generic widget class rather than a class under this
        // package.
        register(new Builder()
                .setPackageName("com.skype.raider")
                .addActivity("com.skype.raider/com.skype.android.app.calling.PreCallActivity")
                .addActivity("com.skype.raider/com.skype.android.app.calling.CallActivity")
                .addActivity("com.skype.raider/android.widget.FrameLayout")
                .addViewId("com.skype.raider:id/connect_callee_text")
                .addOngoingText("ongoing call")
                .addOngoingText("ongoing voice call")
                .addOngoingText("ongoing video call")
                .addOngoingText("ongoing group voice call")
                .addOngoingText("ongoing group video call")

                .addIncomingText("is calling"))
        ;

        // Has its own activity and view-id rules; only the text lists match the other two
        // packages.
        register(new Builder()
                .setPackageName("com.microsoft.office.lync15")
                .addActivity("com.microsoft.office.lync15/com.microsoft.office.sfb.activity.call.IncomingCallActivity")
                .addActivity("com.microsoft.office.lync15/com.microsoft.office.sfb.activity.call.CallActivity")
                .addViewId("com.microsoft.office.lync15:id/IncomingCall_RemotePersonName")
                .addViewId("com.microsoft.office.lync15:id/call_title")
                .addOngoingText("ongoing call")
                .addOngoingText("ongoing voice call")
                .addOngoingText("ongoing video call")
                .addOngoingText("ongoing group voice call")
                .addOngoingText("ongoing group video call")
                .addIncomingText("is calling"))
        ;
        // These activity names use the short form, with a leading dot after the slash, unlike the
        // full class names above.
        register(new Builder()
                .setPackageName("com.skype.m2")
                .addActivity("com.skype.m2/.views.Call")
                .addActivity("com.skype.m2/.views.CallScreen")
                .addViewId("com.skype.m2:id/connect_callee_text")
                .addViewId("com.skype.m2:id/call_actionbar_title_title")
                .addOngoingText("ongoing call")
                .addOngoingText("ongoing voice call")
                .addOngoingText("ongoing video call")
                .addOngoingText("ongoing group voice call")
                .addOngoingText("ongoing group video call")
                .addIncomingText("is calling"))
        ;
    }


}
