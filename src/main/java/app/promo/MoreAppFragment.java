/*
 * Shows other apps from the cached ads response in a horizontal list; tapping an item opens its
 * URL and tapping the title opens the full app list screen. initView creates the adapter that
 * initData fills, so initView must run first.
 */
package app.promo;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calmeren.app.data.mode.AdsResponse;
import com.calmeren.app.data.mode.MoreAppModel;
import com.calmeren.app.ui.ListAppActivity;

import app.binding.MoreRecyclerBaseBinding;
import app.ui.base.BaseBindingFragment;

import app.adapter.MoreAppAdapter;

import app.resources.LayoutIds;

import app.util.ActivityBase;
import app.battery2.PrefsUtils;

public class MoreAppFragment extends BaseBindingFragment<MoreRecyclerBaseBinding> {
    private MoreAppAdapter adapter;

    private void openAppLink(MoreAppModel model, int position) {
        ActivityBase.openUrl(requireActivity(), model.url);
    }

    private void openAllApps(View view) {
        getBaseActivity().openActivity(ListAppActivity.class);
    }

    @Override
    public void initData() {
        AdsResponse response = PrefsUtils.getObject(requireActivity(), AdsResponse.class.getName(), AdsResponse.class);
        // With no cached response the list stays empty; otherwise moreAppModels is handed to the
        // adapter as it is, even when null.
        if (response != null) {
            adapter.setData(response.moreAppModels);
        }
    }

    @Override
    public void initView() {
        adapter = new MoreAppAdapter(requireActivity());
        // Item clicks open the model's url through ActivityBase.openUrl with the hosting activity.
        adapter.setOnItemClickListener((model, position) -> openAppLink(model, position));

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(adapter);
        binding.titleView.setOnClickListener(view -> openAllApps(view));
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_more_app;
    }
}
