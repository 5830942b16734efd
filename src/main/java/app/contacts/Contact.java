/*
 * Holds one contact's number, phone type, name, photo URI and private flag. It can insert itself
 * as a new row of the contacts table and travel between Android components as a Parcelable. The
 * parcel constructor reads fields in exactly the order writeToParcel writes them, so both must
 * change together.
 */
package app.contacts;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.peltemex.callrecorder.App;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class is used to store information about a contact.
 */
public class Contact implements Comparable, Parcelable {

	public static final Parcelable.Creator<Contact> CREATOR = new Parcelable.Creator<Contact>() {
		public Contact createFromParcel(Parcel source) {
			return new Contact(source);
		}

		public Contact[] newArray(int size) {
			return new Contact[size];
		}
	};

	class PhoneType {
		private int typeId;
		private String label;

		PhoneType(int id, String l) {
			typeId = id;
			label = l;
		}

		public String toString() {
			return label;
		}
	}

	/**
	 * Each entry pairs a type id with the label its toString returns; being an instance field of
	 * an inner class, the list is built for every Contact.
	 */
	public final List phoneTypes = new ArrayList(Arrays.asList(new PhoneType[]{
            new PhoneType(1, "Home"),
            new PhoneType(2, "Mobile"),
            new PhoneType(3, "Work"),
			new PhoneType(-1, "Unknown"),
            new PhoneType(7, "Other")
    }));
	private Long rowId;
	private String phoneNumber = null;
	private int phoneType = -1;
	private String contactName = null;
	private Uri photoUri = null;
	private boolean privateNumber = false;
	private Integer extraType = null;

	public Contact() {
	}

	/**
	 * Uses case-sensitive String.compareTo, so "bob" sorts after "Zoe"; both names must be
	 * non-null.
	 */
	public int compareByName(Contact compare) {
		return this.contactName.compareTo(compare.getContactName());
	}

	public int compareTo(Object compare) {
		return compareByName((Contact) compare);
	}

	public String getContactName() {
		return contactName;
	}

	public int describeContents() {
		return 0;
	}

	public Long getRowId() {
		return rowId;
	}

	public void save() {
		// Each call opens a fresh helper; insertOrThrow throws on failure, such as a phone number
		// already in the table, and the finally block still closes the database.
		SQLiteDatabase sqlite = new ContactsDatabase(App.getContext()).getWritableDatabase();
		ContentValues cValues = new ContentValues();
		cValues.put("phone_number", phoneNumber);
		cValues.put("contact_name", contactName);
		cValues.put("photo_uri", (photoUri == null) ? (null) : (photoUri.toString()));
		cValues.put("phone_type", phoneType);
		cValues.put("private_number", privateNumber);
		try {
			// The row id returned by the insert becomes rowId; extraType is not stored in the
			// table.
			setRowId(sqlite.insertOrThrow("contacts", null, cValues));
		} finally {
			sqlite.close();
		}
	}

	public void setRowId(Long row) {
		rowId = row;
	}

	public void setPrivateNumber(boolean privNum) {
		privateNumber = privNum;
	}

	public void writeToParcel(Parcel out, int flags) {
		// writeValue lets a null rowId or extraType survive the round trip.
		out.writeValue(rowId);
		out.writeString(phoneNumber);
		out.writeInt(phoneType);
		out.writeString(contactName);
		out.writeParcelable(photoUri, flags);
		out.writeByte((privateNumber) ? (byte) 1 : 0);
		out.writeValue(extraType);
	}

	protected Contact(Parcel in) {
		this.rowId = (Long) in.readValue(Long.class.getClassLoader());
		this.phoneNumber = in.readString();
		this.phoneType = in.readInt();
		this.contactName = in.readString();
		this.photoUri = in.readParcelable(Uri.class.getClassLoader());
		this.privateNumber = (in.readByte() != 0);
		this.extraType = (Integer) in.readValue(Integer.class.getClassLoader());
	}
}
