/*
 * Wraps a task for SerialExecutor and calls its scheduleNext after the task runs, inside finally,
 * so a task that throws still triggers scheduleNext.
 */
package app.room;

public final class ReleasingRunnable implements Runnable {
    public final Runnable runnable;
    public final SerialExecutor executor;

    public ReleasingRunnable(Runnable runnable, SerialExecutor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }

    @Override
    public final void run() {
        Runnable runnable = this.runnable;
        SerialExecutor executor = this.executor;
        try {
            runnable.run();
        } finally {
            executor.scheduleNext();
        }
    }
}
