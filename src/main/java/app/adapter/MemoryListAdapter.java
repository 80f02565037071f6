/*
 * A list adapter for the phone boost apps. Check flags live in the AppProcessInfo objects, and
 * getCheckedApps and getCheckedMemory derive from them on each call. A tap reports the toggled app
 * itself, not a total.
 */
package app.adapter;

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

import app.battery2.FileSizeUtils;

import listener.AppItemListener;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;

/**
 * The apps of the phone boost list: icon, name, memory and a check box. A tap toggles the app and
 * tells the listener.
 */
public class MemoryListAdapter extends BaseAdapter {
    private final Context context;
    private final AppItemListener listener;
    /**
     * Starts empty, so counts are 0 before setItems. setItems keeps the caller's list by
     * reference.
     */
    private List<AppProcessInfo> items = new ArrayList<>();

    public MemoryListAdapter(Context context, AppItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setItems(List<AppProcessInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<AppProcessInfo> getCheckedApps() {
        // A new list on each call, in the order of items.
        List<AppProcessInfo> checkedApps = new ArrayList<>();
        for (AppProcessInfo info : items) {
            if (info.isCheck()) {
                checkedApps.add(info);
            }
        }
        return checkedApps;
    }

    public long getCheckedMemory() {
        long sum = 0;
        // Example: checked apps of 100 and 50 give 150. With none checked, the sum is 0.
        for (AppProcessInfo info : getCheckedApps()) {
            sum += info.getMemory();
        }
        return sum;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A reused row gets all four views reset below, so no old app's data stays.
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_big_file, parent, false);
        }
        AppProcessInfo info = items.get(position);
        ((ImageView) convertView.findViewById(R.id.memory_chid_icon)).setImageDrawable(info.getIcon());
        ((TextView) convertView.findViewById(R.id.memory_chid_name)).setText(info.getAppName());
        ((TextView) convertView.findViewById(R.id.memory_child_size)).setText(FileSizeUtils.formatSize(info.getMemory()));
        ((ImageView) convertView.findViewById(R.id.memory_child_check)).setImageResource(info.isCheck() ? R.drawable.ic_check_box : R.drawable.ic_check_box_unselect);
        // Set anew on each bind and captures this row's app, so a recycled row toggles the app it
        // now shows.
        convertView.setOnClickListener(view -> {
            info.setCheck(!info.isCheck());
            notifyDataSetChanged();
            // Called after the flip, so the listener sees the app's new check state.
            listener.onSelectionChanged(info);
        });
        return convertView;
    }
}
