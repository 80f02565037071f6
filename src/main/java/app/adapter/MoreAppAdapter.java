/*
 * A RecyclerView adapter over its own copy of MoreAppModel entries. It uses the same
 * item_more_clean row as ApkAdapter. Glide loads each icon from its URL, and taps go to an
 * optional listener with the model and position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.batterysaver.life.doctorbattery.saver.R;
import com.bumptech.glide.Glide;
import com.calmeren.app.data.mode.MoreAppModel;

import java.util.ArrayList;
import java.util.List;

import listener.OnItemClickListener;

/**
 * The maker's other apps: icon (loaded from its URL) and title.
 */
public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.ViewHolder> {
    private final Context context;
    private final List<MoreAppModel> items = new ArrayList<>();
    /**
     * Optional and may be set at any time. The click handler reads this field at tap time, so
     * while it is null, taps do nothing.
     */
    private OnItemClickListener<MoreAppModel> onItemClickListener;

    public MoreAppAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener<MoreAppModel> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A null list (a config without more apps) empties the strip.
     */
    public void setData(List<MoreAppModel> data) {
        // Cleared first, so each call replaces the strip rather than appending.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_more_clean, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MoreAppModel model = items.get(position);
        // Glide loads asynchronously into the holder's ImageView. A new request for a reused view
        // replaces the view's earlier one.
        Glide.with(context).load(model.icon).into(holder.icon);
        holder.title.setText(model.title);
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                // The position is read at tap time. It can differ from the bind position after
                // changes, or be NO_POSITION (-1) once the holder is no longer in the adapter.
                onItemClickListener.onItemClick(model, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
        }
    }
}
