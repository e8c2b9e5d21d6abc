/*
 * Pairs a resource id with a title. Both fields are public and may be null.
 */
package com.netease.xone.widget;

public class IconItem
{
  public Integer resourceId;
  public String title;
}
