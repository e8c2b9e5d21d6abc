/*
 * Posted by ChatInputBar after an audio-button tap. Toggles the recorder panel, then moves the
 * fragment's message list selection to its adapter count, the end of the list.
 */
package com.netease.xone.widget;

import android.widget.ListView;

import com.netease.xone.R;

class ScrollToRecorderTask
  implements Runnable
{
  final ChatInputBar owner;

  ScrollToRecorderTask(ChatInputBar inputBar)
  {
    owner = inputBar;
  }

  @Override
  public void run()
  {
    owner.setSelectedButton(R.id.recorder_container);
    ListView listView = (ListView) owner.fragment.messageListLayout.getRefreshableView();
    listView.setSelection(listView.getAdapter().getCount());
  }
}
