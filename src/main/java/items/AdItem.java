package items;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A list row that shows a native ad, a full one unless made as COMPACT. The ad is kept once it has
 * loaded, so a row bound again shows it without loading another.
 */
public class AdItem {

    public static final int COMPACT = 0;
    public static final int NATIVE = 1;

    private final int type;
    private NativeAd nativeAd;

    public AdItem() {
        this(NATIVE);
    }

    public AdItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
