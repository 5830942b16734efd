/*
 * Shows the terms page from a raw HTML resource in a web view. Before loading, it points the page
 * at the dark stylesheet for a theme that is not light and puts the app name in place of each
 * #APPLICATION marker. The action-mode callbacks do nothing and all return false.
 */
package app.settings2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.peltemex.callrecorder.LayoutRes;
import com.peltemex.callrecorder.RawResourceIds;
import com.peltemex.callrecorder.StringIds;

import app.core.TextFormatter;
import app.databinding.BaseWebBinding;
import menu.MenuCallback;
import menu.StateListener;
import theme.BoolResourceIds;

/**
 * Displays an HTML page from the raw resources in a web view.
 */
public class TermsFragment extends Fragment implements MenuCallback {
    BaseWebBinding binding;

    @Override
    public boolean onActionItemClicked(MenuItem item, StateListener callback) {
        return false;
    }

    @Override
    public void onDestroyActionMode(StateListener callback) {

    }

    @Override
    public boolean onPrepareActionMode(StateListener callback) {
        return false;
    }

    @Override
    public boolean onCreateActionMode(StateListener callback) {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, LayoutRes.base_web, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        String body = TextFormatter.readRawResource(RawResourceIds.terms);
        boolean isLight = getResources().getBoolean(BoolResourceIds.is_light_theme);
        // String.replace swaps every reference to the light stylesheet; a light theme leaves the
        // markup as stored.
        if (isLight == false) {
            body = body.replace("light_style.css", "dark_style.css");

        }
        String appName = getResources().getString(StringIds.app_name);
        // Runs after the stylesheet swap and replaces every marker occurrence in the page.
        body = body.replace("#APPLICATION", appName);
        try {
            // A failure to switch to a software layer is swallowed so loading goes ahead.
            binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } catch (Exception ignored) {
        }
        // With the asset base URL, relative file names in the page resolve against the app's
        // assets folder.
        binding.webView.loadDataWithBaseURL("file:///android_asset/", body, "text/html", null, null);
    }
}
