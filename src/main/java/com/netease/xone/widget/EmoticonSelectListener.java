/*
 * Receives the string of the emoticon the user picked.
 */
package com.netease.xone.widget;

public interface EmoticonSelectListener
{
  void onEmoticonSelected(String emoticon);
}
