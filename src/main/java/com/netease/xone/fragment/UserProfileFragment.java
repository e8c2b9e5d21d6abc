/*
 * Shows a read-only profile for the User passed in the arguments: name, gender, birthday with
 * constellation, location, signature, avatar with a verified badge, and a row of subject icons.
 * onCreate reads the user, and onCreateView inflates, validates and fills every view in one pass.
 * Tapping the avatar opens a preview through AvatarClickListener, and each subject icon opens that
 * subject's detail through SubjectClickListener.
 */
package com.netease.xone.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;

import com.netease.framework.util.ToastUtils;
import com.netease.xone.R;
import com.netease.xone.widget.LoadingImageView;

import java.util.GregorianCalendar;
import java.util.List;

import protocol.meta.Subject;
import protocol.meta.User;

public class UserProfileFragment extends AudioPlayFragment {

    public static final int PROFILE_FLAG = 0x100;
    
    private LoadingImageView avatarView;

    private ImageView avatarVipView;

    private TextView nameView;

    private LinearLayout gameContainer;

    private TextView genderView, birthView;

    private GregorianCalendar birthCalendar;

    private TextView constellationView, cityView, signatureView;

    /**
     * Package-visible so AvatarClickListener can read the avatar, id and nickname; it is null when
     * the argument is absent.
     */
    User user;

    /**
     * Stores the user under "user_data", the key onCreate reads.
     */
    public static UserProfileFragment newInstance(User user) {
        UserProfileFragment f = new UserProfileFragment();
        Bundle args = new Bundle();
        args.putParcelable("user_data", user);
        f.setArguments(args);
        return f;
    }

    /**
     * Rejects a null user or a null nickname with an error toast and returns false. Other fields
     * may still be null and are checked where they are used.
     */
    private boolean isDataValid() {
        boolean isValid = false;
        if (user == null) {
            ToastUtils.showToast(getActivity(), "数据错误，请重试");
            return isValid;
        }

        if (user.nickname == null) {
            ToastUtils.showToast(getActivity(), "数据错误，请重试");
            return isValid;
        }

        isValid = true;
        return isValid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        user = getArguments().getParcelable("user_data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_profile, null);
        
        avatarView = (LoadingImageView) view.findViewById(R.id.profile_avatar);
        avatarView.setOnClickListener(new AvatarClickListener(this));
        avatarVipView = (ImageView) view.findViewById(R.id.profile_avatar_v);
        nameView = (TextView) view.findViewById(R.id.profile_name);
        gameContainer = (LinearLayout) view.findViewById(R.id.profile_game_container);

        genderView = (TextView) view.findViewById(R.id.profile_detail_gender);
        birthView = (TextView) view.findViewById(R.id.profile_detail_birth);
        constellationView = (TextView) view.findViewById(R.id.profile_detail_constellation);
        cityView = (TextView) view.findViewById(R.id.profile_detail_city);
        signatureView = (TextView) view.findViewById(R.id.profile_detail_signature);

        // With invalid data, the layout comes back with its views unfilled.
        if (!isDataValid()) {
            return view;
        }

        nameView.setText(user.nickname);
        // 1 = male, 2 = female, 3 = kept secret
        switch (user.gender) {
            // Any other gender value leaves the view as it is in the layout.
            case 1:
                genderView.setText(R.string.male);
                break;

            case 2:
                genderView.setText(R.string.female);
                break;

            case 3:
                genderView.setText(R.string.keep_secrect);
                break;

            default:
                break;
        }

        // birthday is in milliseconds, and zero or less leaves the birth and constellation views
        // empty. MONTH is zero-based, so adding 1 gives 1 to 12; for example, a March 5 birthday
        // gives m=3 and d=5.
        if (user.birthday > 0) {
            birthCalendar = new GregorianCalendar();
            birthCalendar.setTimeInMillis(user.birthday);
            int y = birthCalendar.get(GregorianCalendar.YEAR);
            int m = birthCalendar.get(GregorianCalendar.MONTH) + 1;
            int d = birthCalendar.get(GregorianCalendar.DAY_OF_MONTH);

            String birthString = String.format(getResources().getString(R.string.birthday), y, m, d);
            birthView.setText(birthString);
            constellationView.setText(AppUtils.getConstellation(m, d));
        }

        // A space is added only after a province. For example, a city alone gives just the city,
        // and a province alone gives the province followed by a trailing space.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(user.province)) {
            sb.append(user.province).append(" ");
        }
        if (!TextUtils.isEmpty(user.city)) {
            sb.append(user.city);
        }
        cityView.setText(sb.toString());
        signatureView.setText(user.signature);

        if (user.avatar != null) {
            // The avatar is resized to the profile avatar dimension in pixels, both ways, before
            // it loads.
            int imageSizeInt = getResources().getDimensionPixelSize(R.dimen.profile_avatar_size);
            avatarView.setResizeSize(imageSizeInt, imageSizeInt);
            avatarView.load(user.avatar);
        }
        
        // user attribute 6 shows the verified badge
        if (user.userAttr == 6) {
            avatarVipView.setVisibility(View.VISIBLE);
        }

        List<Subject> subjectList = user.subjectList;
        if (subjectList != null) {
            final int imgSize = getResources().getDimensionPixelSize(R.dimen.profile_game_avatar_size);
            final int imgPadding = getResources().getDimensionPixelSize(R.dimen.profile_game_avatar_padding);
            final int listSize = getResources().getInteger(R.integer.profile_max_game_container_count);
            // Shows at most the configured number of subjects; for example, a limit of 4 with 6
            // subjects checks only the first 4. Null entries and entries without an avatar are
            // skipped but still use up a slot, so fewer icons may appear.
            final int size = (listSize < subjectList.size()) ? listSize : subjectList.size();

            for (int i = 0; i < size; i++) {
                Subject subject = subjectList.get(i);
                if (subject == null ) {
                    continue;
                }

                if (subject.avatar == null) {
                	continue;
                }

                // Each icon is a fixed square with a right margin, and its listener captures that
                // subject's id and name.
                LoadingImageView avatar = new LoadingImageView(getActivity());
                int subjectId = subject.subjectId;
                String subjectName = subject.subjectName;
                avatar.setOnClickListener(new SubjectClickListener(this, subjectId, subjectName));
                avatar.setScaleType(ImageView.ScaleType.FIT_XY);
                avatar.setResizeSize(imgSize, imgSize);
                LinearLayout.LayoutParams avatarLayout = 
                        new LinearLayout.LayoutParams(imgSize, imgSize);
                avatarLayout.rightMargin = imgPadding;
                gameContainer.addView(avatar, avatarLayout);
                avatar.load(subject.avatar);
            }
        }

        return view;
    }
}
