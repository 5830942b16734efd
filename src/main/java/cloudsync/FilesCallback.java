/*
 * Receives the list of sync entities that a file query delivers.
 */
package cloudsync;

import java.util.List;

import cloud.dalvetec.CloudSyncEntity;

public interface FilesCallback {
    void onFilesLoaded(List<CloudSyncEntity> files);
}
