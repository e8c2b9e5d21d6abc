/*
 * Composes a post in one of these modes: discussion, help request, comment, forward, or an edited
 * saved draft, with text, one voice clip and one picture. The parcelable argument picks the mode
 * in setupForInfoType, which sets the title, the text limits and any prefill. Media results go
 * through onActivityResult to DiscussInputBar first and then DiscussInputPanel, whether they come
 * back from a picker, from a loopback or from a reopened draft. On send or exit, collectPostData
 * builds the shared appInfo from the edit text and from the MediaInfo tags on the voice and
 * picture views. sendDiscuss queues that post as a loopback task, and confirmExit offers to save
 * it as a draft. discussId is taken from the clock or from saved state, and it also keys the
 * deletion of temp files when the draft is discarded.
 */
package com.netease.xone.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;
import app.util.MethodTrace;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.google.gson.Gson;
import com.netease.log.Logger;
import com.netease.framework.util.AlertDialogHelper;
import com.netease.xone.R;
import com.netease.xone.dataMgr.DiscussSendTask;
import com.netease.xone.dataMgr.ParcelableArgument;
import com.netease.xone.widget.DiscussInputBar;
import com.netease.xone.widget.DiscussInputPanel;
import com.netease.xone.widget.EmoticonEdit;
import com.netease.xone.widget.MediaInfo;

import java.util.ArrayList;
import java.util.List;

import media.AudioRecorder;
import protocol.ProtocolCallbacks;
import protocol.XoneService;
import protocol.meta.AppAudio;
import protocol.meta.AppImage;
import protocol.meta.AppInfo;
import protocol.meta.LoopBack;

public class DiscussFragment extends BaseFragment {

    public static final String TAG = DiscussFragment.class.getSimpleName();

    /**
     * Saved-state key for the JSON of the attached voice clip's MediaInfo, which onCreateView
     * reads back.
     */
    public static final String KEY_RECORDER = "key_recorder";
    
    /**
     * Saved-state key for discussId, so a recreated fragment keeps the same id.
     */
    public static final String KEY_ID = "key_id";
    
    /**
     * Read from the "obj" argument in onCreate. Its type picks the mode, its value is the prefill
     * text and slug, and its key holds an AppInfo as JSON.
     */
    private ParcelableArgument argument;
    
    /**
     * Package-visible so DiscussMessageListener can feed text into it; setupForInfoType sets
     * maxLength and warnThreshold per mode.
     */
    DiscussInputBar textLimiter;
    
    private DiscussInputPanel emoticonPanel;

    /**
     * Holds the extra checkbox. initViews hides it and only the comment and forward modes show it;
     * the checkbox state is sent as praiseFlag.
     */
    private LinearLayout emoteCfContainer;

    private TextView emoteCheckLabel;

    private CheckBox emoteCheck;

    /**
     * Stops any voice recording first, then lets confirmExit choose between the draft dialog and
     * simply finishing.
     */
    @Override
    public void onBackPressed() {
    	if (this.emoticonPanel != null) {
    		this.emoticonPanel.stopRecording();
    	}
    	confirmExit();
    }
    
    /**
     * The argument must be a ParcelableArgument, because onCreate reads "obj" back into a field of
     * that type.
     */
    public static DiscussFragment newInstance(Parcelable arg) {
        DiscussFragment f = new DiscussFragment();
        Bundle args = new Bundle();
        args.putParcelable("obj", arg);
        f.setArguments(args);
        return f;
    }

    /**
     * Cleared in onPause and set again in onResume; confirmExit does nothing while it is false.
     */
    private boolean resumed = true;

    /**
     * onCreateView sets this to the saved id or to the current time in milliseconds. When a draft
     * is reopened, it is replaced by the id parsed from the draft's media path. It goes into the
     * send task, and the exit dialog uses it to delete temp files.
     */
    String discussId = "";

    private View rootView = null;

    /**
     * Created with the fragment, registered with XoneService in onCreate and removed in onDestroy.
     */
    private ProtocolCallbacks messageListener = new DiscussMessageListener(this);

    /**
     * Modes 110 (discuss) and 212 (help) allow 2000 characters with a warn threshold of 100. Modes
     * 111 (comment) and 112 (forward) allow 163 with a threshold of 20 and show the checkbox. Mode
     * 211 decodes a saved post and calls this method again with that post's own type. Any other
     * type changes nothing.
     */
    private void setupForInfoType(int infoType, String defaultStr) {
    	EmoticonEdit editText = (EmoticonEdit) rootView.findViewById(R.id.send_edit_postmessage);

        switch (infoType) {
            // Prefill puts the cursor after the text and lets EmoticonEdit reformat it.
            case 110: // discuss
            	getSherlockActivity().getSupportActionBar().setTitle(R.string.discuss_type_default);
            	textLimiter.maxLength = 2000;
            	textLimiter.warnThreshold = 100;
            	if (!TextUtils.isEmpty(defaultStr)) {
            		editText.setText(defaultStr);
            		editText.setSelection(defaultStr.length());
            		editText.reformatText();
            	}
            	break;

			case 212: // help
				getSherlockActivity().getSupportActionBar().setTitle(R.string.discuss_type_help);
				textLimiter.maxLength = 2000;
				textLimiter.warnThreshold = 100;
				if (!TextUtils.isEmpty(defaultStr)) {
					// Help prefill gets a trailing space and is not reformatted; for example "abc"
					// becomes "abc " with the cursor at index 4.
					defaultStr += " ";
					editText.setText(defaultStr);
					editText.setSelection(defaultStr.length());
				}
				break;

            case 111: // comment
            	getSherlockActivity().getSupportActionBar().setTitle(R.string.discuss_type_comment);
            	textLimiter.maxLength = 163;
            	textLimiter.warnThreshold = 20;
            	emoteCfContainer.setVisibility(View.VISIBLE);
            	emoteCheckLabel.setText(R.string.discuss_check_forward);
            	if (!TextUtils.isEmpty(defaultStr)) {
            		editText.setText(defaultStr);
            		editText.setSelection(defaultStr.length());
            		editText.reformatText();
            	}
                break;

            case 112: // forward
            	getSherlockActivity().getSupportActionBar().setTitle(R.string.discuss_type_forward);
            	textLimiter.maxLength = 163;
            	textLimiter.warnThreshold = 20;
            	emoteCfContainer.setVisibility(View.VISIBLE);
            	emoteCheckLabel.setText(R.string.discuss_check_comment);
            	// Unlike the other modes, forward prefill sets no selection.
            	if (!TextUtils.isEmpty(defaultStr)) {
            		editText.setText(defaultStr);
            		editText.reformatText();
            	}
                break;
            case 211: // edit a saved post
            	// The key holds the saved post as JSON. Its type and digest rerun this method, and
            	// then its first audio and first image are fed back as if they had just been
            	// picked.
            	String key = argument.key;
            	Gson gson = new Gson();
            	appInfo = gson.fromJson(key, AppInfo.class);
            	if (appInfo != null) {
            		setupForInfoType(appInfo.getInfoType(), appInfo.getDigest());
            		List<AppAudio> audios = appInfo.audios;
            		if (audios != null && audios.size() > 0) {
            			AppAudio audio = audios.get(0);
            			if (audio != null) {
            				returnAudioResult(audio.getUrl(), true, audio.getDuration());
            				// discussId follows the stored media path. If the draft has both audio
            				// and an image, the image's id wins because it is assigned last.
            				discussId = AppUtils.idFromPath(audio.getUrl());
            			}
            		}
            		List<AppImage> images = appInfo.images;
            		if (images != null && images.size() > 0) {
            			AppImage image = images.get(0);
            			if (image != null) {
            				returnImageResult(image.getDesc(), image.getUrl(), image.filter, true);
            				discussId = AppUtils.idFromPath(image.getUrl());
            			}
            		}
            	}
            	// This runs even when the JSON decodes to null. It pushes the current discussId to
            	// both widgets, which initViews created with the earlier id.
            	emoticonPanel.filePath = discussId;
            	textLimiter.text = discussId;
            	break;

            default:
            	break;
        }
    }

    /**
     * Builds the bar and the panel on the inflated root and wires each one's click and emoticon
     * listeners into the other. discussId must already be set, because both take it here.
     */
    private void initViews(View rootView) {
        textLimiter = new DiscussInputBar(this, (ViewGroup) rootView);
        emoticonPanel = new DiscussInputPanel(this, (ViewGroup) rootView, discussId);

        textLimiter.text = discussId;
        textLimiter.setExtraClickListener(emoticonPanel.getClickListener());
        emoticonPanel.setClickListener(textLimiter.getClickListener());
        emoticonPanel.setEmoticonCallback(textLimiter.getEmoteListener());

        emoteCfContainer = (LinearLayout) rootView.findViewById(R.id.emote_cf_container);
        emoteCfContainer.setVisibility(View.GONE);

        emoteCheck = (CheckBox) emoteCfContainer.findViewById(R.id.emote_check);
        emoteCheckLabel = (TextView) emoteCfContainer.findViewById(R.id.emote_check_label);
        emoteCheck.setChecked(false);

        // Without an argument, no mode is applied and no title or limit is set here.
        if (argument != null) {
            setupForInfoType(argument.getType(), argument.getValue());
        }
    }

	private void returnImageResult(String imgUrl, String path, int operate, boolean isLoad) {
		Intent intent = new Intent();
		if (URLUtil.isContentUrl(imgUrl))
			intent.setData(Uri.parse(imgUrl));
		else if (URLUtil.isFileUrl(imgUrl))
			intent.setData(Uri.parse(imgUrl));
		intent.putExtra("extra_path", path);
		intent.putExtra("extra_operate", isLoad);
		intent.putExtra("extra_duration", operate);
		this.onActivityResult(4098, Activity.RESULT_OK, intent);
	}

	/**
	 * Same replay for audio under request code 4099. It is used for drafts and by
	 * DiscussMessageListener when a voice result arrives as a loopback.
	 */
	void returnAudioResult(String path, boolean isLoad, int duration) {
		Intent intent = new Intent();
		intent.putExtra("extra_path", path);
		intent.putExtra("extra_operate", isLoad);
		intent.putExtra("extra_duration", duration);
		this.onActivityResult(4099, Activity.RESULT_OK, intent);
	}

    /**
     * True when the edit text is non-empty, even if it holds only whitespace, or when the media
     * area is visible. A true result also refreshes appInfo so that the draft dialog can save it.
     */
    private boolean hasContent() {
        EditText editText = (EditText) rootView.findViewById(R.id.send_edit_postmessage);
        boolean result = false;

        if (!TextUtils.isEmpty(editText.getText().toString())) {
            result = true;
        } else if (rootView.findViewById(R.id.discuss_media).getVisibility() == View.VISIBLE) {
            result = true;
        }

        if (result) {
            collectPostData();
        }

        return result;
    }

    /**
     * Stricter than hasContent, because text counts only if it has non-whitespace characters. A
     * forward (112) with empty text may still be sent. For example, "   " on its own fails unless
     * media is showing. A true result refreshes appInfo for sendDiscuss.
     */
    private boolean canSend() {
        EditText editText = (EditText) rootView.findViewById(R.id.send_edit_postmessage);
        boolean result = false;
        String value = editText.getText().toString();

        // a forward may be sent without text
        if (TextUtils.isEmpty(value) && argument.getType() == 112) {
            result = true;
        } else if (!TextUtils.isEmpty(value) && TextUtils.getTrimmedLength(value) != 0) {
            result = true;
        } else if (rootView.findViewById(R.id.discuss_media).getVisibility() == View.VISIBLE) {
            result = true;
        }

        if (result) {
            collectPostData();
        }

        return result;
    }

    /**
     * The post being built. collectPostData creates it lazily, or mode 211 decodes it from the
     * draft. sendDiscuss and LogoutDialogListener read it.
     */
    AppInfo appInfo;
	
	/**
	 * Builds appInfo from the argument only once. Every call then overwrites the time, id, text,
	 * checkbox flag and media from the current views. infoId is the same millisecond time written
	 * as a string.
	 */
	final void collectPostData() {
		if (appInfo == null) {
			appInfo = new AppInfo();
			appInfo.infoType = argument.getType();
			// a help request is posted as a plain discussion
			if (212 == appInfo.infoType) {
				appInfo.infoType = 110;
			}
			appInfo.slug = argument.getValue();
			if (!TextUtils.isEmpty(argument.key)) {
				Gson gson = new Gson();
				// info holds the AppInfo decoded from argument.key, for example the post being
				// commented on or forwarded.
				appInfo.info = gson.fromJson(argument.key, AppInfo.class);
			}
		}
		
		appInfo.praiseFlag = emoteCheck.isChecked();
		long time = System.currentTimeMillis();
		appInfo.time = time;
		appInfo.infoId = Long.toString(time);

		EditText editText = (EditText) rootView.findViewById(R.id.send_edit_postmessage);
		appInfo.digest = editText.getText().toString();

		View audioView = rootView.findViewById(R.id.discuss_voice_anim);
		// The voice view's tag is a MediaInfo only while a clip is attached. Any other tag clears
		// audios, so a removed clip is not sent.
		Object tag = audioView.getTag();
		if (tag == null || !(tag instanceof MediaInfo)) {
			appInfo.audios = null;
		} else {
			MediaInfo info = (MediaInfo) tag;
			List<AppAudio> audios = new ArrayList<AppAudio>();
			audios.add(new AppAudio(null, info.path, info.duration));
			appInfo.audios = audios;
		}

		// Same check for the picture. Here MediaInfo.duration carries the image filter, and
		// info.uri is dereferenced, so it must be set.
		View imageView = rootView.findViewById(R.id.picture);
		tag = imageView.getTag();
		if (tag == null || !(tag instanceof MediaInfo)) {
			appInfo.images = null;
		} else {
			MediaInfo info = (MediaInfo) tag;
			List<AppImage> images = new ArrayList<AppImage>();
			AppImage i = new AppImage(null, info.path, info.uri.toString());
			i.filter = info.duration;
			images.add(i);
			appInfo.images = images;
		}
	}

	/**
	 * Rejects text longer than the current mode's maxLength with a toast; for example, 164
	 * characters in comment mode fails. Otherwise it posts a type-11 LoopBack carrying a
	 * DiscussSendTask through XoneService and returns true. It relies on canSend having just
	 * filled appInfo.
	 */
	private boolean sendDiscuss() {
		EditText editText = (EditText) rootView.findViewById(R.id.send_edit_postmessage);
		String value = editText.getText().toString();
		if (!TextUtils.isEmpty(value) && value.length() > textLimiter.maxLength) {
			showToast(R.string.discuss_msg_toolong);
			return false;
		}

		LoopBack loopBack = new LoopBack();
		loopBack.mType = 11;
		loopBack.mData = new DiscussSendTask(appInfo, discussId);
		XoneService.getInstance().sendLoopBack(loopBack);
		return true;
	}

    /**
     * While resumed, it shows the save-draft dialog if there is content and otherwise finishes the
     * activity; while paused, it returns false. The else branch evaluates hasContent again, and
     * hasContent collects data only when it returns true.
     */
    public boolean confirmExit() {
        boolean handled = false;
        if (resumed && hasContent()) {
            AlertDialogHelper.show(getSherlockActivity(), 0,
                    R.string.discuss_dialog_title, R.string.discuss_dialog_content, -1,
                    R.string.discuss_dialog_positive, R.string.discuss_dialog_nagetive, new LogoutDialogListener(this));
            handled = true;
        } else if (resumed && !hasContent()){
        	this.getActivity().finish();
        	handled = true;
        }

        return handled;
    }

    @Override
    public boolean shouldIntercept() {
        return false;
    }

    /**
     * The bar gets the result first, and the panel sees it only when the bar did not consume it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());

        boolean consume = false;
        if (textLimiter != null) {
            consume = textLimiter.onActivityResult(requestCode, resultCode, data);
        }

        if (!consume) {
            if (emoticonPanel != null) {
                consume = !emoticonPanel.handleActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * The panel gets the first chance to handle the item, for its photo menu; anything it does not
     * handle falls to the base class.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());

        boolean consume = false;
        if (emoticonPanel != null) {
            consume = emoticonPanel.handleMenuItem(item);
        }

        if (!consume) {
            consume = super.onContextItemSelected(item);
        }
        return consume;
    }

    /**
     * Reads the argument and registers the loopback listener before any view exists, and also asks
     * XoneService for recommended apps.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName() +  " savedInstanceState=" + ((savedInstanceState == null) ? "null" : savedInstanceState.toString()));

        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        argument = getArguments().getParcelable("obj");

        XoneService.getInstance().addListener(messageListener);
        XoneService.getInstance().getRecommendApps();

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
        super.onCreateContextMenu(menu, v, menuInfo);

        if (emoticonPanel != null) {
            emoticonPanel.buildPhotoMenu(menu, v, menuInfo);
        }
    }

    /**
     * Adds the Done item with id 8, which onOptionsItemSelected handles. The item is disabled
     * while the shared AudioRecorder is recording.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
        com.actionbarsherlock.view.MenuItem doneMenu = menu.add(0, 8, 0, "完成");
        doneMenu.setIcon(R.drawable.icon_action_done_selector);
        doneMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        if (AudioRecorder.getInstance().isRecording())
            doneMenu.setEnabled(false);
        else
            doneMenu.setEnabled(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName() +  " savedInstanceState=" + ((savedInstanceState == null) ? "null" : savedInstanceState.toString()));

        // discussId must be settled before initViews, because initViews hands it to the bar and
        // the panel.
        if (savedInstanceState != null) {
            discussId = savedInstanceState.getString(KEY_ID);
        } else {
            discussId = String.valueOf(System.currentTimeMillis());
        }

        rootView = inflater.inflate(R.layout.fragment_discuss, container, false);
        initViews(rootView);

        // A saved voice clip is shown again from its JSON once the views exist.
        if (savedInstanceState != null) {
            String cursorString = savedInstanceState.getString(KEY_RECORDER);
            if (!TextUtils.isEmpty(cursorString)) {
                Gson gson = new Gson();
                MediaInfo tag = gson.fromJson(cursorString, MediaInfo.class);
                textLimiter.showVoice(tag);
            }
        }

        return rootView;
    }

    /**
     * Unregisters the listener, releases both widgets and stops the shared recorder if it is still
     * recording.
     */
    @Override
    public void onDestroy() {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
        super.onDestroy();

        XoneService.getInstance().removeListener(messageListener);
        messageListener = null;

        rootView = null;

        if (textLimiter != null) {
            textLimiter.release();
        }
        textLimiter = null;
        
        if (emoticonPanel != null) {
            emoticonPanel.release();
        }
        emoticonPanel = null;
        
        if (AudioRecorder.getInstance().isRecording()) {
        	AudioRecorder.getInstance().stopRecording();
        }
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());

        boolean consume = false;
        switch (item.getItemId()) {
            // The activity finishes only when both canSend and sendDiscuss succeed. An empty help
            // request gets its own toast.
            case 8: {

                if (canSend()) {
                    if (sendDiscuss()) {
                        this.getActivity().finish();
                    }
                } else if (argument.getType() == 212) {
					showToast(R.string.discuss_help_null);
				} else {
                    showToast(R.string.discuss_msg_null);
                }
                consume = true;
            }
            	break;

            default:
                consume = super.onOptionsItemSelected(item);
                break;
        }
        return consume;
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
        super.onResume();

        resumed = true;

        // When the page returns, the panel toggles the keyboard.
        if (emoticonPanel != null) {
            emoticonPanel.toggleKeyboard();
        }
    }
    
	/**
	 * Saves discussId and, when a voice clip is attached, its MediaInfo as JSON; onCreateView
	 * reads both back.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
	    outState.putString(KEY_ID, discussId);
	    
		View audioView = rootView.findViewById(R.id.discuss_voice_anim);
		Object tag = audioView.getTag();
		if (tag != null && tag instanceof MediaInfo) {
			MediaInfo object = (MediaInfo) tag;
			Gson gson = new Gson();
			outState.putString(KEY_RECORDER, gson.toJson(object));
		}
		super.onSaveInstanceState(outState);
	}
}
