/*
 * Runs a task over and over on its own thread, about frameRate times a second, until stopped is
 * set or the thread is interrupted. Setting paused from any thread makes the loop wait on this
 * thread's monitor. A later call to start clears paused and notifies the loop, so start serves
 * both as the first launch and as the resume.
 */
package app.chart;

public class FrameLoopThread extends Thread {
    public final Runnable task;
    public int frameRate = 30;
    /**
     * paused and stopped are volatile, so the loop sees a change made from another thread; started
     * is only used under this thread's monitor.
     */
    public boolean started;
    public volatile boolean paused;
    public volatile boolean stopped;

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

                // A frameRate of 0 skips both the division and the sleep, so the task runs back to
                // back.
                if (frameRate != 0) {
                    final long span = System.currentTimeMillis() - startTime;
                    // At frameRate 30 the period is 1000 / 30 = 33 ms, so a 10 ms task leaves a 23
                    // ms sleep. A task longer than 33 ms gets 0 rather than a negative value,
                    // which sleep would reject.
                    final long sleep = Math.max(0, 1000 / frameRate - span);
                    try {
                        //noinspection BusyWait
                        Thread.sleep(sleep);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // Sleep cleared the flag; set it again so the loop ends.
                        interrupt();
                    }
                }
            } else {
                synchronized (this) {
                    // paused is checked again under the lock because start may already have
                    // cleared it and notified; waiting then would never be woken.
                    if (paused) {
                        try {
                            synchronized (this) {
                                wait();
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            interrupt();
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
