/*
 * Resolves a layout id and an inflated view to that layout's binding class. getDataBinder turns
 * the layout id into a local code through INTERNAL_LAYOUT_ID_LOOKUP, checks the view's tag against
 * that layout's expected marker and constructs the binding. getLayoutId goes the other way, from
 * marker tag to layout id through InnerLayoutIdLookup. A layout missing from the lookup yields
 * null or 0. Adding a layout needs a constant, a lookup entry, a switch case and a tag entry, all
 * kept in step.
 */
package com.calmeren.ads;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

import app.binding.CardAppBinding;
import app.binding.CardListBinding;
import app.binding.DialogExitBinding;
import app.binding.LoadingStatusBinding;
import app.binding.MoreRecyclerBinding;
import app.binding.RatingDialogBinding;
import app.binding.ScreenBinding;
import app.binding.SplashBinding;
import app.binding.UpdateDialogBinding;
import app.binding.YesDialogBinding;
import app.resources.LayoutIds;

import com.batterysaver.life.doctorbattery.saver.R;

/**
 * Maps the data-binding layouts of the SDK module (com.calmeren.ads) to their binding classes in
 * app.binding. The app's own mapper is consulted first, so activity_base_splash resolves there.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 is read
   * as not handled here.
   */
  private static final int LAYOUT_ACTIVITYBASESPLASH = 1;

  private static final int LAYOUT_FRAGMENTEXITDIALOG = 2;

  private static final int LAYOUT_FRAGMENTLISTINAPPDIALOG = 3;

  private static final int LAYOUT_FRAGMENTMOREAPP = 4;

  private static final int LAYOUT_FRAGMENTRATESTOREDIALOG = 5;

  private static final int LAYOUT_FRAGMENTREMOVEADSDIALOG = 6;

  private static final int LAYOUT_FRAGMENTSYSTEMDIALOG = 7;

  private static final int LAYOUT_FRAGMENTUPDATEAPP = 8;

  private static final int LAYOUT_LIBVMBITEMSTATUSNETWORK = 9;

  private static final int LAYOUT_ITEMINAPP = 10;

  /**
   * Sized for the ten layouts; a SparseIntArray grows if more are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_base_splash, LAYOUT_ACTIVITYBASESPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_exit_dialog, LAYOUT_FRAGMENTEXITDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_list_in_app_dialog, LAYOUT_FRAGMENTLISTINAPPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_more_app, LAYOUT_FRAGMENTMOREAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_rate_store_dialog, LAYOUT_FRAGMENTRATESTOREDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_remove_ads_dialog, LAYOUT_FRAGMENTREMOVEADSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_system_dialog, LAYOUT_FRAGMENTSYSTEMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_update_app, LAYOUT_FRAGMENTUPDATEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.lib_vmb_item_status_network, LAYOUT_LIBVMBITEMSTATUSNETWORK);
    // item_in_app is keyed by R.layout directly and the others through LayoutIds; both must give
    // the value callers pass as layoutId.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_in_app, LAYOUT_ITEMINAPP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: the id of fragment_exit_dialog gives 2, and a view tagged
    // layout/fragment_exit_dialog_0 gets a DialogExitBinding; an unknown id gives 0 and falls
    // through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose view has no tag cannot be checked, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASESPLASH: {
          // Only this exact marker is accepted; any other tag, such as another layout's marker,
          // throws IllegalArgumentException naming the received tag.
          if ("layout/activity_base_splash_0".equals(tag)) {
            return new SplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXITDIALOG: {
          if ("layout/fragment_exit_dialog_0".equals(tag)) {
            return new DialogExitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exit_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLISTINAPPDIALOG: {
          if ("layout/fragment_list_in_app_dialog_0".equals(tag)) {
            return new CardListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list_in_app_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOREAPP: {
          if ("layout/fragment_more_app_0".equals(tag)) {
            return new MoreRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more_app is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRATESTOREDIALOG: {
          if ("layout/fragment_rate_store_dialog_0".equals(tag)) {
            return new RatingDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rate_store_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMOVEADSDIALOG: {
          if ("layout/fragment_remove_ads_dialog_0".equals(tag)) {
            return new YesDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remove_ads_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSYSTEMDIALOG: {
          if ("layout/fragment_system_dialog_0".equals(tag)) {
            return new ScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_system_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATEAPP: {
          if ("layout/fragment_update_app_0".equals(tag)) {
            return new UpdateDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_app is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBVMBITEMSTATUSNETWORK: {
          if ("layout/lib_vmb_item_status_network_0".equals(tag)) {
            return new LoadingStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_vmb_item_status_network is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINAPP: {
          if ("layout/item_in_app_0".equals(tag)) {
            return new CardAppBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_in_app is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the lookup, since every known code either returns a
    // binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout only the first view's tag is checked for null; every path after that
    // returns null, so no binding is built from several root views here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: layout/fragment_update_app_0 returns the fragment_update_app id, while a tag
    // missing from the map returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is known; any other id returns null from the SparseArray.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the data binding library's _all id, the one used to signal that every field
      // changed.
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Each key must equal the tag string tested in getDataBinder, or getLayoutId and getDataBinder
     * disagree about that layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_base_splash_0", LayoutIds.activity_base_splash);
      sKeys.put("layout/fragment_exit_dialog_0", LayoutIds.fragment_exit_dialog);
      sKeys.put("layout/fragment_list_in_app_dialog_0", LayoutIds.fragment_list_in_app_dialog);
      sKeys.put("layout/fragment_more_app_0", LayoutIds.fragment_more_app);
      sKeys.put("layout/fragment_rate_store_dialog_0", LayoutIds.fragment_rate_store_dialog);
      sKeys.put("layout/fragment_remove_ads_dialog_0", LayoutIds.fragment_remove_ads_dialog);
      sKeys.put("layout/fragment_system_dialog_0", LayoutIds.fragment_system_dialog);
      sKeys.put("layout/fragment_update_app_0", LayoutIds.fragment_update_app);
      sKeys.put("layout/lib_vmb_item_status_network_0", LayoutIds.lib_vmb_item_status_network);
      // This entry again uses R.layout, matching the lookup in the static block above.
      sKeys.put("layout/item_in_app_0", R.layout.item_in_app);
    }
  }
}
