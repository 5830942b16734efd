/*
 * Adds dialog fragments to a FragmentManager under a tag, by default the fragment's class name,
 * and can skip the add when a fragment with that tag is already present. Each entry point returns
 * the tag used, so callers can find or dismiss the fragment later.
 */
package app.core;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class FragmentTransactions {

    /**
     * The fully qualified class name, so two instances of one class share a tag and the second is
     * skipped by addFragment.
     */
    private static String getFragmentTag(Fragment fragment) {
        return fragment.getClass().getName();
    }

    public static String addFragment(FragmentManager fragmentManager, DialogFragment fragment) {
        return addFragmentWithTag(fragmentManager, fragment, getFragmentTag(fragment));
    }

    /**
     * Passes true, so an existing fragment with the same tag blocks the add.
     */
    public static String addFragmentWithTag(FragmentManager fragmentManager, DialogFragment fragment, String tag) {
        return addFragmentIfNeeded(fragmentManager, fragment, tag, true);
    }

    // Adds the fragment unless the check is on and a fragment with this tag already exists
    public static String addFragmentIfNeeded(FragmentManager fragmentManager,
                           DialogFragment fragment,
                           String tag, boolean onlyIfAbsent) {
        boolean exists = fragmentManager.findFragmentByTag(tag) != null;
        // Adds when the check is off, or when it is on and the tag is free.
        if (!onlyIfAbsent || !exists) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(fragment, tag);
            // Allows the commit after the activity's state is saved, at the cost that the add can
            // be lost if that state is later restored.
            transaction.commitAllowingStateLoss();
        }
        // The tag comes back whether or not a fragment was added.
        return tag;
    }
}
