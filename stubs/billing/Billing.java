// Stand-in for the app store's billing service, which this project cannot reach: every purchase
// answers unpaid. Only a test's own call to setPaid makes it answer paid.
package billing;

import android.app.Activity;

public final class Billing {

    private static boolean paid;

    private Billing() {
    }

    public interface PurchaseListener {
        void onPurchaseResult(boolean purchased);
    }

    /** Asks for the purchase and answers whether it is paid. */
    public static void purchase(Activity activity, PurchaseListener listener) {
        listener.onPurchaseResult(paid);
    }

    /** For tests only. */
    public static void setPaid(boolean paid) {
        Billing.paid = paid;
    }
}
