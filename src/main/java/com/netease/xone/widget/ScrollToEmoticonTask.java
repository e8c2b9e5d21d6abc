/*
 * Posted by ChatInputBar after a smile-button tap. Toggles the emoticon panel, then moves the
 * fragment's message list selection to its adapter count, the end of the list.
 */
package com.netease.xone.widget;

import android.widget.ListView;

import com.netease.xone.R;

class ScrollToEmoticonTask
  implements Runnable
{
  final ChatInputBar owner;

  ScrollToEmoticonTask(ChatInputBar inputBar)
  {
    owner = inputBar;
  }

  @Override
  public void run()
  {
    owner.setSelectedButton(R.id.send_emoticonView);
    ListView listView = (ListView) owner.fragment.messageListLayout.getRefreshableView();
    listView.setSelection(listView.getAdapter().getCount());
  }
}
