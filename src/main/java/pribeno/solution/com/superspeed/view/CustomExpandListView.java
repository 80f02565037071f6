/*
 * ExpandableListView that draws a docked group header over the top of its rows. It listens to its
 * own scrolling: each scroll maps the first visible row to a group and child, asks the adapter for
 * a header state if it is a HeaderStateProvider, then binds, measures and places dockingHeader.
 * dispatchDraw paints the header after the rows, so it sits on top. While the header is pinned
 * (state 3), a tap on it expands or collapses the group of the first visible row. setDockingHeader
 * must supply the header before the adapter reports state 2 or 3, since updateHeader uses the
 * header view directly.
 */
package pribeno.solution.com.superspeed.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import expandable.HeaderStateProvider;
import expandable.HeaderListener;

public class CustomExpandListView extends ExpandableListView implements AbsListView.OnScrollListener {
    /**
     * Header size, taken in onMeasure from measuring the header with the list's own specs.
     */
    private int headerHeight;
    private HeaderListener headerListener;
    /**
     * Controls both whether the header is drawn and whether touches on it are handled.
     */
    private boolean headerVisible;
    /**
     * Last state from the adapter, starting at 1; tapping the header toggles a group only in state
     * 3.
     */
    private int headerState = 1;
    private int headerWidth;
    private View dockingHeader;

    // Header state from the adapter: 1 hides the docked header, 2 shifts it up with the first visible row, 3 pins it at the top.
    private void updateHeader(int group, int child) {
        // With no adapter, or an adapter that isn't a HeaderStateProvider, the header is left as
        // it was. A state other than 1, 2 or 3 also keeps the previous visibility.
        if (this.getExpandableListAdapter() == null) {
            return;
        }
        if (this.getExpandableListAdapter() instanceof HeaderStateProvider) {
            int state = ((HeaderStateProvider) this.getExpandableListAdapter()).getHeaderState(group, child);
            this.headerState = state;
            if (state != 1) {
                if (state != 2) {
                    if (state != 3) return;
                    if (this.headerListener != null)
                        this.headerListener.onBindHeader(this.dockingHeader, group, this.isGroupExpanded(group));
                    // AT_MOST caps the header at its measured size, so it can shrink but never
                    // grow past it.
                    this.dockingHeader.measure(View.MeasureSpec.makeMeasureSpec(this.headerWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(this.headerHeight, View.MeasureSpec.AT_MOST));
                    this.dockingHeader.layout(0, 0, this.headerWidth, this.headerHeight);
                    this.headerVisible = true;
                    return;
                }
                if (this.headerListener != null)
                    this.headerListener.onBindHeader(this.dockingHeader, group, this.isGroupExpanded(group));
                View view = this.getChildAt(0);
                // If the first row ends above the header's height, the header moves up by the gap.
                // Example: headerHeight 60 and row bottom 40 give offset -20, so the header spans
                // -20 to 40. A bottom of 60 or more gives 0.
                int offset = (view != null && view.getBottom() < this.headerHeight) ? view.getBottom() - this.headerHeight : 0;
                this.dockingHeader.measure(View.MeasureSpec.makeMeasureSpec(this.headerWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(this.headerHeight, View.MeasureSpec.AT_MOST));
                this.dockingHeader.layout(0, offset, this.headerWidth, this.headerHeight + offset);
                this.headerVisible = true;
            } else {
                this.headerVisible = false;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (this.headerVisible) {
            // Drawn after the children, so it covers the rows under it.
            this.drawChild(canvas, this.dockingHeader, this.getDrawingTime());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && this.headerVisible) {
            Rect rect = new Rect();
            this.dockingHeader.getDrawingRect(rect);
            // Only a press inside a pinned header (state 3) is taken from the rows; in state 2 a
            // press there still reaches the row beneath.
            if (rect.contains((int) motionEvent.getX(), (int) motionEvent.getY()) && this.headerState == 3) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.dockingHeader != null) {
            // Puts the header back at the top, removing any state-2 offset until the next scroll
            // recomputes it.
            this.dockingHeader.layout(0, 0, this.headerWidth, this.headerHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.dockingHeader != null) {
            // The header is measured like a child even though it isn't added to the list.
            this.measureChild(this.dockingHeader, widthMeasureSpec, heightMeasureSpec);
            this.headerWidth = this.dockingHeader.getMeasuredWidth();
            this.headerHeight = this.dockingHeader.getMeasuredHeight();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Converts the flat index into packed group and child positions; child is -1 when the row
        // is a group header.
        long position = this.getExpandableListPosition(firstVisibleItem);
        int group = ExpandableListView.getPackedPositionGroup(position);
        int child = ExpandableListView.getPackedPositionChild(position);
        this.updateHeader(group, child);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.headerVisible) {
            Rect rect = new Rect();
            this.dockingHeader.getDrawingRect(rect);
            int action = motionEvent.getAction();
            if (action != MotionEvent.ACTION_DOWN) {
                if (action == MotionEvent.ACTION_UP) {
                    // The group whose header is docked is the group of the first visible row.
                    int group = ExpandableListView.getPackedPositionGroup(this.getExpandableListPosition(this.getFirstVisiblePosition()));
                    if (rect.contains((int) motionEvent.getX(), (int) motionEvent.getY()) && this.headerState == 3) {
                        if (this.isGroupExpanded(group)) {
                            this.collapseGroup(group);
                        } else {
                            this.expandGroup(group);
                        }
                        return true;
                    }
                }
            } else if (rect.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
                return true;
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    public void setDockingHeader(View view, HeaderListener headerListener) {
        this.dockingHeader = view;
        this.headerListener = headerListener;
    }

    /**
     * Accepts the flag and does nothing with it.
     */
    public void setScanDone(boolean done) {
    }

    public CustomExpandListView(Context context) {
        this(context, null);
    }

    public CustomExpandListView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CustomExpandListView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The list listens to its own scrolling; any later setOnScrollListener call replaces this
        // and stops header updates, since AbsListView keeps one listener.
        this.setOnScrollListener(this);
    }
}
