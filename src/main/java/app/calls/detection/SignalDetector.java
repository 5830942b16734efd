/*
 * Registers one Signal package, disabled. Each of its two phrases is added as both ongoing and
 * incoming text, so the same text matches either list.
 */
package app.calls.detection;

import flavor.AppFlavor;

public class SignalDetector extends CallAppDetector {

    String appName;

    public SignalDetector() {
        super(AppFlavor.SIGNAL);

        setEnabled(false);
        appName = "Signal";

        register(new Builder()
                .setPackageName("org.thoughtcrime.securesms")
                .addOngoingText("Signal call in progress")
                .addIncomingText( "Signal call in progress")
                .addOngoingText("Establishing Signal call")
                .addIncomingText( "Establishing Signal call")
        )
        ;

    }


}
