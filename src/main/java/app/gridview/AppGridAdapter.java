/*
 * Grid adapter that shows one icon per item: each position maps to a BitmapDrawable in the
 * supplied list, and getView inflates or reuses a cell and puts that drawable into its image view.
 */
package app.gridview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.batterysaver.life.doctorbattery.saver.R;

import java.util.ArrayList;

public class AppGridAdapter extends BaseAdapter {
    private final ArrayList<BitmapDrawable> icons;
    private final Context context;

    public AppGridAdapter(Context context, ArrayList<BitmapDrawable> icons) {
        this.context = context;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return icons.size();
    }

    @Override
    public Object getItem(int position) {
        return icons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled cell is reused as is and only a null view causes inflation; the image is set
        // below in both cases, so no stale icon from an earlier position remains.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_gridview_app, parent, false);
        }
        final ImageView imageView = view.findViewById(R.id.icApp);
        imageView.setImageDrawable(icons.get(position));
        return view;
    }
}
