/*
 * Collects a feedback form, checks it, and sends it as a report before closing the host activity.
 * onCreateView inflates the form through data binding and keeps the binding, which onViewCreated
 * uses to wire the save button to onClick and the toolbar's navigation icon to finishing the
 * activity. onClick reads all four inputs, stops at the first failing check, and builds a title
 * and body for ReportSender only when every check passes.
 */
package app.settings2;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.peltemex.callrecorder.App;
import com.peltemex.callrecorder.LayoutRes;

import app.core.AppDeviceInfo;
import app.databinding.FormBinding;
import report.ReportSender;

public class FeedbackFragment extends Fragment implements AdapterView.OnItemSelectedListener, View.OnClickListener {


    public static FeedbackFragment newInstance() {

        return new FeedbackFragment();
    }

    FormBinding binding;


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {

        // The error messages set below show each field's role: firstField holds the email,
        // secondField the subject and thirdField the feedback.
        String email = binding.firstField.getText().toString();
        String feedback = binding.thirdField.getText().toString();
        String title = binding.secondField.getText().toString();
        // The spinner's placeholder entry is recognised further down only by its text, "Select
        // type".
        String type = binding.categorySpinner.getSelectedItem().toString();

        // Checks run in this order and only the first failure is shown, so an empty feedback hides
        // an empty subject or a bad email until it is filled.
        if (TextUtils.isEmpty(feedback)) {
            binding.thirdField.setError("Feedback cannot be empty !");
        } else if (TextUtils.isEmpty(title)) {
            binding.secondField.setError("Subject cannot be empty !");
        } else if (!isEmptyOrValidEmail(email)) {
            binding.firstField.setError("Enter a valid email !");
        } else if (type.equals("Select type")) {
            Toast.makeText(App.getContext(), "Select feedback type", Toast.LENGTH_SHORT).show();
        } else {
            // For example, type "Bug" and subject "Crash" give the title "Bug : Crash".
            title = type + " : " + title;
            AppDeviceInfo deviceInfo = new AppDeviceInfo(App.getContext());
            String body = deviceInfo.toString();

            // With an email, the body is the device info, several line breaks, the feedback, then
            // the email; without one, the body is the feedback alone and the device info is
            // dropped.
            if (!TextUtils.isEmpty(email)) {
                body += "\n\n\n\n" + feedback + "\n\n" + email;
            } else {

                body = feedback;
            }

            ReportSender.send(title, body);
            Toast.makeText(App.getContext(), "Feedback sent", Toast.LENGTH_SHORT).show();

            // Closes the whole activity, not just this fragment, once the report has been handed
            // to ReportSender.
            getActivity().finish();
        }

    }

    private boolean isEmptyOrValidEmail(String email) {
        return TextUtils.isEmpty(email) || isValidEmail(email);
    }

    /**
     * Null or empty input returns false before the pattern is tried.
     */
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding must be stored here because onViewCreated and onClick read it later.
        binding = DataBindingUtil.inflate(inflater, LayoutRes.form, container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.saveButton.setOnClickListener(this);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }
}
