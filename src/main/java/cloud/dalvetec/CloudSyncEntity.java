/*
 * Holds one CloudSync row: a file's id, path and name, plus an upload-status and retry-count pair
 * for each of four services. Two static helpers read and record upload results, but only for
 * GOOGLE_DRIVE and DROP_BOX. Equality and hashing use id alone.
 */
package cloud.dalvetec;

import cloudsync.CloudProvider;

import java.util.Objects;

public class CloudSyncEntity {

    public long id;

    public long fileId;

    public String filePath;

    public String fileName;

    public int dbUploadStatus;

    public int dbRetryCount;

    public int gdUploadStatus;

    public int gdRetryCount;

    public int odUploadStatus;

    public int odRetryCount;

    public int boxUploadStatus;

    public int boxRetryCount;

    /**
     * Only GOOGLE_DRIVE and DROP_BOX map to a column; any other provider throws
     * IllegalArgumentException.
     */
    public static int getServiceUploadStatus(CloudSyncEntity cloudSyncEntity, CloudProvider cloudProvider) {
        if (cloudProvider == CloudProvider.GOOGLE_DRIVE) {
            return cloudSyncEntity.gdUploadStatus;
        } else if (cloudProvider == CloudProvider.DROP_BOX) {
            return cloudSyncEntity.dbUploadStatus;
        }

        throw new IllegalArgumentException("Cloud service condition not implemented!!");
    }

    /** Marks the file uploaded to the service (status 1), or counts one more failed try. */
    public static void setServiceUploadResult(CloudSyncEntity cloudSyncEntity, CloudProvider cloudProvider, boolean uploaded) {
        // A success sets the status to 1 but leaves the retry count as it was. Providers other
        // than the two handled here fall through with no change and no exception, unlike
        // getServiceUploadStatus.
        if (cloudProvider == CloudProvider.GOOGLE_DRIVE) {
            if (uploaded) {
                cloudSyncEntity.gdUploadStatus = 1;
            } else {
                cloudSyncEntity.gdRetryCount++;
            }
        } else if (cloudProvider == CloudProvider.DROP_BOX) {
            if (uploaded) {
                cloudSyncEntity.dbUploadStatus = 1;
            } else {
                cloudSyncEntity.dbRetryCount++;
            }
        }
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CloudSyncEntity that = (CloudSyncEntity) o;
        // Only id is compared, so two unsaved entities (both id 0) are equal and collapse into one
        // entry in a hash set. hashCode below hashes the same single field, which keeps the two
        // consistent.
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
