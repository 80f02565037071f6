/*
 * Holds one shared scheduled thread pool with 20 core threads, exposed as a plain ExecutorService.
 */
package app.battery2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorHolder {
    final static public ExecutorService executor = Executors.newScheduledThreadPool(20);
}
