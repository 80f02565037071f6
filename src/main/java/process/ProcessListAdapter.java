/*
 * Adapts a list of apps to a RecyclerView and sets each cell's image to that app's icon. The list
 * is held by reference, so the caller's later changes show once the caller notifies the adapter.
 */
package process;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.batterysaver.life.doctorbattery.saver.R;

import java.util.ArrayList;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;

/**
 * The icons of the apps being stopped, one grid cell each.
 */
public class ProcessListAdapter extends RecyclerView.Adapter<ProcessListAdapter.ViewHolder> {
    /**
     * The caller's own list, with no copy taken.
     */
    private final ArrayList<AppProcessInfo> items;

    public ProcessListAdapter(ArrayList<AppProcessInfo> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gridview_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.icon.setImageDrawable(items.get(position).getIcon());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused for every later bind.
            icon = itemView.findViewById(R.id.icApp);
        }
    }
}
