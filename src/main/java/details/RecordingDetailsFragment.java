package details;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;

import com.peltemex.callrecorder.App;
import com.peltemex.callrecorder.Layouts;

import java.util.List;

import app.databinding.ToolbarScreenBaseBinding;
import model.Recording;
import ui.home.HomeFragment;

/**
 * A call's detail: the name or number of the other party at the top, and the recordings of that
 * call as the home list's cards, which play, favorite, delete and share as they do there.
 */
public class RecordingDetailsFragment extends HomeFragment {

    private static final String ARG_RECORDING = "recording";

    public static RecordingDetailsFragment newInstance(Parcelable recording) {
        RecordingDetailsFragment fragment = new RecordingDetailsFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_RECORDING, recording);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ToolbarScreenBaseBinding binding = DataBindingUtil.inflate(inflater, Layouts.fragment_records, container, false);
        Recording recording = requireArguments().getParcelable(ARG_RECORDING);
        String name = recording.getUserName();
        binding.toolbarContent.titleView.setText(TextUtils.isEmpty(name) ? recording.getPhoneNumber() : name);
        binding.toolbarContent.subtitleView.setText(recording.getPhoneNumber());
        binding.searchField.setVisibility(View.GONE);
        // The home list takes the place of the screen's own list.
        binding.container.removeAllViews();
        binding.container.addView(super.onCreateView(inflater, binding.container, savedInstanceState));
        showFavorites(true);
        return binding.getRoot();
    }

    /** The cards are the recordings of this call. */
    @Override
    protected LiveData<List<Recording>> favoriteRecordings() {
        Recording recording = requireArguments().getParcelable(ARG_RECORDING);
        return App.getRecordingDao().getRecordingsByCallIdentifier(recording.getCallIdentifier());
    }

    /** A tap on a card's play or stop button plays or stops it, as in the favorites tab. */
    @Override
    public void onItemClick(View view, Recording item, int position) {
        getPresenter().onItemPlayToggle(item, position);
    }
}
