package items;

/**
 * A list row that names the day of the recordings below it.
 */
public class DateHeaderItem {

    private final String title;

    public DateHeaderItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
