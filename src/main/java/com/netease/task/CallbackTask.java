/*
 * Base for tasks that BatchJob delivers to, through deliverSuccess for a job whose flags are zero
 * and through buildResult otherwise. The callback set by setCallback hears of results through
 * toJsonObject or notifyCallback, and of completion through getAppSecret, which cancel also calls.
 */
package com.netease.task;

import java.io.IOException;
import java.util.List;

/**
 * 通用任务的抽象定义.
 */
public abstract class CallbackTask extends Task {

    protected CallbackTask(int taskType) {
        super(taskType);
    }

    /**
     * Wraps this task as the sole target of a new BatchJob; the caller still has to submit it.
     */
    public BatchJob createJob(Object obj, int flags, int errorCode) {
        return new BatchJob(this, obj, flags, errorCode);
    }

    public BatchJob createJob(List<CallbackTask> tasks, Object obj, int flags, int errorCode) {
        return new BatchJob(tasks, obj, flags, errorCode);
    }

    public Object convert(Object obj, Object local, int errorCode, int flags) throws IOException {
        return null;
    }

    TaskCallback callback;

    @Override
    public void onError(int code, Exception ex) {
    }

    protected abstract void buildResult(int errorCode, Object obj);


    public void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    // 回调任务结果
    protected void toJsonObject(Object result) {
        if (callback != null) {
            callback.onTaskResult(result, this);
        }
    }

    protected void notifyCallback(Object result, CallbackTask task) {
        if (callback != null) {
            callback.onTaskResult(result, task);
        }
    }

    protected abstract void deliverSuccess(int code, final Object payload);

    protected void getAppSecret() {
        if (callback != null) {
            callback.onTaskDone(this);
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        getAppSecret();
    }

    /**
     * Unlike Task.run, a normal return leaves the task in its manager's map, so removal depends on
     * release, as BatchJob calls it; an exception cancels, reports and releases.
     */
    @Override
    public final void run() {
        try {
            if (!isCancelled())
                process();
        } catch (Exception e) {
            e.printStackTrace();
            cancel();
            onError(0, e);
            release();
        }
    }
}
