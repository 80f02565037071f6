/*
 * The list of apps is the caller's own list object, and each app's checked state lives in its
 * AppProcessInfo. getView binds a row and installs a click handler that flips that state, redraws
 * the rows and then reports the app to the listener. getSelectedItems collects the checked apps in
 * list order, and removeSelected deletes those from the same list.
 */
package process;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.batterysaver.life.doctorbattery.saver.R;

import java.util.ArrayList;
import java.util.List;

import listener.AppItemListener;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;

/**
 * The apps that drain the battery: icon, name and a check box. A tap toggles the app and tells
 * the listener.
 */
public class AppProcessAdapter extends BaseAdapter {
    private final Context context;
    private final AppItemListener listener;
    private List<AppProcessInfo> items = new ArrayList<>();

    public AppProcessAdapter(Context context, AppItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Stores the reference, not a copy, so the caller's list and this adapter's list stay one
     * object.
     */
    public void setItems(List<AppProcessInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<AppProcessInfo> getSelectedItems() {
        List<AppProcessInfo> selectedItems = new ArrayList<>();
        for (AppProcessInfo info : items) {
            if (info.isCheck()) {
                selectedItems.add(info);
            }
        }
        return selectedItems;
    }

    public void removeSelected() {
        // Removes from the list object passed to setItems. The rows on screen change only after a
        // later notifyDataSetChanged.
        items.removeAll(getSelectedItems());
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id names a different app once the list shifts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the ListView offers no recycled row to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_big_file, parent, false);
        }
        AppProcessInfo info = items.get(position);
        ((ImageView) convertView.findViewById(R.id.memory_chid_icon)).setImageDrawable(info.getIcon());
        ((TextView) convertView.findViewById(R.id.memory_chid_name)).setText(info.getAppName());
        ((ImageView) convertView.findViewById(R.id.memory_child_check)).setImageResource(info.isCheck() ? R.drawable.ic_check_box : R.drawable.ic_check_box_unselect);
        // The handler is replaced on every bind, so a recycled row toggles the app it currently
        // shows and not the one it first showed.
        convertView.setOnClickListener(view -> {
            info.setCheck(!info.isCheck());
            // Redrawing before notifying means the check icon has already flipped when the
            // listener runs.
            notifyDataSetChanged();
            listener.onSelectionChanged(info);
        });
        return convertView;
    }
}
