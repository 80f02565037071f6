/*
 * Listens to the ViewPager it is given, stores the scrolled page index and offset, and redraws on
 * each scroll callback. onDraw lays out one rounded dot per adapter page as a centred row. A fixed
 * stretch is shared between the current dot and the next one by the offset, so the row's total
 * width stays the same while pages scroll. Nothing is drawn until initViewPager has been called
 * and the pager has an adapter.
 */
package pribeno.solution.com.superspeed.widget.extensiblepageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page dots for a ViewPager. The dot of the current page is stretched into a bar, and the stretch
 * moves to the next dot as the pages scroll.
 */
public class ExtensiblePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int position;
    private float offset;

    public ExtensiblePageIndicator(Context context) {
        this(context, null);
    }

    public ExtensiblePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtensiblePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dotPaint.setColor(0xFFFFFFFF);
    }

    public void initViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Seeding the position makes the current page's dot stretched before any scroll happens.
        position = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The pager reports the page to the left of the scroll and an offset from 0 to 1 toward
        // the next page; these two values alone drive the drawing, so selection events are
        // ignored.
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        float radius = getHeight() / 2f;
        float gap = radius * 2f;
        float stretch = radius * 4f;
        // The row spans count dots, count - 1 gaps and one stretch; at a height of 10 with 3 pages
        // that is 30 + 20 + 20 = 70, so x starts at (width - 70) / 2.
        float x = (getWidth() - (count * 2f * radius + (count - 1) * gap + stretch)) / 2f;
        for (int i = 0; i < count; i++) {
            // Scrolling from page 1 at offset 0.25 gives dot 1 an extra 15 and dot 2 an extra 5 of
            // the 20 stretch. Any stretched dot is drawn opaque and the others at half alpha.
            float extra = i == position ? stretch * (1f - offset) : i == position + 1 ? stretch * offset : 0f;
            dotPaint.setAlpha(extra > 0 ? 255 : 128);
            canvas.drawRoundRect(x, 0, x + 2f * radius + extra, getHeight(), radius, radius, dotPaint);
            x += 2f * radius + extra + gap;
        }
    }
}
