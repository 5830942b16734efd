package app.recording.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import model.Recording;

/**
 * Reads and writes the Recording table. A recording's state is 0 while it is being recorded and 1
 * once it is finished.
 */
public interface RecordingDao {

    int updateRecording(Recording recording);

    long insertRecording(Recording recording);

    /** Finished recordings, one per call identifier, newest first. */
    LiveData<List<Recording>> getGroupedRecordings();

    Recording getRecordingById(long id);

    List<Recording> getRecordingsExcluding(List<Long> ids);

    LiveData<List<Recording>> getRecordingsByCallIdentifier(String callIdentifier);

    LiveData<List<Recording>> getRecordingsByFavorite(boolean favorite);

    Recording getRecordingByIdAndState(long id, int state);
}
