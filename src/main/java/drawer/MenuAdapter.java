/*
 * Shows menu rows in a RecyclerView and picks one of two layouts per item, depending on whether
 * its title is empty. Binding sets the selected state and fills icon and title where the row has a
 * title view. Every row's click, dividers included, goes to the listener if one is set. setItems
 * swaps the whole list and redraws all rows.
 */
package drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.batterysaver.life.doctorbattery.saver.R;

import java.util.ArrayList;
import java.util.List;

import listener.OnItemClickListener;

/**
 * The rows of the menu drawer: icon and title, or a divider line for an item without a title.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_DIVIDER = 1;

    private final Context context;
    private List<MenuItem> items = new ArrayList<>();
    private OnItemClickListener<MenuItem> onItemClickListener;

    public MenuAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener<MenuItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setItems(List<MenuItem> items) {
        // The list is kept as given, so later changes to it appear only after another notify.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // An empty title means a divider; a null title would throw here.
        return items.get(position).title.isEmpty() ? TYPE_DIVIDER : TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_DIVIDER ? R.layout.item_menu_drawer_header : R.layout.item_menu_drawer;
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MenuItem item = items.get(position);
        holder.itemView.setSelected(item.selected);
        // Rows whose layout has no title view skip the text and the icon.
        if (holder.title != null) {
            holder.title.setText(item.title);
            holder.icon.setImageResource(item.icon);
        }
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                // Reads the holder's position at click time, because the position captured at bind
                // time can be stale after the list changes.
                onItemClickListener.onItemClick(item, holder.getAdapterPosition());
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
