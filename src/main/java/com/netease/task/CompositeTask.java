/*
 * Parent task that submits child CallbackTasks, listens to them, and releases itself once its
 * child list is empty. Children take its group id and priority and hold it as a weakly referenced
 * listener. Their results and errors arrive in onResult and onFailure, which drop the child from
 * the list and then hand off to routeResult or routeError under the lock. The same lock guards
 * every access to children, and cancel is passed on to all listed children.
 */
package com.netease.task;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 组合任务的封装处理
 */
public abstract class CompositeTask extends CallbackTask implements TaskListener {

    List<CallbackTask> children;

    boolean added;
    /**
     * Monitor for children; the list is created lazily inside it.
     */
    Object[] lock = new Object[0];

    protected CompositeTask(int taskType) {
        super(taskType);
    }

    private void removeChild(int id) {
        if (children == null)
            return;
        synchronized (lock) {
            Iterator<CallbackTask> iterator = children.iterator();
            CallbackTask target = null;
            while (iterator.hasNext()) {
                target = iterator.next();
                // Only the first child with a matching id is removed.
                if (target.getTaskId() == id) {
                    break;
                }
                target = null;
            }
            if (target != null)
                children.remove(target);
        }
    }

    protected CallbackTask findChild(int taskId) {
        CallbackTask result;
        if (children != null) {
            synchronized (lock) {
                Iterator<CallbackTask> iterator = children.iterator();
                result = null;
                while (iterator.hasNext()) {
                    result = iterator.next();
                    if (result.getTaskId() == taskId)
                        return result;
                    result = null;
                }
            }
        } else
            result = null;

        return result;
    }

    protected boolean hasNoChildren() {
        return children == null || children.size() == 0;
    }

    @Override
    public final void onResult(int error, int taskType, int taskId, Object obj) {

        synchronized (lock) {
            // A child reporting CODE_NETWORK_ERROR stays listed and so keeps this parent from
            // being released; any other code removes it before routing.
            if (error != ErrorCodes.CODE_NETWORK_ERROR)
                removeChild(taskId);
            routeResult(error, taskType, taskId, obj);
        }

        // Checked outside the lock; hasNoChildren is also true when no child was ever added, so a
        // report arriving then releases the parent.
        if (hasNoChildren()) {
            release();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        if (children != null) { // 防止取消任务期间children还在变化
            synchronized (lock) {
                for (CallbackTask child : children) {
                    child.cancel();
                }
            }
        }
    }
    
    public abstract void routeResult(int error, int taskType, int taskId, Object obj);

    public abstract void routeError(int error, int taskType, int taskId, Object obj);

    protected void addChild(CallbackTask child) {
        addChild(child, true);
    }

    /**
     * setListener stores a weak reference, so this parent must be held strongly elsewhere for its
     * children's reports to reach it.
     */
    protected void addChild(CallbackTask child, boolean enabled) {
        added = true;
        // 作为子任务,采用父任务的groupId
        child.setGroupId(getGroupId());
        child.setPriority(getPriority());
        child.setListener(this);

        synchronized (lock) {
            if (children == null)
                children = new LinkedList<CallbackTask>();
            children.add(child);
        }

        // With enabled false the child is only listed; registerChildren submits it later.
        if (enabled) {
            getManager().submit(child);
        }
    }

    protected void registerChildren() {
        if (children != null) {
            synchronized (lock) {
                for (CallbackTask child : children) {
                    // Submits each listed child that the manager does not currently hold, which
                    // also covers children already removed from its map.
                    if (getManager().getTask(child.getTaskId()) == null)
                        getManager().submit(child);
                }
            }
        }
    }

    @Override
    public final void onFailure(int error, int taskType, int taskId, Object obj) {

        synchronized (lock) {
            if (error != ErrorCodes.CODE_NETWORK_ERROR)
                removeChild(taskId);
            routeError(error, taskType, taskId, obj);
        }

        if (hasNoChildren()) {
            release();
        }
    }

    /**
     * Tells a parent that has had children apart from one that never did, which hasNoChildren
     * cannot do.
     */
    protected boolean isChildAdded() {
        return added;
    }
}
