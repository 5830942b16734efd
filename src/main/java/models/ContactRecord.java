package models;

/**
 * One row of the navigation drawer: its icon, label, row type and the id that the main screen
 * acts on.
 */
public class ContactRecord {

    private final int iconRes;
    private final String label;
    private final int type;
    private final int id;

    public ContactRecord(int iconRes, String label, int type, int id) {
        this.iconRes = iconRes;
        this.label = label;
        this.type = type;
        this.id = id;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getLabel() {
        return label;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }
}
