/*
 * Holds one process-wide pool of four threads, reachable by any class through the static executor
 * field.
 */
package app.data;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Shared fixed-size thread pool. */
public class DbExecutors {

    public static final ExecutorService executor = Executors.newFixedThreadPool(4);
}
