/*
 * Registers Messenger call rules for two packages whose text lists are identical. Each has many
 * lowercase ongoing-call phrases in several languages and scripts, plus one incoming-call phrase.
 * No activity or view-id rules are added, so those maps hold empty lists for both packages. The
 * detector starts enabled.
 */
package app.calls.detection;

import flavor.AppFlavor;

public class MessengerDetector extends CallAppDetector {

    String appName;

    public MessengerDetector() {
        super(AppFlavor.MESSENGER);

        // The Signal and WhatsApp detectors start disabled instead. isEnabled reports this flag,
        // while detectType never reads it.
        setEnabled(true);
        appName = "Messenger";

        // The lists here and those in the next register call are written out separately. A phrase
        // added to one list is therefore not seen for the other package.
        register(new Builder()
                .setPackageName("com.facebook.orca")
                .addOngoingText("tap to return to call")
                .addOngoingText("輕點以返回通話")
                .addOngoingText("輕點以回電")
                .addOngoingText("タップして通話に戻る")
                .addOngoingText("통화 화면으로 돌아가려면 누르세요")
                .addOngoingText("แตะเพื่อโทรกลับ")
                .addOngoingText("tik om na die oproep terug te keer")
                .addOngoingText("انقر للعودة إلى الاتصال •")
                .addOngoingText("klepnutím se vrátíte k hovoru")
                .addOngoingText("tryk for at ringe op igen")
                .addOngoingText("zurück zum anruf tippen")
                .addOngoingText("πατήστε για να επιστρέψετε στην κλήση")
                .addOngoingText("toca para volver a la")
                .addOngoingText("soita takaisin napauttamalla")
                .addOngoingText("appuyez pour revenir à l’appel")
                .addOngoingText("ketuk untuk kembali ke panggilan")
                .addOngoingText("tocca per richiamare")
                .addOngoingText("ketik untuk kembali ke panggilan")
                .addOngoingText("trykk for å gå tilbake til anropet")
                .addOngoingText("tik om terug te gaan naar gesprek")
                .addOngoingText("dotknij, aby powrócić do ekranu połączenia")
                .addOngoingText("toca para voltares à chamada")
                .addOngoingText("toque para voltar a ligação")
                .addOngoingText("коснитесь, чтобы вернуться к звонку")
                .addOngoingText("tryck för att återgå till samtalet")
                .addOngoingText("mag-tap upang bumalik sa tawag")
                .addOngoingText("aramaya dönmek için dokun")
                .addIncomingText("calling from messenger"))
        ;


        // This second package needs its own entry because getIncomingTexts and getOngoingTexts
        // look up exact package names. Without it, both calls would return null for this package.
        register(new Builder()
                .setPackageName("com.facebook.mlite")
                .addOngoingText("tap to return to call")
                .addOngoingText("輕點以返回通話")
                .addOngoingText("輕點以回電")
                .addOngoingText("タップして通話に戻る")
                .addOngoingText("통화 화면으로 돌아가려면 누르세요")
                .addOngoingText("แตะเพื่อโทรกลับ")
                .addOngoingText("tik om na die oproep terug te keer")
                .addOngoingText("انقر للعودة إلى الاتصال •")
                .addOngoingText("klepnutím se vrátíte k hovoru")
                .addOngoingText("tryk for at ringe op igen")
                .addOngoingText("zurück zum anruf tippen")
                .addOngoingText("πατήστε για να επιστρέψετε στην κλήση")
                .addOngoingText("toca para volver a la")
                .addOngoingText("soita takaisin napauttamalla")
                .addOngoingText("appuyez pour revenir à l’appel")
                .addOngoingText("ketuk untuk kembali ke panggilan")
                .addOngoingText("tocca per richiamare")
                .addOngoingText("ketik untuk kembali ke panggilan")
                .addOngoingText("trykk for å gå tilbake til anropet")
                .addOngoingText("tik om terug te gaan naar gesprek")
                .addOngoingText("dotknij, aby powrócić do ekranu połączenia")
                .addOngoingText("toca para voltares à chamada")
                .addOngoingText("toque para voltar a ligação")
                .addOngoingText("коснитесь, чтобы вернуться к звонку")
                .addOngoingText("tryck för att återgå till samtalet")
                .addOngoingText("mag-tap upang bumalik sa tawag")
                .addOngoingText("aramaya dönmek için dokun")
                .addIncomingText("calling from messenger"));
    }


}
