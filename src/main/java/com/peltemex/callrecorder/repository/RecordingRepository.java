package com.peltemex.callrecorder.repository;

import androidx.lifecycle.LiveData;

import com.peltemex.callrecorder.App;

import java.util.List;

import model.Recording;

/**
 * The lists of recordings that the screens observe.
 */
public class RecordingRepository {

    /** Finished recordings, one per caller, newest first. */
    public LiveData<List<Recording>> getAllRecordings() {
        return App.getRecordingDao().getGroupedRecordings();
    }

    /** Finished recordings that are (or are not) favorites, newest first. */
    public LiveData<List<Recording>> getRecordings(boolean favorite) {
        return App.getRecordingDao().getRecordingsByFavorite(favorite);
    }
}
