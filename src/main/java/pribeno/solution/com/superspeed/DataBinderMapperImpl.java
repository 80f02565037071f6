/*
 * Maps the app's layout resource ids and binding tags to concrete ViewDataBinding classes so that
 * the data binding library can build a binding for an inflated layout. A layout id is first turned
 * into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. The switch in getDataBinder then
 * checks that the root view's tag is the expected "layout/<name>_0" string before constructing the
 * binding. getLayoutId runs the reverse path, from tag string back to layout id, through
 * InnerLayoutIdLookup. collectDependencies names two further mappers that the library can consult
 * for layouts not listed here. All lookup tables are static, filled once at class initialisation
 * and only read afterwards.
 */
package pribeno.solution.com.superspeed;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.batterysaver.life.doctorbattery.saver.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.MemoryCleanBinding;
import app.ui.binding.MenuBinding;
import app.ui.binding.SplashBinding;
import app.ui.binding.WebViewBinding;
import app.ui.binding.SpeedBinding;
import app.ui.binding.RubbishCleanBindingImpl;
import app.ui.binding.ScanAnimBindingImpl;
import app.ui.binding.BatteryScanBindingImpl;
import app.ui.binding.BatteryScanGridBindingImpl;
import app.ui.binding.TitleItemBindingImpl;
import app.ui.binding.LineBindingImpl;
import app.ui.binding.CleanDoneBinding;
import app.ui.binding.ScanBinding;
import app.ui.binding.IconTitleBinding;
import app.ui.binding.SquareBinding;
import app.ui.binding.FragmentBatteryBinding;
import app.ui.binding.NativeAdBinding;
import app.ui.binding.DrawerBinding;
import app.ui.binding.BatteryBinding;
import app.ui.binding.ActivitySplashBinding;
import app.ui.binding.RelativeBinding;
import app.ui.binding.PagerIndicatorBinding;
import app.ui.binding.PermissionIntroBinding;
import app.ui.binding.BatteryStatusBinding;
import app.ui.binding.TextCompleteBinding;
import app.ui.binding.RubbishCleanBinding;
import app.ui.binding.ExitDialogBinding;
import app.ui.binding.BatteryChargingBinding;
import app.ui.binding.FragmentHomeBinding;
import app.ui.binding.ActivityMainNewBinding;
import app.ui.binding.FragmentLoadingDialogBinding;
import app.ui.binding.ActivityMemoryCleanBinding;
import app.ui.binding.BatteryOptimizeBindingImpl;
import app.ui.binding.SwitchItemBindingImpl;
import app.ui.binding.FanBinding;
import app.ui.binding.RateAppBinding;

/**
 * Holds no instance state, so any number of instances behave identically; every table it reads is
 * static.
 */
public class DataBinderMapperImpl extends DataBinderMapper{

  /**
   * Local layout codes run 1 to 36 with no gaps and none equal to 0, because 0 is what
   * INTERNAL_LAYOUT_ID_LOOKUP returns for an unknown layout id and is treated as "not ours" in
   * getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYBASESPLASH = 1;

  private static final int LAYOUT_ACTIVITYBATTERY = 2;

  private static final int LAYOUT_ACTIVITYBATTERYNEW = 3;

  private static final int LAYOUT_ACTIVITYBATTERYOPTIMIZE = 4;

  private static final int LAYOUT_ACTIVITYCLEANAPK = 5;

  private static final int LAYOUT_ACTIVITYCPUCOOLER = 6;

  private static final int LAYOUT_ACTIVITYCPUKILL = 7;

  private static final int LAYOUT_ACTIVITYHOME = 8;

  private static final int LAYOUT_ACTIVITYINFOUSER = 9;

  private static final int LAYOUT_ACTIVITYJUNKBIGFILE = 10;

  private static final int LAYOUT_ACTIVITYLIVECHARING = 11;

  private static final int LAYOUT_ACTIVITYMAINNEW = 12;

  private static final int LAYOUT_ACTIVITYMEMORYCLEAN = 13;

  private static final int LAYOUT_ACTIVITYNOTIFYLIST = 14;

  private static final int LAYOUT_ACTIVITYPOLICY = 15;

  private static final int LAYOUT_ACTIVITYRUBBISHCLEAN = 16;

  private static final int LAYOUT_ACTIVITYRUNNINGAPP = 17;

  private static final int LAYOUT_ACTIVITYSETTINGREPORT = 18;

  private static final int LAYOUT_ACTIVITYSPLASH = 19;

  private static final int LAYOUT_FRAGMENTADSNATIVE = 20;

  private static final int LAYOUT_FRAGMENTBATTERY = 21;

  private static final int LAYOUT_FRAGMENTBATTERYHOME = 22;

  private static final int LAYOUT_FRAGMENTBATTERYV1 = 23;

  private static final int LAYOUT_FRAGMENTBIGFILEREMOVEDIALOG = 24;

  private static final int LAYOUT_FRAGMENTHOME = 25;

  private static final int LAYOUT_FRAGMENTLOADINGDIALOG = 26;

  private static final int LAYOUT_FRAGMENTMENUDRAWER = 27;

  private static final int LAYOUT_FRAGMENTSPEED = 28;

  private static final int LAYOUT_FRAGMENTSPLASH = 29;

  private static final int LAYOUT_ITEMMENUDRAWER = 30;

  private static final int LAYOUT_ITEMMENUDRAWERHEADER = 31;

  private static final int LAYOUT_ITEMMORECLEAN = 32;

  private static final int LAYOUT_LAYOUTITEMSPEED = 33;

  private static final int LAYOUT_VIEWDONEACTIVE = 34;

  private static final int LAYOUT_VIEWDONEACTIVENEW = 35;

  private static final int LAYOUT_VIEWHEADERDONE = 36;

  /**
   * Keys are R.layout ids and values are the LAYOUT_ constants above; the initial capacity of 36
   * equals the number of entries put in the static block, so the array never has to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);

  static {
    // Adding a layout means keeping three places in step: an entry here, a matching case in
    // getDataBinder's switch, and its tag string in InnerLayoutIdLookup; if one is left out,
    // lookups for that layout return null or 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_splash, LAYOUT_ACTIVITYBASESPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_battery, LAYOUT_ACTIVITYBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_battery_new, LAYOUT_ACTIVITYBATTERYNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_battery_optimize, LAYOUT_ACTIVITYBATTERYOPTIMIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clean_apk, LAYOUT_ACTIVITYCLEANAPK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cpu_cooler, LAYOUT_ACTIVITYCPUCOOLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cpu_kill, LAYOUT_ACTIVITYCPUKILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_info_user, LAYOUT_ACTIVITYINFOUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_junk_big_file, LAYOUT_ACTIVITYJUNKBIGFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_charing, LAYOUT_ACTIVITYLIVECHARING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_new, LAYOUT_ACTIVITYMAINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_memory_clean, LAYOUT_ACTIVITYMEMORYCLEAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notify_list, LAYOUT_ACTIVITYNOTIFYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_policy, LAYOUT_ACTIVITYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rubbish_clean, LAYOUT_ACTIVITYRUBBISHCLEAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_running_app, LAYOUT_ACTIVITYRUNNINGAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_report, LAYOUT_ACTIVITYSETTINGREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ads_native, LAYOUT_FRAGMENTADSNATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_battery, LAYOUT_FRAGMENTBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_battery_home, LAYOUT_FRAGMENTBATTERYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_battery_v1, LAYOUT_FRAGMENTBATTERYV1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_big_file_remove_dialog, LAYOUT_FRAGMENTBIGFILEREMOVEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loading_dialog, LAYOUT_FRAGMENTLOADINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu_drawer, LAYOUT_FRAGMENTMENUDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_speed, LAYOUT_FRAGMENTSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu_drawer, LAYOUT_ITEMMENUDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu_drawer_header, LAYOUT_ITEMMENUDRAWERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_more_clean, LAYOUT_ITEMMORECLEAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_speed, LAYOUT_LAYOUTITEMSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_done_active, LAYOUT_VIEWDONEACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_done_active_new, LAYOUT_VIEWDONEACTIVENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_header_done, LAYOUT_VIEWHEADERDONE);
  }

  /**
   * Gives the library two other mappers to consult, the base adapters mapper and the ads module's
   * mapper, for layout ids this class does not know.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below; a fresh list and fresh mapper
    // instances are built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.calmeren.ads.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view: it resolves the layout id to a local code, insists
   * on a non-null tag, and returns the binding class paired with that layout only when the tag
   * equals the expected string; otherwise it throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so a layout id from another module yields 0
    // instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts this mapper does not own skip all tag checks and fall through to the null return,
    // which leaves them to other mappers.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in and compared to a fixed string in each case
      // below.
      final Object tag = view.getTag();
      if(tag == null) {
        // A layout this mapper owns whose root view carries no tag is a hard error, unlike an
        // unknown layout, which just returns null.
        throw new RuntimeException("view must have a tag");
      }
      // Every one of the 36 codes has a case that either returns a binding or throws, so for a
      // code found in the table control never reaches the final return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASESPLASH: {
          // Example: for R.layout.activity_base_splash the lookup gives 1; a root tag of
          // "layout/activity_base_splash_0" yields a SplashBinding, while any other tag, such as
          // one ending in "_1", reaches the throw below.
          if ("layout/activity_base_splash_0".equals(tag)) {
            return new SplashBinding(bindingComponent, view);
          }
          // The message includes the received tag so a mismatched layout can be identified from
          // the exception alone.
          throw new IllegalArgumentException("The tag for activity_base_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBATTERY: {
          if ("layout/activity_battery_0".equals(tag)) {
            return new BatteryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_battery is invalid. Received: " + tag);
        }
        // Binding class names here do not always follow the layout name; activity_battery_new is
        // bound to BatteryScanBindingImpl, so the class to construct must be taken from this
        // switch and not inferred from the layout name.
        case  LAYOUT_ACTIVITYBATTERYNEW: {
          if ("layout/activity_battery_new_0".equals(tag)) {
            return new BatteryScanBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_battery_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBATTERYOPTIMIZE: {
          if ("layout/activity_battery_optimize_0".equals(tag)) {
            return new BatteryScanGridBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_battery_optimize is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLEANAPK: {
          if ("layout/activity_clean_apk_0".equals(tag)) {
            return new CleanDoneBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_clean_apk is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCPUCOOLER: {
          if ("layout/activity_cpu_cooler_0".equals(tag)) {
            return new ScanBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_cpu_cooler is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCPUKILL: {
          if ("layout/activity_cpu_kill_0".equals(tag)) {
            return new FanBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_cpu_kill is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new DrawerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFOUSER: {
          if ("layout/activity_info_user_0".equals(tag)) {
            return new PermissionIntroBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_info_user is invalid. Received: " + tag);
        }
        // activity_junk_big_file is bound to RubbishCleanBinding, while activity_rubbish_clean
        // further down is bound to the separate RubbishCleanBindingImpl; the two layouts get
        // different classes.
        case  LAYOUT_ACTIVITYJUNKBIGFILE: {
          if ("layout/activity_junk_big_file_0".equals(tag)) {
            return new RubbishCleanBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_junk_big_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVECHARING: {
          if ("layout/activity_live_charing_0".equals(tag)) {
            return new BatteryChargingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_charing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINNEW: {
          if ("layout/activity_main_new_0".equals(tag)) {
            return new ActivityMainNewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMORYCLEAN: {
          if ("layout/activity_memory_clean_0".equals(tag)) {
            return new ActivityMemoryCleanBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_memory_clean is invalid. Received: " + tag);
        }
        // activity_notify_list is bound to MemoryCleanBinding, and activity_memory_clean just
        // above is bound to ActivityMemoryCleanBinding.
        case  LAYOUT_ACTIVITYNOTIFYLIST: {
          if ("layout/activity_notify_list_0".equals(tag)) {
            return new MemoryCleanBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_notify_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOLICY: {
          if ("layout/activity_policy_0".equals(tag)) {
            return new WebViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRUBBISHCLEAN: {
          if ("layout/activity_rubbish_clean_0".equals(tag)) {
            return new RubbishCleanBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_rubbish_clean is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRUNNINGAPP: {
          if ("layout/activity_running_app_0".equals(tag)) {
            return new BatteryOptimizeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_running_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGREPORT: {
          if ("layout/activity_setting_report_0".equals(tag)) {
            return new SwitchItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        // Each fragment layout follows the same pattern as the activity layouts: one exact tag,
        // one binding class and an IllegalArgumentException otherwise.
        case  LAYOUT_FRAGMENTADSNATIVE: {
          if ("layout/fragment_ads_native_0".equals(tag)) {
            return new RelativeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ads_native is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBATTERY: {
          if ("layout/fragment_battery_0".equals(tag)) {
            return new FragmentBatteryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_battery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBATTERYHOME: {
          if ("layout/fragment_battery_home_0".equals(tag)) {
            return new PagerIndicatorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_battery_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBATTERYV1: {
          if ("layout/fragment_battery_v1_0".equals(tag)) {
            return new BatteryStatusBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_battery_v1 is invalid. Received: " + tag);
        }
        // fragment_big_file_remove_dialog is bound to ExitDialogBinding.
        case  LAYOUT_FRAGMENTBIGFILEREMOVEDIALOG: {
          if ("layout/fragment_big_file_remove_dialog_0".equals(tag)) {
            return new ExitDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_big_file_remove_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOADINGDIALOG: {
          if ("layout/fragment_loading_dialog_0".equals(tag)) {
            return new FragmentLoadingDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loading_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENUDRAWER: {
          if ("layout/fragment_menu_drawer_0".equals(tag)) {
            return new MenuBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPEED: {
          if ("layout/fragment_speed_0".equals(tag)) {
            return new SpeedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASH: {
          if ("layout/fragment_splash_0".equals(tag)) {
            return new ScanAnimBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        // Item layouts such as item_menu_drawer go through the same single-view path;
        // TitleItemBindingImpl is constructed only for the exact tag "layout/item_menu_drawer_0".
        case  LAYOUT_ITEMMENUDRAWER: {
          if ("layout/item_menu_drawer_0".equals(tag)) {
            return new TitleItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_menu_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMENUDRAWERHEADER: {
          if ("layout/item_menu_drawer_header_0".equals(tag)) {
            return new LineBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_menu_drawer_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMORECLEAN: {
          if ("layout/item_more_clean_0".equals(tag)) {
            return new IconTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_more_clean is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMSPEED: {
          if ("layout/layout_item_speed_0".equals(tag)) {
            return new SquareBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDONEACTIVE: {
          if ("layout/view_done_active_0".equals(tag)) {
            return new NativeAdBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_done_active is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDONEACTIVENEW: {
          if ("layout/view_done_active_new_0".equals(tag)) {
            return new RateAppBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_done_active_new is invalid. Received: " + tag);
        }
        // view_header_done is the last code, 36, which matches the capacity of both lookup tables.
        case  LAYOUT_VIEWHEADERDONE: {
          if ("layout/view_header_done_0".equals(tag)) {
            return new TextCompleteBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_header_done is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP; null tells the
    // caller that this mapper does not handle the layout.
    return null;
  }

  /**
   * The multi-root variant validates only that the first view has a tag for a known layout; it
   * returns null in every case where it does not throw, so none of these layouts gets a binding
   * through this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is touched, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Unknown layout ids give 0 here exactly as in the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked; the tags of any further views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Also reached after a successful tag check for a known layout, so no binding is built from
    // several roots.
    return null;
  }

  /**
   * Reverses the tag mapping: "layout/activity_home_0" gives R.layout.activity_home, while null or
   * any tag not listed gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check is needed because HashMap would accept null as a key and the lookup would
    // then quietly miss instead of returning an explicit 0.
    if (tag == null) {
      return 0;
    }
    // Referencing InnerLayoutIdLookup here triggers its static initialiser the first time, so its
    // map is built only when a tag lookup is first needed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, which avoids a NullPointerException on a
    // missed lookup.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only id 0 has a name; SparseArray.get returns null for every other id, so callers receive null
   * for unknown ids.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lazily initialised holder for binding-variable names, built on first access from
   * convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is named "_all", the single entry in this table.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder class for the tag-to-layout map; Java class initialisation runs its static block once,
   * on first use, without extra locking code.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 36 matches the entry count below, though HashMap's load factor may still resize it
     * while filling.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

    static {
      // Each key must match the string checked for the same layout in getDataBinder; a typo in
      // either place makes that layout fail one direction of lookup.
      sKeys.put("layout/activity_base_splash_0", R.layout.activity_base_splash);
      sKeys.put("layout/activity_battery_0", R.layout.activity_battery);
      sKeys.put("layout/activity_battery_new_0", R.layout.activity_battery_new);
      sKeys.put("layout/activity_battery_optimize_0", R.layout.activity_battery_optimize);
      sKeys.put("layout/activity_clean_apk_0", R.layout.activity_clean_apk);
      sKeys.put("layout/activity_cpu_cooler_0", R.layout.activity_cpu_cooler);
      sKeys.put("layout/activity_cpu_kill_0", R.layout.activity_cpu_kill);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_info_user_0", R.layout.activity_info_user);
      sKeys.put("layout/activity_junk_big_file_0", R.layout.activity_junk_big_file);
      sKeys.put("layout/activity_live_charing_0", R.layout.activity_live_charing);
      sKeys.put("layout/activity_main_new_0", R.layout.activity_main_new);
      sKeys.put("layout/activity_memory_clean_0", R.layout.activity_memory_clean);
      sKeys.put("layout/activity_notify_list_0", R.layout.activity_notify_list);
      sKeys.put("layout/activity_policy_0", R.layout.activity_policy);
      sKeys.put("layout/activity_rubbish_clean_0", R.layout.activity_rubbish_clean);
      sKeys.put("layout/activity_running_app_0", R.layout.activity_running_app);
      sKeys.put("layout/activity_setting_report_0", R.layout.activity_setting_report);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/fragment_ads_native_0", R.layout.fragment_ads_native);
      sKeys.put("layout/fragment_battery_0", R.layout.fragment_battery);
      sKeys.put("layout/fragment_battery_home_0", R.layout.fragment_battery_home);
      sKeys.put("layout/fragment_battery_v1_0", R.layout.fragment_battery_v1);
      sKeys.put("layout/fragment_big_file_remove_dialog_0", R.layout.fragment_big_file_remove_dialog);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_loading_dialog_0", R.layout.fragment_loading_dialog);
      sKeys.put("layout/fragment_menu_drawer_0", R.layout.fragment_menu_drawer);
      sKeys.put("layout/fragment_speed_0", R.layout.fragment_speed);
      sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
      sKeys.put("layout/item_menu_drawer_0", R.layout.item_menu_drawer);
      sKeys.put("layout/item_menu_drawer_header_0", R.layout.item_menu_drawer_header);
      sKeys.put("layout/item_more_clean_0", R.layout.item_more_clean);
      sKeys.put("layout/layout_item_speed_0", R.layout.layout_item_speed);
      sKeys.put("layout/view_done_active_0", R.layout.view_done_active);
      sKeys.put("layout/view_done_active_new_0", R.layout.view_done_active_new);
      sKeys.put("layout/view_header_done_0", R.layout.view_header_done);
    }
  }
}
