/*
 * Holds one recording's stored columns together with the playback state that its list row shows.
 * The stored columns cross process and screen boundaries as a Parcel. writeToParcel and the Parcel
 * constructor write and read them in one fixed order, and CREATOR is how Android builds a
 * Recording back from that Parcel. playState, synced, sampleRate, channelCount, playbackPosition
 * and playbackProgress are not written, so a copy read from a Parcel starts stopped, at position
 * 0, with a new PlaybackProgress. Everything else is plain getters and setters with no checks.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import app.settings2.PlaybackProgress;

/**
 * A recorded call: a row of the Recording table, and the playback state of its row in the list,
 * which is kept in memory only.
 */
public class Recording implements Parcelable {

    /**
     * The row's key in the Recording table; 0 until set, as in a new Recording.
     */
    private long id;
    private int recordingSource;
    private Date date;
    private String fileName;
    private long contactId;
    private String userName;
    private String callIdentifier;
    private String phoneNumber;
    private String applicationName;
    private String applicationPackage;
    private String uri;
    private String audioFormat;
    private boolean incoming;
    private boolean favorite;
    private boolean delete;
    private String note;
    private long duration;
    private long audioSizeInKb;
    private int state;
    private long recordingStartTime;
    private long recordingEndTime;
    private String audioSource;
    private String audioMode;
    private String absolutePath;

    /** Kept in memory only: 0 stopped, 1 playing, 2 paused. */
    private int playState;
    /** Kept in memory only: what the recorder reported. */
    private boolean synced;
    private int sampleRate;
    private int channelCount;
    /** Kept in memory only: the player's position while the row plays, and its row's progress. */
    private long playbackPosition;
    /**
     * Final and created with the Recording, so each recording keeps one progress object for its
     * whole life, and getPlaybackProgress always returns that same one.
     */
    private final PlaybackProgress playbackProgress = new PlaybackProgress();

    /**
     * Leaves every field at its Java default: id 0, date null, strings null, flags false.
     */
    public Recording() {
    }

    /**
     * Sets only the file name; every other field stays at its default, as in the empty
     * constructor.
     */
    public Recording(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a Parcel holds no field
     * names, so adding, removing or moving a field on one side without the other shifts every
     * value after it.
     */
    protected Recording(Parcel in) {
        id = in.readLong();
        recordingSource = in.readInt();
        long time = in.readLong();
        // -1 stands for a null date, so a date set to exactly -1 ms before the epoch also reads
        // back as null; any other time, 0 included, gives a Date.
        date = time == -1 ? null : new Date(time);
        fileName = in.readString();
        contactId = in.readLong();
        userName = in.readString();
        callIdentifier = in.readString();
        phoneNumber = in.readString();
        applicationName = in.readString();
        applicationPackage = in.readString();
        uri = in.readString();
        audioFormat = in.readString();
        // Booleans travel as ints, 1 for true and 0 for false; any non-zero value reads as true.
        incoming = in.readInt() != 0;
        favorite = in.readInt() != 0;
        delete = in.readInt() != 0;
        note = in.readString();
        duration = in.readLong();
        audioSizeInKb = in.readLong();
        state = in.readInt();
        recordingStartTime = in.readLong();
        recordingEndTime = in.readLong();
        audioSource = in.readString();
        audioMode = in.readString();
        absolutePath = in.readString();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
    public int getRecordingSource() {
        return recordingSource;
    }

    public void setRecordingSource(int recordingSource) {
        this.recordingSource = recordingSource;
    }
    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getCallIdentifier() {
        return callIdentifier;
    }

    public void setCallIdentifier(String callIdentifier) {
        this.callIdentifier = callIdentifier;
    }
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }
    public String getApplicationPackage() {
        return applicationPackage;
    }

    public void setApplicationPackage(String applicationPackage) {
        this.applicationPackage = applicationPackage;
    }
    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
    public String getAudioFormat() {
        return audioFormat;
    }

    public void setAudioFormat(String audioFormat) {
        this.audioFormat = audioFormat;
    }
    public boolean isIncoming() {
        return incoming;
    }

    public void setIncoming(boolean incoming) {
        this.incoming = incoming;
    }
    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
    public long getAudioSizeInKb() {
        return audioSizeInKb;
    }

    public void setAudioSizeInKb(long audioSizeInKb) {
        this.audioSizeInKb = audioSizeInKb;
    }
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
    public long getRecordingStartTime() {
        return recordingStartTime;
    }

    public void setRecordingStartTime(long recordingStartTime) {
        this.recordingStartTime = recordingStartTime;
    }
    public long getRecordingEndTime() {
        return recordingEndTime;
    }

    public void setRecordingEndTime(long recordingEndTime) {
        this.recordingEndTime = recordingEndTime;
    }
    public String getAudioSource() {
        return audioSource;
    }

    public void setAudioSource(String audioSource) {
        this.audioSource = audioSource;
    }
    public String getAudioMode() {
        return audioMode;
    }

    public void setAudioMode(String audioMode) {
        this.audioMode = audioMode;
    }
    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    /**
     * Only state 1 counts: a paused row (2) returns false here, as does a stopped one (0).
     */
    public boolean isPlaying() {
        return playState == 1;
    }

    public long getPlaybackPosition() {
        return playbackPosition;
    }

    /**
     * A plain long: setting it does not notify the row, unlike a refresh of playbackProgress.
     */
    public void setPlaybackPosition(long playbackPosition) {
        this.playbackPosition = playbackPosition;
    }

    public PlaybackProgress getPlaybackProgress() {
        return playbackProgress;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    /**
     * Writes the stored columns only, in the order the Parcel constructor reads them; flags is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(recordingSource);
        // A null date is written as -1 so that a long always fills this slot; for example, a date
        // of 1000 ms writes 1000, and null writes -1.
        dest.writeLong(date == null ? -1 : date.getTime());
        dest.writeString(fileName);
        dest.writeLong(contactId);
        dest.writeString(userName);
        dest.writeString(callIdentifier);
        dest.writeString(phoneNumber);
        dest.writeString(applicationName);
        dest.writeString(applicationPackage);
        dest.writeString(uri);
        dest.writeString(audioFormat);
        dest.writeInt(incoming ? 1 : 0);
        dest.writeInt(favorite ? 1 : 0);
        dest.writeInt(delete ? 1 : 0);
        dest.writeString(note);
        dest.writeLong(duration);
        dest.writeLong(audioSizeInKb);
        dest.writeInt(state);
        dest.writeLong(recordingStartTime);
        dest.writeLong(recordingEndTime);
        dest.writeString(audioSource);
        dest.writeString(audioMode);
        dest.writeString(absolutePath);
    }

    /**
     * 0 means the Parcel holds no file descriptors, which holds here since only longs, ints and
     * strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by name to rebuild a Recording; newArray lets it make
     * typed arrays for parcelled lists.
     */
    public static final Creator<Recording> CREATOR = new Creator<Recording>() {
        @Override
        public Recording createFromParcel(Parcel in) {
            return new Recording(in);
        }

        @Override
        public Recording[] newArray(int size) {
            return new Recording[size];
        }
    };
}
