/*
 * Methods callable from page JavaScript; each posts a task to the fragment's handler, so the work
 * runs on that handler's thread instead of the WebView bridge thread.
 */
package com.netease.xone.fragment;

import android.webkit.JavascriptInterface;

class JsFunction
{
   final FragmentGuess guessFragment;

   JsFunction (final FragmentGuess fragment)
   {
      this.guessFragment = fragment;
   }

   @JavascriptInterface
   public void showUserDetails (final String uid)
   {
      guessFragment.handler.post (new OpenProfileTask (this, uid));
   }

   @JavascriptInterface
   public void login ()
   {
      guessFragment.handler.post (new JsSyncTask (this));
   }

   @JavascriptInterface
   public void exit ()
   {
      guessFragment.handler.post (new JsReloadTask (this));
   }
}
