/*
 * Replacement for the ExplosionField library view (not served by Maven). Own code: a transparent
 * overlay on the window's decor view; explode(View) shrinks and fades the view away while particles
 * in the view's colours fly out from it, drawn on the overlay; clear() stops and removes every
 * explosion.
 */
package tyrantgit.explosionfield;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ExplosionField extends View {
    private static final long DURATION = 900;
    private static final int GRID = 12;

    private final List<Explosion> explosions = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();

    public ExplosionField(Context context) {
        super(context);
    }

    public static ExplosionField attach2Window(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        ExplosionField field = new ExplosionField(activity);
        decorView.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return field;
    }

    public void explode(View view) {
        int[] viewLocation = new int[2];
        int[] fieldLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        getLocationInWindow(fieldLocation);
        final Explosion explosion = new Explosion(view, viewLocation[0] - fieldLocation[0],
                viewLocation[1] - fieldLocation[1]);
        explosions.add(explosion);
        explosion.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                explosions.remove(explosion);
                invalidate();
            }
        });
        explosion.animator.start();
        // The view starts shrinking and fading at once, over half the particle animation's length,
        // with no shake first and no start delay, unlike the ExplosionField library, whose explode
        // briefly jiggles the view and then hides it after a short delay.
        view.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(DURATION / 2).start();
    }

    public void clear() {
        for (Explosion explosion : new ArrayList<>(explosions)) {
            explosion.animator.cancel();
        }
        explosions.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Explosion explosion : explosions) {
            explosion.draw(canvas);
        }
    }

    /** The particles of one exploded view and the animator that moves them. */
    private class Explosion {
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        final float[] x, y, vx, vy, radius;
        final int[] color;
        float progress;

        Explosion(View view, int left, int top) {
            int width = view.getWidth();
            int height = view.getHeight();
            int count = width > 0 && height > 0 ? GRID * GRID : 0;
            x = new float[count];
            y = new float[count];
            vx = new float[count];
            vy = new float[count];
            radius = new float[count];
            color = new int[count];
            if (count > 0) {
                // The particles take the colours of the view as it is drawn now.
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                float cellW = width / (float) GRID;
                float cellH = height / (float) GRID;
                float spread = Math.max(width, height);
                for (int row = 0, i = 0; row < GRID; row++) {
                    for (int col = 0; col < GRID; col++, i++) {
                        float px = (col + 0.5f) * cellW;
                        float py = (row + 0.5f) * cellH;
                        color[i] = bitmap.getPixel((int) px, (int) py);
                        x[i] = left + px;
                        y[i] = top + py;
                        // Each particle flies away from the view's centre, at a random speed.
                        float dx = px - width / 2f;
                        float dy = py - height / 2f;
                        double angle = dx == 0 && dy == 0 ? random.nextDouble() * 2 * Math.PI : Math.atan2(dy, dx);
                        float distance = spread * (0.4f + random.nextFloat());
                        vx[i] = (float) Math.cos(angle) * distance;
                        vy[i] = (float) Math.sin(angle) * distance;
                        radius[i] = Math.min(cellW, cellH) * (0.3f + 0.4f * random.nextFloat());
                    }
                }
                bitmap.recycle();
            }
            animator.setDuration(DURATION);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(animation -> {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            });
        }

        void draw(Canvas canvas) {
            for (int i = 0; i < x.length; i++) {
                if (Color.alpha(color[i]) == 0) {
                    continue;
                }
                paint.setColor(color[i]);
                paint.setAlpha((int) (Color.alpha(color[i]) * (1f - progress)));
                canvas.drawCircle(x[i] + vx[i] * progress, y[i] + vy[i] * progress,
                        radius[i] * (1f - 0.5f * progress), paint);
            }
        }
    }
}
