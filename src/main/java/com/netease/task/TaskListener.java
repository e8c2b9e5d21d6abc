/*
 * Receiver of a task's success and failure reports, keyed by task type and id.
 */
package com.netease.task;

public interface TaskListener {
    void onResult(int code, int taskType, int taskId, Object obj);
    void onFailure(int error, int taskType, int taskId, Object obj);
}
