/*
 * Opens or creates contacts.db at schema version 2 and creates the contacts table that
 * Contact.save inserts into.
 */
package app.contacts;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ContactsDatabase extends SQLiteOpenHelper {
	public ContactsDatabase(Context c) {
		super(c, "contacts.db", null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase sqlite) {
		// UNIQUE(phone_number) makes a second insert of the same number fail instead of adding a
		// row.
		sqlite.execSQL("CREATE TABLE contacts (" + "_id INTEGER NOT NULL PRIMARY KEY, "
                + "phone_number TEXT, " + "contact_name TEXT, " + "photo_uri TEXT, "
                + "phone_type INTEGER NOT NULL, "
                + "private_number INTEGER NOT NULL DEFAULT 0, "
                + "CONSTRAINT no_duplicates UNIQUE(phone_number) )");
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqlite, int old, int current) {
	}
}
