package progress;

import androidx.databinding.BaseObservable;

import java.util.ArrayList;
import java.util.List;

/**
 * A value that a list row observes: refresh() tells the row's callbacks that it changed. A row
 * bound again calls reset() first, so that the value keeps the callback of one row only.
 */
public class BaseProgress extends BaseObservable {

    private final List<OnPropertyChangedCallback> callbacks = new ArrayList<>();

    @Override
    public synchronized void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        super.addOnPropertyChangedCallback(callback);
        callbacks.add(callback);
    }

    /** Drops every callback added so far. */
    public synchronized void reset() {
        for (OnPropertyChangedCallback callback : callbacks) {
            removeOnPropertyChangedCallback(callback);
        }
        callbacks.clear();
    }

    public void refresh() {
        notifyChange();
    }
}
