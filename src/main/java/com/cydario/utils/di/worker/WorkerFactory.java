package com.cydario.utils.di.worker;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.work.ListenableWorker;

import org.jetbrains.annotations.NotNull;

/**
 * Factory for workers of type T.
 */
public interface WorkerFactory {
    /**
     * Creates a worker instance.
     *
     * @param context the context.
     * @param params Worker parameters.
     * @return A worker instance.
     */
    @NotNull
    ListenableWorker create(@NotNull Context context, @NotNull WorkerParameters params);
}
