/*
 * Binds one private-chat letter into a reused row view. It decides whether a timestamp header
 * shows, which side the bubble sits on (the current user or the other party), which of text, image
 * or audio content is visible, and the state of the sending or failed indicator. The constructor
 * looks up the child views once and wires the failed icon to a resend listener. bind then rewrites
 * visibility and content for the letter it is given. The audio and image sub-layouts keep their
 * renderer objects in their view tags, created lazily by getAudioHolder and getImageHolder.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AppUtils;
import app.util.TimeFormatter;

import com.netease.xone.R;
import com.netease.xone.view.ProfileView;
import com.netease.xone.widget.richtext.DiscussTextView;

import db.appinfo.UserDao;

import java.io.File;
import java.util.List;

import protocol.meta.AppAudio;
import protocol.meta.LetterVO;
import protocol.meta.User;

/**
 * One instance serves one row view and is rebound as the row is recycled.
 */
public class ChatMessageHolder extends RichTextClickHandler {

    private DiscussTextView contentText;
    private TextView failedIcon;
    private ProfileView avatar;
    private ProfileView myAvatar;
    private TextView timeText;
    private ProgressBar sendingProgress;
    private LinearLayout myAudioLayout;
    private LinearLayout myImageLayout;
    private LinearLayout userAudioLayout;
    private LinearLayout userImageLayout;
    private LinearLayout myContentLayout;
    
    /**
     * The letter most recently passed to bind; it is package-visible rather than private.
     */
    LetterVO currentLetter;
    /**
     * Minimum gap in milliseconds (60000 ms, one minute) between this letter and the previous one
     * before the time header appears. The test is strict, so a gap of exactly 60000 shows no
     * header.
     */
    private final int timeGapThreshold = 60000;
    /**
     * Set on each bind; the audio branches use it for dip-to-pixel conversion.
     */
    private Context context;

    /**
     * The view must contain the my_content and failed ids, since both results are used
     * immediately. The other lookups are first used in bind.
     */
    public ChatMessageHolder(View view) {
        contentText = (DiscussTextView) view.findViewById(R.id.my_content);
        contentText.setSpanEnabled(true);
        failedIcon = (TextView) view.findViewById(R.id.failed);
        avatar = (ProfileView) view.findViewById(R.id.private_avatar);
        myAvatar = (ProfileView) view.findViewById(R.id.private_my_avatar);
        sendingProgress = (ProgressBar) view.findViewById(R.id.sending);
        timeText = (TextView) view.findViewById(R.id.time);
        myAudioLayout = (LinearLayout) view.findViewById(R.id.my_audio);
        myImageLayout = (LinearLayout) view.findViewById(R.id.my_image);
        userAudioLayout = (LinearLayout) view.findViewById(R.id.user_audio);
        userImageLayout = (LinearLayout) view.findViewById(R.id.user_image);
        myContentLayout = (LinearLayout) view.findViewById(R.id.private_my_content_layout);
        
        int avatarSize = (int) view.getResources().getDimension(R.dimen.common_avatar_size);
        
        // retryClickListener is declared further down, but Java runs field initializers before the
        // constructor body, so it is already assigned here.
        failedIcon.setOnClickListener(retryClickListener);
    }

    /**
     * Reuses the AudioRenderer stored in the view tag, or creates one and stores it. Repeated
     * binds of the same sub-layout therefore share one renderer. A tag of any other type is
     * overwritten.
     */
    protected AudioRenderer getAudioHolder(View view) {
        if (view.getTag() != null && view.getTag() instanceof AudioRenderer) {
        	return (AudioRenderer) view.getTag();
        }

        AudioRenderer holder = new AudioRenderer(view);
        view.setTag(holder);

        return holder;
    }
    
    /**
     * Same tag-cached pattern as getAudioHolder, for the image sub-layout's MediaItemView.
     */
    protected MediaItemView getImageHolder(View view) {
        if (view.getTag() != null && view.getTag() instanceof MediaItemView) {
        	return (MediaItemView) view.getTag();
        }

        MediaItemView holder = new MediaItemView(view);
        view.setTag(holder);

        return holder;
    }

    /**
     * letters is the list that item belongs to, used to find the previous letter for the time gap.
     * user supplies the other party's avatar and is passed to the audio renderer.
     */
    public void bind(Context context, final LetterVO item, User user, List<LetterVO> letters) {
    	this.context = context;
    	currentLetter = item;
        final float density = context.getResources().getDisplayMetrics().density;
        // 时间显示
        timeText.setVisibility(View.GONE);
        // The header is shown only when the list has at least three letters and the item is found
        // at index one or later; an index of -1 (item not found) or 0 skips it. Example: create
        // times 1,000,000 and 900,000 give a gap of 100,000, which is over 60000, so the formatted
        // time appears.
        if (letters.size() >= 3) {
            int index = letters.indexOf(item);
            if ( index >= 1) {
            	long timeInterval = (item.getCreateTime() - letters.get(index - 1).getCreateTime());
                if (timeInterval > timeGapThreshold) {
                	timeText.setVisibility(View.VISIBLE);
                	timeText.setText(TimeFormatter.formatTimestamp(item.getCreateTime().longValue()));
                }
            }
        }
        // 对话显示
        if (String.valueOf(item.getUserId()).equals(UserDao.getLastLoginNickname())) {
        	// Own letter: the letter's user id, turned into a string, matched UserDao's last-login
        	// value. The other party's avatar is made INVISIBLE rather than GONE, so its space
        	// stays reserved in the RelativeLayout.
        	avatar.setVisibility(View.INVISIBLE);
        	myAvatar.updateAvatar(UserDao.getInstance().getCurrentUser().attr, UserDao.getInstance().getCurrentUser().avatar);
        	myAvatar.setVisibility(View.VISIBLE);
        	userAudioLayout.setVisibility(View.GONE);
        	userImageLayout.setVisibility(View.GONE);
            // New LayoutParams on every bind replace those set for the previous letter. Width
            // wraps content and the bubble sits left of the own avatar.
            RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            contentParams.addRule(RelativeLayout.LEFT_OF, R.id.private_my_avatar);
			myContentLayout.setLayoutParams(contentParams);
			// Own-bubble padding in dp, converted to pixels: 10 left, 5 top, 16 right, 8 bottom.
			int padding_l = AppUtils.dipToPx(context, 10);
			int padding_t = AppUtils.dipToPx(context, 5);
			int padding_r = AppUtils.dipToPx(context, 16);
			int padding_b = AppUtils.dipToPx(context, 8);
			// Per the case comments, 1 is text, 2 is image and 3 is audio. Any other type changes
			// no content views, so they keep the visibility from the previous bind.
			switch (item.getType()) {
			case 1: // text
				contentText.setRichText((CharSequence) item.getMsg());
				contentText.setBackgroundResource(R.drawable.bg_pgmine_popogray);
				contentText.setPadding(padding_l, padding_t, padding_r, padding_b);
				contentText.setVisibility(View.VISIBLE);
				myAudioLayout.setVisibility(View.GONE);
				myImageLayout.setVisibility(View.GONE);
				break;
			case 2: // image
				contentText.setVisibility(View.GONE);
				myAudioLayout.setVisibility(View.GONE);
				// A picture path containing the external storage or system root directory path is
				// turned into a file URI through Uri.fromFile. Any other value goes to the
				// renderer unchanged. getPicture must be non-null here.
				if (item.getPicture().indexOf(Environment.getExternalStorageDirectory().getAbsolutePath()) >= 0
					|| item.getPicture().indexOf(Environment.getRootDirectory().getAbsolutePath()) >= 0) {
					getImageHolder(myImageLayout).renderSingleImage(context, Uri.fromFile(new File(item.getPicture())).toString());
				} else {
					getImageHolder(myImageLayout).renderSingleImage(context, item.getPicture());
				}
				myImageLayout.setBackgroundResource(R.drawable.bg_pgmine_popogray);
				// Image padding is zero on the left and uses the top value on the other three
				// sides.
				myImageLayout.setPadding(0, padding_t, padding_t, padding_t);
				myImageLayout.setVisibility(View.VISIBLE);
				break;
			case 3: // audio
				contentText.setVisibility(View.GONE);
				// The duration is narrowed to int for AppAudio.
				AppAudio audio = new AppAudio("", item.getAudio(), (int)item.getDuration());
		        // Max width is the info_size_345 dimension minus 80 dp in pixels. Each
		        // getAudioHolder call in this case returns the same tagged renderer.
		        getAudioHolder(myAudioLayout).setMaxWidth(
		    			context.getResources().getDimensionPixelSize(R.dimen.info_size_345)
		    			- AppUtils.dipToPx(this.context, 80));
				getAudioHolder(myAudioLayout).bindSingleAudio(context, audio, user);
				getAudioHolder(myAudioLayout).setAnimBackground(R.drawable.bg_pgmine_popogray);
				getAudioHolder(myAudioLayout).setPadding(0, 0, 0, 0);
				// Zero padding is set on both the renderer and its layout.
				myAudioLayout.setPadding(0, 0, 0, 0);
				myAudioLayout.setVisibility(View.VISIBLE);
				myImageLayout.setVisibility(View.GONE);
				break;
			default:
				break;
			}
        } else {
        	// Other party's letter: user must be non-null because its avatar fields are read here.
        	// The own avatar is hidden with INVISIBLE, and the own sub-layouts are hidden.
        	avatar.updateAvatar(user.userAttr, user.avatar);
        	avatar.setVisibility(View.VISIBLE);
        	myAvatar.setVisibility(View.INVISIBLE);
        	myAudioLayout.setVisibility(View.GONE);
        	myImageLayout.setVisibility(View.GONE);
        	// Width is match-parent here, unlike the wrap-content used for own letters.
        	RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                contentParams.addRule(RelativeLayout.LEFT_OF, R.id.private_my_avatar);
    		myContentLayout.setLayoutParams(contentParams);
	        // Padding mirrors the own side: 18 left, 8 top, 10 right, 8 bottom dp.
	        int padding_l = AppUtils.dipToPx(context, 18);
			int padding_t = AppUtils.dipToPx(context, 8);
			int padding_r = AppUtils.dipToPx(context, 10);
			int padding_b = AppUtils.dipToPx(context, 8);
			switch (item.getType()) {
			case 1: // text
				contentText.setRichText((CharSequence) item.getMsg());
				contentText.setBackgroundResource(R.drawable.bg_pgmine_popoblue);
				contentText.setPadding(padding_l, padding_t, padding_r, padding_b);
				contentText.setVisibility(View.VISIBLE);
				userAudioLayout.setVisibility(View.GONE);
				userImageLayout.setVisibility(View.GONE);
				break;
			case 2: // image
				contentText.setVisibility(View.GONE);
				userAudioLayout.setVisibility(View.GONE);
				// Other users' pictures go to the renderer as given, with no local-path check.
				getImageHolder(userImageLayout).renderSingleImage(context, item.getPicture());
				userImageLayout.setBackgroundResource(R.drawable.bg_pgmine_popoblue);
				// Zero right padding mirrors the zero left padding used on own images.
				userImageLayout.setPadding(padding_t, padding_t, 0, padding_t);
				userImageLayout.setVisibility(View.VISIBLE);
				break;
			case 3: // audio
				contentText.setVisibility(View.GONE);
				AppAudio audio = new AppAudio("", item.getAudio(), (int)item.getDuration());
				// Same max-width calculation as the own-audio case.
				getAudioHolder(userAudioLayout).setMaxWidth(
		    			context.getResources().getDimensionPixelSize(R.dimen.info_size_345)
		    			- AppUtils.dipToPx(this.context, 80));
				getAudioHolder(userAudioLayout).bindSingleAudio(context, audio, user);
				getAudioHolder(userAudioLayout).setAnimBackground(R.drawable.bg_pgmine_popoblue);
				getAudioHolder(userAudioLayout).setPadding(0, 0, 0, 0);
				userAudioLayout.setPadding(0, 0, 0, 0);
				userAudioLayout.setVisibility(View.VISIBLE);
				userImageLayout.setVisibility(View.GONE);
				break;
			default:
				break;
			}
        }

        // 2: sending, 1: failed
        if (item.SENDING_TYPE == 2) {
            // State 2 shows the progress bar. State 1 shows the failed icon, whose click opens the
            // resend menu. Any other value hides both.
            sendingProgress.setVisibility(View.VISIBLE);
            failedIcon.setVisibility(View.GONE);
        } else {
            sendingProgress.setVisibility(View.GONE);
            if (item.SENDING_TYPE == 1) {
                failedIcon.setVisibility(View.VISIBLE);
            } else {
                failedIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Built once per holder and attached to the failed icon in the constructor.
     */
    private View.OnClickListener retryClickListener = new MessageResendListener(this);
}
