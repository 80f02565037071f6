package app.resources;

import com.batterysaver.life.doctorbattery.saver.R;

/**
 * Colour ids of the app's R used by the native ad views.
 */
public final class ColorIds {
    public static final int gnt_white = R.color.gnt_white;
}
