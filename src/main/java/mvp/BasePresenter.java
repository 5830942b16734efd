package mvp;

import android.os.Handler;
import android.os.Looper;

/**
 * Base of the presenters: holds the view it reports to until that view is destroyed.
 */
public abstract class BasePresenter {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Object view;

    public void setView(Object view) {
        this.view = view;
    }

    public Object getView() {
        return view;
    }

    public void onViewDestroyed() {
        view = null;
    }

    /** Runs the action now when called on the main thread, else posts it there. */
    protected void runOnUiThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }
}
