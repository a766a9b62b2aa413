/*
 * Runs a background thread that, in each runTask pass, requests garbage collection and logs free,
 * total and maximum heap in megabytes, then sleeps interval seconds. The constructor starts the
 * thread at once. The inner Monitor reads the outer instance's interval and formatter, and stop on
 * the outer class stops that thread.
 */
package com.dorvolio.live.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import org.apache.log4j.Logger;

public class MemoryUsageMonitor {
    private static final Logger logger = Logger.getLogger(MemoryUsageMonitor.class);

    private final static long MEGABYTE = 1024L * 1024L;
    /**
     * Seconds between passes when the no-argument constructor is used.
     */
    public static final float defaultInterval = 60.0f;

    /**
     * At least one integer digit and exactly three decimals, with no digit grouping.
     */
    private static final String decimalPattern = "#####0.000";

    public class Monitor extends AbstractThread {
        public Monitor() {
            super(MemoryUsageMonitor.class.getSimpleName());
        }

        @Override
        protected void runTask() {

            collectGarbage();
            dumpMemoryInfo();

            Utils.sleepSeconds(interval);
        }

        @Override
        public void stop() {
            super.stop();
            // Also interrupts the worker, which can end a sleep in progress instead of waiting out
            // the full interval.
            getThread().interrupt();
        }
    }

    private final Monitor monitor;
    private final DecimalFormat formatter;
    private final float interval;


    public MemoryUsageMonitor() {
        this(defaultInterval);
    }

    public MemoryUsageMonitor(float interval) {
        monitor = new Monitor();
        this.interval = interval;

        formatter = new DecimalFormat(decimalPattern);
        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
        // Forces '.' as the separator whatever the default locale, so log lines look the same on
        // every machine.
        symbols.setDecimalSeparator('.');
        formatter.setDecimalFormatSymbols(symbols);

        // Started only after interval and formatter are assigned, because the thread reads both
        // from its first pass.
        monitor.start();
        logger.info(getClass().getSimpleName() + " started");
    }

    private String formatMegabytes(long bytes) {
        // Example: 536870912 bytes / 1048576 = 512.0, formatted as 512.000 and padded with three
        // leading spaces to ten characters, giving '   512.000MB'.
        StringBuilder builder = new StringBuilder(formatter.format(bytes / (double) MEGABYTE));
        while(builder.length() < 10) {
            builder.insert(0, ' ');
        }
        builder.append("MB");
        return builder.toString();
    }

    public void collectGarbage() {
        System.gc();
    }

    public void dumpMemoryInfo() {
        try {
            Runtime rt = Runtime.getRuntime();

            String free = formatMegabytes(rt.freeMemory());
            String total = formatMegabytes(rt.totalMemory());
            String max = formatMegabytes(rt.maxMemory());

            StringBuilder builder = new StringBuilder("Memory Info")
                    .append(": free=").append(free)
                    .append(", total=").append(total)
                    .append(", max=").append(max);
            logger.info(builder);
        } catch (Exception e) {
            logger.error("Memory Dumping Error", e);
        }
    }


    public void stop() {
        monitor.stop();
        logger.info(getClass().getSimpleName() + " terminated");
    }
}
