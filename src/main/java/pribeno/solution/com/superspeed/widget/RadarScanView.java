/*
 * Draws three concentric rings and a rotating sweep-gradient disc, and animates by redrawing
 * itself. onSizeChanged builds the gradient centred on the view. onDraw rotates the gradient by
 * the current angle through one shared matrix, then advances the angle and asks for the next
 * frame, but only while the view is attached and shown. The loop therefore stops by itself and
 * resumes with the next draw.
 */
package pribeno.solution.com.superspeed.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * Radar of three rings with a sweeping beam. It turns by itself while it is attached and shown.
 */
public class RadarScanView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint beamPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private float degrees;

    public RadarScanView(Context context) {
        this(context, null);
    }

    public RadarScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2f);
        ringPaint.setColor(0x66FFFFFF);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient's centre depends on the size, so it is rebuilt on every resize; before the
        // first size change there is no shader and onDraw skips the beam.
        beamPaint.setShader(new SweepGradient(w / 2f, h / 2f, Color.TRANSPARENT, 0xAAFFFFFF));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Taking off the stroke width keeps the outer ring's stroke inside the view; a 200 by 300
        // view gives radius 98 and rings at about 32.7, 65.3 and 98.
        float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, radius * i / 3f, ringPaint);
        }
        if (beamPaint.getShader() != null) {
            // setRotate replaces the matrix instead of adding to it, so each frame rotates from
            // zero to exactly degrees.
            matrix.setRotate(degrees, cx, cy);
            beamPaint.getShader().setLocalMatrix(matrix);
            canvas.drawCircle(cx, cy, radius, beamPaint);
        }
        if (isAttachedToWindow() && isShown()) {
            // Turns 3 degrees per frame and wraps below 360; at 60 frames a second, one turn takes
            // 2 seconds.
            degrees = (degrees + 3f) % 360f;
            postInvalidateOnAnimation();
        }
    }
}
