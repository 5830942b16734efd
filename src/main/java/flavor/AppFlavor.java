package flavor;

/**
 * The build flavors of the app: which call apps it records and which store it ships in.
 */
public enum AppFlavor {
    FULL,
    WHATSAPP,
    AMAZON_WHATSAPP,
    SKYPE,
    ZOOM,
    TELEGRAM,
    MESSENGER,
    SIGNAL,
    REDMI,
    OPPO,
    VIVO,
    REALME,
    POCO,
    INFINIX,
    LEECO,
    ZTE,
    AMAZON_FULL
}
