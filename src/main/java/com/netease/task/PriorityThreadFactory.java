/*
 * Thread factory that TaskExecutor installs so that every pool thread starts at the executor's
 * priority, which is NORM_PRIORITY + 1 for the shared instance.
 */
package com.netease.task;

import java.util.concurrent.ThreadFactory;

class PriorityThreadFactory implements ThreadFactory {
    final TaskExecutor owner;
    final int priority;

    PriorityThreadFactory(TaskExecutor executor, int priority) {
        this.owner = executor;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r);
        thread.setPriority(priority);
        return thread;
    }
};
