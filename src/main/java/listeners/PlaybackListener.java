package listeners;

import model.Recording;

/**
 * Drags on the seek bar of a playing recording's row.
 */
public interface PlaybackListener {

    /** The user moved the bar to this position, in milliseconds. */
    void onSeekTo(Recording item, int position);

    /** The user put a finger on the bar (true) or lifted it (false). */
    void onSeekTracking(Recording item, boolean tracking);
}
