package base;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.calls.detection.CallAppDetector;
import model.Recording;

/**
 * Base of the list's row holders: keeps the item and position of the last bind, and whether that
 * row is the one playing. A tap on the row reaches {@link #onClick}.
 */
public abstract class BaseItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected Object item;
    protected int position;
    protected boolean playing;

    public BaseItemHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void bind(Object item, int position) {
        this.item = item;
        this.position = position;
    }

    public void bindPlaying(Object item, int position, boolean playing) {
        bind(item, position);
        this.playing = playing;
    }

    /** The view that a tap on this row reports: the row itself. */
    protected View getClickTarget() {
        return itemView;
    }

    /** Shows the icon of the app that the call was made with. */
    protected void bindArtwork(Recording recording, ImageView view) {
        view.setImageResource(CallAppDetector.detectType(recording.getApplicationPackage()));
    }

    @Override
    public void onClick(View v) {
    }
}
