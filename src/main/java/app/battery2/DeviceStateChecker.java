/*
 * Reads the device's radio and location state (Bluetooth, GPS, mobile data and Wi-Fi) through the
 * platform system services; BatteryUsageEstimator uses these checks to decide which components to
 * count in its power sum.
 */
package app.battery2;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

@SuppressLint({"WrongConstant"})
public class DeviceStateChecker {
    private static BluetoothAdapter getBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    private static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static LocationManager getLocationManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private static NetworkInfo getMobileNetworkInfo(Context context) {
        return getConnectivityManager(context).getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    }

    private static NetworkInfo getWifiNetworkInfo(Context context) {
        return getConnectivityManager(context).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    }

    private static WifiManager getWifiManager(Context context) {
        // The WifiManager is fetched from the application context rather than the caller's
        // context.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    static boolean isBluetoothEnabled() {
        // The default adapter is null on devices without Bluetooth, and that case yields false.
        return getBluetoothAdapter() != null && getBluetoothAdapter().isEnabled();
    }

    static boolean isGpsEnabled(Context context) {
        return getLocationManager(context).isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    static boolean isMobileConnected(Context context) {
        // Assumes the device reports mobile network info; hasMobileConnection checks for null
        // before calling this.
        return getMobileNetworkInfo(context).isConnectedOrConnecting();
    }

    static boolean hasMobileConnection(Context context) {
        return getMobileNetworkInfo(context) != null && isMobileConnected(context);
    }

    static boolean isWifiConnected(Context context) {
        // A device with no Wi-Fi network info yields false instead of throwing.
        return getWifiNetworkInfo(context) != null && getWifiNetworkInfo(context).isConnectedOrConnecting();
    }

    static boolean isWifiEnabled(Context context) {
        return getWifiManager(context).isWifiEnabled();
    }
}
