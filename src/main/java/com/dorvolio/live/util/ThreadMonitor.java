/*
 * Periodically takes a snapshot of every live thread's stack trace and reports blocked threads to
 * the log and to an optional listener. Constructing an instance starts an inner Monitor thread at
 * once. Each runTask call on that thread runs dumpThreads and then sleeps period seconds, and
 * terminate stops and interrupts it. dumpThreads gets its snapshot from createThreadMap, which can
 * sort it by name, and then filters it by the dumpAllThreads and dumpOnlyChanged flags. When
 * dumpOnlyChanged is set, the blocked-thread keys from one pass are kept in
 * previousBlockedThreadKeys so the next pass can skip them. The listener field is read at start,
 * dump, error and stop, and setListener can replace it at any time.
 */
package com.dorvolio.live.util;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.log4j.Logger;

public class ThreadMonitor {

    /**
     * Utils.sleepSeconds turns this into a 60000 ms sleep between dumps.
     */
    public static final float DEFAULT_PERIOD = 60.0F; // 60 sec = 1 min
    public static final boolean LOG_THREAD_DETAILS = false;
    /**
     * Both flags are a conjunction with false, so they are compile-time false whatever
     * LOG_THREAD_DETAILS holds.
     */
    public static final boolean LOG_STACK_TRACES = LOG_THREAD_DETAILS && false;
    public static final boolean TRACE_ENABLED = LOG_THREAD_DETAILS && false;

    private static final Logger LOG = Logger.getLogger(ThreadMonitor.class);

    private final Monitor monitor;
    private final float period;
    private final boolean dumpAllThreads;
    /**
     * When true, only BLOCKED threads that were not reported as blocked on the previous pass are
     * listed, whatever dumpAllThreads holds.
     */
    private final boolean dumpOnlyChanged;
    private final boolean sortThreads;

    private ThreadMonitorListener listener;

    /**
     * Holds keys of the form id-name for the threads reported as blocked on the last dumpThreads
     * pass. It is replaced as a whole at the end of each pass and is written only in dumpThreads.
     */
    private Set<String> previousBlockedThreadKeys = new HashSet<String>();


    public ThreadMonitor() {
        this(DEFAULT_PERIOD);
    }

    public ThreadMonitor(float period) {
        this(period, false, false, false);
    }

    public ThreadMonitor(boolean dumpAllThreads) {
        this(dumpAllThreads, false);
    }

    public ThreadMonitor(boolean dumpAllThreads, boolean dumpOnlyChanged) {
        this(dumpAllThreads, dumpOnlyChanged, false);
    }

    public ThreadMonitor(boolean dumpAllThreads, boolean dumpOnlyChanged, boolean sortThreads) {
        this(DEFAULT_PERIOD, dumpAllThreads, dumpOnlyChanged, sortThreads);
    }

    public ThreadMonitor(float period, boolean dumpAllThreads, boolean dumpOnlyChanged, boolean sortThreads) {
        this(period, dumpAllThreads, dumpOnlyChanged, sortThreads, null);
    }

    /**
     * Every shorter constructor ends here; the defaults are 60 seconds, all flags false and no
     * listener. The monitor thread starts before onStarted fires, so the first dump may run while
     * the listener call is still in progress.
     */
    public ThreadMonitor(float period, boolean dumpAllThreads, boolean dumpOnlyChanged, boolean sortThreads, ThreadMonitorListener listener) {
        this.monitor = new Monitor();
        this.period = period;
        this.dumpAllThreads = dumpAllThreads;
        this.dumpOnlyChanged = dumpOnlyChanged;
        this.sortThreads = sortThreads;
        this.listener = listener;

        monitor.start();
        String message = this.getClass().getSimpleName() + " started";
        LOG.info(message);
        if (listener != null) {
            listener.onStarted(message);
        }
    }

    public float getPeriod() {
        return period;
    }

    public boolean isDumpAllThreads() {
        return dumpAllThreads;
    }

    public boolean isDumpOnlyChanged() {
        return dumpOnlyChanged;
    }

    public boolean isSortThreads() {
        return sortThreads;
    }

    public ThreadMonitorListener getListener() {
        return listener;
    }

    public void setListener(ThreadMonitorListener listener) {
        this.listener = listener;
    }

    /**
     * Calls stop and then interrupts the monitor thread. Utils.sleepMillis swallows
     * InterruptedException and returns early, so the interrupt cuts short the sleep in runTask
     * instead of waiting out the rest of period.
     */
    public void terminate() {
        monitor.stop();
        monitor.getThread().interrupt();
        String message = this.getClass().getSimpleName() + " terminated";
        LOG.info(message);
        if (listener != null) {
            listener.onTerminated(message);
        }
    }

    /**
     * Returns the JVM's snapshot of all live threads as it is, or, when sortThreads is set, a copy
     * ordered by thread name ignoring case.
     */
    private Map<Thread, StackTraceElement[]> createThreadMap() {
        Map<Thread, StackTraceElement[]> originalMap = Thread.getAllStackTraces();
        Map<Thread, StackTraceElement[]> resultMap = originalMap;

        if (sortThreads) {
            resultMap = new TreeMap<Thread, StackTraceElement[]>(new Comparator<Thread>() {
                @Override
                public int compare(Thread t1, Thread t2) {
                    // For example, Worker-1 and worker-1 compare as equal here and fall to the
                    // branch below.
                    int result = t1.getName().compareToIgnoreCase(t2.getName());
                    if (result == 0) {
                        // keep threads with equal names as distinct entries
                        return -1;
                    }
                    return result;
                }
            });
            // The copy into the sorted map is checked by size: a mismatch is logged and reported
            // through onError, and the sorted map is still returned.
            resultMap.putAll(originalMap);
            if (resultMap.size() != originalMap.size()) {
                String message = "ThreadMonitor.createThreadMap(): sortedMap.size (" + resultMap.size() + ") != originalMap.size (" + originalMap.size() + ")";
                LOG.error(message);
                if (listener != null) {
                    listener.onError(message, null);
                }
            }
        }
        return resultMap;
    }

    public void dumpThreads() {
        try {
            StringBuilder sb = new StringBuilder("");

            Map<Thread, StackTraceElement[]> allThreads = createThreadMap();

            Set<String> blockedThreadKeys = new HashSet<String>();
            Set<Thread> blockedThreads = new HashSet<Thread>();
            // Counts only threads that pass both filters below, so it can be lower than the number
            // of BLOCKED threads when dumpOnlyChanged skips some.
            int blockedCount = 0;

            for (Iterator<Map.Entry<Thread, StackTraceElement[]>> i = allThreads.entrySet().iterator(); i.hasNext();) {
                Map.Entry<Thread, StackTraceElement[]> entry = i.next();
                Thread t = entry.getKey();

                // Non-BLOCKED threads are skipped when dumpAllThreads is false, or when
                // dumpOnlyChanged is true; every thread is listed only when dumpAllThreads is true
                // and dumpOnlyChanged is false.
                if (!dumpAllThreads || dumpOnlyChanged) {
                    if (t.getState() != Thread.State.BLOCKED) {
                        continue;
                    }
                }

                // The key joins id and name, for example 12-worker, so two threads that share a
                // name still get different keys.
                String threadKey = t.getId() + "-" + t.getName();
                // A key reaches the new set only after passing this check. So a thread blocked on
                // three passes in a row is reported on the first, skipped on the second and
                // reported again on the third.
                if (dumpOnlyChanged) {
                    if (previousBlockedThreadKeys.contains(threadKey)) {
                        continue;
                    }
                }

                if (t.getState() == Thread.State.BLOCKED) {
                    ++blockedCount;
                }

                sb.append("\n  Thread: id=");
                sb.append(t.getId());
                sb.append(", name=");
                sb.append(t.getName());
                sb.append(", isAlive=");
                sb.append(t.isAlive());
                sb.append(", isInterrupted=");
                sb.append(t.isInterrupted());
                sb.append(", state=");
                sb.append(t.getState());
                sb.append(", priority=");
                sb.append(t.getPriority());
                sb.append(", isDaemon=");
                sb.append(t.isDaemon());

                // Only BLOCKED threads get their stack trace appended and are collected for the
                // listener; any other thread adds just its one summary line.
                if (t.getState() == Thread.State.BLOCKED) {
                    blockedThreadKeys.add(threadKey);
                    blockedThreads.add(t);
                    sb.append("\n    BLOCKED at: ");
                    for (StackTraceElement stackTraceElement : entry.getValue()) {
                        sb.append("\n\tat ");
                        sb.append(stackTraceElement);
                    }
                }
            }
            // The new set replaces the old one even when nothing was reported, so an empty pass
            // clears the history.
            previousBlockedThreadKeys = blockedThreadKeys;

            // When no thread passed the filters, nothing is logged or sent to onDump. Otherwise a
            // header with the total thread count and the blocked count is put in front of the
            // detail lines.
            if (sb.length() != 0) {
                sb.insert(0, "Threads Dump: inTotal=" + allThreads.size() + ", blocked=" + blockedCount);
                LOG.info(sb);
                if (listener != null) {
                    listener.onDump(sb.toString(), blockedThreads);
                }
            }
        }
        catch (Exception e) {
            // Any exception during the pass is logged and passed to onError, so it does not
            // propagate out of runTask.
            LOG.error("Thread Dumping Error", e);
            if (listener != null) {
                listener.onError("Thread Dumping Error", e);
            }
        }
    }

    /**
     * This is an inner, non-static class: runTask reads the enclosing instance's period and calls
     * its dumpThreads. The thread is named ThreadMonitor.
     */
    public class Monitor extends AbstractThread {

        public Monitor() {
            super(ThreadMonitor.class.getSimpleName());
        }

        @Override
        protected void runTask() {
            dumpThreads();
            Utils.sleepSeconds(period);
        }
    }

    /**
     * Callbacks run on the thread that triggers the event: the constructing thread for onStarted,
     * the terminating thread for onTerminated, and the thread calling dumpThreads for dumps and
     * errors.
     */
    public static interface ThreadMonitorListener {

        void onStarted(String message);
        void onTerminated(String message);
        /**
         * blockedThreads holds the BLOCKED threads listed in the message, in no particular order.
         */
        void onDump(String message, Collection<Thread> blockedThreads);
        void onError(String errorMessage, Exception e);
    }
}
