/*
 * Base unit of work run on a TaskExecutor thread: run calls process unless the task is cancelled,
 * turns an exception into cancel plus onError, and then removes the task from its manager. Each
 * task gets a cycling id and a creation time at construction, and its priority and creation time
 * together set its ordering. A group id allows bulk priority changes and cancellation. Outcomes go
 * to a weakly held TaskListener, so reports are dropped if none was set or it has been collected.
 */
package com.netease.task;

import java.lang.ref.WeakReference;

/**
 * 异步运行逻辑单元,能够回调处理结果给监听者
 */
public abstract class Task implements Comparable, Runnable {

    private static final boolean DEBUG_MODE = false;

    static int lastTaskId = 0;
    /**
     * Ids run from 1 to Short.MAX_VALUE (32767); after 32767 the counter resets and the next id is
     * 1 again, so long-running use can reuse ids.
     */
    private static synchronized int nextTaskId() {
        if (lastTaskId >= Short.MAX_VALUE)
            lastTaskId = 0;
        return ++lastTaskId;
    }
    long createdAt;
    private boolean cancelled;

    TaskExecutor manager;
    WeakReference<TaskListener> listener;
    int groupId;

    int taskType;
    private int taskId;
    int priority;
    boolean enabled;

    protected Task(int taskType) {
        this.createdAt = System.currentTimeMillis();
        this.taskType = taskType;
        this.taskId = nextTaskId();
        this.priority = Thread.MIN_PRIORITY;
        this.enabled = true;
    }

    public int compareOrder(Task t) {
        // Only the low 8 bits of priority count, and higher priority orders first; e.g. 6 against
        // 4 gives -1. Equal priorities put the earlier createdAt first, and equal times give 0.
        int thisPriority = priority & 0xff;
        int thatPriority = t.priority & 0xff;

        int bottom = 0;
        if (thisPriority > thatPriority) {
            bottom = -1;
        } else if (thisPriority < thatPriority) {
            bottom = 1;
        } else {
            if (createdAt < t.createdAt)
                bottom = -1;
            else if (createdAt > t.createdAt)
                bottom = 1;
        }
        return bottom;
    }

    public abstract void process();

    public void onError(int code, Exception e) {
    }

    public void setManager(TaskExecutor manager) {
        this.manager = manager;
    }

    public void setListener(TaskListener listener) {
        // Stored weakly, so this task does not keep its listener alive.
        this.listener = new WeakReference<TaskListener>(listener);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void postResult(int code, Object obj) {
        TaskListener listener = getListener();
        if (listener != null)
            listener.onResult(code, taskType, taskId, obj);
    }

    @Override
    public int compareTo(Object another) {
        return compareOrder((Task) another);
    }

    public void cancel() {
        this.cancelled = true;
    }

    public void postError(int code, Object obj) {
        TaskListener listener = getListener();
        if (listener != null)
            listener.onFailure(code, taskType, taskId, obj);
    }

    protected void dispatchResult(int result, int taskType, int taskId, Object obj) {
        TaskListener listener = getListener();
        if (listener != null)
            listener.onResult(result, taskType, taskId, obj);
    }

    protected void dispatchError(int error, int taskType, int taskId, Object obj) {
        TaskListener listener = getListener();
        if (listener != null)
            listener.onFailure(error, taskType, taskId, obj);
    }

    public TaskExecutor getManager() {
        return manager;
    }

    public void release() {
        // Without a manager, as before submit or registerTask, release does nothing.
        if (manager != null)
            manager.removeTask(this);
    }

    public TaskListener getListener() {
        return listener == null ? null : listener.get();
    }

    public int getPriority() {
        return priority;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getTaskId() {
        return taskId;
    }

    public int getTaskType() {
        return taskType;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void run() {
        try {
            if (!isCancelled())
                process();
        } catch (Exception e) {
            e.printStackTrace();
            cancel();
            onError(0, e);
        }
        // Runs on every path, including after a cancelled skip, and needs manager set, which
        // submit does before execute.
        manager.removeTask(this);
    }
}
