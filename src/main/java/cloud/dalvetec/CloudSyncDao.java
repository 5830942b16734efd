package cloud.dalvetec;

import java.util.List;

public interface CloudSyncDao {
    List<CloudSyncEntity> getPendingSyncs();

    List<Long> getFileIds();

    /**
     * Rows whose id already exists are left unchanged, not updated.
     */
    void upsert(CloudSyncEntity... uploadStatusEntities);
}
