/*
 * Binds a list of plan models to data-bound cards and reports taps to one listener. The adapter
 * keeps its own copy of the list, so later changes to the caller's list don't show until setData
 * runs again. Which card is highlighted is read from each model's own selected flag.
 * setSelectedItem rewrites that flag on every item and then redraws all rows.
 */
package com.calmeren.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.batterysaver.life.doctorbattery.saver.R;
import com.calmeren.app.data.mode.InAppModel;

import app.binding.AbstractCardAppBinding;

import java.util.ArrayList;
import java.util.List;

import listener.OnItemClickListener;

/**
 * Cards of the VIP plans: the plan, its price, the price before the offer and the saving. The
 * last plan is the best offer. The selected card is highlighted.
 */
public class InAppAdapter extends RecyclerView.Adapter<InAppAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private final List<InAppModel> items = new ArrayList<>();
    private OnItemClickListener<InAppModel> listener;

    public InAppAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener<InAppModel> listener) {
        this.listener = listener;
    }

    /**
     * A null list empties the adapter rather than failing.
     */
    public void setData(List<InAppModel> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Matches by reference, not equals, so the model must be one of the instances given to
     * setData; if it isn't, every card ends up unselected.
     */
    public void setSelectedItem(InAppModel model, int position) {
        for (InAppModel item : items) {
            item.selected = item == model;
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_in_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        InAppModel model = items.get(position);
        AbstractCardAppBinding binding = holder.binding;
        binding.title.setText(model.id);
        binding.cost.setText(model.getCost());
        binding.costFree.setText(model.getCostFree());
        // ORs the strike-through flag into the current flags, so any other paint flags on the view
        // are kept.
        binding.costFree.setPaintFlags(binding.costFree.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // True only for the final row; for example, with three plans only position 2 gets the
        // best-offer text.
        binding.rate.setText(model.getRate(position == items.size() - 1));
        // Both branches set a colour, so a recycled card never keeps the highlight of the row it
        // showed before.
        binding.cardView.setCardBackgroundColor(model.selected ? Color.parseColor("#BBDEFB") : Color.WHITE);
        // The listener is read at click time, so one set after binding still receives clicks, and
        // getAdapterPosition gives the row's current position rather than the one it had when
        // bound.
        binding.getRoot().setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(model, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final AbstractCardAppBinding binding;

        ViewHolder(AbstractCardAppBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
