/*
 * Drives a discussion compose toolbar that sits inside a view tree the caller supplies. Clicks on
 * the children of send_button_layout open or close an emoticon pager or voice recorder in
 * emote_container, open the mention and topic screens, or start a photo flow. Those clicks are
 * then passed on to an optional external listener. filePath keys three cache files through
 * ChatInputBar.getCacheFilePath: index 0 for the processed image, 1 for the camera capture and 2
 * for the recorded audio. Photo selection runs handleMenuItem, then handleActivityResult, then
 * request 4098. release nulls rootView, so no other method may be called after it.
 */
package com.netease.xone.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.framework.util.AlertDialogHelper;
import com.netease.framework.util.ButtonCallback;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityAtFriendAndSourceList;
import com.netease.xone.activity.ActivityDiscussTip;
import com.netease.xone.activity.ActivityImageProcess;
import com.netease.xone.activity.ImagePicker;
import com.netease.xone.fragment.BaseFragment;
import com.netease.xone.view.DiscussRecorderView;

import db.XoneDBProviderExport;
import media.AudioRecorder;

import java.io.File;

/**
 * Owns no layout of its own; every lookup goes through rootView by resource id, so the supplied
 * pane must contain all the ids used here.
 */
public class DiscussInputPanel implements View.OnClickListener {
	
	public static final String TAG = DiscussInputPanel.class.getSimpleName();
	
	private DiscussRecorderView recorderView;
	AudioRecorder audioRecorder;
	
	int maxDuration = 2000;
	
	/**
	 * Key for the cache files and the camera content Uri; set once by the constructor and cleared
	 * by release.
	 */
	public String filePath = null;
	
	private FragmentActivity activity = null;
	BaseFragment fragment = null;
	ViewGroup rootView = null;
	
	private View.OnClickListener clickListener = null;
	/**
	 * Created at field initialisation, before the constructor body runs, so initViews can already
	 * attach it to the pager.
	 */
	private EmoticonActionListener emoticonListener = new EmptySelectionListener(this);
	private DisplayMetrics displayMetrics;
	
	// 图片上下文菜单项ID
	private final int idFirst = 1;
	private final int idSecond = 2;
	
	/**
	 * Rejects a null activity or pane with IllegalArgumentException; initViews runs here before
	 * the public constructor assigns fragment, so initViews must not touch fragment.
	 */
	private DiscussInputPanel(FragmentActivity activity, ViewGroup pane, String id) {
		if (activity == null || pane == null)
			throw new IllegalArgumentException();
				
		filePath = id;
		this.activity = activity;
		rootView = pane;
		initViews();
	}
	
	/**
	 * 构造函数
	 * @param fragment 宿主Fragment
	 * @param pane  输入面板容器
	 */
	public DiscussInputPanel(BaseFragment fragment, ViewGroup pane, String id) {
		// If the fragment is not attached, getActivity() returns null and the private constructor
		// throws.
		this(fragment.getActivity(), pane, id);
		this.fragment = fragment;
	}
	
	/**
	 * Deselects every toolbar button whose id differs from chosenId, then hides every panel except
	 * chosenId, whose visibility is flipped; calling twice with the same id opens then closes it,
	 * and an id matching no child, such as 0, closes all panels.
	 */
	private void selectPanel(int chosenId) {
		LinearLayout selectPanel = (LinearLayout)rootView.findViewById(R.id.send_button_layout);
		
		for (int i = 0; i < selectPanel.getChildCount(); ++i) {
			if (selectPanel.getChildAt(i).getId() != chosenId)
				selectPanel.getChildAt(i).setSelected(false);
		}
		
		LinearLayout container = (LinearLayout)rootView.findViewById(R.id.emote_container);
		int num = container.getChildCount();
		for (int i=0; i<num;++i) {
			if (container.getChildAt(i).getId() != chosenId) {
				container.getChildAt(i).setVisibility(View.GONE);
			}
			else if (container.getChildAt(i).getVisibility() == View.VISIBLE)
				container.getChildAt(i).setVisibility(View.GONE);
			else
				container.getChildAt(i).setVisibility(View.VISIBLE);
		}
	}
	
    /**
     * 删除与指定标识对应的临时文件
     * @param path
     */
	public static void deleteTempFiles(String path) {
		// Removes the image, capture and audio cache files (indexes 0, 1, 2) for the given key,
		// skipping any that are absent; the result of delete is not checked.
		String fullPath = ChatInputBar.getCacheFilePath(0, path);
		File file = new File(fullPath);
		if (file.exists())
			file.delete();
		
		fullPath = ChatInputBar.getCacheFilePath(1, path);
		file = new File(fullPath);
		if (file.exists())
			file.delete();
		
		fullPath = ChatInputBar.getCacheFilePath(2, path);
		file = new File(fullPath);
		if (file.exists())
			file.delete();
	}
	
	/**
	 * Sets the final visibility before starting the animation, so the view already has its end
	 * state when the pop-in or pop-out animation plays.
	 */
	private void animateEmoticonView(boolean show)
	{
		View emoView = rootView.findViewById(R.id.send_emoticonView);
		Animation popAnimation = null;
		if (show) {
			if (displayMetrics == null)
			{
				displayMetrics = new DisplayMetrics();
				activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			}
			emoView.setVisibility(View.VISIBLE);
			popAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.pop_show_bottom_to_top);
		}
		else {
			emoView.setVisibility(View.GONE);
			popAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.pop_hide_top_to_bottom);
		}
		
		emoView.startAnimation(popAnimation);
	}
	
	/**
	 * Used to freeze the toolbar and the text field while recording, so no other action can start
	 * mid-recording; a no-op after release.
	 */
	private void setButtonsClickable(boolean clickable) {
		if (rootView != null) {
			LinearLayout buttons = (LinearLayout) rootView.findViewById(R.id.send_button_layout);
			for (int i=0; i<buttons.getChildCount();i++)
				buttons.getChildAt(i).setClickable(clickable);
			
			rootView.findViewById(R.id.send_edit_postmessage).setEnabled(clickable);
		}
	}
	
	/**
	 * Always stops the recorder first, so a start begins a fresh recording; the recorder view,
	 * button lock and tip change only while the recorder view is visible, and the view's selected
	 * flag mirrors whether recording is on, which stopRecording relies on.
	 */
	final void toggleRecording(boolean startRecording) { 
		audioRecorder.stopRecording();
		if (rootView.findViewById(R.id.recorder).getVisibility() == View.VISIBLE) {
			if (startRecording) {
				audioRecorder.startRecording();
				recorderView.startRecording();
				setButtonsClickable(false);
			}
			else {
				recorderView.stopRecording();
				setButtonsClickable(true);
			}
			
			// Updates the selected flag only when it differs, avoiding a redundant state change.
			if (recorderView.isSelected() != startRecording)
				recorderView.setSelected(startRecording);
			
			updateRecorderTip(startRecording);
		}
	}
		
	private void updateRecorderTip(boolean recording) {
		if (rootView != null) {
			TextView tip =  (TextView)rootView.findViewById(R.id.recorder_tip);
			if (recording)
				tip.setText(R.string.discuss_voice_stop);
			else
				tip.setText(R.string.discuss_voice_start);
		}
	}
	
	/**
	 * Both panels start hidden; each ButtonTag records which panel its button controls, and every
	 * toolbar child routes its clicks to onClick.
	 */
	private void initViews() {
		rootView.findViewById(R.id.recorder_container).setVisibility(View.GONE);
		rootView.findViewById(R.id.send_emoticonView).setVisibility(View.GONE);
		
		ButtonTag tag = new ButtonTag();
		tag.viewId = R.id.recorder_container;
		rootView.findViewById(R.id.send_button_audio).setTag(tag);
		
		tag = new ButtonTag();
		tag.viewId = R.id.send_emoticonView;
		rootView.findViewById(R.id.send_button_smile).setTag(tag);
		
		LinearLayout pane =  (LinearLayout)rootView.findViewById(R.id.send_button_layout);
		for (int i=0; i<pane.getChildCount();++i) {
			pane.getChildAt(i).setOnClickListener(this);
		}
		
		recorderView = (DiscussRecorderView)rootView.findViewById(R.id.recorder);
		recorderView.setOnClickListener(new VoiceButtonClickListener(this));
		recorderView.setStatusText((TextView) rootView.findViewById(R.id.recorder_remain));
		updateRecorderTip(false);
		
		((ViewPagerEmoticon) rootView.findViewById(R.id.send_emoticonView)).setSelectionListener(emoticonListener);
		audioRecorder = AudioRecorder.getInstance();
		// The audio output path is fixed here from filePath at construction time, as cache index
		// 2.
		audioRecorder.setOutputPath(ChatInputBar.getCacheFilePath(2, filePath));
	}
	
	/**
	 * Returns the panel itself, not the listener set by setClickListener, so a host can route
	 * clicks through onClick.
	 */
	public View.OnClickListener getClickListener() {
		return this;
	}
	
	/**
	 * 长按 发送图片按钮后显示的上下文菜单
	 * @param menu
	 * @param v
	 * @param menuInfo
	 */
	public void buildPhotoMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// Adds items only for the photo button; idFirst picks an existing image and idSecond takes
		// a new picture, matching the branches in handleMenuItem.
		if (R.id.send_button_photo == v.getId()) {
			menu.setHeaderTitle(activity.getString(R.string.discuss_insert_image));
			menu.add(Menu.NONE, idFirst, Menu.NONE, activity.getString(R.string.discuss_old_image));
			menu.add(Menu.NONE, idSecond, Menu.NONE, activity.getString(R.string.discuss_new_image));			     
		}
	}
	
	public void setClickListener(View.OnClickListener listener) {
		clickListener = listener;
	}
	
	/**
	 * 设置 表情选中后的回调函数
	 * @param callback
	 */
	public void setEmoticonCallback(EmoticonSelectListener callback) {
		((ViewPagerEmoticon) rootView.findViewById(R.id.send_emoticonView)).setEmoticonListener(callback);
	}

	/**
	 * Returns true only when it consumed the result. Gallery result 4096 forwards the picked Uri,
	 * and camera result 4097 forwards the capture file at index 1; both open ActivityImageProcess
	 * to write index 0 under request 4098. 4098, any other code and any non-OK result return
	 * false.
	 */
	public boolean handleActivityResult(int requestcode, int resultcode, Intent data) {
		boolean ret = false;
		if (resultcode == android.app.Activity.RESULT_OK) {
			Intent intent = null;
			switch (requestcode) {
			case 4096:
				// A gallery result with no data is reported as handled although nothing is
				// launched.
				if (data == null)
					return true;
				
				intent = new Intent(activity, ActivityImageProcess.class);
				intent.putExtra("extra_path", ChatInputBar.getCacheFilePath(0, filePath));
				intent.putExtra("extra_operate", false);
				intent.putExtra("extra_duration", 0);
				intent.setData(data.getData());
				fragment.startActivityForResult(intent, 4098);
				ret = true;
				break;
			case 4097:
				intent = new Intent(activity, ActivityImageProcess.class);
				intent.putExtra("extra_path", ChatInputBar.getCacheFilePath(0, filePath));
				intent.putExtra("extra_operate", false);
				intent.putExtra("extra_duration", 0);
				intent.setData(Uri.fromFile(new File(ChatInputBar.getCacheFilePath(1, filePath))));
				fragment.startActivityForResult(intent, 4098);
				ret = true;
				break;
			default:
				break;
			}
		}
		return ret;
	}
	
	/**
	 * Starts the gallery or camera request that handleActivityResult later completes; always
	 * returns false, so other menu handling may still run.
	 */
	public boolean handleMenuItem(MenuItem item) {
		switch (item.getItemId()) {
		case idFirst:
			ImagePicker.pickImage(fragment, 4096);
			break;
		case idSecond:
			ImagePicker.takePicture(fragment, XoneDBProviderExport.buildContentUri(1, filePath), 4097);
		    break;
		}
		return false;
	}
	
	/**
	 * The pager listeners are cleared before rootView is nulled, because the pager can only be
	 * reached through rootView; afterwards any method that reads rootView will fail.
	 */
	public void release() {
		filePath = null;
		this.activity = null;
		
		((ViewPagerEmoticon) rootView.findViewById(R.id.send_emoticonView)).setSelectionListener((EmoticonActionListener)null);
		((ViewPagerEmoticon) rootView.findViewById(R.id.send_emoticonView)).setEmoticonListener((EmoticonSelectListener)null);
		rootView = null;
		displayMetrics = null;
		emoticonListener = null;
		clickListener = null;
	}
	
	/**
	 * 弹出或收起 键盘
	 */
	public void toggleKeyboard() {
		// When a panel is open, closing it and toggling the keyboard are posted 50 ms later on
		// rootView rather than done at once; otherwise the keyboard is toggled directly.
		int audioPanel = rootView.findViewById(R.id.recorder_container).getVisibility();
		int emoticonPanel = rootView.findViewById(R.id.send_emoticonView).getVisibility();
		final InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (audioPanel == View.VISIBLE || emoticonPanel == View.VISIBLE) {
			Runnable r = new Runnable() {
				@Override
				public void run() {
					selectPanel(0);
					((ImageView)rootView.findViewById(R.id.send_button_smile)).setImageResource(R.drawable.icon_toolbar_smile_selector);
					((ImageView)rootView.findViewById(R.id.send_button_audio)).setImageResource(R.drawable.icon_toolbar_audio_selector);
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				}
			};
			rootView.postDelayed(r, 50);
		}
		else
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/**
	 * Acts only when both the recorder and the view report recording, and stops by clicking the
	 * recorder view, so the same path as a user tap runs.
	 */
	public void stopRecording() {
		if (audioRecorder != null && audioRecorder.isRecording() 
				&& recorderView != null && recorderView.isSelected()) {
			recorderView.performClick();
		}
	}
	
    @Override
	public void onClick(final View v) {
    	switch (v.getId()) {
    	case R.id.send_button_smile:
    		selectPanel(R.id.send_emoticonView);
    		if (rootView.findViewById(R.id.send_emoticonView).getVisibility() == View.VISIBLE) {
    			((ImageView)rootView.findViewById(R.id.send_button_smile)).setImageResource(R.drawable.icon_toolbar_keyboard_smile);
    			animateEmoticonView(true);
    			((ButtonTag)v.getTag()).selected = false;
    		}
    		else {
    			((ImageView)rootView.findViewById(R.id.send_button_smile)).setImageResource(R.drawable.icon_toolbar_smile_selector);
    			((ButtonTag)v.getTag()).selected = true;
    		}
    		((ImageView)rootView.findViewById(R.id.send_button_audio)).setImageResource(R.drawable.icon_toolbar_audio_selector);
    		break;
    	case R.id.send_button_audio: //切换录音面板
    		// When discuss_voice is visible, the recorder panel reopens only after the user
    		// confirms the renew dialog with the positive button; any other button leaves every
    		// panel closed.
    		if (rootView.findViewById(R.id.discuss_voice).getVisibility() == View.VISIBLE){
    			selectPanel(0);
    			((ImageView)rootView.findViewById(R.id.send_button_smile)).setImageResource(R.drawable.icon_toolbar_smile_selector);
    			AlertDialogHelper.showWithBackKey(activity, 0, -1,
    					R.string.discuss_voice_title,
    					-1, R.string.discuss_voice_renew, R.string.cancel,
    					new ButtonCallback() {
    						public void onResult(DialogInterface dialog, int which, int position, View customView) {
    							if (which != DialogInterface.BUTTON_POSITIVE)
    								return;
    							selectPanel(R.id.recorder_container);
    							((ImageView)rootView.findViewById(R.id.send_button_audio)).setImageResource(R.drawable.icon_toolbar_audio_selector);
    							((ButtonTag)v.getTag()).selected = true;
    						}
            });
    		}else{
    			selectPanel(R.id.recorder_container);
    			// selectPanel just flipped the recorder panel, so its visibility decides between
    			// the keyboard icon (open) and the audio icon (closed).
    			if(rootView.findViewById(R.id.recorder_container).getVisibility() == View.VISIBLE) {
    				((ImageView)rootView.findViewById(R.id.send_button_audio)).setImageResource(R.drawable.icon_toolbar_keyboard_audio);
    				((ButtonTag)v.getTag()).selected = false;
    			}else {
    				((ImageView)rootView.findViewById(R.id.send_button_audio)).setImageResource(R.drawable.icon_toolbar_audio_selector);
    				((ButtonTag)v.getTag()).selected = true;
    			}
    			((ImageView)rootView.findViewById(R.id.send_button_smile)).setImageResource(R.drawable.icon_toolbar_smile_selector);
    		}
    		break;
    	case R.id.send_button_at:
	    	ActivityAtFriendAndSourceList.start(activity, 0);
	    	selectPanel(0);
			((ImageView)rootView.findViewById(R.id.send_button_smile)).setImageResource(R.drawable.icon_toolbar_smile_selector);
			((ImageView)rootView.findViewById(R.id.send_button_audio)).setImageResource(R.drawable.icon_toolbar_audio_selector);
    		break;
    	case R.id.send_button_photo:
    		// Ignored after release or while audio is recording.
    		if (activity == null)
    			break;
    		else if (audioRecorder.isRecording())
    			break;
    		
    		// Registering the button and then long-clicking it opens its context menu in code; the
    		// items appear once the menu's creation is passed to buildPhotoMenu.
    		fragment.registerForContextMenu(v);	
    		v.setSelected(false);	
    		v.performLongClick();
    		break;
    	case R.id.send_button_topic: {
    		Intent intent = new Intent(activity, ActivityDiscussTip.class);
    		// The topic button sends operate value 2 and the theme button below sends 3 to the
    		// same ActivityDiscussTip screen.
    		intent.putExtra("extra_operate", 2);
    		fragment.startActivity(intent);
	    	selectPanel(0);
			((ImageView)rootView.findViewById(R.id.send_button_smile)).setImageResource(R.drawable.icon_toolbar_smile_selector);
			((ImageView)rootView.findViewById(R.id.send_button_audio)).setImageResource(R.drawable.icon_toolbar_audio_selector);
    		break;
    	}
    	case R.id.send_button_theme: {
    		Intent intent = new Intent(activity, ActivityDiscussTip.class);
    		intent.putExtra("extra_operate", 3);
    		fragment.startActivity(intent);
	    	selectPanel(0);
			((ImageView)rootView.findViewById(R.id.send_button_smile)).setImageResource(R.drawable.icon_toolbar_smile_selector);
			((ImageView)rootView.findViewById(R.id.send_button_audio)).setImageResource(R.drawable.icon_toolbar_audio_selector);
    		break;
    	}
    	default:
    		selectPanel(0);
			((ImageView)rootView.findViewById(R.id.send_button_smile)).setImageResource(R.drawable.icon_toolbar_smile_selector);
			((ImageView)rootView.findViewById(R.id.send_button_audio)).setImageResource(R.drawable.icon_toolbar_audio_selector);
    		return;
    	}
    	
    	dispatchClick(v);
    }
    
	/**
	 * Forwards a click to the external listener only when one has been set.
	 */
	private void dispatchClick(View view) {
		if (clickListener != null)
			clickListener.onClick(view);
	}
}
