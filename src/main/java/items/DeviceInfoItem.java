package items;

/** One row of the device info list. */
public class DeviceInfoItem {
    public String title;
    public String value;

    public DeviceInfoItem(String title, String value) {
        this.title = title;
        this.value = value;
    }
}
