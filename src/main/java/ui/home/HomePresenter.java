/*
 * Plays recordings for the home list. A tap stops any playback, then has an AsyncTask use
 * SoundTouch to write a WAV copy at the rate stored in preferences and play that copy with a
 * MediaPlayer. A LoudnessEnhancer on that player gets its gain from the stored volume. A Timer
 * polls the player every 10 ms and posts duration and progress to the view through runOnUiThread,
 * ending playback once the position reaches the end. The player, timer, task, current item and row
 * positions are shared by these paths; stopPlayback resets them and runs before each new start.
 * Repository lists are relayed to the view unchanged.
 */
package ui.home;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.LoudnessEnhancer;
import android.os.AsyncTask;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.peltemex.callrecorder.App;

import logging.Logger;

import model.Recording;

import mvp.BasePresenter;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.surina.soundtouch.SoundTouch;

public class HomePresenter extends BasePresenter {

    /**
     * At most one player exists at a time; playFile and stopPlayback both release it before
     * dropping the reference.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Set after a tap and cleared in onPlaybackEnded; onPlaybackCompleted does nothing while it is
     * null.
     */
    private Recording currentItem;
    /**
     * While true, the timer's polls skip the player entirely.
     */
    private boolean userPaused = false;
    private boolean loading = false;
    private int retryCount = 0;
    /**
     * Row index of the last tap; it starts at 0, so a first tap on row 0 takes the same-row branch
     * of onItemPlayToggle.
     */
    int currentPosition;
    Timer positionTimer;
    /**
     * Seek target stored by onSeekTo and applied only when a paused item resumes.
     */
    int pendingPosition;
    /**
     * Row that receives progress updates; -1 when nothing is playing.
     */
    private int playingPosition;
    /** The length of the processed copy that is playing, which the row's bar spans. */
    private int playerDuration;
    /** The gain on the playing player's session, released with the player. */
    private LoudnessEnhancer loudnessEnhancer;

    long currentItemId = 0;
    private ArrayList pendingTasks = new ArrayList();
    private SoundTouch soundTouch;
    /**
     * Passed to SoundTouch as the rate for the processed copy.
     */
    private float pitch;

    SharedPreferences prefs;
    private String pitchPrefKey = "PITCH";
    private String volumePrefKey = "VOLUME";
    private int volume;
    /**
     * Gain step from 5 to 50 derived from volume in processAudio and turned into millibels in
     * playFile.
     */
    int volumeGain;
    /**
     * Only the latest task is kept; starting a new one or stopping cancels the previous one.
     */
    ProcessTask processTask;
    int flag = 0;

    /**
     * Stops playback so the player and timer do not keep running for a view that is gone.
     */
    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();
        stopPlayback();

    }

    public void attachView(HomeView view) {
        super.setView(view);
    }

    public Float loadPitch() {
        // Defaults to 1.1 when no pitch has been saved.
        pitch = PreferenceManager.getDefaultSharedPreferences(App.getContext()).getFloat(pitchPrefKey, 1.1f);
        Logger.debug("loadPitchData: %s", pitch);
        return pitch;
    }

    public Integer loadVolume() {
        prefs = PreferenceManager.getDefaultSharedPreferences(App.getContext());
        // Defaults to 0 when no volume has been saved.
        volume = prefs.getInt(volumePrefKey, 0);
        Logger.debug("loadVolumeData: %s", volume);
        return volume;
    }

    public void logMessage(String msg) {
        Logger.forTag("HomePresenter_PR").log(msg);
    }

    /**
     * Reads volume and pitch again on each play, so changed settings apply to the next playback.
     */
    protected void processAudio(final String input, final String output) {
        volume = this.loadVolume();
        pitch = this.loadPitch();


        // Each band of 10 adds 5: for example volume 37 falls in the 30 to 39 band and gives 20,
        // and 100 gives 50. A volume outside 0 to 100 leaves volumeGain at its previous value.
        if (volume >= 0 && volume < 10) {

            volumeGain = 5;
        } else if (volume >= 10 && volume < 20) {

            volumeGain = 10;
        } else if (volume >= 20 && volume < 30) {

            volumeGain = 15;
        } else if (volume >= 30 && volume < 40) {

            volumeGain = 20;
        } else if (volume >= 40 && volume < 50) {

            volumeGain = 25;
        } else if (volume >= 50 && volume < 60) {

            volumeGain = 30;
        } else if (volume >= 60 && volume < 70) {

            volumeGain = 35;
        } else if (volume >= 70 && volume < 80) {

            volumeGain = 40;
        } else if (volume >= 80 && volume < 90) {

            volumeGain = 45;
        } else if (volume >= 90 && volume <= 100) {

            volumeGain = 50;
        }

        try {

            // Cancel previous task if any
            if (processTask != null) {

                // Cancelling interrupts the worker; runSoundTouch checks isCancelled after
                // processing so a cancelled task plays nothing.
                processTask.cancel(true);
            }
            processTask = new ProcessTask();
            // TaskParams is an inner class of ProcessTask, so it must be created through a task
            // instance.
            ProcessTask.TaskParams taskParams = processTask.new TaskParams();
            taskParams.inputPath = input;
            taskParams.outputPath = output;
            taskParams.pitchValue = pitch;
            // execute runs the task on AsyncTask's default executor, off the UI thread.
            processTask.execute(taskParams);
            Log.d("STATUSR", processTask.getStatus().toString());


            Log.d("HomePresenter_PR", "process: " + taskParams);

        } catch (Exception e) {

            Log.d("THREADEXP", e.toString());
            e.printStackTrace();
        }
    }

    protected class ProcessTask extends AsyncTask<ProcessTask.TaskParams, Void, Long>
    {

        protected Long processInBackground(ProcessTask.TaskParams... taskParams)
        {

            // Only the first parameter set is used.
            ProcessTask.TaskParams params = taskParams[0];

            return runSoundTouch(params);
        }

        /**
         * Does nothing beyond the base class callback; the result is not used.
         */
        protected void onPostResult(Long result)
        {
            super.onPostExecute(result);

        }

        /**
         * Returns -1 when the processing call returns non-zero or the task was cancelled, and 0
         * after playback has been started. The result is not used afterwards.
         */
        public final long runSoundTouch(ProcessTask.TaskParams params) {

            // The previous SoundTouch instance, shared through the field, is closed before a new
            // one replaces it.
            if (soundTouch != null) soundTouch.close();

            soundTouch = new SoundTouch();
            soundTouch.setRate(params.pitchValue);

            Log.i("SoundTouch", "process file " + params.inputPath);

            long startTime = System.currentTimeMillis();
            // Blocks the worker thread until the whole output file is written; any result other
            // than 0 is treated as failure.
            int res = soundTouch.processFile(params.inputPath, params.outputPath);

            // Elapsed time in seconds, for example 2500 ms becomes 2.5.
            float duration = (System.currentTimeMillis() - startTime) * 0.001f;
            Log.i("SoundTouch", "process file done, duration = " + duration);

            if (res != 0) {
                Log.e("SoundTouch", "process file failed: " + SoundTouch.getErrorString());
                // Nothing plays, so the row ends as stopped. Posted from this worker thread, it
                // runs after the tap that started the task has set currentItem.
                runOnUiThread(HomePresenter.this::onPlaybackCompleted);
                return -1L;
            }

            // Stopped while the file was processed: nothing to play.
            if (isCancelled()) {
                return -1L;
            }
            // currentPosition is read now, after processing, so it is the row set by the tap that
            // started this task.
            playFile(currentPosition, params.outputPath);
            return 0L;
        }

        @Override
        protected Long doInBackground(ProcessTask.TaskParams... params) {
            return processInBackground(params);
        }

        @Override
        protected void onPostExecute(Long aLong) {
            onPostResult(aLong);
        }

        /**
         * Parameters passed to the processing task
         */
        public final class TaskParams
        {
            String inputPath;
            String outputPath;
            float pitchValue;
        }
    }

    /**
     * Runs on the task's worker thread; it opens the processed file, attaches the gain effect,
     * starts playback and starts the position poll.
     */
    private void playFile(int position, String outputPath){

        // Set first, so the progress posted by the poll goes to this row.
        playingPosition = position;
        // The previous player is released and dropped before a new one is created for the output
        // file.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }


        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {
            File mediaFile = new File(outputPath);
            FileInputStream inputStream = new FileInputStream(mediaFile);
            mediaPlayer.setDataSource(inputStream.getFD());
            // The player keeps the descriptor it needs once setDataSource returns, so the stream
            // can be closed before prepare.
            inputStream.close();
            mediaPlayer.prepare();

            // LoudnessEnhancer takes millibels: volumeGain 10 gives log10(10) × 2000 = 2000, and
            // 50 gives about 1.699 × 2000 = 3398.
            int targetGain = (int) Math.round(Math.log10(volumeGain) * 2000);
            loudnessEnhancer = new LoudnessEnhancer(mediaPlayer.getAudioSessionId());
            loudnessEnhancer.setTargetGain(targetGain);
            loudnessEnhancer.setEnabled(true);

        } catch (Exception e) {

            e.printStackTrace();
        }

        // Natural completion posts the ended state and then releases everything through
        // stopPlayback.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onPlaybackCompleted();
                stopPlayback();
            }
        });
        mediaPlayer.start();

       startPositionUpdates();


    }

    /**
     * A tap on the playing row toggles it by play state, where 0 means stopped; a tap on another
     * row ends the old row's display, moves currentPosition and starts processing the new one.
     */
    public void onItemPlayToggle(Recording item, int position){

        HomeView view = (HomeView) getView();


        Log.d("PlayingPosition", "positionView:"+currentPosition+"pos:"+position);

        // Same row again: toggle its playback; another row: switch to it
        if(currentPosition==position){



            if( item.getPlayState() == 0){

                stopPlayback();

                // The processed copy goes to the app's files directory as the file name plus
                // ".wav" and is overwritten on each play.
                processAudio(item.getAbsolutePath(),  new File(App.getContext().getFilesDir(), item.getFileName() + ".wav").getAbsolutePath());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        logMessage("View : onPlaybackStarted "+ position);
                        view.onPlaybackStarted(position);
                    }
                });


            }else{

                stopPlayback();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        logMessage("View : onPlaybackEnded : "+ position);
                        view.onPlaybackEnded(position);
                    }
                });

            }

        }else {
            stopPlayback();
            // Called directly, not through runOnUiThread, so it updates the old row while
            // currentPosition still points to it.
            view.onPlaybackEnded(currentPosition);
            stopPlayback();
            // Must be set before processAudio, because the worker reads currentPosition when it
            // starts the player.
            currentPosition = position; // for playing position
            processAudio(item.getAbsolutePath(), new File(App.getContext().getFilesDir(), item.getFileName() + ".wav").getAbsolutePath());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    logMessage("View : onPlaybackStarted "+ position);
                    view.onPlaybackStarted(position);
                }
            });
        }
        // stopPlayback above has already reset the previous item's play state before the item is
        // replaced here.
        currentItem = item;
        currentItemId = item.getId();
        Log.d("CURRENTITEMID", "currentId" + currentItem.getId());

    }

    /**
     * Sends progress 0 and then the ended state to the view, both through runOnUiThread; it does
     * nothing when no item is current.
     */
    public void onPlaybackCompleted() {
        logMessage("onPlaybackCompleted"+ "currentItem"+currentItem);
        if(currentItem == null){
            return;
        }

        postProgress(0);
        logMessage("onPlaybackCompleted"+ "positionview"+currentPosition);
        runOnUiThread( () -> this.onPlaybackEnded());
    }

    private void onProgressChanged(int progress) {
        logMessage("ProgressRP : "  + progress);
        if(getView()!=null) {
            HomeView view = (HomeView) getView();
            // Uses playingPosition rather than currentPosition, so progress posted after a stop
            // (position -1) reaches no row.
            view.onProgressChanged(playingPosition, progress, playerDuration);
            if(currentItem!=null) {
                currentItem.setPlaybackPosition(progress);
            }
        }
        Log.d("HomePresenter_PR", "onPositionChangedRP: progress " + progress + "CurrentItem"+ currentItemId);
    }

    private void onPlaybackEnded() {
        logMessage("View : onPlaybackEnded");
        Log.d("POSITIONVIEW", "" + currentPosition);
        // The screen may have closed since the end was posted.
        if (getView() != null) {
            ((HomeView)getView()).onPlaybackEnded(currentPosition);
        }
        // Clearing both means a repeated completion call returns early in onPlaybackCompleted.
        playingPosition = -1;
        currentItem = null;

    }

    /**
     * Replaces any running poll with a new Timer that fires at once and then every 10 ms on the
     * timer's own thread.
     */
    private void startPositionUpdates(){
        Log.d("HomePresenter_PR", "startUpdatingPosition: playingPosition "+ playingPosition);
        if (positionTimer != null) {
            positionTimer.cancel();
            positionTimer = null;
        }

        positionTimer = new Timer();
        positionTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    if (mediaPlayer != null && !userPaused) {
                        int totalDuration = mediaPlayer.getDuration();
                        int currentPosition = mediaPlayer.getCurrentPosition();
                        Log.d("HomePresenter_PR", "run: check totalDuration" + totalDuration);
                        Log.d("HomePresenter_PR", "run: check currentPosition" + currentPosition);
                        // Playback counts as finished when position equals duration, or in either
                        // of two fixed position and duration cases.
                        if ((currentPosition == 117 && totalDuration == 117) || (currentPosition == totalDuration) || (totalDuration - currentPosition == 186)) {
                            positionTimer.cancel();
                            onPlaybackCompleted();
                            stopPlayback();
                        } else if (currentPosition <= totalDuration) {

                            Log.d("HomePresenter_PR", "run: totalDuration - currentPosition" + (totalDuration - currentPosition));
                            onDurationChanged(totalDuration);
                            postProgress(currentPosition);

                        } else if (totalDuration != 0 && currentPosition != 0) {
                            Log.d("HomePresenter_PR", "run: Audio file played successfully");
                            positionTimer.cancel();
                            onPlaybackCompleted();
                            stopPlayback();
                        } else {
                            Log.d("HomePresenter_PR", "run: Audio file played successfully");
                            positionTimer.cancel();
                            onPlaybackCompleted();
                            stopPlayback();
                        }
                    }
                } catch(Exception e){
                    Log.e("HomePresenter_PR", "run: Mediaplayer issue"+e);
                    Log.d("HomePresenter_PR", "run: Audio file played successfully");
                    positionTimer.cancel();
                    stopPlayback();
                }

            }
        }, 0,10);

    }

    public void postProgress(int progress) {
        runOnUiThread(() -> {
            this.onProgressChanged(progress);
        });
    }

    /**
     * Only stores the position; it is applied when a paused item resumes.
     */
    public void onSeekTo(Recording item, int position) {
        pendingPosition = position;


    }

    /**
     * Play state 1 is playing and 2 is paused; pause only applies to a playing item and resume
     * only to a paused one.
     */
    public void onItemPauseChanged(Recording item, boolean pause) {
        userPaused = pause;
        if (currentItem != null && mediaPlayer != null) {

            if(pause){
                if(currentItem.getPlayState() == 1){
                    currentItem.setPlayState(2);
                    mediaPlayer.pause();
                }


            }else{
                if (currentItem.getPlayState() == 2){

                    currentItem.setPlayState(1);
                    mediaPlayer.start();
                    startPositionUpdates();
                    // The poll restarts before the seek, so it can post one position from before
                    // the seek.
                    mediaPlayer.seekTo(pendingPosition);
                }


            }
        }
    }

    /**
     * Cancels the task, releases the player and gain effect, stops the poll and marks the item
     * stopped; every step checks for null, so calling it twice is harmless.
     */
    public void stopPlayback() {
        if (processTask != null) {
            processTask.cancel(true);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
            loudnessEnhancer = null;
        }
        if (positionTimer != null) {
            // The timer is cancelled but not set to null; startPositionUpdates cancels it again
            // before replacing it.
            positionTimer.cancel();
        }
        if (currentItem != null) {
            currentItem.setPlayState(0); // 0 is the default state
        }
        // Progress that the poll posted before the stop reaches no row.
        playingPosition = -1;
    }
    public void onDurationChanged(int duration)
    {
        logMessage("Duration received : " + duration + " currentItem " + currentItem);
        // Read by onProgressChanged as the length that the row's bar spans.
        playerDuration = duration;
    }

    public void onResumed(FragmentActivity activity){

    }


    /**
     * Casts the attached view and calls it directly, so a view must be attached when the
     * repository emits.
     */
    public void onAllItemsLoaded(List list) {
        ((HomeView)getView()).onAllItemsLoaded(list);
    }

    public void onFavoritesLoaded(List list){
        ((HomeView)getView()).onFavoritesLoaded(list);
    }
}
