/*
 * Shows an animated audio icon in the action bar while the shared PlayerManager is preparing,
 * paused or playing, and drives the icon's animation from playback callbacks. onAttach registers
 * the fragment as a playback listener, and onDetach removes it. Each menu rebuild reads the player
 * state and adds the icon for PREPARE, PAUSE or PLAYING. onPreparing and onStopped invalidate the
 * menu to force that rebuild. The animation field is shared with StartAnimationRunnable, which
 * restarts it after a short delay when the menu is built during playback.
 */
package com.netease.xone.fragment;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.netease.log.Logger;
import com.netease.xone.R;

import app.util.MethodTrace;
import media.PlaybackListener;
import media.PlayState;
import media.PlayerManager;

public class AudioPlayFragment extends BaseFragment implements PlaybackListener {

	public static final String TAG = AudioPlayFragment.class.getSimpleName();
	
	private PlayState playState;
	/**
	 * Holds the icon's frame animation from the latest menu build. It is read by
	 * StartAnimationRunnable and cleared in onStopped, so every user checks it for null first.
	 */
	AnimationDrawable animation;
	
	private void addAudioMenuItem(Menu menu) {
		ImageView audioView = new ImageView(getActivity());
		audioView.setImageResource(R.drawable.icon_frequency_anim);
		// Item id 9 lies outside the ids 13 to 15 that BaseFragment handles, so a selection of
		// this item falls through to the default branch there.
		MenuItem item = menu.add(0, 9, 0, "音频");
		FrameLayout layout = new FrameLayout(getActivity());
		int padding = getResources().getDimensionPixelSize(R.dimen.actionbar_button_padding);
		layout.setPadding(padding, 0, padding, 0);
		layout.addView(audioView);
		item.setActionView(layout);
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		audioView.setOnClickListener(new AudioIconClickListener(this));
		// The cast requires the drawable resource to be an animation list. The icon's clicks go to
		// AudioIconClickListener, not to onOptionsItemSelected.
		animation = (AnimationDrawable) audioView.getDrawable();
	}

	@Override
	public void onPlaying() {
		Logger.log(TAG, MethodTrace.getCurrentMethodName());
        if (animation != null) {
    		// Stopping before starting restarts the animation from its first frame even when it is
    		// already running.
    		animation.stop();
    		animation.start();
        }
	}

	@Override
	public void onPaused() {
		Logger.log(TAG, MethodTrace.getCurrentMethodName());
        if (animation != null) {
    		animation.stop();
        }
	}

	@Override
	public void onStopped() {
		Logger.log(TAG, MethodTrace.getCurrentMethodName());
        if (animation != null) {
    		animation.stop();
    		// Dropping the reference makes later callbacks and the delayed runnable skip the old
    		// icon until a menu rebuild sets a new one.
    		animation = null;
        }
        // The rebuild reads the new player state, and states other than PREPARE, PAUSE and PLAYING
        // add no icon.
        getSherlockActivity().invalidateOptionsMenu();
	}

	@Override
	public void onCompleted() {
		Logger.log(TAG, MethodTrace.getCurrentMethodName());
		// A finished track is turned into an explicit stop on the shared player.
		PlayerManager.getInstance().stop();
	}

	@Override
	public void onPreparing() {
		Logger.log(TAG, MethodTrace.getCurrentMethodName());
		getSherlockActivity().invalidateOptionsMenu();
	}

	@Override
	public void onAttach(Activity activity) {
		Logger.log(TAG, MethodTrace.getCurrentMethodName());
		super.onAttach(activity);
		// Registration here is paired with removeListener in onDetach, so callbacks only arrive
		// while the fragment is attached.
		PlayerManager.getInstance().addListener(this);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		Logger.log(TAG, MethodTrace.getCurrentMethodName());
		playState = PlayerManager.getInstance().getState();
		// Any other state falls out of the switch and leaves the menu without the audio icon.
		switch(playState) {
		case PREPARE:
		case PAUSE:
			addAudioMenuItem(menu);
			break;
		case PLAYING:
			addAudioMenuItem(menu);
			// The start is posted 100 ms later on the decor view instead of being run now, so the
			// newly built action view is in place before the animation starts.
			getActivity().getWindow().getDecorView().postDelayed(new StartAnimationRunnable(this), 100);
			break;
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onDetach() {
		Logger.log(TAG, MethodTrace.getCurrentMethodName());
		PlayerManager.getInstance().removeListener(this);
		super.onDetach();
	}

}
