/*
 * Runs a boolean task on the calling thread until it returns true or the attempt limit is reached,
 * sleeping longer after each failure. A Builder sets the limit, base delay, task and optional
 * handler; execute() blocks through the retries and calls the handler only when no attempt
 * succeeded.
 */
package com.cydario.utilities;

import java.util.Random;
import java.util.concurrent.Callable;

public class ExponentialBackOff {

    private int maxAttempts;
    private int minDelayInMillis;
    private Callable<Boolean> task;
    private Runnable attemptsExceedHandler;

    private ExponentialBackOff(Builder builder) {
        maxAttempts = builder.maxAttempts;
        minDelayInMillis = builder.minDelayInMillis;
        task = builder.task;
        attemptsExceedHandler = builder.attemptsExceedHandler;
    }

    public void execute() {
        boolean success = false;
        Random random = new Random();
        for (int i = 0; i < maxAttempts; i++) {
            try {
                // A thrown exception counts as a failed attempt, just like a false result.
                success = task.call();
            } catch (Exception e) {
                e.printStackTrace();
                success = false;
            }
            if (success) {
                break;
            } else {
                try {
                    // The delay doubles each attempt, plus random jitter below the base: with 1000
                    // ms, failures sleep 1000-1999, then 2000-2999, then 4000-4999 ms.
                    // minDelayInMillis must be positive, since nextInt rejects zero or less.
                    Thread.sleep((1 << i) * minDelayInMillis + random.nextInt(minDelayInMillis));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Restores the interrupt flag and stops retrying; the handler still runs
                    // because success is false.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        if (!success && attemptsExceedHandler != null) {
            attemptsExceedHandler.run();
        }
    }

    public static final class Builder {
        /**
         * Defaults are 10 attempts and a 1000 ms base delay; with zero attempts the task never
         * runs and the handler is called.
         */
        private int maxAttempts = 10;
        private int minDelayInMillis = 1000;
        private Callable<Boolean> task;
        private Runnable attemptsExceedHandler;

        public Builder() {
        }

        public ExponentialBackOff build() {
            return new ExponentialBackOff(this);
        }

        public Builder withAttemptsExceedHandler(Runnable handler) {
            this.attemptsExceedHandler = handler;
            return this;
        }

        public Builder withMaxAttempts(int val) {
            maxAttempts = val;
            return this;
        }

        public Builder withMinDelayInMillis(int val) {
            minDelayInMillis = val;
            return this;
        }

        public Builder withTask(Callable<Boolean> task) {
            this.task = task;
            return this;
        }
    }
}
