/*
 * An expandable list adapter over RubbishItemInfor groups whose children are AppProcessInfo
 * entries. It also answers CustomExpandListView's pinned-header queries through getHeaderState.
 * Check flags live in the model objects, not in the adapter. A tap flips a flag on a group or
 * child, calls notifyDataSetChanged to redraw, then reports getTotalSize. Assigning scanDone
 * directly does not redraw; setScanDone does.
 */
package adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.batterysaver.life.doctorbattery.saver.R;

import java.util.List;

import app.battery2.FileSizeUtils;

import expandable.HeaderStateProvider;

import listener.SelectionListener;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.bean.RubbishItemInfor;
import pribeno.solution.com.superspeed.view.CustomExpandListView;

/**
 * The junk groups and their entries. A group shows a spinner in place of its check box until the
 * scan is done. Checking a group checks all its entries; every change of the checks tells the
 * listener the checked bytes.
 */
public class RubbishAdapter extends BaseExpandableListAdapter implements HeaderStateProvider {
    private final Context context;
    private final CustomExpandListView listView;
    /**
     * Held by reference and read on every call. Changes to the caller's list show only after a
     * notify, for example through updateData.
     */
    private List<RubbishItemInfor> groups;
    private final SelectionListener listener;
    /**
     * Public, so it can be assigned without setScanDone. The rows then keep their old check box or
     * spinner until the next redraw.
     */
    public boolean scanDone;

    public RubbishAdapter(Context context, CustomExpandListView listView, List<RubbishItemInfor> groups, SelectionListener listener) {
        this.context = context;
        this.listView = listView;
        this.groups = groups;
        this.listener = listener;
    }

    public void setScanDone(boolean scanDone) {
        this.scanDone = scanDone;
        notifyDataSetChanged();
    }

    public void updateData(List<RubbishItemInfor> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    /**
     * The bytes of all checked entries.
     */
    public long getTotalSize() {
        long total = 0;
        for (RubbishItemInfor group : groups) {
            // Passes true, unlike the group row's size text, which passes false. With no groups
            // the total stays 0.
            total += group.getGroupSize(true);
        }
        return total;
    }

    public Drawable getCheckDrawable(int groupPosition) {
        // getGroupView also uses this, so the group's check box always follows the group's own
        // flag.
        return ContextCompat.getDrawable(context, groups.get(groupPosition).getChecked() ? R.drawable.ic_check_box : R.drawable.ic_check_box_unselect);
    }

    /**
     * For the first visible row: 2 on the last entry of a group (the header is pushed up), 1 on a
     * collapsed group's row (no header), 3 otherwise (the header stays pinned).
     */
    @Override
    public int getHeaderState(int groupPosition, int childPosition) {
        // Checked before any groups.get call, so a position of -1 or past the end (for example
        // with an empty list) gives 1 instead of throwing.
        if (groupPosition < 0 || groupPosition >= groups.size()) {
            return 1;
        }
        // A group with 3 entries gives 2 for childPosition 2. For a group with no entries, count -
        // 1 is -1, so its own row (childPosition -1) also gives 2, whether expanded or not.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            return 2;
        }
        // Only a collapsed group's row reaches 1 here. An expanded group's row falls through to 3.
        if (childPosition == -1 && !listView.isGroupExpanded(groupPosition)) {
            return 1;
        }
        return 3;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getChildList().size();
    }

    @Override
    public RubbishItemInfor getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public AppProcessInfo getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChildList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions. Child ids repeat across groups, which is consistent with
        // hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled row is given. Every view below is reset on each bind,
            // so a reused row shows none of its old group's data.
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_rubbish_groud, parent, false);
        }
        RubbishItemInfor group = groups.get(groupPosition);
        // The arrow is turned 180 degrees while the group is open and back to 0 when it is closed.
        convertView.findViewById(R.id.rubbish_group_direct).setRotation(isExpanded ? 180.0f : 0.0f);
        ((TextView) convertView.findViewById(R.id.rubbish_group_name)).setText(group.getName());
        ((TextView) convertView.findViewById(R.id.rubbish_group_size)).setText(FileSizeUtils.formatSize(group.getGroupSize(false)));
        ((ImageView) convertView.findViewById(R.id.rubbish_group_icon)).setImageResource(group.getIconRes());
        ImageView checkView = convertView.findViewById(R.id.rubbish_group_check);
        checkView.setImageDrawable(getCheckDrawable(groupPosition));
        // Check box and spinner swap by scanDone, so exactly one of them is visible at a time.
        checkView.setVisibility(scanDone ? View.VISIBLE : View.GONE);
        convertView.findViewById(R.id.package_scanning).setVisibility(scanDone ? View.GONE : View.VISIBLE);
        // The listener is set anew on each bind and captures this group, so a recycled row acts on
        // the group it now shows.
        convertView.findViewById(R.id.rubbish_group_checkLay).setOnClickListener(view -> {
            group.setChecked(!group.getChecked());
            // Every entry takes the group's new value, whatever it was before. Example: a group
            // unchecked with 2 of 3 entries checked becomes checked, with all 3 checked.
            for (AppProcessInfo child : group.getChildList()) {
                child.setCheck(group.getChecked());
            }
            notifyDataSetChanged();
            // Computed after the flags change, so the listener gets the new total across all
            // groups.
            listener.onSelectionChanged(getTotalSize());
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_big_file, parent, false);
        }
        AppProcessInfo child = getChild(groupPosition, childPosition);
        ((ImageView) convertView.findViewById(R.id.memory_chid_icon)).setImageDrawable(child.getIcon());
        ((TextView) convertView.findViewById(R.id.memory_chid_name)).setText(child.getAppName());
        ((TextView) convertView.findViewById(R.id.memory_child_size)).setText(FileSizeUtils.formatSize(child.getMemory()));
        ((ImageView) convertView.findViewById(R.id.memory_child_check)).setImageResource(child.isCheck() ? R.drawable.ic_check_box : R.drawable.ic_check_box_unselect);
        // The whole row is the touch target. Only this entry's flag flips.
        convertView.setOnClickListener(view -> {
            child.setCheck(!child.isCheck());
            notifyDataSetChanged();
            listener.onSelectionChanged(getTotalSize());
        });
        return convertView;
    }
}
