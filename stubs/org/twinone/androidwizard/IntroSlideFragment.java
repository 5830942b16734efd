// Stand-in for the intro wizard library's slide, which no registry serves: a fragment whose view
// comes from onCreateSlideView; while it is complete, the wizard's Next accepts it and moves on.
package org.twinone.androidwizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class IntroSlideFragment extends Fragment {

    public void attachTo(IntroWizardActivity wizard) {
        wizard.addSlide(this);
    }

    protected abstract View onCreateSlideView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateSlideView(inflater, container, savedInstanceState);
    }

    public boolean shouldShowSlide(IntroWizardActivity wizard) {
        return true;
    }

    // Runs each time the slide comes on screen, also when the wizard returns from another screen.
    @Override
    public void onResume() {
        super.onResume();
        if (getWizardActivity().isShowing(this)) {
            onSlideShown();
        }
    }

    protected void onSlideShown() {
    }

    protected void onSlideAccepted() {
    }

    protected void setSlideComplete(boolean complete) {
        if (getWizardActivity().isShowing(this)) {
            getWizardActivity().setNextEnabled(complete);
        }
    }

    protected void goToNextSlide() {
        if (getWizardActivity().isShowing(this)) {
            getWizardActivity().goToNextSlide();
        }
    }

    public IntroWizardActivity getWizardActivity() {
        return (IntroWizardActivity) getActivity();
    }
}
