package details;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltemex.callrecorder.App;
import com.peltemex.callrecorder.Layouts;

import java.util.ArrayList;
import java.util.List;

import app.core.DateUtils;
import app.core.TextFormatter;
import app.databinding.ToolbarScreenBaseBinding;
import model.Recording;

/**
 * A call's detail: the name or number of the other party, and the date, duration and size of each
 * recording of that call.
 */
public class RecordingDetailsFragment extends Fragment {

    private static final String ARG_RECORDING = "recording";

    private final List<Recording> recordings = new ArrayList<>();

    public static RecordingDetailsFragment newInstance(Parcelable recording) {
        RecordingDetailsFragment fragment = new RecordingDetailsFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_RECORDING, recording);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ToolbarScreenBaseBinding binding = DataBindingUtil.inflate(inflater, Layouts.fragment_records, container, false);
        Recording recording = requireArguments().getParcelable(ARG_RECORDING);
        String name = recording.getUserName();
        binding.toolbarContent.titleView.setText(TextUtils.isEmpty(name) ? recording.getPhoneNumber() : name);
        binding.toolbarContent.subtitleView.setText(recording.getPhoneNumber());
        binding.searchField.setVisibility(View.GONE);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Recording item = recordings.get(position);
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(DateUtils.format(item.getDate()));
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(TextFormatter.formatDuration(item.getDuration())
                        + "  " + TextFormatter.formatFileSize(item.getAudioSizeInKb() * 1024));
            }

            @Override
            public int getItemCount() {
                return recordings.size();
            }
        };
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        App.getRecordingDao().getRecordingsByCallIdentifier(recording.getCallIdentifier()).observe(getViewLifecycleOwner(), list -> {
            recordings.clear();
            recordings.addAll(list);
            adapter.notifyDataSetChanged();
        });
        return binding.getRoot();
    }
}
