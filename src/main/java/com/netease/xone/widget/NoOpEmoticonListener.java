/*
 * EmoticonActionListener that ignores both callbacks. ChatInputBar sets it as the emoticon pager's
 * default selection listener.
 */
package com.netease.xone.widget;

import android.view.View;

class NoOpEmoticonListener
  implements EmoticonActionListener
{
  final ChatInputBar owner;

  NoOpEmoticonListener(ChatInputBar inputBar)
  {
    owner = inputBar;
  }

  @Override
  public void onItemAction(View view, String title, String id)
  {
  }

  @Override
  public void onTextAction(String text)
  {
  }
}
