/*
 * Caches the name, description, icon and button views of one recommended-app row, which
 * RecommAppAdapter stores as the row view's tag.
 */
package com.netease.xone.fragment;

import android.widget.TextView;

import com.netease.xone.widget.LoadingImageView;

class AppViewHolder
{
  TextView buttonView;
  TextView describeView;
  LoadingImageView iconView;
  TextView nameView;
  final MoreAppFragment outer;

  AppViewHolder(MoreAppFragment fragment)
  {
    outer = fragment;
  }
}
