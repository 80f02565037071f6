/*
 * Lists purchase options from the cached ads response in a three-column grid and reports the
 * chosen option when the buy button is tapped. setupContent builds the adapter, fills it and
 * preselects the last model. Item clicks go through onItemSelected, which updates both the
 * adapter's highlight and selectedModel. The close button only dismisses, while the buy button
 * passes selectedModel to the SelectionListener and then dismisses.
 */
package app.promo;

import android.animation.AnimatorSet;
import android.graphics.Rect;
import android.os.Build;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.calmeren.app.adapter.InAppAdapter;
import com.calmeren.app.data.mode.AdsResponse;
import com.calmeren.app.data.mode.InAppModel;

import app.resources.LayoutIds;

import app.battery2.EmptyChecker;
import app.battery2.PrefsUtils;

import app.binding.CardListBaseBinding;

import app.listener.SelectionListener;

import app.ui.dialog.BaseDialog;

import java.util.List;

public class InAppDialog extends BaseDialog<CardListBaseBinding> implements View.OnClickListener {

    private SelectionListener<InAppModel> listener;
    private InAppAdapter adapter;
    /**
     * The current choice stays null when the cached response has no in-app models, and in that
     * case confirm passes null to the listener.
     */
    private InAppModel selectedModel;


    /**
     * Called only from the adapter's click callback, so the adapter created in setupContent
     * already exists here.
     */
    private void onItemSelected(InAppModel model, int position) {
        adapter.setSelectedItem(model, position);
        selectedModel = model;
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        if (listener != null) {
            // The listener is notified before dismiss, with whatever model is selected at that
            // moment.
            listener.onSelected(selectedModel);
        }
        dismiss();
    }

    public static InAppDialog newInstance(SelectionListener<InAppModel> listener) {
        InAppDialog dialog = new InAppDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_list_in_app_dialog;
    }

    @Override
    protected void setupContent() {
        adapter = new InAppAdapter(requireActivity());
        adapter.setOnItemClickListener((model, position) -> onItemSelected(model, position));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 3));
        binding.recyclerView.setAdapter(adapter);

        AdsResponse response = PrefsUtils.getObject(requireActivity(), AdsResponse.class.getName(), AdsResponse.class);
        // Without a response, or with an empty model list, the grid stays empty.
        if (response != null && EmptyChecker.isNotEmpty(response.getInAppModels())) {
            List<InAppModel> list = response.getInAppModels();
            adapter.setData(list);
            // Defaults to the last entry, e.g. with three models the third one is selected until
            // the user taps another.
            selectedModel = list.get(list.size() - 1);
        }
        // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists only from API 24 (N); older
        // releases use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.titleManager.setText(Html.fromHtml("<font color='#000000'>You may manage or cancel subscriptions on</font><font color='#006cd1'> Google Play</font>", Html.FROM_HTML_MODE_LEGACY));
        } else {
            binding.titleManager.setText(Html.fromHtml("<font color='#000000'>You may manage or cancel subscriptions on</font><font color='#006cd1'> Google Play</font>"));
        }
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        Rect rect = new Rect();
        binding.cardView.getHitRect(rect);
    }

    @Override
    protected void initView() {
        binding.closeButton.setOnClickListener(view -> onCancelClick(view));
        binding.buyInAppButton.setOnClickListener(view -> onConfirmClick(view));
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected AnimatorSet getEnterAnimator() {
        return null;
    }

    @Override
    protected AnimatorSet getExitAnimator() {
        return null;
    }

    @Override
    protected float getDimAmount() {
        return 1f;
    }

}
