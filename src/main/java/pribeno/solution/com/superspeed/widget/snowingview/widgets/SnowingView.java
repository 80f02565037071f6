/*
 * Every flake is held as one slot, with the same index, across six parallel arrays. The first
 * frame after startFall that has a non-zero width scatters all flakes over the view. Each frame
 * then draws every flake, moves it by its drift and speed, and respawns it above the top once it
 * leaves. The frame loop keeps going only while falling is set, because each onDraw posts the next
 * frame.
 */
package pribeno.solution.com.superspeed.widget.snowingview.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import pribeno.solution.com.superspeed.widget.snowingview.utils.RandomUtil;

/**
 * Falling snow: flakes of random size, alpha and speed drift down and start again above the top.
 * startFall shows the view and runs the frames; stopFall hides it.
 */
public class SnowingView extends View {
    /**
     * This count sizes all six per-flake arrays.
     */
    private static final int FLAKES = 40;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] x = new float[FLAKES];
    private final float[] y = new float[FLAKES];
    private final float[] radius = new float[FLAKES];
    private final float[] speed = new float[FLAKES];
    private final float[] drift = new float[FLAKES];
    private final int[] alpha = new int[FLAKES];
    private boolean falling;
    /**
     * Set on the first real frame and never cleared, so a later startFall resumes from the flakes'
     * last positions.
     */
    private boolean placed;

    public SnowingView(Context context) {
        this(context, null);
    }

    public SnowingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SnowingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFFFFFFFF);
    }

    public void startFall() {
        falling = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void stopFall() {
        falling = false;
        setVisibility(GONE);
    }

    /**
     * With anywhere true, the flake goes at a random height for the first fill. With false, it
     * sits one radius above the top so it slides in unseen.
     */
    private void resetFlake(int i, boolean anywhere) {
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in dp scaled to pixels: at density 2, radius is 3 to 8 px and speed 2 to 8 px
        // per frame.
        radius[i] = RandomUtil.nextFloat(1.5f, 4f) * density;
        x[i] = RandomUtil.nextFloat(0f, Math.max(1f, getWidth()));
        // max(1, size) keeps the random range at least one pixel even when the height is 0.
        y[i] = anywhere ? RandomUtil.nextFloat(0f, Math.max(1f, getHeight())) : -radius[i];
        speed[i] = RandomUtil.nextFloat(1f, 4f) * density;
        drift[i] = RandomUtil.nextFloat(-0.5f, 0.5f) * density;
        // Gives 120 to 255, inside Paint's 0 to 255 alpha range.
        alpha[i] = RandomUtil.nextInt(120, 256);
    }

    @Override
    protected void onDetachedFromWindow() {
        falling = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Returning here posts no next frame, which ends the loop after stopFall, after detach, or
        // before layout gives a width.
        if (!falling || getWidth() == 0) {
            return;
        }
        if (!placed) {
            placed = true;
            for (int i = 0; i < FLAKES; i++) {
                resetFlake(i, true);
            }
        }
        for (int i = 0; i < FLAKES; i++) {
            paint.setAlpha(alpha[i]);
            canvas.drawCircle(x[i], y[i], radius[i], paint);
            x[i] += drift[i];
            y[i] += speed[i];
            // A flake is recycled only once it is wholly past the bottom, or more than its radius
            // beyond a side edge.
            if (y[i] - radius[i] > getHeight() || x[i] < -radius[i] || x[i] > getWidth() + radius[i]) {
                resetFlake(i, false);
            }
        }
        postInvalidateOnAnimation();
    }
}
