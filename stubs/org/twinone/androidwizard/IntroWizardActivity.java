// Stand-in for the intro wizard library's activity, which no registry serves: it shows the slides
// attached to it one at a time, in order, skipping those whose shouldShowSlide says no, with Back
// and Next below them, and passes permission results on to the slide on screen, which asked.
package org.twinone.androidwizard;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class IntroWizardActivity extends AppCompatActivity {

    private final List<IntroSlideFragment> slides = new ArrayList<>();
    private int position = -1;
    private boolean backEnabled = true;
    private int containerId;
    private Button backButton;
    private Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        containerId = View.generateViewId();
        container.setId(containerId);
        backButton = new Button(this);
        backButton.setText("Back");
        backButton.setOnClickListener(v -> showSlide(previous()));
        nextButton = new Button(this);
        nextButton.setText("Next");
        nextButton.setOnClickListener(v -> {
            slides.get(position).onSlideAccepted();
            goToNextSlide();
        });
        LinearLayout bar = new LinearLayout(this);
        bar.addView(backButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(nextButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (position < 0) {
            goToNextSlide();
        }
    }

    void addSlide(IntroSlideFragment slide) {
        slides.add(slide);
    }

    boolean isShowing(IntroSlideFragment slide) {
        return position >= 0 && position < slides.size() && slides.get(position) == slide;
    }

    void goToNextSlide() {
        int next = position + 1;
        while (next < slides.size() && !slides.get(next).shouldShowSlide(this)) {
            next++;
        }
        if (next < slides.size()) {
            showSlide(next);
        } else {
            position = slides.size();
            onWizardFinished();
        }
    }

    private int previous() {
        int previous = position - 1;
        while (previous >= 0 && !slides.get(previous).shouldShowSlide(this)) {
            previous--;
        }
        return previous;
    }

    // The slide starts incomplete each time it is shown; its onSlideShown runs once it is resumed.
    private void showSlide(int index) {
        position = index;
        setNextEnabled(false);
        backButton.setVisibility(backEnabled && previous() >= 0 ? View.VISIBLE : View.INVISIBLE);
        getSupportFragmentManager().beginTransaction().replace(containerId, slides.get(index)).commit();
    }

    public void setBackEnabled(boolean enabled) {
        backEnabled = enabled;
        backButton.setVisibility(backEnabled && previous() >= 0 ? View.VISIBLE : View.INVISIBLE);
    }

    public void setNextEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
    }

    @Override
    public void onBackPressed() {
        if (backEnabled && previous() >= 0) {
            showSlide(previous());
        } else {
            onWizardCancelled();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (position >= 0 && position < slides.size()) {
            slides.get(position).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    protected abstract void onWizardFinished();

    protected abstract void onWizardCancelled();
}
