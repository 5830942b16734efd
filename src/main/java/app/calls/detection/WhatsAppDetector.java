/*
 * Registers WhatsApp call rules for two packages that differ only in their package prefix. Each
 * gets three call activities, two view ids, and four ongoing and four incoming phrases. The
 * detector starts disabled, which isEnabled reports but detectType does not consult.
 */
package app.calls.detection;

import flavor.AppFlavor;

public class WhatsAppDetector extends CallAppDetector {

    String appName;

    public WhatsAppDetector() {
        super(AppFlavor.WHATSAPP);

        setEnabled(false);
        appName = "WhatsApp";

        // The activity names mix the short dotted form with a nested voipcalling path, and all
        // three are kept for this package.
        register(new Builder()
                .setPackageName("com.whatsapp")
                .addActivity("com.whatsapp/.VoipActivity")
                .addActivity("com.whatsapp/.VoipActivityV2")
                .addActivity("com.whatsapp/.voipcalling.VoipActivityV2")
                .addViewId("com.whatsapp:id/name")
                .addViewId("com.whatsapp:id/contact_name")
                .addOngoingText("ongoing voice call")
                .addOngoingText("ongoing video call")
                .addOngoingText("ongoing group voice call")
                .addOngoingText("ongoing group video call")
                .addIncomingText("incoming group video call")
                .addIncomingText("incoming group voice call")
                .addIncomingText("incoming voice call")
                .addIncomingText("incoming video call")
        );

        // Every rule is repeated with this package's own prefix because lookups are keyed by exact
        // package name.
        register(new Builder()
                .setPackageName("com.whatsapp.w4b")
                .addActivity("com.whatsapp.w4b/.VoipActivity")
                .addActivity("com.whatsapp.w4b/.VoipActivityV2")
                .addActivity("com.whatsapp.w4b/.voipcalling.VoipActivityV2")
                .addViewId("com.whatsapp.w4b:id/name")
                .addViewId("com.whatsapp.w4b:id/contact_name")
                .addOngoingText("ongoing voice call")
                .addOngoingText("ongoing video call")
                .addOngoingText("ongoing group voice call")
                .addOngoingText("ongoing group video call")
                .addIncomingText("incoming group video call")
                .addIncomingText("incoming group voice call")
                .addIncomingText("incoming voice call")
                .addIncomingText("incoming video call")
        );

    }


}
