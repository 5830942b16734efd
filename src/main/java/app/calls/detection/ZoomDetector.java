/*
 * Registers one enabled Zoom package with one activity, one view id and one ongoing phrase. It
 * adds no incoming text, so getIncomingTexts yields an empty list.
 */
package app.calls.detection;

import flavor.AppFlavor;

public class ZoomDetector extends CallAppDetector {

    String appName;

    public ZoomDetector() {
        super(AppFlavor.ZOOM);

        setEnabled(true);
        appName = "Zoom";

        register(new Builder()
                .setPackageName("us.zoom.videomeetings")
                .addActivity("us.zoom.videomeetings/com.zipow.videobox.ConfActivityNormal")
                .addViewId("us.zoom.videomeetings:id/name")
                .addOngoingText("meeting in progress"))
        ;

    }


}
