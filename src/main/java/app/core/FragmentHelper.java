/*
 * Shows a fragment in the activity's fragment container through one animated replace transaction,
 * optionally passing arguments and adding a back-stack entry.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.peltemex.callrecorder.AnimResources;
import com.peltemex.callrecorder.IdRes;

public abstract class FragmentHelper {
    public static void replaceFragment(FragmentActivity activity,
                                       Fragment fragment,
                                       boolean addToBackStack,
                                       Bundle data,
                                       String dataTag,
                                       boolean useSharedAnimation,
                                       @SuppressWarnings("unused") View animationView) {
        // A null activity makes the whole call a no-op.
        if (activity == null) {
            return;
        }

        if (data != null) {
            // With null data the fragment keeps whatever arguments it already has.
            fragment.setArguments(data);
        }

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

        transaction.setCustomAnimations(AnimResources.enterAnim, AnimResources.exitAnim);

        // Replace removes every fragment now in the container, and dataTag becomes the tag for
        // later findFragmentByTag lookups.
        transaction.replace(IdRes.fragmentContainer, fragment, dataTag);

        if (addToBackStack) {
            // A back press then reverses this replace.
            transaction.addToBackStack(null);
        }
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // commit runs the transaction asynchronously and throws IllegalStateException if the
        // activity has already saved its state.
        transaction.commit();
    }
}
