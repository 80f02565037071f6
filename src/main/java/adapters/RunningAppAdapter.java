/*
 * A plain list adapter showing each app's icon and name. It reuses the listview_big_file row with
 * its check area hidden.
 */
package adapters;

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

import app.battery2.AppInfoHelper;

import listener.AppItemListener;

import pribeno.solution.com.superspeed.bean.FileAppOptimize;

/**
 * The apps found using the battery: icon and name. The rows have no check box, so there is no
 * selection to tell the listener of.
 */
public class RunningAppAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Owned by the adapter. setItems copies the caller's entries into it, so later changes to the
     * caller's list do not show.
     */
    private final List<FileAppOptimize> items = new ArrayList<>();

    public RunningAppAdapter(Context context, AppItemListener listener) {
        this.context = context;
    }

    public void setItems(List<FileAppOptimize> apps) {
        // Clears before adding, so each call replaces the rows rather than appending.
        items.clear();
        items.addAll(apps);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_big_file, parent, false);
            // Hidden only when a row is inflated. Rows recycled within this adapter were inflated
            // here, so they stay hidden.
            convertView.findViewById(R.id.memory_child_checkLay).setVisibility(View.GONE);
        }
        FileAppOptimize app = items.get(position);
        ((ImageView) convertView.findViewById(R.id.memory_chid_icon)).setImageDrawable(AppInfoHelper.getAppIcon(context, app.getPackageName()));
        ((TextView) convertView.findViewById(R.id.memory_chid_name)).setText(app.getName());
        return convertView;
    }
}
