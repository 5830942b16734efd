package cloudsync;

/**
 * Plain holder pairing a cloud service with the account used there.
 */
public class SyncAccount {
    /**
     * The cloud service this account belongs to
     */
    public CloudProvider provider;

    /**
     * Identifier of the cloud account being used
     */
    public String accountId;
}
