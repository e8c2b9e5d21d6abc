/*
 * Carries an outcome code and a payload to one CallbackTask or a list of them, and runs as a task
 * of its own on an executor thread. It is built through CallbackTask.createJob or directly, and
 * setOutcome can change its outcome before it runs. process then releases each target from its
 * manager unless the hold bit is set, delivers to each target that is not cancelled, and finally
 * closes an InputStream payload. The flags field holds both the success/failure mode, in its low
 * bit, and the hold bit.
 */
package com.netease.task;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 批任务处理,完成一些需要切换线程的工作,完了触发通知任务
 */
public class BatchJob extends Task {

    /**
     * Bit in flags that keeps targets registered with their manager during process; it is separate
     * from the mode bit, so flags 17 means failure plus hold.
     */
    private static final int FLAG_HOLD = 16;

    public static final int MODE_SUCCESS = 0;
    public static final int MODE_FAILURE = 1;

    /**
     * Single recipient, used only when targets is null, and process then dereferences it, so it
     * must be non-null in that case.
     */
    CallbackTask target;
    Object payload;
    int flags;
    int code;
    /**
     * When non-null this list takes over from target; null entries in it are skipped.
     */
    List<CallbackTask> targets;

    /**
     * Task type -1 and priority one below normal (4), so under compareOrder this job sorts after
     * tasks at normal priority.
     */
    public BatchJob(CallbackTask task, Object obj, int flags, int code) {
        super(-1);
        setPriority(Thread.NORM_PRIORITY - 1);
        this.target = task;
        this.payload = obj;
        this.flags = flags;
        this.code = code;
    }

    public BatchJob(List<CallbackTask> tasks, Object obj, int flags, int code) {
        super(-1);
        setPriority(Thread.NORM_PRIORITY - 1);
        this.targets = tasks;
        this.payload = obj;
        this.flags = flags;
        this.code = code;
    }

    private boolean shouldRelease() {
        return (flags & FLAG_HOLD) == 0;
    }

    @Override
    public final void process() {
        prepare();
        // Read once before delivery so every target in the list gets the same release decision.
        boolean shouldRelease = shouldRelease();
        if (targets == null) {
            // Release comes before delivery, so the target is already out of its manager's map
            // when its callback runs.
            if (shouldRelease)
                target.release();
            if (!target.isCancelled()) {
                try {
                    // Any nonzero flags, the hold bit included, takes the buildResult path; e.g.
                    // flags 16 from setOutcome(0, c, false) calls buildResult, not deliverSuccess.
                    if (flags == 0)
                        target.deliverSuccess(code, payload);
                    else
                        target.buildResult(code, payload);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Each target is handled in its own try, so an exception from one still leaves the
            // rest to be served.
            for (CallbackTask task : targets) {
                if (task != null) {
                    if (shouldRelease) {
                        task.release();
                    }
                    if (!task.isCancelled()) {
                        try {
                            if (flags == 0)
                                task.deliverSuccess(code, payload);
                            else
                                task.buildResult(code, payload);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // Runs after all deliveries; closes an InputStream payload and drops the reference.
        replacePayload(null);
    }

    protected void setOutcome(int resultCode, int errorCode) {
        // Keeps only the low bit of resultCode and clears the hold bit; e.g. resultCode 3 gives
        // flags 1 (MODE_FAILURE).
        flags = resultCode & MODE_FAILURE;
        code = errorCode;
    }

    protected void setOutcome(int resultCode, int errorCode, boolean releasePayload) {
        // releasePayload false sets FLAG_HOLD, so process leaves targets registered; e.g. (1, c,
        // false) gives flags 17.
        flags = (releasePayload ? 0 : FLAG_HOLD) | (resultCode & MODE_FAILURE);
        code = errorCode;
    }

    @Override
    public void onError(int code, Exception ex) {

    }

    // 清除原有的obj
    // replace payload
    protected void replacePayload(Object obj) {
        replacePayload(obj, true);
    }

    // close Stream in last payload
    protected void replacePayload(Object obj, boolean close) {
        // Only InputStream payloads are closed, and a failing close is ignored so the new payload
        // is still set.
        if (close && payload != null && payload instanceof InputStream) {
            try {
                ((InputStream) payload).close();
            } catch (IOException e) {
                // ignore
            }
        }
        payload = null;
        payload = obj;
    }

    /**
     * Hook run first in process, before any target is touched; subclasses can fill payload or
     * flags here.
     */
    public void prepare() {
    }

    protected int getCode() {
        return code;
    }

    /**
     * True only when no bit is set, so a held success (flags 16) reports false.
     */
    public boolean isSuccess() {
        return flags == 0;
    }

    protected Object getPayload() {
        return payload;
    }
}
