package cloud.dalvetec;

import java.util.List;

public interface CloudSyncDao {
    List<CloudSyncEntity> getPendingSyncs();

    List<Long> getFileIds();

    /**
     * Rows whose id already exists are left unchanged, not updated.
     */
    void upsert(CloudSyncEntity... uploadStatusEntities);

    List<CloudSyncEntity> getAll();

    /** Writes the upload statuses and retry counts of the row with the entity's id. */
    void update(CloudSyncEntity entity);
}
