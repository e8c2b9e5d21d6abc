/*
 * Hosts a guessing web page in a WebView and bridges it to the app. onCreate reads the page type
 * and guessing id from the arguments, and onCreateView registers the session listener, creates the
 * view and loads the page URL, adding the current session cookie when one exists. JsFunction is
 * exposed to the page, and refreshLogin re-reads the cookie and calls the page's login callback
 * with the nickname and session. Back is passed to the page unless it is pressed twice within 300
 * ms, and onDestroy clears cookies, drops the clients and view, and unregisters the listener.
 */
package com.netease.xone.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import protocol.ProtocolCallbacks;
import protocol.XoneApi;
import protocol.XoneService;

public class FragmentGuess extends BaseFragment implements View.OnKeyListener
{
   public final String TAG = FragmentGuess.class.getSimpleName ();

   public static final int TYPE_CENTRAL = 0;

   public static final int TYPE_DETAIL = 1;

   private final String centralUrl = XoneApi.getInstance ().baseUrl + "xonestatic/guessing_central.html";

   /**
    * Ends in guessingid= so the id is appended directly; for example, id 42 with session s gives
    * guessing_detail.html?guessingid=42&session=s.
    */
   private final String detailUrl = XoneApi.getInstance ().baseUrl + "xonestatic/guessing_detail.html?guessingid=";

   private NoLongClickWebView webView;

   /**
    * The name under which JsFunction is visible to page scripts.
    */
   private final String bridgeName = "XoneGuess";

   private int type;

   private String session = "";

   private String id = "";

   private WebChromeClient chromeClient = new GuessWebChromeClient (this);

   private WebViewClient webViewClient = new GuessWebViewClient (this);

   Handler handler = new Handler ();

   int loadState = 0;

   boolean enabled = true;

   private ProtocolCallbacks sessionListener = new GuessProtocolListener (this);

   /**
    * Zero, so the first back press is never within 300 ms of it.
    */
   private long lastBackTime = 0;

   /**
    * Null-checked because onDestroy sets webView to null.
    */
   private void loadUrl (String url)
   {
      if (this.webView != null)
      {
         this.webView.loadUrl (url);
      }
   }

   private void initWebView ()
   {
      webView.setOnKeyListener (this);
      webView.clearCache (true);
      webView.setScrollBarStyle (View.SCROLLBARS_INSIDE_OVERLAY);
      webView.setWebChromeClient (chromeClient);
      webView.setWebViewClient (webViewClient);
      webView.getSettings ().setBuiltInZoomControls (false);
      webView.getSettings ().setSupportZoom (false);
      webView.getSettings ().setJavaScriptEnabled (true);
      webView.addJavascriptInterface (new JsFunction (this), bridgeName);
      String url = "";
      session = com.netease.http.transport.TransportFactory.getCookieHeader (XoneApi.getInstance ().baseUrl);
      if (!TextUtils.isEmpty (session))
      {
         // The central page takes the session as its first query parameter; a type other than the
         // two constants leaves the url empty.
         if (type == TYPE_CENTRAL)
         {
            url = centralUrl + "?session=" + session;
         }
         else if (type == TYPE_DETAIL)
         {
            url = detailUrl + id + "&session=" + session;
         }
      }
      else
      {
         if (type == TYPE_CENTRAL)
         {
            url = centralUrl;
         }
         else if (type == TYPE_DETAIL)
         {
            url = detailUrl + id;
         }
      }
      this.loadUrl (url);
   }

   private void notifyLoginSuccess ()
   {
      String nickName = "";
      // A null or empty nickname becomes an empty string.
      nickName = TextUtils.isEmpty (db.appinfo.UserDao.getInstance ().getCurrentUser ().nickname) ? ""
            : db.appinfo.UserDao.getInstance ().getCurrentUser ().nickname;
      try
      {
         // URL-encoding keeps quotes and other special characters out of the JavaScript string
         // literal; for example, a space becomes +.
         nickName = URLEncoder.encode (nickName, "utf-8");
      }
      catch (UnsupportedEncodingException e)
      {
         e.printStackTrace ();
      }
      // For example, nickname Ann and session s give
      // javascript:NativeBridge.loginSuccessOnNative('Ann','s').
      String url = "javascript:NativeBridge.loginSuccessOnNative" + "('" + nickName + "'" + "," + "'" + session + "'"
            + ")";
      loadUrl (url);
   }

   void reload ()
   {
      if (this.webView != null)
      {
         this.webView.reload ();
      }
   }

   public void refreshLogin ()
   {
      // Re-read so the page receives the cookie that is current at this call.
      session = com.netease.http.transport.TransportFactory.getCookieHeader (XoneApi.getInstance ().baseUrl);
      notifyLoginSuccess ();
   }

   @Override
   public void onActivityCreated (Bundle savedInstanceState)
   {
      super.onActivityCreated (savedInstanceState);
      getSherlockActivity ().getSupportActionBar ().hide ();
   }

   @Override
   public void onCreate (Bundle savedInstanceState)
   {
      super.onCreate (savedInstanceState);
      setHasOptionsMenu (true);
      Bundle args = getArguments ();
      if (args != null)
      {
         // A missing type, or no arguments at all, leaves type 0, which is TYPE_CENTRAL.
         type = args.getInt ("type");
         id = args.getString ("id");
      }
   }

   @Override
   public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      XoneService.getInstance().addListener (this.sessionListener);
      webView = new NoLongClickWebView (this, getActivity ());
      initWebView ();
      return webView;
   }

   @Override
   public void onDestroy ()
   {
      CookieManager.getInstance ().removeAllCookie ();
      chromeClient = null;
      webViewClient = null;
      webView = null;
      XoneService.getInstance().removeListener (this.sessionListener);
      sessionListener = null;
      super.onDestroy ();
   }

   @Override
   public boolean onKey (View v, int keyCode, KeyEvent event)
   {
      // Only the key-up of Back is handled; every other key returns false to the WebView.
      if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction () == KeyEvent.ACTION_UP))
      {
         // a second back press within 300 ms closes the page, otherwise the page handles it
         if (System.currentTimeMillis () - lastBackTime < 300)
         {
            finishWithKeyboardHidden ();
         }
         else
         {
            loadUrl ("javascript:NativeBridge.onReturnClick" + "()");
            lastBackTime = System.currentTimeMillis ();
         }
      }
      else
      {
         return false;
      }
      return true;
   }
}
