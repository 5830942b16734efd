/*
 * Keeps a queue of local files to upload to every signed-in cloud service and records the result
 * for each service in a Room database. enqueueFile writes the file's row; it then either loads the
 * pending rows and starts drainQueue on the single worker thread, or appends to the in-memory
 * queue if a drain is already running. drainQueue takes one entry at a time, uploads it to each
 * signed-in provider that still needs it, and writes the outcome back. Login state lives in one
 * AuthFlow per provider; each flow reports to this manager, which passes the result on to the
 * listener most recently given to connect or disconnect.
 */
package cloudsync;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.room.Room;

import cloud.brimeza.AuthCallback;
import cloud.brimeza.AuthFlow;
import cloud.brimeza.DropboxAuthFlow;
import cloud.brimeza.GoogleAuthFlow;
import provider.DropboxProvider;
import provider.GoogleDriveProvider;
import provider.SyncProvider;
import cloud.dalvetec.CloudSyncEntity;

import com.telvolio.simplefilesync.db.SyncDatabase;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import logging.Logger;

public class SyncManager implements AuthCallback {
    private Context context;
    private static SyncManager instance;
    private SyncDatabase database;
    /**
     * Replaced by a synchronized copy of the pending rows each time a drain starts; the worker
     * removes from the head while callers may append to the tail.
     */
    private List<CloudSyncEntity> pendingQueue = new ArrayList<>();
    // This is the class backing the provider instances
    private HashMap<CloudProvider, Class<? extends SyncProvider>> providerClasses = new HashMap<>();
    // this map holds instances of all available providers.
    // each provider must authenticate before it can be used.
    private HashMap<CloudProvider, AuthFlow> providers = new HashMap<>();

    // does the sync manager have any listener to connect/disconnect to services?
    private AuthCallback listener;
    /**
     * Shared between callers and the worker; it is set true before the task is submitted, so a
     * second enqueueFile in that gap appends to the queue instead of starting another drain.
     */
    volatile boolean syncing = false;
    // uploads run one at a time, off the main thread
    private final Executor worker = Executors.newSingleThreadExecutor();

    /**
     * The context from the first call is kept for the life of the singleton; later calls return
     * the same instance and ignore their argument.
     */
    public static SyncManager getInstance(Context context) {
        if (instance == null) {
            instance = new SyncManager(context);
        }
        return instance;
    }

    SyncManager(Context context) {
        this.context = context;
        // Main-thread queries are allowed because enqueueFile reads and writes the database on
        // whichever thread calls it.
        database = Room.databaseBuilder(context,
                SyncDatabase.class, "cloud_dalvetec_database.db")
                .allowMainThreadQueries()
                .build();

        providerClasses.put(CloudProvider.DROP_BOX, DropboxProvider.class);
        providerClasses.put(CloudProvider.GOOGLE_DRIVE, GoogleDriveProvider.class);

        // Each auth flow gets this manager as its callback, which is how login results reach the
        // listener set in connect or disconnect.
        providers.put(CloudProvider.DROP_BOX, new DropboxAuthFlow(context, this));
        providers.put(CloudProvider.GOOGLE_DRIVE, new GoogleAuthFlow(context, this));

    }

    private void drainQueue() {
        // Runs only on the worker thread; each call handles one entity and then calls itself for
        // the next, so the call depth grows with the queue length.
        if (pendingQueue != null && pendingQueue.size() > 0) {
            syncing = true;
            // get the first file
            CloudSyncEntity entity = pendingQueue.get(0);
            // The entity is removed before any upload, so a failure is not retried within this
            // drain.
            pendingQueue.remove(0);
            // find the targeted cloud services.
            ArrayList<CloudProvider> targets = getActiveProviders();
            // With no signed-in provider, the entity leaves the queue without any database write.
            if (targets.size() > 0) {
                for (CloudProvider provider : targets) {
                    // Providers whose stored upload status for this entity is 1 are skipped; any
                    // other value gets a new upload attempt.
                    if (CloudSyncEntity.getServiceUploadStatus(entity, provider) != 1) {
                        // instantiate the provider class
                        SyncProvider syncProvider = instantiateProvider(providerClasses.get(provider));
                        AuthFlow auth = providers.get(provider);
                        boolean uploaded = false;
                        try {
                            uploaded = syncProvider != null && syncProvider.upload(auth, new File(entity.filePath));
                        } catch (IOException e) {
                            Logger.tag("SyncManager").error(e);
                        }
                        CloudSyncEntity.setServiceUploadResult(entity, provider, uploaded);
                    }
                }
                // One update per entity, after every target provider has been tried.
                database.getCloudSyncDao().update(entity);
            }
            // go on with the rest of the queue
            drainQueue();
        } else {
            syncing = false;
        }
    }

    /**
     * Forwards a successful login to the current listener.
     *
     * @param account
     */
    @Override
    public void onAuthSuccess(SyncAccount account) {
        if (listener != null) {
            listener.onAuthSuccess(account);
        }
    }

    @Override
    public void onAuthError(int err, String msg) {
        if (listener != null) {
            listener.onAuthError(err, msg);
        }
    }

    @Override
    public void onLogout(SyncAccount account) {
        if (listener != null) {
            listener.onLogout(account);
        }
    }

    /**
     * Record a new file for sync and start processing the queue if it is idle.
     *
     * @param fileId the local file ID
     * @param source the file to sync
     */
    public void enqueueFile(long fileId, File source) {
        String name = source.getName();
        String path = source.getAbsolutePath();

        CloudSyncEntity syncEntity = new CloudSyncEntity();

        syncEntity.setFileId(fileId);
        syncEntity.setFileName(name);
        syncEntity.setFilePath(path);
        // insert it into database
        database.getCloudSyncDao().upsert(syncEntity);

        // is the sync process running ?
        if (!syncing) {
            // The queue is rebuilt from getPendingSyncs rather than from the entity just written.
            pendingQueue = Collections.synchronizedList(database.getCloudSyncDao().getPendingSyncs());
            // If that query returns nothing, no drain starts and syncing stays false.
            if (pendingQueue != null && pendingQueue.size() > 0) {
                syncing = true;
                worker.execute(this::drainQueue);
            }
        } else {
            //already syncing, just enqueue the new file
            pendingQueue.add(syncEntity);
        }
    }

    public SyncProvider instantiateProvider(Class<? extends SyncProvider> theClass) {
        try {
            // newInstance needs an accessible constructor with no arguments; any failure is
            // printed and gives null.
            return theClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Request the list of files in the local database
     */
    public void loadFiles(final FilesCallback callback) {
        // The query runs on a background thread and the callback runs on the main thread; a null
        // callback discards the result.
        new AsyncTask<Void, Void, List<CloudSyncEntity>>() {
            @Override
            protected List<CloudSyncEntity> doInBackground(Void... voids) {
                return database.getCloudSyncDao().getAll();
            }

            @Override
            protected void onPostExecute(List<CloudSyncEntity> syncEntities) {
                super.onPostExecute(syncEntities);
                if (callback != null) {
                    callback.onFilesLoaded(syncEntities);
                }
            }
        }.execute();
    }

    public ArrayList<CloudProvider> getActiveProviders() {
        ArrayList<CloudProvider> answer=new ArrayList<>();
        // HashMap iteration has no fixed order, so the order of the returned providers can vary
        // between runs.
        Iterator<CloudProvider> iterator = providers.keySet().iterator();
        while(iterator.hasNext()) {
            CloudProvider provider = iterator.next();
            AuthFlow auth = providers.get(provider);
            if (auth != null && auth.isSignedIn()) {
                answer.add(provider);
            }
        }

        return answer;
    }

    /**
     * An unknown provider reports false instead of throwing.
     */
    public boolean isProviderReady(CloudProvider provider) {
        AuthFlow auth = providers.get(provider);
        if (auth != null) {
            return auth.isSignedIn();
        }
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every auth flow receives every result, whatever its request code.
        Iterator<AuthFlow> iterator = providers.values().iterator();
        while(iterator.hasNext()) {
            iterator.next().onActivityResult(requestCode, resultCode, data);
        }
    }


    public void onResume() {
        Iterator<AuthFlow> iterator = providers.values().iterator();
        while(iterator.hasNext()) {
            // Passes the caller's resume on to every auth flow.
            iterator.next().onResume();
        }

    }

    public void connect(Activity activity, CloudProvider service, AuthCallback callback) {
        // Replaces any earlier listener, so only the latest caller of connect or disconnect gets
        // later auth events; this happens even when the service has no auth flow.
        this.listener = callback;

        AuthFlow auth = providers.get(service);
        if (auth != null) {
            auth.startLogin(activity);
        }
    }

    public void disconnect(Activity activity, CloudProvider service, AuthCallback callback) {
        this.listener = callback;

        // As in connect, a service with no auth flow is ignored after the listener has been
        // replaced.
        AuthFlow auth = providers.get(service);
        if (auth != null) {
            auth.logout(activity);
        }
    }

}
