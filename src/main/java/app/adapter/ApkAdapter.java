/*
 * Shows a grid of tool shortcuts. tools holds tool numbers that index three parallel arrays. It
 * stays empty, and the grid shows nothing, until addDecoration fills it. The RecyclerView is
 * captured in onAttachedToRecyclerView and is needed there to add the spacing.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.batterysaver.life.doctorbattery.saver.R;

import java.util.ArrayList;
import java.util.List;

import pribeno.solution.com.superspeed.activity.MemoryCleanMainActivity;
import pribeno.solution.com.superspeed.activity.RubbishCleanMainActivity;
import pribeno.solution.com.superspeed.ui.batery.BatteryMainActivity;
import pribeno.solution.com.superspeed.ui.big_file.JunkBigFileActivity;
import pribeno.solution.com.superspeed.ui.cpu.CPUCoolerMainActivity;

/**
 * The grid of the other tools on a done screen; a tap opens the tool. The tools, by index: 0 junk
 * clean, 1 junk files, 2 CPU cooler, 3 battery saver, 4 phone boost.
 */
public class ApkAdapter extends RecyclerView.Adapter<ApkAdapter.ViewHolder> {
    /**
     * TITLES, ICONS and SCREENS are parallel by tool number. An entry added to one must be added
     * at the same index in the other two.
     */
    private static final int[] TITLES = {R.string.menu_rubbish_clean, R.string.menu_junk_files,
            R.string.menu_cpu_cooler, R.string.menu_battery_saver, R.string.menu_phone_boost};
    private static final int[] ICONS = {R.drawable.ic_app_cache, R.drawable.ic_notify_junk_file,
            R.drawable.ic_notify_cooler, R.drawable.ic_notify_battery_saver, R.drawable.ic_notify_phoneboost};
    private static final Class<?>[] SCREENS = {RubbishCleanMainActivity.class, JunkBigFileActivity.class,
            CPUCoolerMainActivity.class, BatteryMainActivity.class, MemoryCleanMainActivity.class};

    private final Context context;
    /**
     * Tool numbers in display order. getItemCount is 0 until addDecoration runs.
     */
    private final List<Integer> tools = new ArrayList<>();
    private RecyclerView recyclerView;

    public ApkAdapter(Context context) {
        this.context = context;
    }

    /**
     * Called after setAdapter: adds the spacing to the grid and leaves out the decoration's tool.
     */
    public void addDecoration(GridSpacingDecoration decoration) {
        // Cleared first, so repeated calls do not duplicate cells. Example: excludedIndex 2 gives
        // [0, 1, 3, 4], four cells. 22222 matches no index, giving five.
        tools.clear();
        for (int i = 0; i < SCREENS.length; i++) {
            if (i != decoration.excludedIndex) {
                tools.add(i);
            }
        }
        // Null until the adapter is attached. In that case the cells still fill, but no spacing is
        // added.
        if (recyclerView != null) {
            recyclerView.addItemDecoration(decoration);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_more_clean, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Maps the grid position to a tool number. Position 2 with tools [0, 1, 3, 4] gives tool
        // 3, the battery saver.
        int tool = tools.get(position);
        holder.icon.setImageResource(ICONS[tool]);
        holder.title.setText(TITLES[tool]);
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(context, SCREENS[tool]);
            intent.putExtra("KEY_IN_APP_OPEN", true);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return tools.size();
    }

    /**
     * Looks up the two views once per holder, so binding does not search the row again.
     */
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
