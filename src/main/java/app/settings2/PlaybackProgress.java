/*
 * Stores a playback position and duration, and each setter calls the inherited refresh after it
 * stores its value.
 */
package app.settings2;

import logging.Logger;
import progress.BaseProgress;

/**
 * Holds the playback progress and duration.
 */
public class PlaybackProgress extends BaseProgress {

     long progress;
     long duration;

    public long getDuration() {
        return duration;
    }

    public long getProgress() {
        Logger.tag("RecordsLog_PO").debug("Progress = " +progress +" : Duration" + "  = " + duration);
        // Reports 0 while the duration is 0, even if a position has been stored.
        if ( duration ==0){
            return 0;
        }
        return progress;
    }

    public void setDuration(long value) {
        duration = value;
        refresh();
    }

    public void setProgress(long value) {
        progress = value;
        refresh();
    }
}
