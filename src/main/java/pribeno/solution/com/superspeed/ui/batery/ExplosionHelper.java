/*
 * Destroys the rows of a RecyclerView one at a time in random order with a particle explosion,
 * then reports completion. startExplosion fills the shared static map indexByKey with one entry
 * per app, and explodeRandomly reschedules itself. Each step uses up one random entry, and when
 * the map is empty the callback fires.
 */
package pribeno.solution.com.superspeed.ui.batery;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;

import tyrantgit.explosionfield.ExplosionField;

public class ExplosionHelper {
    /**
     * Each entry maps a row index written as text to the same index, one per row still to explode.
     * Every startExplosion replaces the map, and all steps read and remove from it.
     */
    public static HashMap<String, Integer> indexByKey = new HashMap<>();

    public interface ExplosionCallback {
        void onFinished(boolean success);
    }

    public static void startExplosion(ArrayList<AppProcessInfo> apps,
                                      RecyclerView recyclerView,
                                      ExplosionField explosionField,
                                      ExplosionCallback callback) {
        indexByKey.clear();
        indexByKey = new HashMap<>();

        // Only the number of apps matters here: three apps give keys "0", "1" and "2", mapped to
        // 0, 1 and 2.
        int finalIndex = 0;
        for (AppProcessInfo ignored : apps) {
            indexByKey.put(String.valueOf(finalIndex), finalIndex);
            finalIndex++;
        }

        // Bắt đầu gọi nổ
        explodeRandomly(recyclerView, explosionField, callback);
    }

    public static void explodeRandomly(RecyclerView recyclerView,
                                       ExplosionField explosionField,
                                       ExplosionCallback callback) {
        // Each step waits 80 to 129 ms, since nextInt(50) yields 0 to 49.
        long delay = new Random().nextInt(50) + 80L;

        // new Handler() binds to the calling thread's Looper, so the chain has to start on a
        // Looper thread, normally the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String key = nextKey();
                if (key != null && key != "") {
                    // getChildAt returns null for an index past the attached children, and then
                    // nothing explodes. The key is removed either way, so the chain still ends.
                    if (recyclerView.getChildAt(indexByKey.get(key)) != null) {
                        explosionField.explode(recyclerView.getChildAt(indexByKey.get(key)));
                    }
                    indexByKey.remove(key);
                    explodeRandomly(recyclerView, explosionField, callback);
                } else {
                    if (callback != null) {
                        callback.onFinished(true);
                    }
                }
            }
        }, delay);
    }

    /**
     * Returns "" when the map is empty, and explodeRandomly takes that as the end of the run.
     */
    private static String randomKey() {
        if (indexByKey != null && indexByKey.size() > 0) {
            List<String> keys = new ArrayList<>(indexByKey.keySet());
            return keys.get(new Random().nextInt(keys.size()));
        }
        return "";
    }

    static String nextKey() {return randomKey();
    }
}
