/*
 * Base fragment for the app's screens. It supplies the shared options menu, the load and refresh
 * flags, toast helpers and two kinds of tracked dialog. In ActivityMain the menu holds discuss and
 * exit. In other activities it holds discuss and go-home, unless showsHomeButton returns false.
 * onOptionsItemSelected dispatches on those item ids (13 discuss, 14 home, 15 exit) and on the
 * action bar home button. The remaining hooks (refresh, onRefreshData, onDataReceived, canReload
 * and the others) are empty defaults for subclasses to override.
 */
package com.netease.xone.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.netease.log.Logger;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityDiscuss;
import com.netease.xone.activity.ActivityMain;
import com.netease.xone.app.XoneApp;
import com.netease.xone.dataMgr.ParcelableArgument;
import com.netease.xone.widget.CustomMessageDialog;
import com.netease.xone.widget.DismissCallback;

public class BaseFragment extends SherlockFragment implements Refreshable{
    /**
     * At most one progress dialog is tracked. Showing a new one dismisses the old one first, and
     * dismissing it resets this field to null.
     */
    private ProgressDialog progressDialog;
	private CustomMessageDialog loadingDialog;
    /**
     * The load flag can change independently of the refresh flag, but turning refresh off also
     * forces it off.
     */
    private boolean loadEnabled = true;  //默认可以加载
    private boolean refreshable = true;  //默认可以刷新

    /**
     * 不在首页时，是否在菜单中加入讨论和回到首页
     * @return 默认为true
     */
    public boolean showsHomeButton() {
    	return true;
    }
    
	/**
	 * Used for the action bar home button. It hides the soft keyboard and finishes the activity,
	 * except in ActivityMain, where it does nothing.
	 */
	protected void finishWithKeyboardHidden() {
		if(getActivity() instanceof ActivityMain) {
			return;
		}
		InputMethodManager im = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// The keyboard can only be hidden through a focused view's window token, so nothing is
		// hidden when no view has focus.
		if (im.isActive() && getActivity().getCurrentFocus() != null) {
			im.hideSoftInputFromWindow(
					getActivity().getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		getActivity().finish();
	}

    /**
     * 获取可转发的数据
     * @return 默认返回null
     */
    public Object getExtraData() {
        return null;
    }
    
    /**
     * 有新的数据时调用，默认不处理
     * @param extra
     */
	public void onDataReceived(Object extra) {
        
    }

	/**
	 * 设置是否可以加载
	 * 
	 * @param verdict
	 *            是否可以加载
	 * @see #canReload()
	 */
	public void setLoadEnabled(boolean verdict) {
		loadEnabled = verdict;
	}

	/**
	 * 设置是否可以刷新，不可刷新时同时禁止加载
	 * 
	 * @param enableAlways
	 * @see #setLoadEnabled(boolean)
	 */
	public void setRefreshable(boolean enableAlways) {
		// Turning refresh off also switches loading off. Turning it back on leaves loadEnabled
		// unchanged, so loading must be re-enabled separately.
		refreshable = enableAlways;
		if (!refreshable) {
			loadEnabled = false;
		}
	}

	/**
	 * 加载是否可用
	 * 
	 * @return
	 */
	public boolean isLoadEnabled() {
		return loadEnabled;
	}

	/**
	 * 是否可刷新
	 * 
	 * @return
	 */
	public boolean isRefreshable() {
		return refreshable;
	}

	/**
	 * 可有条件的加载
	 * 
	 * @see #canReload()
	 */
	public void enableLoadIfAllowed() {
		// Loading is re-enabled only when it is off and canReload agrees. With the default
		// canReload returning false, this never changes anything unless a subclass overrides it.
		if (!loadEnabled && canReload()) {
			loadEnabled = true;
		}
	}

	/**
	 * 是否可重新加载数据
	 * 
	 * @return
	 */
	public boolean canReload() {
		// Default is false, which keeps enableLoadIfAllowed from re-enabling loading.
		return false;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.debug("FragmentBase", "onActivityCreated");
	}

	/**
	 * 加载或刷新数据，默认不处理
	 */
	@Override
	public void refresh() {

	}

    /**
     * 刷新数据，默认不处理
     */
	public void onRefreshData() {

	}

    /**
     * 返回键按下时调用，默认不处理
     */
    protected void onBackPressed() {

    }

    /**
     * 是否拦截，默认不拦截
     */
    public boolean shouldIntercept() {
        return false;
    }

    @Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    	// In ActivityMain, go-home would be pointless, so exit (id 15) takes its place. All items
    	// stay in the overflow menu.
    	if(getActivity() instanceof ActivityMain) {
    		menu.add(Menu.NONE,13,Menu.NONE,R.string.menu_discuss)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
    		menu.add(Menu.NONE,15,Menu.NONE,R.string.menu_exit).setShowAsAction(
                MenuItem.SHOW_AS_ACTION_NEVER);
    	} else {
    		if (showsHomeButton()) {
        	menu.add(Menu.NONE,13,Menu.NONE,R.string.menu_discuss)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        	menu.add(Menu.NONE,14,Menu.NONE,R.string.menu_go_home).setShowAsAction(
                MenuItem.SHOW_AS_ACTION_NEVER);
    	}
    	}
    	
        super.onCreateOptionsMenu(menu, inflater);
    }
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every id handled here returns true, even when no action follows, as for discuss when the
		// login check fails. Other ids return whatever the superclass returns.
		boolean result = false;
		switch(item.getItemId()) {
		case android.R.id.home:
			finishWithKeyboardHidden();
			result = true;
			break;
		case 13:
            // Opens the discussion screen only when checkLogin returns true, using an argument
            // built from the value 110.
            if(XoneApp.getInstance().checkLogin(getActivity())){
                ParcelableArgument arg = new ParcelableArgument(110);
                ActivityDiscuss.start(getActivity(), arg);
            }
            result = true;
			break;
		case 14:
			InputMethodManager im = (InputMethodManager) getActivity().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			// Hides the keyboard by the same steps as finishWithKeyboardHidden before leaving for
			// the main screen.
			if (im.isActive() && getActivity().getCurrentFocus() != null) {
				im.hideSoftInputFromWindow(
						getActivity().getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}

			Intent intent = new Intent(getActivity(), ActivityMain.class);
			
			// CLEAR_TOP reuses an ActivityMain already in the task and closes the activities above
			// it. The action string lets ActivityMain tell a go-home request apart from other
			// launches.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setAction("action_go_home");
			getActivity().startActivity(intent);
            result = true;
			break;
		case 15:
			// Exit is only acted on inside ActivityMain, because showExitDialog belongs to that
			// class.
			if(getActivity() instanceof ActivityMain) {
				((ActivityMain) getActivity()).showExitDialog();
			}
			result = true;
			break;
		default:
			// Ids not handled here, such as the audio item (9), go to the superclass.
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
	
	public void showToast(int resId) {
        showToast(resId, Toast.LENGTH_SHORT);
    }

    /**
     * Each toast overload checks getActivity first, so a call after the fragment is detached does
     * nothing instead of failing.
     */
    public void showToast(int resId, int duration) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Toast.makeText(activity, resId, duration).show();
        }
    }

    public void showToast(String text) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(CharSequence text) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(CharSequence text,int duration) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Toast.makeText(activity, text, duration).show();
        }
    }

    public void showToast(String text,int duration) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Toast.makeText(activity, text, duration).show();
        }
    }

    protected void showProgressDialog(String message) {
        showProgressDialog(null, message);
    }

    protected void showProgressDialog(String title, String message) {
        // Dismissing the old dialog first keeps a second one from staying on screen without a
        // reference.
        if (progressDialog != null) {
            dismissProgressDialog();
        }
        // The last two arguments make the dialog indeterminate and cancelable, so the user can
        // close it with Back.
        progressDialog = ProgressDialog.show(getActivity(), title, message, true,
                true);
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    protected boolean isProgressShowing() {
        // True only while a tracked dialog exists and is on screen. A dialog the user cancelled
        // keeps its reference but reports false.
        return progressDialog != null && progressDialog.isShowing();
    }

    protected void showLoadingDialog(Context context, String message, 
    		DismissCallback callback) {
    	// Same single-dialog rule as the progress dialog. It uses the given context instead of
    	// getActivity, and the callback goes to CustomMessageDialog.
    	if (loadingDialog != null) {
    		loadingDialog.dismiss();
    		loadingDialog = null;
    	}
    	loadingDialog = new CustomMessageDialog(context, message, callback);
    	loadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
    		loadingDialog.dismiss();
    		loadingDialog = null;
    	}
    }

    protected boolean isLoadingShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }
}
