/*
 * When the view is attached, usedPercent measures the usage once, and a one-second animator counts
 * percent up from 0 to that value. Each animator step stores the value in percent and redraws.
 * onDraw sizes everything from the shorter side and draws a faint full ring, an arc swept in
 * proportion to percent, and the rounded number. Because the usage is read only on attach, the
 * ring does not follow later changes until the view is attached again.
 */
package pribeno.solution.com.superspeed.widget.speed;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Environment;
import android.os.StatFs;
import android.util.AttributeSet;
import android.view.View;

/**
 * One usage ring of the speed screen: storage of the data partition for the view with id isRom,
 * external storage for isMemory and RAM for the others. The ring fills up to the used percent when
 * the view is attached.
 */
public class ItemSpeed extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Holds the animated value, from 0 to 100, that onDraw reads.
     */
    private float percent;
    private ValueAnimator animator;

    public ItemSpeed(Context context) {
        this(context, null);
    }

    public ItemSpeed(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemSpeed(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(0x33FFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(0xFF4FC3F7);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float usedPercent() {
        // A view without an id gets an empty name and so falls through to the RAM branch.
        String name = getId() == NO_ID ? "" : getResources().getResourceEntryName(getId());
        if (name.equals("isRom") || name.equals("isMemory")) {
            StatFs statFs = new StatFs((name.equals("isRom") ? Environment.getDataDirectory()
                    : Environment.getExternalStorageDirectory()).getAbsolutePath());
            long total = statFs.getTotalBytes();
            // 100f comes first, so the math is floating point: 64 GB total with 16 GB free gives
            // 100 × 48 / 64 = 75. A zero total returns 0 instead of dividing.
            return total > 0 ? 100f * (total - statFs.getAvailableBytes()) / total : 0f;
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        // Same formula over RAM, from the total and available memory that ActivityManager fills
        // in.
        return memoryInfo.totalMem > 0 ? 100f * (memoryInfo.totalMem - memoryInfo.availMem) / memoryInfo.totalMem : 0f;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The target is sampled here, once per attach.
        animator = ValueAnimator.ofFloat(0f, usedPercent());
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                percent = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator always exists here, since the attach that creates it precedes any detach.
        // Cancelling stops updates to a detached view.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 200 × 300 view gives size 200, stroke 20 and radius 80.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10f;
        trackPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke is centred on the circle, so with radius 80 its outer edge lies 90 from the
        // centre, inside the 100 available.
        float radius = size / 2f - stroke;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, trackPaint);
        // Starts at twelve o'clock and sweeps clockwise: 75 percent gives 270 degrees.
        canvas.drawArc(oval, -90f, 360f * percent / 100f, false, arcPaint);
        textPaint.setTextSize(size / 5f);
        // Moving the baseline down a third of the text size places the digits roughly at the
        // vertical centre.
        canvas.drawText(Math.round(percent) + "%", cx, cy + textPaint.getTextSize() / 3f, textPaint);
    }
}
