package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Constants;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Detector of timeouts with timer tasks inner class.
 * When a scheduled check finds the user's clock run out, a timeout is sent for the game.
 */
public class TimeoutDetector implements Constants {

    /**
     * One daemon timer thread is shared by all users. Tasks run one after another on it, and it
     * does not keep the JVM alive.
     */
    private static final Timer timer = new Timer(TimeoutDetector.class.getSimpleName(), true);
    /**
     * Holds at most one pending task per user and game, under detectionKey.
     */
    private static final ConcurrentHashMap<String, DetectionTask> detectionTasks =
            new ConcurrentHashMap<String, DetectionTask>();

    /**
     * Cancels plain timeout detection.
     */
    public static void cancelDetection(SystemUserImpl user, GameImpl game) {
        // Tasks are only scheduled when reconnect is enabled, so the same check gates cancelling.
        if (user.isReconnectEnabled()) {
            cancelTaskByKey(detectionKey(user, game));
        }
    }

    /**
     * Cancels plain timeout detection by key.
     * @param key String
     */
    protected static void cancelTaskByKey(String key) {
        DetectionTask task = detectionTasks.remove(key);
        if (task != null) {
            task.cancel();
        }
    }

    /**
     * Schedules a timeout check for the user's clock in the given game.
     */
    public static void scheduleDetection(SystemUserImpl user, GameImpl game) {
        if (user.isReconnectEnabled() && !game.isExamined()) {
            // remaining clock of the user plus a small margin
            long moveDelay = game.getLongAttribute(user.getName2()) * 100L + 100L;
            // The clock attribute counts 100 ms units, so clock 50 gives a delay of 5100 ms.
            // Delays above twice the base time in those units are not scheduled.
            if (moveDelay > 0 && moveDelay <= game.getTimeConfig().getBaseTime() * 100L * 2) {
                // here is additional restriction: no more than 2 base periods time.

                String key = detectionKey(user, game);
                // Replaces any pending check for the same game, so only the latest clock reading
                // is used.
                cancelTaskByKey(key);
                DetectionTask task = new DetectionTask(user, game);
                timer.schedule(task, moveDelay);
                detectionTasks.put(key, task);
            }
        }
    }

    protected static String detectionKey(SystemUserImpl user, GameImpl game) {
        // Example: full name "u1" and game 42 give "u1-42".
        return new StringBuilder(user.getFullName()).append('-').append(game.getId()).toString();
    }

    /**
     * @return number of pending detection tasks
     */
    public static int detectionCount() {
        return detectionTasks.size();
    }

    /**
     * Wrapper (TimerTask subclass) for detection confirmational action performing.
     */
    protected static class DetectionTask extends TimerTask {

        private SystemUserImpl user;
        private GameImpl game;

        /**
         * DetectionTask constructor.
         * @param user {@link SystemUserImpl}
         * @param game {@link GameImpl}
         */
        public DetectionTask(SystemUserImpl user, GameImpl game) {
            this.user = user;
            this.game = game;
        }

        @Override
        public void run() {
            // Whatever happens below, the key is cleared at the end if it still holds this task.
            Long actualClock = null;
            try {
                if (!game.isExamined()) {
                    // Removing first means a task that was replaced by a newer one finds another
                    // instance and does nothing.
                    DetectionTask task = detectionTasks.remove(detectionKey(user, game), this) ? this : null;
                    if (task != null && task == this) {
                        actualClock = game.getLongAttribute(user.getName2());
                        // A missing clock attribute never counts as a timeout.
                        if (actualClock != null && actualClock <= 0) {
                            LOGGER.warn("Timeout detected: user=" + user.getName2() + ", gameId=" + game.getId() +
                                    ", gameSeq=" + game.getMoveCount() + ", actualClock=" + actualClock);
                            user.sendTimeout(game);
                        }
                    }
                }
            } catch (Exception e) {
                LOGGER.warn("Timeout detection task failed: user=" + user.getName2() + ", gameId=" + game.getId() +
                        ", gameSeq=" + game.getMoveCount() + ", actualClock=" + actualClock, e);
            }
            // cleaning
            detectionTasks.remove(detectionKey(user, game), this);
        }
    }
}
