/*
 * Runs Task objects in one of three modes fixed at construction: on a daemon java.util.Timer owned
 * by the executor, on a new thread per task, or synchronously on the caller's thread. Each call
 * first runs the task's onSchedule hook, then wraps execute in a TimerTask whose exceptions go to
 * handleException. Timer mode needs the timer that initTimer creates; after stopTimer, a later
 * Timer-mode call fails and that failure is passed to handleException.
 */
package com.dorvolio.live.client.impl.util;

import com.dorvolio.live.client.Constants;

import java.util.Timer;
import java.util.TimerTask;

public class ConcurrentTaskExecutor implements TaskExecutor, Constants {
    public enum ExecuteMethod {
        Timer,
        Thread,
        Synchronous
    }

    public static final ExecuteMethod defaultMethod = ExecuteMethod.Timer;

    /**
     * Static counter used only to build default names, e.g. the first unnamed executor gets the
     * class name followed by 0.
     */
    private static int instanceCounter = 0;

    private Timer timer;
    private final String name;
    private final ExecuteMethod executeMethod;

    public ConcurrentTaskExecutor(String name) {
        this(name, defaultMethod);
    }

    public ConcurrentTaskExecutor(String name, ExecuteMethod executeMethod) {
        this.name = (name != null) ? name : ConcurrentTaskExecutor.class.getName() + instanceCounter++;
        this.executeMethod = (executeMethod != null) ? executeMethod : defaultMethod;

        initTimer();
    }

    @Override
    public void execute(final Task task) {
        try {
            task.onSchedule();

            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        task.execute();
                    } catch (Exception e) {
                        task.handleException(e);
                    }
                }
            };

            // Here execute runs without the wrapper, so its exceptions reach the outer catch; they
            // still end in handleException.
            if (executeMethod == ExecuteMethod.Synchronous) {
                task.execute();
            } else if (executeMethod == ExecuteMethod.Timer) {
                // Only AbstractTask instances get the TimerTask attached, so only their cancel can
                // stop a scheduled run or repeat.
                if (task instanceof AbstractTask)
                    ((AbstractTask) task).setTimerTask(timerTask);

                long delay = task.getDelay();
                // Repeats only when the delay is non-negative and the period is positive. A
                // negative delay is clamped to 0 because Timer.schedule rejects
                // it.
                if (delay >= 0 && task.getPeriod() > 0)
                    timer.schedule(timerTask, delay, task.getPeriod());
                else
                    timer.schedule(timerTask, (delay < 0) ? 0 : delay);
            } else if (executeMethod == ExecuteMethod.Thread) {
                // The thread name joins the executor and task names, e.g. executor "net" and task
                // "Ping" give "net-Ping".
                new Thread(timerTask, name + "-" + task.getName()).start();
            }
        } catch (Exception e) {
            task.handleException(e);
        }
    }

    public ExecuteMethod getExecuteMethod() {
        return executeMethod;
    }

    public String getName() {
        return name;
    }

    /**
     * Thread and Synchronous modes need no timer, so they always report running.
     */
    public boolean isRunning() {
        return executeMethod != ExecuteMethod.Timer || timer != null;
    }

    public void initTimer() {
        if (timer != null)
            timer.cancel();

        // The timer thread is a daemon, so it does not keep the JVM alive; other modes leave the
        // field null.
        timer = (executeMethod == ExecuteMethod.Timer) ? new Timer(name, true) : null;
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
