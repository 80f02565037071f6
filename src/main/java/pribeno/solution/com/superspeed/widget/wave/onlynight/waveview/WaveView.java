/*
 * Each frame, drawWave fills the area under a sine curve twice, reusing one Path. The back wave,
 * shifted a quarter period, is painted first so the front one covers it. The water level comes
 * from heightPercent, and the shift comes from phase, which advances only while running is set and
 * the view is attached. Each advancing frame posts the next one.
 */
package pribeno.solution.com.superspeed.widget.wave.onlynight.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Water filling the view from the bottom up to a percent of its height, with two sine waves
 * rolling on its surface once start is called.
 */
public class WaveView extends View {
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * The view starts half full until setWaveHeightPercent is called.
     */
    private float heightPercent = 50f;
    private float phase;
    private boolean running;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        frontPaint.setColor(0xCC4CAF50);
        backPaint.setColor(0x664CAF50);
    }

    /**
     * The water level in percent of the height (0 to 100).
     */
    public void setWaveHeightPercent(float percent) {
        // Out-of-range input is pinned: 120 becomes 100, and -5 becomes 0.
        heightPercent = Math.max(0f, Math.min(100f, percent));
        invalidate();
    }

    public void start() {
        running = true;
        invalidate();
    }

    private void drawWave(Canvas canvas, float shift, Paint paint) {
        float width = getWidth();
        float height = getHeight();
        float amplitude = height / 20f;
        // The y of the still surface: at height 400 and 30 percent, level is 280, and the wave
        // swings 20 px to either side.
        float level = height * (1f - heightPercent / 100f);
        path.reset();
        // Starting at the bottom-left corner, then closing at the bottom-right, makes the filled
        // shape everything under the curve.
        path.moveTo(0, height);
        // Samples every 4 px, fitting one full sine period across the width.
        for (float x = 0; x <= width; x += 4f) {
            path.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * x / width + phase + shift));
        }
        // Drops to the bottom-right corner even when the width is not a multiple of 4 and the last
        // sample fell short.
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() == 0) {
            return;
        }
        drawWave(canvas, (float) Math.PI / 2, backPaint);
        drawWave(canvas, 0f, frontPaint);
        // Once detached, the loop halts, but running stays set, so the first draw after
        // reattaching restarts the motion.
        if (running && isAttachedToWindow()) {
            // At 0.08 per frame, one full cycle takes about 79 frames. The modulo keeps the phase
            // between 0 and 2π.
            phase = (phase + 0.08f) % (float) (2 * Math.PI);
            postInvalidateOnAnimation();
        }
    }
}
