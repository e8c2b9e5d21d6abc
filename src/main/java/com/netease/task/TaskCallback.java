/*
 * Receiver for CallbackTask events, built around a TaskExecutor reachable through getManager;
 * CallbackTask invokes onTaskDone and onTaskResult.
 */
package com.netease.task;

/**
 * 各种任务回调
 */
public abstract class TaskCallback {
    protected TaskExecutor manager;

    public TaskCallback(TaskExecutor manager) {
        this.manager = manager;
    }

    public abstract void onComplete();

    public abstract void onUpdate(int percent, int estimateTime);

    public abstract void onTaskDone(CallbackTask task);

    public abstract void onTaskResult(Object obj, CallbackTask task);

    public TaskExecutor getManager() {
        return manager;
    }

}
