/*
 * Backs a list view of AppProcessInfo entries, where each row shows an icon, a name, a formatted
 * size and a check box drawn from the entry's own check flag. The list passed to setItems is
 * stored by reference, so clear() empties the caller's list as well. After setSelectable(true),
 * tapping a row flips that entry's flag, reports the new checked count to the SelectionListener
 * and redraws. getCheckedItems and getCheckedMemory read those flags back for the caller.
 */
package app.scan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.batterysaver.life.doctorbattery.saver.R;

import java.util.ArrayList;
import java.util.List;

import app.battery2.FileSizeUtils;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;

import listener.SelectionListener;

public class ProcessListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Null until setItems is called. getCount treats null as empty, but getItem, getCheckedMemory
     * and getCheckedItems need the list to be set first.
     */
    private List<AppProcessInfo> items;
    /**
     * Defaults to false, so taps on rows are ignored until setSelectable(true) is called.
     */
    private boolean selectable;
    private SelectionListener listener;

    public ProcessListAdapter(Context context, SelectionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Does nothing when no list has been set; otherwise it empties the shared list in place and
     * refreshes the view.
     */
    public void clear() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Adds getMemory of each checked entry; for example, checked entries of 300 and 200 give 500,
     * and no checked entries give 0.
     */
    public long getCheckedMemory() {
        long sum = 0;
        for (int i = 0; i < items.size(); i++){
            if (items.get(i).isCheck()) {
                sum += items.get(i).getMemory();
            }
        }
        return sum;
    }

    /**
     * Returns a new list in adapter order that holds the same entry objects, so a change to their
     * flags also shows in the adapter.
     */
    public List<AppProcessInfo> getCheckedItems() {
        List<AppProcessInfo> checkedList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++){
            if (items.get(i).isCheck()) {
                checkedList.add(items.get(i));
            }
        }
        return checkedList;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        notifyDataSetChanged();
    }

    public void setItems(List<AppProcessInfo> data){
        items = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // Uses the position as the id, so an id follows the row slot rather than the entry.
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates and looks up the row views only for a new row; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_big_file, null);
            viewHolder.icon = convertView.findViewById(R.id.memory_chid_icon);
            viewHolder.iconText = convertView.findViewById(R.id.memory_child_iconTV);
            viewHolder.nameText = convertView.findViewById(R.id.memory_chid_name);
            viewHolder.sizeText = convertView.findViewById(R.id.memory_child_size);
            viewHolder.checkLayout = convertView.findViewById(R.id.memory_child_checkLay);
            viewHolder.checkIcon = convertView.findViewById(R.id.memory_child_check);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final AppProcessInfo info = items.get(pos);
        viewHolder.icon.setImageDrawable(info.getIcon());
        viewHolder.nameText.setText(info.getAppName());
        // Blanked on every bind, because a recycled row may still carry text from the entry it
        // showed before.
        viewHolder.iconText.setText("");
        viewHolder.sizeText.setText(FileSizeUtils.formatSize(info.getMemory()));
        viewHolder.sizeText.setBackgroundResource(R.color.trans_00);
        viewHolder.sizeText.setTextColor(this.context.getResources().getColor(R.color.grey));

        // The check area is shown even when the adapter is not selectable.
        viewHolder.checkLayout.setVisibility(View.VISIBLE);
        // The icon is chosen from the entry's flag on each bind, so a recycled row does not keep
        // another entry's check state.
        if (info.isCheck()) {
            viewHolder.checkIcon.setImageDrawable(
                    androidx.core.graphics.drawable.DrawableCompat.wrap(
                            this.context.getResources().getDrawable(R.drawable.ic_check_box)));
        } else {
            viewHolder.checkIcon.setImageDrawable(
                    androidx.core.graphics.drawable.DrawableCompat.wrap(
                            this.context.getResources().getDrawable(R.drawable.ic_check_box_unselect)));
        }

        // A new listener is attached on every bind and captures this position's entry, so a
        // recycled view toggles the entry it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectable == false) {
                    return;
                }
                boolean check = !info.isCheck();
                info.setCheck(check);
                if (listener != null) {
                    // The count comes from rebuilding the checked list, which is a full pass over
                    // all items on each tap.
                    listener.onSelectionChanged(getCheckedItems().size());
                }
                // Rebinds the rows so the flipped check icon is drawn.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Holds a row's views, found once at inflation and stored in the view's tag.
     */
    class ViewHolder{
        ImageView icon;
        TextView nameText;
        TextView iconText;
        TextView sizeText;

        LinearLayout checkLayout;
        ImageView checkIcon;
    }

}
