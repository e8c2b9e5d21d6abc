/*
 * Base for fragments whose host activity shows toasts: onAttach keeps the activity as a
 * ToastListener, so subclasses can call listener.showToast with a message resource.
 */
package com.netease.xone.fragment;

import android.app.Activity;

import com.netease.log.Logger;

public abstract class CellPhoneFragmentBase extends BaseFragment {
	private static final String TAG = "FragCellPhoneBase";
	protected ToastListener listener;
	
	@Override
	public void onAttach(Activity activity){
		super.onAttach(activity);
		// The cast runs at attach time, so a host without ToastListener fails at once with a
		// ClassCastException, not later when a subclass shows a toast.
		try{
			listener = (ToastListener) activity;
		}catch(ClassCastException e){
			throw new ClassCastException(activity.toString()+" must implement IFragCellPhone");
		}
		
		Logger.info(TAG, "onAttach");
	}
	
}
