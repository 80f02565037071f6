/*
 * Keeps a checked flag and a separate position from 0 to 1, which a 200 ms ValueAnimator moves
 * toward the flag; onDraw paints the track and thumb from the position alone. Taps and code both
 * go through setChecked, which ignores repeats, restarts the slide from wherever the thumb is and
 * tells the listener at once, before the slide ends. Measuring asks for 52 by 32 dp unless the
 * parent's specs decide otherwise.
 */
package pribeno.solution.com.superspeed.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A toggle switch: a rounded track with a round thumb that slides to the right when checked. A tap
 * toggles it; every change of state is reported to the listener.
 */
public class SwitchButton extends View {
    private static final int COLOR_ON = 0xFF4CAF50;
    private static final int COLOR_OFF = 0xFFBDBDBD;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    /**
     * Thumb position, 0 at the left (off) to 1 at the right (on).
     */
    private float position;
    private ValueAnimator animator;
    private OnCheckedChangeListener listener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbPaint.setColor(0xFFFFFFFF);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps take the same path as code changes, so the listener hears about both.
                setChecked(!checked);
            }
        });
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Setting the current state again does nothing, so the listener never receives a repeat.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        if (animator != null) {
            animator.cancel();
        }
        // Starting from the current position, not from 0 or 1, lets a quick second tap reverse the
        // thumb mid-slide without a jump.
        animator = ValueAnimator.ofFloat(position, checked ? 1f : 0f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
        // The listener is called immediately, while the thumb is still moving.
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize uses the wanted size unless the spec is exact or caps it lower; at a density
        // of 2 the wanted size is 104 by 64 px.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float width = getWidth();
        // The track colour changes when the thumb passes halfway, not at the moment checked
        // changes.
        trackPaint.setColor(position > 0.5f ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(0, 0, width, height, height / 2f, height / 2f, trackPaint);
        float radius = height / 2f - 3f;
        // The thumb centre runs from height / 2 to width - height / 2; at 104 by 64 px and
        // position 0.5 it is 32 + 40 * 0.5 = 52, with radius 29.
        float cx = height / 2f + (width - height) * position;
        canvas.drawCircle(cx, height / 2f, radius, thumbPaint);
    }
}
