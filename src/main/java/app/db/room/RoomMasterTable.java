/*
 * Builds an INSERT OR REPLACE that puts the given hash in the fixed row with id 42, overwriting
 * any earlier value.
 */
package app.db.room;

public abstract class RoomMasterTable {
    public static String buildInsertIdentityHash(String identityHash) {
        return "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + identityHash + "')";
    }
}
