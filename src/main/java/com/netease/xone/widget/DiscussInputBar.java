/*
 * Drives a discussion input bar inside a fragment's layout. It counts characters against
 * maxLength, shows or hides the attached picture and voice previews, plays the voice clip with a
 * speaker animation, and shows or hides the soft keyboard. Setup finds each view in rootView and
 * registers this object as text watcher and click handler; it becomes a PlayerManager listener
 * once playback starts. Picture and voice data arrive as MediaInfo, from onActivityResult or from
 * the delete-confirmation listeners, and are kept as view tags for later clicks. release drops
 * most references when the host goes away.
 */
package com.netease.xone.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AppUtils;

import com.netease.framework.util.AlertDialogHelper;
import com.netease.image.util.BitmapHelper;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityImageProcess;
import com.netease.xone.fragment.BaseFragment;
import com.netease.xone.view.HoriGestureView;

import db.XoneDBProviderExport;

import media.AudioRecorder;
import media.PlaybackListener;
import media.PlayerManager;

import java.io.File;

/**
 * FILE : DiscussInputBar DESCRIPTION : <br>
 * <p>
 * 输入栏渲染和控件行为<br>
 * 显示字数限制 <br>
 */
public class DiscussInputBar implements TextWatcher, View.OnClickListener, PlaybackListener {
	/**
	 * A text longer than maxLength gives a negative remainder, shown with the red string; the
	 * warning appears only once warnThreshold or fewer characters remain.
	 */
	public int maxLength = 2000;
	public int warnThreshold = 100;
	public String text = null;
	Activity activity = null;
	private BaseFragment fragment = null;
	private ViewGroup rootView = null;
	EmoticonEdit editText = null;
	private TextView countView;
	private TextView voiceTime;
    private TextView voiceAnim;
	private RelativeLayout mediaContainer;
	private RelativeLayout pictureContainer;
	private RelativeLayout voiceContainer;
	private InputMethodManager inputMethodManager;

	private View.OnClickListener extraClickListener = null;
	private EmoticonSelectListener emoteListener = new EmoteInsertListener(this);
	private AnimationDrawable speakerAnim;
	private PlayerManager playerManager;
	private ImageView pictureView;
	
    /**
     * Both arguments are required. The public constructor passes fragment.getActivity(), so a
     * fragment with no activity fails here with IllegalArgumentException.
     */
    private DiscussInputBar(Activity activity, ViewGroup rootView) {
        if (activity == null || rootView == null)
            throw new IllegalArgumentException();
        this.activity = activity;
        this.rootView = rootView;
        initViews();
    }

    public DiscussInputBar(BaseFragment fragment, ViewGroup rootView)
    {
        this(fragment.getActivity(), rootView);
        // The fragment is kept because the picture editor is launched with its
        // startActivityForResult.
        this.fragment = fragment;
    }

	private void setPictureVisibility(int visible) {
	    pictureContainer.setVisibility(visible);
	    updateMediaVisibility(visible);
    }
	
	/**
	 * With show true, toggleSoftInput flips the keyboard's current state; with false the keyboard
	 * is hidden for the edit field's window. After release this does nothing, because
	 * inputMethodManager is cleared.
	 */
	void toggleKeyboard(boolean show) {
		if(inputMethodManager != null){
			if(show){
				inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}else {
				inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

    private void setVoiceVisibility(int visible) {
        voiceContainer.setVisibility(visible);
        updateMediaVisibility(visible);
    }

    /**
     * Showing either preview shows the shared container. Hiding one hides the container only when
     * picture and voice are both GONE; for example, deleting the picture while a voice clip is
     * attached keeps it visible.
     */
    private void updateMediaVisibility(int visible) {
        if(visible == View.VISIBLE){
            mediaContainer.setVisibility(visible);
        }else if(View.GONE == pictureContainer.getVisibility()
                && View.GONE == voiceContainer.getVisibility()){
            mediaContainer.setVisibility(View.GONE);
        }
    }

	private void initViews() {
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        editText = (EmoticonEdit) rootView.findViewById(R.id.send_edit_postmessage);
        countView = (TextView) rootView.findViewById(R.id.EmotEdit_count);
        voiceTime = (TextView) rootView.findViewById(R.id.discuss_voice_time);
        mediaContainer = (RelativeLayout) rootView.findViewById(R.id.discuss_media);
        // All three containers start hidden until a picture or voice clip is supplied.
        mediaContainer.setVisibility(View.GONE);
        voiceContainer = (RelativeLayout) rootView.findViewById(R.id.discuss_voice);
        voiceContainer.setVisibility(View.GONE);
        pictureContainer = (RelativeLayout) rootView.findViewById(R.id.discuss_picture);
        pictureContainer.setVisibility(View.GONE);

		editText.setOnClickListener(this);
		editText.addTextChangedListener(this);
		rootView.findViewById(R.id.picture_delete).setOnClickListener(this);
		rootView.findViewById(R.id.voice_delete).setOnClickListener(this);
        voiceAnim = (TextView) rootView.findViewById(R.id.discuss_voice_anim);
        voiceAnim.setOnClickListener(this);
        pictureView = (ImageView) rootView.findViewById(R.id.picture);
        
        HoriGestureView editView = (HoriGestureView) rootView.findViewById(R.id.discuss_edit);
        editView.setSwipeHandler(new GestureCallback(this));
        
        updateVoiceAnim();
		// The full remainder of 2000 is above warnThreshold, so the counter starts hidden.
		updateCountText(maxLength);
	}

	/**
	 * A remain of 50 shows discuss_remain_normal, -10 shows discuss_remain_red, and 150 hides the
	 * counter. The formatted string is parsed as HTML before display.
	 */
	private void updateCountText(int remain) {
		int visibility = View.VISIBLE;
		String countHint = null;
		if (remain < 0) {
			countHint = activity.getResources().getString(R.string.discuss_remain_red, remain);
		} else if (remain <= warnThreshold) {
			countHint = activity.getResources().getString(R.string.discuss_remain_normal, remain);
		} else {
			visibility = View.GONE;
		}
		countView.setVisibility(visibility);
		if (countHint != null)
			countView.setText(Html.fromHtml(countHint));
	}

	/**
	 * Puts the speaker back in its idle state, where selected means a tap will start playback. The
	 * animation is taken from the left compound drawable so that onPlaying can restart it.
	 */
	private void updateVoiceAnim() {
        if(voiceAnim != null) {
            voiceAnim.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_speaker_anim, 0, 0, 0);
            speakerAnim = (AnimationDrawable)voiceAnim.getCompoundDrawables()[0];
            voiceAnim.setSelected(true);
        }
    }

    /**
     * Detaches from PlayerManager and stops it before dropping the reference; the emoticon
     * listener is also cleared, so getEmoteListener returns null afterwards.
     */
    public void release() {
        activity = null;
        rootView = null;
        editText = null;
        countView = null;
        inputMethodManager = null;
        emoteListener = null;
        if(playerManager != null){
            playerManager.removeListener(this);
            playerManager.stop();
        }
        playerManager = null;
    }

    public void setExtraClickListener(View.OnClickListener extra) {
		this.extraClickListener = extra;
	}

	/**
	 * Only file URLs get a thumbnail, decoded with discuss_size_50 as the size and then rounded;
	 * other URIs keep whatever image the view already had. The MediaInfo goes into the tag so a
	 * tap can reopen it in the editor.
	 */
	public void showPicture(MediaInfo info) {
		if (info.operate) {
		    int size = activity.getResources().getDimensionPixelSize(R.dimen.discuss_size_50);
		    if(URLUtil.isFileUrl(info.path)){
		        Bitmap bitmap = BitmapHelper.decodeUri(activity, Uri.parse(info.path), size);
		        if(bitmap != null){
		            bitmap = BitmapHelper.toRoundCorner(bitmap, -1.0F);
		            pictureView.setImageBitmap(bitmap);
                }
		    }
		    pictureView.setTag(info);
		    pictureView.setOnClickListener(this);
		    setPictureVisibility(View.VISIBLE);
		}else {
            pictureView.setTag(null);
            pictureView.setOnClickListener(null);
            setPictureVisibility(View.GONE);
        }
	}

	/**
	 * Returns false for any non-OK result and for unknown request codes, so the caller can pass
	 * those on. For OK results, data must be non-null.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode != Activity.RESULT_OK){
			return false;
		}
		boolean processed = true;
		switch(requestCode){
		case 4098:
			MediaInfo pic = new MediaInfo();
			pic.operate = data.getBooleanExtra("extra_operate", false);
			pic.path = data.getStringExtra("extra_path");
			if(!URLUtil.isFileUrl(pic.path) && !URLUtil.isContentUrl(pic.path)){
				pic.path = Uri.fromFile(new File(pic.path)).toString();
			}
			pic.duration = data.getIntExtra("extra_duration", 0);
			pic.uri = data.getData();
			showPicture(pic);
			break;
		case 4099:
			MediaInfo voice = new MediaInfo();
			voice.operate = data.getBooleanExtra("extra_operate", false);
			voice.path = data.getStringExtra("extra_path");
			// A missing duration gives -1, which is displayed as 0".
			voice.duration = data.getIntExtra("extra_duration", -1);
			showVoice(voice);
			break;
		default:
			processed = false;
			break;
		}
		return processed;
	}

	@Override
	public void afterTextChanged(Editable txt) {
		int length = txt.length();
		updateCountText(maxLength - length);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Lets other views share this handler; views with a MediaInfo tag then reach the keyboard
	 * branch of onClick.
	 */
	public View.OnClickListener getClickListener() {
		return this;
	}

	public void showVoice(MediaInfo voice) {
		if(voice.operate){
	        voiceAnim.setTag(voice);
	        setVoiceVisibility(View.VISIBLE);
			// Converts milliseconds to whole seconds, truncated: 65400 becomes 65".
			voiceTime.setText(voice.duration/1000 + "\"");
	        voiceAnim.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_speaker_anim, 0, 0, 0);
	        speakerAnim = (AnimationDrawable)voiceAnim.getCompoundDrawables()[0];
	        voiceAnim.setSelected(true);
		}else {
			voiceAnim.setTag(null);
			setVoiceVisibility(View.GONE);
			// Hiding the clip also stops any playback in progress.
			if(playerManager != null){
				playerManager.stop();
			}
		}
	}

	public EmoticonSelectListener getEmoteListener() {
		return emoteListener;
	}

	@Override
	public void onPlaying() {
	    // Stop followed by start restarts the speaker animation from its first frame each time
	    // playback begins.
	    if(speakerAnim != null){
            speakerAnim.stop();
            speakerAnim.start();
	    }
	}

	@Override
	public void onPaused() {
	}

	@Override
	public void onStopped() {
		// Both stop and completion return the speaker to idle, so the next tap plays again.
		updateVoiceAnim();
	}

	@Override
	public void onCompleted() {
		updateVoiceAnim();
	}

	@Override
	public void onPreparing() {
	}

	@Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.picture_delete:
            // Picture edits are ignored while AudioRecorder is recording.
            if (AudioRecorder.getInstance().isRecording()) {
                return;
            }
            AlertDialogHelper.show(activity, 0, -1, R.string.discuss_picture_del_title, -1,
                    R.string.discuss_voice_del, R.string.cancel, new PictureDeleteListener(this));
            break;
        case R.id.voice_delete:
            AlertDialogHelper.show(activity, 0, -1, R.string.discuss_voice_del_title, -1,
                    R.string.discuss_voice_del, R.string.cancel, new VoiceDeleteListener(this));
            break;
        case R.id.picture:
            if (AudioRecorder.getInstance().isRecording()) {
                return;
            }
            if (!(v.getTag() instanceof MediaInfo)) {
                return;
            }
            MediaInfo info = (MediaInfo) v.getTag();
            Intent intent = new Intent(activity, ActivityImageProcess.class);
            intent.putExtra("extra_path", info.path);
            intent.putExtra("extra_operate", true);
            intent.putExtra("extra_duration", info.duration);
            intent.setData(info.uri);
            // Request code 4098 and these extra keys are read back in onActivityResult.
            fragment.startActivityForResult(intent, 4098);
            break;
        case R.id.discuss_voice_anim:
            // Selected is the idle state: a tap starts playback and clears the selection, and
            // tapping again while unselected stops playback.
            if (v.isSelected()) {
                MediaInfo voice = (MediaInfo) v.getTag();
                v.setSelected(false);
                if (playerManager == null) {
                    // PlayerManager is fetched lazily, and this bar registers as its listener on
                    // each play.
                    playerManager = PlayerManager.getInstance();
                }
                playerManager.addListener(this);
                playerManager.setDataSource(XoneDBProviderExport.buildContentUri(
                                2, AppUtils.idFromPath(voice.path)).toString());
            } else {
                v.setSelected(true);
                if (playerManager != null) {
                    playerManager.stop();
                }
            }
            break;
        case R.id.send_edit_postmessage:
            if (extraClickListener != null) {
                extraClickListener.onClick(v);
            }
            break;
        default:
            // Covers views registered through getClickListener: a MediaInfo tag with operate true
            // shows the keyboard, and false hides it.
            if (v.getTag() != null && v.getTag() instanceof MediaInfo) {
                if (true == ((MediaInfo) v.getTag()).operate) {
                    toggleKeyboard(true);
                } else if (!((MediaInfo) v.getTag()).operate) {
                    toggleKeyboard(false);
                }
            }
            break;
        }
    }
}
