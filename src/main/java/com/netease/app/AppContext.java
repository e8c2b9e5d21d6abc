/*
 * Holds one process-wide Context and lets subclasses submit tasks to the executor that the
 * callback supplies. Each CallbackTask gets the callback attached before submission. process()
 * returns null until setContext has been called.
 */
package com.netease.app;

import android.content.Context;

import com.netease.task.CallbackTask;
import com.netease.task.Task;
import com.netease.task.TaskCallback;
import com.netease.task.TaskExecutor;

public abstract class AppContext {
	
	private static Context sContext;
	
	public static void setContext(Context context){
		sContext = context;
	}
	
	public static Context process(){
		return sContext;
	}
		
	TaskCallback mCallback = null;
	TaskExecutor mDispatcher = null;
	
	public AppContext(TaskCallback callback){
		mCallback = callback;
		// A null callback throws here, since the executor is taken from it.
		mDispatcher = callback.getManager();
	}
	
	/**
	 * 提交任务并返回其taskId，任务为空时返回-1
	 */
	public int submit(final Task bottomTask) {
		int id = -1;
		if(bottomTask!=null)
		{			
			id = bottomTask.getTaskId();
			if (bottomTask instanceof CallbackTask) {
				((CallbackTask)bottomTask).setCallback(mCallback);
			}
			// With no executor the task is dropped, but its id is still returned.
			if(mDispatcher!=null){
				mDispatcher.submit(bottomTask);
			}
		}
		return id;
	}
	
	/**
	 * 取消指定taskId的任务
	 */
	public void cancelTask(final int taskId) {
		if(mDispatcher!=null){
			mDispatcher.cancelTask(taskId);
		}		
	}
	
}
