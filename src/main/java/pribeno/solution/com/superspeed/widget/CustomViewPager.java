/*
 * Adds no behaviour to ViewPager: each constructor only passes its arguments up, so paging,
 * adapters and page-change listeners work exactly as in the base class.
 */
package pribeno.solution.com.superspeed.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the battery home pages, under its ExtensiblePageIndicator.
 */
public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }
}
