package data;

import items.DeviceInfoItem;

import java.util.ArrayList;

/** Process-wide cache of the device-info list (filled once by DeviceInfoFragment). */
public final class AppData {
    public static ArrayList<DeviceInfoItem> deviceInfo = new ArrayList<>();
}
