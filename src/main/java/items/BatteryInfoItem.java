package items;

/** One row of the battery info list. */
public class BatteryInfoItem {
    public int icon;
    public String title;
    public String subtitle;

    public BatteryInfoItem(int icon, String title, String subtitle) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }
}
