package com.netease.xone.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.netease.framework.util.ToastUtils;
import com.netease.xone.R;

import java.util.GregorianCalendar;

import protocol.ProtocolCallbacks;
import protocol.XoneService;
import protocol.meta.User;

/**
 * Edits the signed-in user's own profile and sends it with the update-user request; the profile
 * screen reloads itself when the change is confirmed.
 */
public class ActivityEditProfile extends ActivityX1Base implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener {
    private User user;
    private EditText nicknameEdit, signatureEdit, provinceEdit, cityEdit;
    private RadioGroup genderGroup;
    private Button birthButton;
    int requestId;

    private ProtocolCallbacks listener = new EditProfileCallback(this);

    public static void start(Context context, User user) {
        Intent intent = new Intent(context, ActivityEditProfile.class);
        intent.putExtra("user_data", user);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = (User) getIntent().getParcelableExtra("user_data");
        setTitle(R.string.edit_profile);
        setContentView(R.layout.activity_edit_profile);

        nicknameEdit = (EditText) findViewById(R.id.edit_profile_nickname);
        signatureEdit = (EditText) findViewById(R.id.edit_profile_signature);
        provinceEdit = (EditText) findViewById(R.id.edit_profile_province);
        cityEdit = (EditText) findViewById(R.id.edit_profile_city);
        genderGroup = (RadioGroup) findViewById(R.id.edit_profile_gender);
        birthButton = (Button) findViewById(R.id.edit_profile_birth);
        birthButton.setOnClickListener(this);
        findViewById(R.id.edit_profile_save).setOnClickListener(this);

        nicknameEdit.setText(user.nickname);
        signatureEdit.setText(user.signature);
        provinceEdit.setText(user.province);
        cityEdit.setText(user.city);
        // 1 = male, 2 = female, 3 = kept secret, as in UserProfileFragment
        if (user.gender == 1) {
            genderGroup.check(R.id.edit_profile_male);
        } else if (user.gender == 2) {
            genderGroup.check(R.id.edit_profile_female);
        } else if (user.gender == 3) {
            genderGroup.check(R.id.edit_profile_secret);
        }
        showBirthday();

        XoneService.getInstance().addListener(listener);
    }

    private void showBirthday() {
        if (user.birthday > 0) {
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTimeInMillis(user.birthday);
            birthButton.setText(getString(R.string.birthday, calendar.get(GregorianCalendar.YEAR),
                    calendar.get(GregorianCalendar.MONTH) + 1, calendar.get(GregorianCalendar.DAY_OF_MONTH)));
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        user.birthday = new GregorianCalendar(year, month, day).getTimeInMillis();
        showBirthday();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edit_profile_birth) {
            GregorianCalendar calendar = new GregorianCalendar();
            if (user.birthday > 0) {
                calendar.setTimeInMillis(user.birthday);
            }
            DatePickerDialog dialog = new DatePickerDialog(this, this, calendar.get(GregorianCalendar.YEAR),
                    calendar.get(GregorianCalendar.MONTH), calendar.get(GregorianCalendar.DAY_OF_MONTH));
            dialog.setTitle(R.string.birth);
            dialog.show();
            return;
        }
        String nickname = nicknameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showToast(this, R.string.edit_profile_no_nickname);
            return;
        }
        user.nickname = nickname;
        user.signature = signatureEdit.getText().toString();
        user.province = provinceEdit.getText().toString();
        user.city = cityEdit.getText().toString();
        int checked = genderGroup.getCheckedRadioButtonId();
        if (checked == R.id.edit_profile_male) {
            user.gender = 1;
        } else if (checked == R.id.edit_profile_female) {
            user.gender = 2;
        } else if (checked == R.id.edit_profile_secret) {
            user.gender = 3;
        }
        requestId = XoneService.getInstance().updateUser(user);
        showDialog(this, getString(R.string.edit_profile_saving), null);
    }

    @Override
    protected void onDestroy() {
        XoneService.getInstance().removeListener(listener);
        super.onDestroy();
    }
}
