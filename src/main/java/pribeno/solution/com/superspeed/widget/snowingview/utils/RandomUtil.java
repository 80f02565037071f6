/*
 * Two helpers draw uniform random numbers from one shared Random, each from min up to but not
 * including max.
 */
package pribeno.solution.com.superspeed.widget.snowingview.utils;

import java.util.Random;

/**
 * Random numbers in a range [min, max).
 */
public class RandomUtil {
    private static final Random RANDOM = new Random();

    /**
     * max must exceed min, because Random.nextInt rejects a bound of zero or less.
     */
    public static int nextInt(int min, int max) {
        return min + RANDOM.nextInt(max - min);
    }

    public static float nextFloat(float min, float max) {
        return min + RANDOM.nextFloat() * (max - min);
    }
}
