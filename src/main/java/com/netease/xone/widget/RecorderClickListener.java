/*
 * Treats taps on the recorder view as a start/stop toggle. The first tap selects the view and
 * starts recording through ChatInputBar.setRecording. The next tap deselects it and stops
 * recording, then sends the file as a type 3 message with its duration, or deletes it and shows a
 * toast if it is shorter than minRecordMillis. After stopping, the audio button is clicked to
 * leave audio mode.
 */
package com.netease.xone.widget;

import android.view.View;

import com.netease.xone.R;
import com.netease.xone.fragment.DiscussMessageTask;

import java.io.File;
import java.util.Objects;

class RecorderClickListener implements View.OnClickListener
{
    final ChatInputBar owner;

    RecorderClickListener(ChatInputBar inputBar)
    {
        owner = inputBar;
    }

    @Override
    public void onClick(View view)
    {
        if (owner.rootView != null)
        {
            if (view.isSelected())
            {
                view.setSelected(false);
                owner.setRecording(view.isSelected());
                int duration = (int) owner.mediaManager.getDuration();
                // For example, a 1500 ms recording is below the 2000 ms minimum and is deleted
                // rather than sent.
                if (owner.minRecordMillis <= duration)
                {
                    owner.recordPath = owner.mediaManager.getOutputPath();
                    owner.fragment.sendMessage(new DiscussMessageTask(Objects.requireNonNull(owner.fragment), 3, null, owner.recordPath, duration));
                }
                else
                {
                    new File(owner.mediaManager.getOutputPath()).delete();
                    owner.fragment.showToast(R.string.discuss_voice_too_soon);
                }
                owner.rootView.findViewById(R.id.send_button_audio).performClick();
            }
            else
            {
                view.setSelected(true);
                owner.setRecording(view.isSelected());
            }
            try
            {
                // Any exception thrown while refreshing the options menu is ignored, so the tap
                // still completes.
                owner.fragment.getSherlockActivity().invalidateOptionsMenu();
            }
            catch (Exception exception)
            {
            }
        }
    }
}
