/*
 * Registers one enabled Telegram package with one ongoing and one incoming phrase; the incoming
 * phrase is contained within the ongoing one.
 */
package app.calls.detection;

import flavor.AppFlavor;

public class TelegramDetector extends CallAppDetector {

    String appName;

    public TelegramDetector() {
        super(AppFlavor.TELEGRAM);

        setEnabled(true);
        appName = "Telegram";

        register(new Builder()
                .setPackageName("org.telegram.messenger")
                .addOngoingText( "Ongoing Telegram Call")
                .addIncomingText( "Telegram Call"))
        ;

    }


}
