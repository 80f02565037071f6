package app.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.battery2.ScreenMetrics;

/**
 * Even spacing around the cells of the done screens' tool grid. It also carries the index of
 * the tool whose screen shows the grid, which ApkAdapter leaves out (22222 leaves none out).
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    final int excludedIndex;

    private GridSpacingDecoration(int spacing, int excludedIndex) {
        this.spacing = spacing;
        this.excludedIndex = excludedIndex;
    }

    public static GridSpacingDecoration create(Context context, int excludedIndex) {
        return new GridSpacingDecoration(ScreenMetrics.dpToPx(context, 4), excludedIndex);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
