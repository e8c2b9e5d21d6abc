/*
 * Runs tasks on a thread pool with a fixed thread priority and keeps a map from task id to task
 * for lookup, priority changes and cancellation. submit and registerTask put a task in the map and
 * make this executor its manager, and tasks take themselves out through release or Task.run.
 * Cancelling removes a task from the map and sets its flag; a runnable still in the work queue
 * then skips process when it reaches a thread. It also hands out blocks of ids from a counter
 * separate from the one in Task.
 */
package com.netease.task;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import com.netease.callback.Callback;

/**
 * Task批量处理提交的Manager实现
 */
public class TaskExecutor implements Callback {

    public static int DEFAULT_POOL_SIZE = 4;
    public static int DEFAULT_PRIORITY = Thread.NORM_PRIORITY + 1;

    private static TaskExecutor instance;

    /**
     * Lazily creates one shared executor, using DEFAULT_POOL_SIZE and DEFAULT_PRIORITY as they
     * stand on the first call.
     */
    public static TaskExecutor getInstance() {
        if (instance == null)
            instance = new TaskExecutor(DEFAULT_POOL_SIZE, DEFAULT_PRIORITY);
        return instance;
    }

    boolean active, shutDown;

    Map<Integer, Task> tasksById;
    ThreadPoolExecutor executor;

    private static int idCounter = 0;

    public static synchronized int reserveIds(int count) {
        // Returns the first of count consecutive ids; e.g. counter 10 and count 3 moves the
        // counter to 13 and returns 11. A block that would reach 32767 restarts from 0, so counter
        // 32765 and count 5 returns 1. A count of 0 or less returns the counter unchanged.
        if (count <= 0)
            return idCounter;
        if (idCounter + count >= Short.MAX_VALUE)
            idCounter = 0;
        idCounter += count;
        return idCounter - count + 1;
    }

    public static synchronized int nextId() {
        if (idCounter >= Short.MAX_VALUE)
            idCounter = 0;
        return ++idCounter;
    }

    LinkedBlockingQueue<Runnable> workQueue;

    public TaskExecutor(int poolSize, int priority) {
        workQueue = new LinkedBlockingQueue<Runnable>();
        this.tasksById = new ConcurrentHashMap<Integer, Task>();
        // With an unbounded queue the pool stays at poolSize threads, and extra work waits in
        // workQueue.
        this.executor = new ThreadPoolExecutor(poolSize, 30, 2000, TimeUnit.MICROSECONDS, workQueue);
        this.executor.setThreadFactory(new PriorityThreadFactory(this, priority));

    }

    public Task getTask(Integer taskId) {
        return tasksById.get(taskId);
    }

    public void setTaskPriority(int taskId, int priority) {
        Task t = tasksById.get(taskId);
        if (t != null)
            t.setPriority(priority);
    }

    public void submit(Task task) {
        if (task == null)
            return;
        task.setManager(this);
        final Integer taskId = task.getTaskId();
        tasksById.put(taskId, task);
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            e.printStackTrace();
            if (task instanceof CallbackTask)
                ((CallbackTask) task).buildResult(0, null);
            else
                task.postError(0, null);
        }
    }

    // 切换特定group的Task在工作队列里的优先级
    public void setGroupPriority(int groupId, int priority) {
        for (Map.Entry<Integer, Task> entry : tasksById.entrySet()) {
            Task task = entry.getValue();
            if (task != null && task.getGroupId() == groupId) {
                task.setPriority(priority);
            }
        }
    }

    public void removeTask(Task task) {
        final Integer taskId = task.getTaskId();
        tasksById.remove(taskId);
    }

    public void shutdown() {
        shutDown = true;
        if (executor != null) {
            try {
                tasksById.clear();
                workQueue.clear();
                executor.shutdown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void cancelTask(int taskId) {
        if (taskId <= 0)
            return;

        // Ids of 0 or less are ignored, and a queued copy of a cancelled task skips process when
        // it runs.
        Task task = tasksById.remove(taskId);
        if (task != null)
            task.cancel();
    }

    public void registerTask(Task task) {
        if (task == null)
            return;
        final Integer taskId = task.getTaskId();
        task.setManager(this);
        tasksById.put(taskId, task);
    }

    public void cancelAll() {
        // Clearing the queue first keeps pending tasks from starting; running ones only see the
        // cancel flag.
        workQueue.clear();
        for (Map.Entry<Integer, Task> entry : tasksById.entrySet()) {
            Task task = entry.getValue();
            if (task != null)
                task.cancel();
        }
        tasksById.clear();
    }

    public void cancelGroup(int groupId) {
        // Group 0, the default for tasks never given a group, cannot be cancelled this way.
        if (groupId <= 0)
            return;

        // Matching ids are collected and removed after the scan.
        LinkedList<Integer> list = new LinkedList<Integer>();
        for (Map.Entry<Integer, Task> entry : tasksById.entrySet()) {
            Task task = entry.getValue();
            if (task != null && task.getGroupId() == groupId) {
                task.cancel();
                list.add(entry.getKey());
            }
        }

        if (list.size() > 0) {
            for (Integer integer : list) {
                tasksById.remove(integer);
            }
        }
    }
}
