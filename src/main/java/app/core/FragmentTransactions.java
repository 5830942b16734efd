package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.v_2;

public abstract class FragmentTransactions {

    private static String getFragmentTag(Fragment fragment) {
        return fragment.getClass().getName();
    }

    public static String addFragment(androidx.fragment.app.n_2 fragmentManager, androidx.fragment.app.d_2 fragment) {
        // The class name is used as the tag, so instances of the same class share one tag.
        return addFragmentWithTag(fragmentManager, fragment, getFragmentTag(fragment));
    }

    public static String addFragmentWithTag(androidx.fragment.app.n_2 fragmentManager, androidx.fragment.app.d_2 fragment, String tag) {
        return addFragmentIfNeeded(fragmentManager, fragment, tag, true);
    }

    // Adds the fragment unless the check is on and a fragment with this tag already exists
    public static String addFragmentIfNeeded(androidx.fragment.app.n_2 fragmentManager,
                           androidx.fragment.app.d_2 fragment,
                           String tag, boolean addToBackStack) {
        // The lookup runs even when the flag is false; its result is then ignored.
        boolean exists = fragmentManager.i0(tag) != null;
        // A false flag always adds; a true flag adds only when no fragment has this tag.
        if (!addToBackStack || !exists) {
            v_2 transaction = fragmentManager.m();
            transaction.e(fragment, tag);
            transaction.i();
        }
        // The tag is returned whether or not a fragment was added.
        return tag;
    }
}
