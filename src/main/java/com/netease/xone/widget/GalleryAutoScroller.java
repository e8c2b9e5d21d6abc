/*
 * Advances the owning gallery one item and reposts itself every 5 seconds, so it repeats until it
 * is removed from the view's queue.
 */
package com.netease.xone.widget;

class GalleryAutoScroller
  implements Runnable
{
  final ScrollGallery owner;

  GalleryAutoScroller(ScrollGallery gallery)
  {
    owner = gallery;
  }

  @Override
  public void run()
  {
    owner.scrollToNext();
    owner.postDelayed(this, 5000L);
  }
}
