/*
 * Declares four callbacks, each handed a StateListener; the three boolean ones return a result to
 * whoever invokes them.
 */
package menu;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onActionItemClicked(MenuItem item, StateListener stateListener);

    boolean onPrepareActionMode(StateListener stateListener);

    boolean onCreateActionMode(StateListener stateListener);

    void onDestroyActionMode(StateListener stateListener);
}
