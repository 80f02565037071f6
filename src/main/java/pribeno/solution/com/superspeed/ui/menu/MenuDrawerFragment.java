/*
 * Shows the drawer's menu list and turns a tap on an item into an app action. initData takes the
 * host activity as the item listener when it implements ItemListener, builds the list, then fills
 * it with the items from MenuItemFactory. A tap on an item with a non-empty title is first
 * reported to the host, then flips the item's selected flag, redraws the list and closes the
 * drawer. About 300 ms later the action chosen by the item's type runs: types 5 to 8 call
 * AppActions or open the policy screen, and types 0 to 4 open a tool screen.
 */
package pribeno.solution.com.superspeed.ui.menu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.batterysaver.life.doctorbattery.saver.R;

import drawer.ItemListener;
import drawer.MenuAdapter;
import drawer.MenuItem;
import drawer.MenuItemFactory;

import listener.OnItemClickListener;

import app.battery2.AppActions;
import app.battery2.PrefsUtils;

import app.ui.binding.MenuBaseBinding;

import pribeno.solution.com.superspeed.activity.MemoryCleanMainActivity;
import pribeno.solution.com.superspeed.activity.RubbishCleanMainActivity;
import pribeno.solution.com.superspeed.base.BaseFragment;
import pribeno.solution.com.superspeed.ui.batery.BatteryMainActivity;
import pribeno.solution.com.superspeed.ui.big_file.JunkBigFileActivity;
import pribeno.solution.com.superspeed.ui.cpu.CPUCoolerMainActivity;
import pribeno.solution.com.superspeed.ui.policy.PrivacyPolicyMainActivity;

public class MenuDrawerFragment extends BaseFragment<MenuBaseBinding> {

    /**
     * closeDrawer only acts once this is set; while it is null, closing the drawer is skipped.
     */
    private DrawerLayout drawerLayout;
    private MenuAdapter adapter;
    /**
     * Set in initData only when the host activity implements ItemListener, and null otherwise.
     */
    private ItemListener<MenuItem> itemListener;

    private void closeDrawer() {
        if (drawerLayout != null)
            drawerLayout.closeDrawers();
    }

    /**
     * Creates the adapter and the vertical list. It must run before initData hands over the items,
     * since setItems goes to the adapter made here.
     */
    private void setupList() {
        adapter = new MenuAdapter(getActivity());
        binding.listMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.listMenu.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<MenuItem>() {
            @Override
            public void onItemClick(final MenuItem item, int position) {
                // A click does nothing at all while itemListener (the host) is null, and items with
                // an empty title are ignored.
                if (itemListener != null) {
                    if (!item.title.isEmpty()) {
                        itemListener.onItemSelected(item, position);
                        // The flag is toggled rather than set, so tapping the same item twice
                        // leaves it unselected again; notifyDataSetChanged redraws every row to
                        // show the change.
                        item.selected = !item.selected;
                        adapter.notifyDataSetChanged();
                        closeDrawer();
                        // Handler() binds to the looper of the calling thread, the main thread for
                        // a click, so the action runs there after a 300 ms delay that follows the
                        // closing of the drawer.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int id = item.type;
                                Intent intent = null;
                                // Types 5 to 8 are plain menu actions
                                switch (id){
                                    case 5:
                                        AppActions.rateApp(getActivity());
                                        break;
                                    case 6:
                                        AppActions.shareApp(getActivity());
                                        break;
                                    case 7:
                                        AppActions.openMoreApps(getActivity());
                                        break;
                                    case 8:
                                        startActivity(new Intent(getActivity(), PrivacyPolicyMainActivity.class));
                                        break;
                                }

                                // Tool types reset the "KEY_COMPLETE" flag to false before their
                                // screen opens; types 5 to 8 leave it untouched.
                                if(item.type <= 4) {
                                    PrefsUtils.putBoolean(getActivity(), "KEY_COMPLETE", Boolean.FALSE);
                                }

                                // Types 0 to 4 open a tool screen
                                switch (id){
                                    // Every tool screen gets KEY_IN_APP_OPEN set to true; the
                                    // order of the cases has no effect.
                                    case 0:
                                    {
                                        intent = new Intent(getActivity(), JunkBigFileActivity.class);
                                        intent.putExtra("KEY_IN_APP_OPEN",true);
                                        break;
                                    }
                                    case 3:
                                    {
                                        intent = new Intent(getActivity(), BatteryMainActivity.class);
                                        intent.putExtra("KEY_IN_APP_OPEN",true);
                                        break;
                                    }
                                    case 2:
                                    {
                                        intent = new Intent(getActivity(), MemoryCleanMainActivity.class);
                                        intent.putExtra("KEY_IN_APP_OPEN",true);
                                        break;
                                    }
                                    case 1:
                                    {
                                        intent = new Intent(getActivity(), RubbishCleanMainActivity.class);
                                        intent.putExtra("KEY_IN_APP_OPEN",true);
                                        break;
                                    }
                                    case 4: {
                                        intent = new Intent(getActivity(), CPUCoolerMainActivity.class);
                                        intent.putExtra("KEY_IN_APP_OPEN",true);
                                        break;
                                    }
                                }
                                // intent stays null for any type outside 0 to 4, so nothing
                                // launches. Because the host activity starts it, the
                                // request-code-100 result goes to the activity's onActivityResult,
                                // not to this fragment.
                                if(item.type <= 4 && intent != null){
                                    getActivity().startActivityForResult(intent, 100);
                                }
                                // Only a hint to the runtime; it doesn't force a collection.
                                System.gc();
                            }
                        }, 300);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // The cast is unchecked because generics are erased, so only the raw ItemListener type is
        // checked at runtime.
        if (getActivity() instanceof ItemListener) {
            itemListener = (ItemListener<MenuItem>) getActivity();
        }
        setupList();
        if (adapter != null)
            adapter.setItems(MenuItemFactory.buildItems(getActivity()));
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_menu_drawer;
    }
}
