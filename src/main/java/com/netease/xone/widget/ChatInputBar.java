/*
 * Runs a chat input bar for a private-message session. It wires the buttons, edit box, emoticon
 * pager and voice recorder under one root view, and sends text (type 1), image (type 2) and voice
 * (type 3) messages through the fragment as DiscussMessageTask objects. The smile and audio modes
 * exclude each other: each swaps the keyboard for a panel, then posts a delayed task that shows
 * the panel and scrolls the message list to its end. An image goes from a context menu to the
 * camera or gallery, then to an image-processing screen, then is sent. The timeStamp field names
 * the cache files used along the way.
 */
package com.netease.xone.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.xone.R;
import com.netease.xone.activity.ActivityImageProcess;
import com.netease.xone.activity.ImagePicker;
import com.netease.xone.app.XoneApp;
import com.netease.xone.fragment.DiscussMessageTask;
import com.netease.xone.fragment.PrivateMessageSessionFragment;
import com.netease.xone.view.DiscussRecorderView;

import db.XoneDBProviderExport;
import media.AudioRecorder;

import java.io.File;
import java.util.Objects;

public class ChatInputBar implements View.OnClickListener {
    public static final String TAG = ChatInputBar.class.getSimpleName();
    /**
     * TYPE_PREVIEW and TYPE_NONE share the value 0, so getCacheFilePath builds a preview path for
     * either.
     */
    public static final int TYPE_PREVIEW = 0;
    public static final int TYPE_NONE = 0;
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_RECORDER = 2;
    private boolean smileMode = false;
    private boolean audioMode = false;
    PrivateMessageSessionFragment fragment = null;
    /**
     * RecorderClickListener deletes recordings shorter than this many milliseconds instead of
     * sending them.
     */
    int minRecordMillis = 2000;
    /**
     * Set when a photo menu item is chosen or a recording starts. handleActivityResult rebuilds
     * cache file names from this value, so it must stay unchanged between the picker request and
     * its result.
     */
    private String timeStamp = null;
    AudioRecorder mediaManager;
    ViewGroup rootView = null;
    private FragmentActivity activity = null;
    private DiscussRecorderView recorderView;
    private DisplayMetrics displayMetrics;
    private View.OnClickListener externalClickListener = null;
    /**
     * Output path of the last recording long enough to be sent.
     */
    String recordPath;
    private EmoticonEdit editText;
    private InputMethodManager inputMethodManager;
    /**
     * Default selection listener for the emoticon pager. Both of its callbacks do nothing.
     */
    private EmoticonActionListener itemListener = new NoOpEmoticonListener(this);

    /**
     * Ids of the photo context menu items: 1 picks an existing image, 2 takes a new picture.
     * buildPhotoMenu and handleMenuItem use the same ids.
     */
    private final int oldImageMenuId = 1;
    private final int newImageMenuId = 2;

    private EmoticonSelectListener textInsertListener = new EmoticonInsertListener(this);

    /**
     * 获取附件缓存路径
     */
    public static String getCacheFilePath(int type, String timestamp) {
        // Builds a path in the app cache directory from the type and timestamp, and creates the
        // directory if it is missing. For example, type 1 with timestamp 123 gives
        // <cache>/pic_camera_123.png, and type 2 gives media_recorder_123.3gp. Any other type
        // returns null.
        String path = null;
        String dir = XoneApp.getInstance().getCacheDir().toString() + File.separator;
        if (!new File(dir).exists()) {
            new File(dir).mkdirs();
        }
        if (TYPE_PREVIEW == type) {
            path = dir + "image_preview_" + timestamp + ".png";
        } else if (TYPE_CAMERA == type) {
            path = dir + "pic_camera_" + timestamp + ".png";
        } else if (TYPE_RECORDER == type) {
            path = dir + "media_recorder_" + timestamp + ".3gp";
        }
        return path;
    }

    /**
     * 切换输入按钮的状态
     */
    void setSelectedButton(int buttonId) {
        // Clears the selected state of every button whose id differs from buttonId.
        LinearLayout buttons = (LinearLayout) rootView.findViewById(R.id.send_button_layout);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (buttons.getChildAt(i).getId() != buttonId) {
                buttons.getChildAt(i).setSelected(false);
            }
        }
        // Panels are matched against the same id. The matching child flips between VISIBLE and
        // GONE and all others are hidden, so a second call with the same id closes that panel, and
        // an id that matches nothing hides every panel.
        LinearLayout panels = (LinearLayout) rootView.findViewById(R.id.emote_container);
        for (int i = 0, length = panels.getChildCount(); i < length; i++) {
            if (panels.getChildAt(i).getId() != buttonId) {
                panels.getChildAt(i).setVisibility(View.GONE);
            } else {
                if (panels.getChildAt(i).getVisibility() == View.VISIBLE) {
                    panels.getChildAt(i).setVisibility(View.GONE);
                } else {
                    panels.getChildAt(i).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public View.OnClickListener getClickListener() {
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Leaving smile mode brings the keyboard back and entering it hides the keyboard.
            // Audio mode is reset and any recording is stopped before the panel task runs.
            case R.id.send_button_smile:
                if (smileMode) {
                    ((ImageView) rootView.findViewById(R.id.send_button_smile)).setImageResource(R.drawable.icon_toolbar_smile_selector);
                    toggleKeyboard(true);
                } else {
                    ((ImageView) rootView.findViewById(R.id.send_button_smile)).setImageResource(R.drawable.icon_toolbar_keyboard_smile);
                    toggleKeyboard(false);
                }
                smileMode = !smileMode;
                ((ImageView) rootView.findViewById(R.id.send_button_audio)).setImageResource(R.drawable.icon_toolbar_audio_selector);
                audioMode = false;
                setRecording(false);
                // Handler() binds to the current thread's looper. ScrollToEmoticonTask runs 100 ms
                // later, toggles the emoticon panel and scrolls the list to its end.
                new Handler().postDelayed(new ScrollToEmoticonTask(this), 100);
                break;
            case R.id.send_button_send:
                setRecording(false);
                // Whitespace-only input is ignored, but the length check and the sent text use the
                // untrimmed string. For example, 170 characters shows a toast saying 7 over and
                // keeps the text.
                if (!TextUtils.isEmpty(editText.getEditableText().toString().trim())) {
                    int length = editText.getEditableText().toString().length();
                    if (length > 163) {
                        Toast.makeText(activity, "输入过长，字数限制163,已超出" + (length - 163), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The edit box is cleared only after the task has been handed to the fragment.
                    DiscussMessageTask task = new DiscussMessageTask(fragment, 1, editText.getEditableText().toString(), "", 0);
                    fragment.sendMessage(task);
                    editText.setText("");
                }
                break;
            case R.id.send_button_audio:
                // Mirrors the smile case for the recorder panel and resets smile mode. Recording
                // state is left to the recorder view itself.
                if (audioMode) {
                    ((ImageView) rootView.findViewById(R.id.send_button_audio)).setImageResource(R.drawable.icon_toolbar_audio_selector);
                    toggleKeyboard(true);
                } else {
                    ((ImageView) rootView.findViewById(R.id.send_button_audio)).setImageResource(R.drawable.icon_toolbar_keyboard_audio);
                    toggleKeyboard(false);
                }
                audioMode = !audioMode;
                ((ImageView) rootView.findViewById(R.id.send_button_smile)).setImageResource(R.drawable.icon_toolbar_smile_selector);
                smileMode = false;
                new Handler().postDelayed(new ScrollToRecorderTask(this), 100);
                break;
            // Ignored while the shared recorder is running. Otherwise the button is registered for
            // the fragment's context menu and a long click is simulated to open it. After release,
            // activity is null and the tap does nothing.
            case R.id.send_button_photo:
                if (!AudioRecorder.getInstance().isRecording()) {
                    setRecording(false);
                    if (activity != null) {
                        fragment.registerForContextMenu(view);
                        view.setSelected(false);
                        view.performLongClick();
                    }
                }
                break;
            // Any other view hides all panels and restores both mode icons. It returns before
            // dispatchClick, so the external listener is not told.
            default:
                setSelectedButton(0);
                ((ImageView) rootView.findViewById(R.id.send_button_smile)).setImageResource(R.drawable.icon_toolbar_smile_selector);
                smileMode = false;
                ((ImageView) rootView.findViewById(R.id.send_button_audio)).setImageResource(R.drawable.icon_toolbar_audio_selector);
                audioMode = false;
                return;
        }
        // The handled buttons reach the external listener only after local state has changed. The
        // too-long send path returns before this point.
        dispatchClick(view);
    }

    public void buildPhotoMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Items are added only for the photo button, with ids matching the cases in
        // handleMenuItem.
        if (R.id.send_button_photo == v.getId()) {
            menu.setHeaderTitle(activity.getString(R.string.discuss_insert_image));
            menu.add(0, oldImageMenuId, 0, activity.getString(R.string.discuss_old_image));
            menu.add(0, newImageMenuId, 0, activity.getString(R.string.discuss_new_image));
        }
    }

    public void setExternalClickListener(View.OnClickListener listener) {
        externalClickListener = listener;
    }

    private void dispatchClick(View view) {
        if (externalClickListener != null) {
            externalClickListener.onClick(view);
        }
    }

    public void setEmoticonListener(EmoticonSelectListener listener) {
        ((ViewPagerEmoticon) rootView.findViewById(R.id.send_emoticonView)).setEmoticonListener(listener);
    }

    /**
     * Returns true only for an OK result with request code 4096 (gallery), 4097 (camera) or 4098
     * (processed image). Every other combination returns false so the caller can handle it.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 使用图片库
                case 4096: {
                    // An OK gallery result without an Intent is consumed and nothing is sent.
                    if (data == null) {
                        return true;
                    }
                    Intent intent = new Intent(activity, ActivityImageProcess.class);
                    // The processing screen gets the picked image URI as its data and the preview
                    // cache path for the current timestamp as its output path.
                    intent.putExtra("extra_path", getCacheFilePath(ChatInputBar.TYPE_PREVIEW, timeStamp));
                    intent.putExtra("extra_operate", false);
                    intent.putExtra("extra_duration", 0);
                    intent.setData(data.getData());
                    fragment.startActivityForResult(intent, 4098);
                    return true;
                }
                // 使用系统相机
                case 4097: {
                    // Both the output path and the input URI are the camera cache file for the
                    // timestamp set in handleMenuItem.
                    Intent intent = new Intent(activity, ActivityImageProcess.class);
                    intent.putExtra("extra_path", getCacheFilePath(1, timeStamp));
                    intent.putExtra("extra_operate", false);
                    intent.putExtra("extra_duration", 0);
                    intent.setData(Uri.fromFile(new File(getCacheFilePath(1, timeStamp))));
                    fragment.startActivityForResult(intent, 4098);
                    return true;
                }
                case 4098: {
                    // The returned Intent must carry extra_path; its value becomes the file of a
                    // type 2 image message.
                    String result = data.getStringExtra("extra_path");
                    DiscussMessageTask imageTask = new DiscussMessageTask(Objects.requireNonNull(fragment), 2, "", result, 0);
                    fragment.sendMessage(imageTask);
                    return true;
                }
            }
        }
        return false;
    }

    public boolean handleMenuItem(MenuItem item) {
        // A new timestamp is taken for every item, unknown ones included, before the picker
        // starts. The method always returns false.
        timeStamp = String.valueOf(System.currentTimeMillis());
        switch (item.getItemId()) {
            case newImageMenuId: {
                // Request code 4097 here and 4096 below must match the cases in
                // handleActivityResult.
                ImagePicker.takePicture(fragment, XoneDBProviderExport.buildContentUri(1, timeStamp), 4097);
                break;
            }
            case oldImageMenuId: {
                ImagePicker.pickImage(fragment, 4096);
                break;
            }
            default:
                break;
        }
        return false;
    }

    /**
     * 录音状态设置
     */
    final void setRecording(boolean value) {
        // Does nothing unless the recorder view is visible. Starting first stops any running
        // recording, then records to a new .3gp cache file named by a fresh timestamp and disables
        // input; stopping turns input back on.
        if (rootView.findViewById(R.id.recorder).getVisibility() == View.VISIBLE) {
            if (value) {
                mediaManager.stopRecording();
                timeStamp = String.valueOf(System.currentTimeMillis());
                mediaManager.setOutputPath(ChatInputBar.getCacheFilePath(ChatInputBar.TYPE_RECORDER, timeStamp));
                mediaManager.startRecording();
                recorderView.startRecording();
                setButtonsEnabled(false);
            } else {
                mediaManager.stopRecording();
                recorderView.stopRecording();
                setButtonsEnabled(true);
            }
            // Keeps the recorder view's selected state in step with value when this is called from
            // the smile, send or photo paths. RecorderClickListener reads that state on the next
            // tap.
            if (recorderView.isSelected() != value) {
                recorderView.setSelected(value);
            }
            updateRecordTip(value);
        }
    }

    private void updateRecordTip(boolean value) {
        if (rootView != null) {
            TextView tipText = (TextView) rootView.findViewById(R.id.recorder_tip);
            if (value) {
                tipText.setText(R.string.discuss_voice_stop);
            } else {
                tipText.setText(R.string.discuss_voice_start);
            }
        }
    }

    /**
     * 设置按钮是否可用。与录音按钮逻辑相关
     */
    private void setButtonsEnabled(boolean enabled) {
        // Buttons are made unclickable, not disabled, while the edit box itself is disabled. With
        // a null root view this does nothing.
        if (rootView != null) {
            LinearLayout buttons = (LinearLayout) rootView.findViewById(R.id.send_button_layout);
            for (int i = 0; i < buttons.getChildCount(); i++) {
                buttons.getChildAt(i).setClickable(enabled);
            }
            rootView.findViewById(R.id.send_edit_postmessage).setEnabled(enabled);
        }
    }

    // 显示或隐藏表情面板，带动画
    private void showEmoticonView(boolean show) {
        View emoticonView = rootView.findViewById(R.id.send_emoticonView);
        Animation animation;
        if (show) {
            // Display metrics are fetched on the first show and cached until release.
            if (displayMetrics == null) {
                displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            }
            emoticonView.setVisibility(View.VISIBLE);
            animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.pop_show_bottom_to_top);
        } else {
            emoticonView.setVisibility(View.GONE);
            animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.pop_hide_top_to_bottom);
        }
        emoticonView.startAnimation(animation);
    }

    /**
     * Removes the preview, camera and recorder files for one timestamp and skips any that do not
     * exist. The results of the deletes are not checked.
     */
    public static void deleteCacheFiles(String timestamp) {
        String preview = getCacheFilePath(TYPE_PREVIEW, timestamp);
        File previewFile = new File(preview);
        if (previewFile.exists()) {
            previewFile.delete();
        }
        String camera = getCacheFilePath(TYPE_CAMERA, timestamp);
        File cameraFile = new File(camera);
        if (cameraFile.exists()) {
            cameraFile.delete();
        }
        String recorder = getCacheFilePath(TYPE_RECORDER, timestamp);
        File recorderFile = new File(recorder);
        if (recorderFile.exists()) {
            recorderFile.delete();
        }
    }

    private void toggleKeyboard(boolean visible) {
        // visible=true toggles the soft input rather than forcing it shown, so it only shows the
        // keyboard when the keyboard is hidden at that moment. false hides it from the edit box's
        // window.
        if (inputMethodManager != null) {
            if (visible) {
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Detaches both emoticon pager listeners and drops the bar's references. It reads rootView
     * before nulling it, so it must be called once, as the last call; other methods that read
     * rootView would then fail.
     */
    public void release() {
        timeStamp = null;
        activity = null;
        ((ViewPagerEmoticon) rootView.findViewById(R.id.send_emoticonView)).setSelectionListener((EmoticonActionListener) null);
        ((ViewPagerEmoticon) rootView.findViewById(R.id.send_emoticonView)).setEmoticonListener((EmoticonSelectListener) null);
        rootView = null;
        displayMetrics = null;
        itemListener = null;
        externalClickListener = null;
    }

    private ChatInputBar(final FragmentActivity activity, ViewGroup root) {
        // initViews needs both the activity and the root, so either one being null is rejected
        // here.
        if (activity == null || root == null) {
            throw new IllegalArgumentException();
        }
        this.activity = activity;
        rootView = root;
        initViews();

    }

    public ChatInputBar(PrivateMessageSessionFragment fragment, ViewGroup root) {
		// The fragment's activity is resolved at once: if getActivity returns null, the delegated
		// constructor throws IllegalArgumentException. The fragment field is only set after
		// initViews has run.
		this(fragment.getActivity(), root);
        this.fragment = fragment;
    }

    private void initViews() {
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both panels start hidden, so the first smile or audio tap makes its panel visible.
        rootView.findViewById(R.id.recorder_container).setVisibility(View.GONE);
        rootView.findViewById(R.id.send_emoticonView).setVisibility(View.GONE);

        editText = (EmoticonEdit) (rootView.findViewById(R.id.send_edit_postmessage));
        final LinearLayout buttons = (LinearLayout) rootView.findViewById(R.id.send_button_layout);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            // Every child of the button row, not only the four ids handled in onClick, reports to
            // this bar.
            buttons.getChildAt(i).setOnClickListener(this);

        }

        recorderView = (DiscussRecorderView) rootView.findViewById(R.id.recorder);
        recorderView.setOnClickListener(new RecorderClickListener(this));
        recorderView.setStatusText(((TextView) rootView.findViewById(R.id.recorder_remain)));
        updateRecordTip(false);
        ((ViewPagerEmoticon) rootView.findViewById(R.id.send_emoticonView)).setSelectionListener(itemListener);
        // Shared recorder instance, used by setRecording and by RecorderClickListener through this
        // field.
        mediaManager = AudioRecorder.getInstance();
        // Emoticons picked in the pager are inserted into the edit box by EmoticonInsertListener.
        setEmoticonListener(textInsertListener);
    }
}
