/*
 * Estimates how long the battery will last by reading Android's internal PowerProfile through
 * reflection. It sums the average current of the components that are active (CPU, audio, screen,
 * and Wi-Fi, Bluetooth, mobile radio and GPS when DeviceStateChecker reports them on). It then
 * divides the remaining charge, which is capacity times charge percent, by that sum to get hours,
 * and getRemainingMillis converts the hours to milliseconds. Each reflective lookup falls back to
 * 0 when the class or method cannot be reached.
 */
package app.battery2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.BatteryManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class BatteryUsageEstimator {

  /**
   * Overwritten each time getPowerProfile succeeds; when construction fails, the previous value is
   * returned, which is null before the first success.
   */
  private static Object powerProfile;

  //get the average power of the param provided from the power profile
  private static double getAveragePower(Context context, String param) {
    // Looks up PowerProfile.getAveragePower by name and invokes it on a freshly built profile; the
    // listed reflection failures give 0, so an unknown key adds nothing to the sum.
    try {
      Object powerObject =
          Class.forName("com.android.internal.os.PowerProfile").getMethod("getAveragePower", String.class).invoke(getPowerProfile(context), param);
      return (double) powerObject;
    } catch (IllegalAccessException | InvocationTargetException
        | ClassNotFoundException
        | NoSuchMethodException ignored) {
    }
    return 0;
  }

  private static double computePowerUsage(Context context) {
    double power = 0;
    power += getAveragePower(context, "cpu.active");
    power += getAveragePower(context, "dsp.audio");
    if (DeviceStateChecker.isWifiEnabled(context)) {
      // A connected Wi-Fi adds its active draw; an enabled but unconnected Wi-Fi adds idle plus
      // scan draw, for example 3 + 50 = 53 mA.
      power +=
          DeviceStateChecker.isWifiConnected(context)
              ? getAveragePower(context, "wifi.active")
              : getAveragePower(context, "wifi.on") + getAveragePower(context, "wifi.scan");
    }
    if (DeviceStateChecker.isBluetoothEnabled()) {
      power += getAveragePower(context, "bluetooth.active");
    }
    if (DeviceStateChecker.hasMobileConnection(context)
        && DeviceStateChecker.isMobileConnected(context)) {
      power += getAveragePower(context, "radio.active");
    }
    if (DeviceStateChecker.isGpsEnabled(context)) {
      power += getAveragePower(context, "gps.on");
    }
    power += getAveragePower(context, "screen.on");
    return power;
  }

  //in mAh
  private static double getBatteryCapacity(Context context) {
    double batCapacity = 0;
    try {
      Object powerProfile = getPowerProfile(context);
      batCapacity = (double) Class.forName("com.android.internal.os.PowerProfile").
          getMethod("getAveragePower", String.class).invoke(powerProfile, "battery.capacity");
    } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException | ClassNotFoundException  ignored) {
    }
    return batCapacity;
  }

  @SuppressLint({"WrongConstant"})
  @TargetApi(21)
  private static BatteryManager getBatteryManager(Context context) {
    return (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
  }

  //battery capacity * charge in percent, in mAh
  private static double getRemainingCharge(Context context) {
    double currentCapacity = getBatteryManager(context).
        getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    return getBatteryCapacity(context) * currentCapacity / 100.0;
  }

  private static Object getPowerProfile(Context context) {
    // A new PowerProfile is built on every call, so each getAveragePower lookup constructs one.
    try {
      Class<?> powerProfileClass = Class.forName("com.android.internal.os.PowerProfile");
      Constructor<?> constructor = powerProfileClass.getConstructor(Context.class);
      BatteryUsageEstimator.powerProfile = constructor.newInstance(context);
    } catch (NoSuchMethodException ignored) {
    } catch (InstantiationException ignored) {
    } catch (IllegalAccessException ignored) {
    } catch (ClassNotFoundException ignored) {
    } catch (InvocationTargetException ignored) {
    }
    return powerProfile;
  }


  //in hours
  @TargetApi(22)
  private static double getHoursRemaining(Context context) {
    // Remaining mAh divided by the summed mA gives hours; for example, 1200 mAh / 300 mA = 4
    // hours. If every lookup failed, the sum is 0 and the double division gives Infinity or NaN.
    return getRemainingCharge(context) / computePowerUsage(context);
  }


  public static long getRemainingMillis(Context context)
  {
    // For example, 4 hours gives 4 * 3600 * 1000 = 14,400,000 ms; the cast turns Infinity into
    // Long.MAX_VALUE and NaN into 0.
    return (long) (getHoursRemaining(context) * 60 * 60 * 1000);
  }




}
