package ui.home;

import java.util.List;

/**
 * What HomePresenter reports to the home screen: the rows' playback and the loaded lists.
 */
public interface HomeView {

    void onPlaybackStarted(int position);

    void onPlaybackEnded(int position);

    void onProgressChanged(int position, long progress, long duration);

    void onAllItemsLoaded(List list);

    void onFavoritesLoaded(List list);
}
