/*
 * Runs a subclass's doTheTask on AsyncTask's shared thread pool and reports back on the main
 * thread. onPreExecute turns progress on, doInBackground skips the work when the task is already
 * cancelled, and onPostExecute turns progress off, then delivers either the list or the single
 * item, chosen by the callback's useList.
 */
package com.cydario.backend.tasks;

import android.os.AsyncTask;

import com.cydario.backend.interfaces.TaskUpdateInterface;

import java.util.List;

/**
 * Base of the legacy background tasks: doTheTask runs off the main thread and leaves its result in
 * item or itemList; on the main thread the callback then gets progress, the data (0 = done) or the
 * error code.
 */
public abstract class AbstractUpdateTask<ItemType, Input> extends AsyncTask<Input, Void, Integer> {

    public static final int RESULT_OK = 0;

    protected final TaskUpdateInterface<ItemType> taskUpdateInterface;
    protected ItemType item;
    protected final List<ItemType> itemList;

    public AbstractUpdateTask(TaskUpdateInterface<ItemType> taskUpdateInterface) {
        this(taskUpdateInterface, null);
    }

    public AbstractUpdateTask(TaskUpdateInterface<ItemType> taskUpdateInterface, List<ItemType> itemList) {
        this.taskUpdateInterface = taskUpdateInterface;
        this.itemList = itemList;
    }

    /**
     * Subclasses return RESULT_OK after filling item or itemList; any other value, null included,
     * goes to errorHandle.
     */
    protected abstract Integer doTheTask(Input... params);

    @SafeVarargs
    public final AbstractUpdateTask<ItemType, Input> executeTask(Input... params) {
        // THREAD_POOL_EXECUTOR lets several tasks run at once instead of queueing on AsyncTask's
        // serial default; returning this lets the caller keep the task, for example to cancel it.
        executeOnExecutor(THREAD_POOL_EXECUTOR, params);
        return this;
    }

    @Override
    protected void onPreExecute() {
        if (taskUpdateInterface != null) {
            taskUpdateInterface.showProgress(true);
        }
    }

    @SafeVarargs
    @Override
    protected final Integer doInBackground(Input... params) {
        return isCancelled() ? null : doTheTask(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        // With no callback there is nobody to notify, so progress is not hidden either.
        if (isCancelled() || taskUpdateInterface == null) {
            return;
        }
        taskUpdateInterface.showProgress(false);
        // The null check comes first because result is a boxed Integer; a null from doTheTask
        // reaches errorHandle as null.
        if (result != null && result == RESULT_OK) {
            if (taskUpdateInterface.useList()) {
                // itemList is null when the one-argument constructor was used, so a callback whose
                // useList is true then receives null.
                taskUpdateInterface.updateListData(itemList);
            } else {
                taskUpdateInterface.updateData(item);
            }
        } else {
            taskUpdateInterface.errorHandle(result);
        }
    }
}
