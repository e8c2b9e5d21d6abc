package com.netease.xone.fragment;

import android.webkit.JavascriptInterface;

/**
 * JavaScript bridge methods run on a WebView thread, so each one posts its work to the fragment's
 * handler.
 */
class JsFunction
{
   final FragmentGuess fragment;

   JsFunction (final FragmentGuess fragment)
   {
      this.fragment = fragment;
   }

   @JavascriptInterface
   public void showUserDetails (final String uid)
   {
      fragment.handler.post (new OpenProfileTask (this, uid));
   }

   @JavascriptInterface
   public void login ()
   {
      fragment.handler.post (new JsSyncTask (this));
   }

   @JavascriptInterface
   public void exit ()
   {
      fragment.handler.post (new JsReloadTask (this));
   }
}
