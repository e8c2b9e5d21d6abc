/*
 * Edits the push notification switches. onCheckedChanged writes each checkbox change to
 * SettingPrefs at once, and every row layout forwards its clicks to its checkbox. refreshSwitches
 * copies the stored values into both the checkboxes and the boolean snapshot fields. On pause, any
 * checkbox that differs from its snapshot triggers an update-time stamp, XoneService.syncSettings
 * and SaveSettingsTask. PushSettingCallback is registered from onCreate to onDestroy and reruns
 * refreshSwitches when XoneService reports a settings change.
 */
package com.netease.xone.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.netease.xone.R;

import app.prefs.SettingPrefs;
import protocol.ProtocolCallbacks;
import protocol.XoneService;

public class PushSettingFragment extends BaseFragment
        implements CompoundButton.OnCheckedChangeListener
{
    private Context context;
    private TextView pushFrame;
    /**
     * Package-private so the row click listeners can call performClick on them.
     */
    CheckBox pushCheck;
    CheckBox atCheck;
    CheckBox commentCheck;
    CheckBox msgCheck;
    CheckBox fansCheck;
    CheckBox dynamicCheck;
    CheckBox vibrateCheck;
    CheckBox soundCheck;
    CheckBox praiseCheck;
    /**
     * Snapshots of the stored values as of the last refreshSwitches; onPause compares the
     * checkboxes against them to decide whether to sync.
     */
    private boolean pushOn;
    private boolean atOn;
    private boolean commentOn;
    private boolean msgOn;
    private boolean fansOn;
    private boolean dynamicOn;
    private boolean vibrateOn;
    private boolean soundOn;
    private boolean praiseOn;
    private long pendingTime;
    /**
     * Kept as a field so onDestroy removes the same instance that onCreate added.
     */
    private ProtocolCallbacks settingsCallback = new PushSettingCallback(this);

    private void initViews(View view)
    {
        this.pushFrame = ((TextView)view.findViewById(R.id.push_set_frame));
        this.pushCheck = ((CheckBox)view.findViewById(R.id.switch_push_check));
        this.atCheck = ((CheckBox)view.findViewById(R.id.switch_at_check));
        this.commentCheck = ((CheckBox)view.findViewById(R.id.switch_comment_check));
        this.msgCheck = ((CheckBox)view.findViewById(R.id.switch_msg_check));
        this.fansCheck = ((CheckBox)view.findViewById(R.id.switch_fans_check));
        this.dynamicCheck = ((CheckBox)view.findViewById(R.id.switch_dynamic_check));
        this.vibrateCheck = ((CheckBox)view.findViewById(R.id.switch_vibrate_check));
        this.soundCheck = ((CheckBox)view.findViewById(R.id.switch_sound_check));
        this.praiseCheck = ((CheckBox)view.findViewById(R.id.switch_praise_check));
        // Listeners are attached before refreshSwitches, so its setChecked calls can fire
        // onCheckedChanged, which only writes the just-read values back to SettingPrefs.
        this.pushCheck.setOnCheckedChangeListener(this);
        this.atCheck.setOnCheckedChangeListener(this);
        this.commentCheck.setOnCheckedChangeListener(this);
        this.msgCheck.setOnCheckedChangeListener(this);
        this.fansCheck.setOnCheckedChangeListener(this);
        this.dynamicCheck.setOnCheckedChangeListener(this);
        this.vibrateCheck.setOnCheckedChangeListener(this);
        this.soundCheck.setOnCheckedChangeListener(this);
        this.praiseCheck.setOnCheckedChangeListener(this);
        // Each row layout forwards its click to the matching checkbox's performClick, so tapping
        // anywhere on a row toggles it and runs the same listener.
        view.findViewById(R.id.switch_push_check_lay).setOnClickListener(new PushSwitchLayClickListener(this));
        view.findViewById(R.id.switch_at_check_lay).setOnClickListener(new AtCheckLayClickListener(this));
        view.findViewById(R.id.switch_comment_check_lay).setOnClickListener(new CommentCheckLayClickListener(this));
        view.findViewById(R.id.switch_msg_check_lay).setOnClickListener(new MsgCheckLayClickListener(this));
        view.findViewById(R.id.switch_fans_check_lay).setOnClickListener(new FansCheckLayClickListener(this));
        view.findViewById(R.id.switch_dynamic_check_lay).setOnClickListener(new DynamicCheckLayClickListener(this));
        view.findViewById(R.id.switch_vibrate_check_lay).setOnClickListener(new VibrateRowClickListener(this));
        view.findViewById(R.id.switch_sound_check_lay).setOnClickListener(new SoundRowClickListener(this));
        view.findViewById(R.id.switch_praise_check_lay).setOnClickListener(new PraiseRowClickListener(this));
        // Loads the stored values into the checkboxes and snapshots once all views are bound.
        refreshSwitches();
    }

    final void refreshSwitches()
    {
        // The callback is registered in onCreate, before the views exist. Until initViews binds
        // them, soundCheck is null and the refresh is skipped.
        if (this.soundCheck != null)
        {
            this.pushOn = SettingPrefs.isPushOn(this.context);
            this.pushCheck.setChecked(this.pushOn);
            // pushFrame is hidden (GONE) while push is on and shown (VISIBLE) while it is off;
            // onCheckedChanged follows the same rule.
            if (this.pushOn)
                this.pushFrame.setVisibility(8);
            else
                this.pushFrame.setVisibility(0);
            this.atOn = SettingPrefs.isAtmeOn(this.context);
            this.atCheck.setChecked(this.atOn);
            this.commentOn = SettingPrefs.isNewCommentOn(this.context);
            this.commentCheck.setChecked(this.commentOn);
            this.msgOn = SettingPrefs.isNewMessageOn(this.context);
            this.msgCheck.setChecked(this.msgOn);
            this.fansOn = SettingPrefs.isNewFansOn(this.context);
            this.fansCheck.setChecked(this.fansOn);
            this.dynamicOn = SettingPrefs.isNewFriendDynamicOn(this.context);
            this.dynamicCheck.setChecked(this.dynamicOn);
            this.vibrateOn = SettingPrefs.isShockOn(this.context);
            this.vibrateCheck.setChecked(this.vibrateOn);
            this.soundOn = SettingPrefs.isSoundOn(this.context);
            this.soundCheck.setChecked(this.soundOn);
            this.praiseOn = SettingPrefs.isNewPraiseOn(this.context);
            this.praiseCheck.setChecked(this.praiseOn);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked)
    {
        // Each toggle is stored immediately; ids not listed here write nothing.
        switch (button.getId())
        {
            case R.id.switch_push_check:
                if (checked)
                    this.pushFrame.setVisibility(8);
                else
                    this.pushFrame.setVisibility(0);
                SettingPrefs.setPushOn(this.context, checked);
                return;
            case R.id.switch_at_check:
                SettingPrefs.setAtmeOn(this.context, checked);
                return;
            case R.id.switch_comment_check:
                SettingPrefs.setNewCommentOn(this.context, checked);
                return;
            case R.id.switch_msg_check:
                SettingPrefs.setNewMessageOn(this.context, checked);
                return;
            case R.id.switch_fans_check:
                SettingPrefs.setNewFansOn(this.context, checked);
                return;
            case R.id.switch_dynamic_check:
                SettingPrefs.setNewFriendDynamicOn(this.context, checked);
                return;
            case R.id.switch_vibrate_check:
                SettingPrefs.setShockOn(this.context, checked);
                return;
            case R.id.switch_sound_check:
                SettingPrefs.setSoundOn(this.context, checked);
                return;
            case R.id.switch_praise_check:
                SettingPrefs.setNewPraiseOn(this.context, checked);
                return;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        XoneService.getInstance().addListener(this.settingsCallback);
        // The context is captured here so refreshSwitches and the SettingPrefs calls have it when
        // initViews runs from onCreateView.
        this.context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        setHasOptionsMenu(true);
        getActivity().setTitle(R.string.setting_item_push);
        View view = inflater.inflate(R.layout.fragment_push_set, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Unregistering here pairs with onCreate's addListener, so XoneService stops calling back
        // into a destroyed fragment.
        XoneService.getInstance().removeListener(this.settingsCallback);
    }

    @Override
    public void onPause()
    {
        // The snapshots are not updated in this method, so a later pause with no refresh in
        // between compares against the same older values.
        super.onPause();
        int i;

        // Example: push was on at the last refresh and the user unchecked it, so pushOn differs
        // from pushCheck and a sync follows. Toggling a switch twice restores equality, and no
        // sync happens.
        if ((this.pushOn != this.pushCheck.isChecked()) || (this.atOn != this.atCheck.isChecked()) || (this.commentOn != this.commentCheck.isChecked()) || (this.msgOn != this.msgCheck.isChecked()) || (this.fansOn != this.fansCheck.isChecked()) || (this.dynamicOn != this.dynamicCheck.isChecked()) || (this.vibrateOn != this.vibrateCheck.isChecked()) || (this.soundOn != this.soundCheck.isChecked()) || (this.praiseOn != this.praiseCheck.isChecked()))
            i = 1;
        else
            i = 0;
        if (i != 0)
        {
            // The update time is stamped before syncSettings. SaveSettingsTask then starts or
            // stops PushManager off the UI thread according to the stored push flag.
            SettingPrefs.setUpdateTime(this.context, System.currentTimeMillis());
            XoneService.getInstance().syncSettings();
            new SaveSettingsTask(this).execute(new Void[0]);
        }
    }
}
