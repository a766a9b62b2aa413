/*
 * Serves as the base for timer tasks that resend a CometD message for a client, with subclasses
 * putting the sending work in doRun. run guards doRun so a failure is logged and reported to the
 * client instead of escaping to the timer, and tasks compare equal by task id and client.
 */
package com.dorvolio.live.client.cometd;

import com.dorvolio.live.client.ClientLogger;

import java.util.Map;
import java.util.TimerTask;

public abstract class MessageResendingTask extends TimerTask implements ClientLogger {
    private final String taskId;
    private final CometDLiveChessClient client;
    private Map<String, Object> cometdMessageData;

    protected MessageResendingTask(String taskId, CometDLiveChessClient client, Map<String, Object> cometdMessageData) {
        // All three arguments are checked up front, so later methods dereference them without
        // further checks.
        if (taskId == null) {
            throw new NullPointerException("TaskId is null");
        }
        if (client == null) {
            throw new NullPointerException("Client is null");
        }
        if (cometdMessageData == null) {
            throw new NullPointerException("CometD message is null");
        }

        this.taskId = taskId;
        this.client = client;
        this.cometdMessageData = cometdMessageData;
    }

    protected abstract void doRun();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MessageResendingTask that = (MessageResendingTask) o;

        // Message data takes no part in equality, so two tasks with the same id for the same
        // client are equal even when their payloads differ; getClass keeps subclasses apart.
        if (!taskId.equals(that.taskId)) return false;
        if (!client.equals(that.client)) return false;

        return true;
    }

    public CometDLiveChessClient getClient() {
        return client;
    }

    public Map<String, Object> getCometdMessageData() {
        return cometdMessageData;
    }

    public String getTaskId() {
        return taskId;
    }

    @Override
    public int hashCode() {
        int result = taskId.hashCode();
        result = 31 * result + client.hashCode();
        return result;
    }

    @Override
    public void run() {
        // Catching here matters: an exception leaving a java.util.Timer task cancels that timer
        // and every task scheduled on it.
        try {
            doRun();
        } catch (Exception e) {
            String methodName = getClass().getSimpleName() + " error";
            logger.errorWithCause(methodName, e);
            client.notifyOnInternalError(methodName, e);
        }
    }

    @Override
    public String toString() {
        return taskId + ", cometdMessageData=" + cometdMessageData;
    }

}
