package com.netease.xone.widget;

import android.view.View;

/**
 * Action listener that ignores every event. It is the default for the emoticon pager.
 */
class NoOpEmoticonListener
  implements EmoticonActionListener
{
  final ChatInputBar owner;

  NoOpEmoticonListener(ChatInputBar paramChatInputBar)
  {
    owner = paramChatInputBar;
  }

  @Override
  public void onItemAction(View paramView, String paramString1, String paramString2)
  {
  }

  @Override
  public void onTextAction(String paramString)
  {
  }
}
