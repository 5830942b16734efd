/*
 * Shows a fragment, chosen by class name, inside a full-screen dialog under a title string and a
 * close button. AppDialogBuilder packs the title id, the content class name and the content's own
 * arguments into one Bundle that becomes the dialog's arguments. onCreateView reads that Bundle
 * back to set the title and to add the content as a child fragment. The cancelable flag travels
 * outside the Bundle and is applied to the fragment in build.
 */
package menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.peltemex.callrecorder.R;

/**
 * A dialog that shows a content fragment, such as a document page, under a title, with a button
 * that closes it.
 */
public class AppDialogFragment extends DialogFragment {

    /**
     * Keys of the arguments Bundle; the builder writes them and onCreateView reads them, so both
     * sides must use these same constants.
     */
    private static final String ARG_TITLE = "title";
    private static final String ARG_CONTENT = "content";
    private static final String ARG_CONTENT_ARGS = "content_args";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_dialog, container, false);
        ((TextView) view.findViewById(R.id.dialogTitle)).setText(requireArguments().getInt(ARG_TITLE));
        view.findViewById(R.id.dialogClose).setOnClickListener(v -> dismiss());
        // After recreation the child fragment manager restores the content fragment itself, so the
        // content is added only on a first creation; replacing it again would swap the restored
        // fragment for a fresh one and lose its saved state.
        if (savedInstanceState == null) {
            Fragment content = getChildFragmentManager().getFragmentFactory().instantiate(
                    requireContext().getClassLoader(), requireArguments().getString(ARG_CONTENT));
            content.setArguments(requireArguments().getBundle(ARG_CONTENT_ARGS));
            getChildFragmentManager().beginTransaction().replace(R.id.dialogContent, content).commit();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog's window to the full screen in both directions each time the dialog
        // starts.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static class AppDialogBuilder {

        private final Bundle arguments = new Bundle();
        private boolean cancelable = true;

        public AppDialogBuilder(AppCompatActivity activity) {
        }

        public AppDialogBuilder setTitle(int title) {
            arguments.putInt(ARG_TITLE, title);
            return this;
        }

        public AppDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** The fragment shown as the dialog's content, with its arguments. */
        public AppDialogBuilder setContent(Class<? extends Fragment> content, Bundle contentArguments) {
            arguments.putString(ARG_CONTENT, content.getName());
            arguments.putBundle(ARG_CONTENT_ARGS, contentArguments);
            return this;
        }

        /**
         * setTitle and setContent should both be called first: onCreateView reads the title id and
         * the content class name from these arguments.
         */
        public AppDialogFragment build() {
            AppDialogFragment fragment = new AppDialogFragment();
            fragment.setArguments(arguments);
            fragment.setCancelable(cancelable);
            return fragment;
        }
    }
}
