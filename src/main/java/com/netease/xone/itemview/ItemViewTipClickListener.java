/*
 * Click listener that toggles the check box held by its ItemViewTipSource, whichever view was
 * clicked.
 */
package com.netease.xone.itemview;

import android.view.View;

class ItemViewTipClickListener
implements View.OnClickListener
{

 @Override
 public void onClick(View view)
 {
     source.checkBox.toggle();
 }

 final ItemViewTipSource source;

 ItemViewTipClickListener(ItemViewTipSource itemviewtipsource)
 {
     source = itemviewtipsource;
 }
}
