/*
 * Draws an explosion effect on a transparent overlay that covers the whole window. attach adds the
 * overlay to the window's decor view, and it must be called before explode. explode snapshots the
 * target view into a bitmap and samples a 12 by 12 grid of its pixels into parallel particle
 * arrays. It then shrinks and fades the view while a one-second animator drives progress from 0 to
 * 1. onDraw reads the particle arrays and progress on every frame. When the animation ends, colors
 * is emptied so nothing more is drawn, and then the listener is called.
 */
package pribeno.solution.com.superspeed.ani;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import java.util.Random;

import listener.AnimationEndListener;

/**
 * A transparent layer over the whole window. explode breaks a view into coloured particles taken
 * from its pixels, shrinks and fades the view away, and calls the listener when the particles are
 * gone.
 */
public class ExplosionFieldCustomer extends View {
    /**
     * Particles per explosion are GRID * GRID, which is 144.
     */
    private static final int GRID = 12;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    /**
     * These are parallel arrays indexed by particle number. onDraw loops only up to colors.length,
     * so an empty colors array draws nothing, both before the first explode and after each one
     * ends.
     */
    private float[] startX = new float[0];
    private float[] startY = new float[0];
    private float[] speedX = new float[0];
    private float[] speedY = new float[0];
    private int[] colors = new int[0];
    private float particleRadius;
    /**
     * Runs from 0 to 1 as the animator advances. Every position, alpha and radius in onDraw is
     * computed from it.
     */
    private float progress;

    public ExplosionFieldCustomer(Context context) {
        this(context, null);
    }

    public ExplosionFieldCustomer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExplosionFieldCustomer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The overlay is sized to the decor view with MATCH_PARENT, so particles can fly beyond the
     * exploded view's own bounds.
     */
    public static ExplosionFieldCustomer attach(Activity activity) {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        ExplosionFieldCustomer field = new ExplosionFieldCustomer(activity);
        root.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return field;
    }

    public void explode(final View view, final AnimationEndListener listener) {
        int width = view.getWidth();
        int height = view.getHeight();
        int[] fieldLocation = new int[2];
        int[] viewLocation = new int[2];
        getLocationOnScreen(fieldLocation);
        view.getLocationOnScreen(viewLocation);
        // The view's screen position minus the overlay's screen position gives the view's origin
        // in the overlay's coordinates, because particles are drawn on the overlay's canvas.
        float left = viewLocation[0] - fieldLocation[0];
        float top = viewLocation[1] - fieldLocation[1];
        Bitmap bitmap = null;
        // A view with zero width or height, for example one not yet laid out, gets no snapshot,
        // and its particles use a fixed grey instead.
        if (width > 0 && height > 0) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
        }
        int count = GRID * GRID;
        startX = new float[count];
        startY = new float[count];
        speedX = new float[count];
        speedY = new float[count];
        colors = new int[count];
        // The radius is half a grid cell of the view's larger side, but at least 2 px. For a 240
        // by 120 view: 240 / 12 / 2 = 10.
        particleRadius = Math.max(2f, Math.max(width, height) / (float) GRID / 2f);
        for (int i = 0; i < count; i++) {
            int column = i % GRID;
            int row = i / GRID;
            // Each particle starts at the centre of its grid cell. For column 0 of a 240 px wide
            // view: px = 0.5 * 240 / 12 = 10. Because (column + 0.5) / 12 is below 1, px stays
            // inside the bitmap for getPixel.
            float px = (column + 0.5f) * width / GRID;
            float py = (row + 0.5f) * height / GRID;
            startX[i] = left + px;
            startY[i] = top + py;
            // Particles move away from the view's centre, scaled by a random factor in [1, 3).
            // Subtracting height from speedY gives every particle an upward push. For px = 10 and
            // width 240, speedX is -110 times that factor, so from -110 up to nearly -330 px over
            // the run.
            speedX[i] = (px - width / 2f) * (1f + random.nextFloat() * 2f);
            speedY[i] = (py - height / 2f) * (1f + random.nextFloat() * 2f) - height;
            colors[i] = bitmap == null ? 0xFF9E9E9E : bitmap.getPixel((int) px, (int) py);
        }
        // The colours have already been copied into the int array, so the bitmap can be freed at
        // once.
        if (bitmap != null) {
            bitmap.recycle();
        }
        // The view vanishes in 150 ms while the particles fly for 1000 ms. The view is left scaled
        // to 0 and fully transparent.
        view.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(150).start();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setInterpolator(new AccelerateInterpolator(0.6f));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Every frame stores the new progress and redraws the overlay.
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Emptying colors stops onDraw from drawing. The position arrays keep their old
                // values but are no longer read.
                colors = new int[0];
                invalidate();
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            // Alpha falls linearly with progress. A fully opaque pixel is drawn at alpha 127 when
            // progress is 0.5.
            paint.setAlpha((int) (Color.alpha(colors[i]) * (1f - progress)));
            float x = startX[i] + speedX[i] * progress;
            // The last term adds a fall of two thirds of the overlay's height times progress
            // squared. At progress 1, a particle has dropped an extra 2/3 of the window's height,
            // and its radius has shrunk to half.
            float y = startY[i] + speedY[i] * progress + 2f * getHeight() * progress * progress / 3f;
            canvas.drawCircle(x, y, particleRadius * (1f - progress / 2f), paint);
        }
    }
}
