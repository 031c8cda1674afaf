package app.chart;

/**
 * Runs the task about frameRate times a second until stopped or interrupted, and sleeps on its own
 * monitor while paused.
 */
public class FrameLoopThread extends Thread {
    public final Runnable task;
    /**
     * 0 means no sleep between frames, so the task runs back to back.
     */
    public int frameRate = 30;
    /**
     * These flags are not volatile, so a change from another thread may not be seen by the loop.
     */
    public boolean started;
    public boolean paused;
    public boolean stopped;

    public FrameLoopThread(final Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        super.run();
        while (!stopped && !isInterrupted()) {
            if (!paused) {
                final long startTime = System.currentTimeMillis();

                if (task != null) {
                    task.run();
                }

                if (frameRate != 0) {
                    final long span = System.currentTimeMillis() - startTime;
                    // Frame budget minus time already spent, e.g. 30 fps gives 33 ms; a task
                    // taking 40 ms sleeps 0.
                    final long sleep = Math.max(0, 1000 / frameRate - span);
                    try {
                        //noinspection BusyWait
                        Thread.sleep(sleep);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                synchronized (this) {
                    // Checks paused again under the lock so a resume that happens just before this
                    // point does not leave the thread waiting.
                    if (paused) {
                        try {
                            synchronized (this) {
                                wait();
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void start() {
        synchronized (this) {
            if (started) {
                synchronized (this) {
                    paused = false;
                    this.notify();
                }
            } else {
                super.start();
                started = true;
            }
        }
    }
}
