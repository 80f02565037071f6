/*
 * Builds the drawer's fixed menu from string resources: the tool entries first, then an
 * empty-title divider, then the app actions. The type field holds a number from 0 to 8 that a
 * click handler can switch on. It is independent of the row index, which is one higher than the
 * type for the actions because of the divider.
 */
package drawer;

import android.content.Context;

import com.batterysaver.life.doctorbattery.saver.R;

import java.util.ArrayList;
import java.util.List;

public class MenuItemFactory {
    /**
     * The five tools (types 0 to 4), a divider, then the app actions (types 5 to 8).
     */
    public static List<MenuItem> buildItems(Context context) {
        List<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(context.getString(R.string.menu_junk_files), R.drawable.ic_notify_junk_file, 0));
        items.add(new MenuItem(context.getString(R.string.menu_rubbish_clean), R.drawable.ic_app_cache, 1));
        items.add(new MenuItem(context.getString(R.string.menu_phone_boost), R.drawable.ic_notify_phoneboost, 2));
        items.add(new MenuItem(context.getString(R.string.menu_battery_saver), R.drawable.ic_notify_battery_saver, 3));
        items.add(new MenuItem(context.getString(R.string.menu_cpu_cooler), R.drawable.ic_notify_cooler, 4));
        // The empty title makes MenuAdapter draw a divider, and type -1 matches none of the
        // numbered entries.
        items.add(new MenuItem("", 0, -1));
        items.add(new MenuItem(context.getString(R.string.menu_rate), android.R.drawable.btn_star_big_on, 5));
        items.add(new MenuItem(context.getString(R.string.menu_share), android.R.drawable.ic_menu_share, 6));
        items.add(new MenuItem(context.getString(R.string.menu_more_apps), android.R.drawable.ic_menu_more, 7));
        items.add(new MenuItem(context.getString(R.string.menu_privacy_policy), android.R.drawable.ic_menu_info_details, 8));
        return items;
    }
}
