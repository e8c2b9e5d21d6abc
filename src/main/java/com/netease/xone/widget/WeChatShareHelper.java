package com.netease.xone.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.netease.framework.util.ToastUtils;
import com.netease.image.util.BitmapHelper;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.ByteArrayOutputStream;

/**
 * Process-wide WeChat share helper. init must be called before sharing, because api is null until
 * then.
 */
public class WeChatShareHelper
{
  private static WeChatShareHelper instance = null;
  private IWXAPI api;
  private Context context;
  private boolean registered;

  public static WeChatShareHelper getInstance()
  {
    if (instance == null)
      instance = new WeChatShareHelper();
    return instance;
  }

  private String buildTransaction(String paramString)
  {
    // The id is the prefix plus the current time in milliseconds, e.g. "webpage1700000000000". A
    // null prefix gives the time alone.
    return paramString == null ? String.valueOf(System.currentTimeMillis()) : paramString + System.currentTimeMillis();
  }

  public void init(Context paramContext)
  {
    this.context = paramContext;
    this.api = WXAPIFactory.createWXAPI(this.context, "YOUR_WECHAT_APP_ID", true);
    // registered records whether registerApp succeeded. sendWebpage checks it to show the
    // not-installed toast.
    this.registered = this.api.registerApp("YOUR_WECHAT_APP_ID");
  }

  public void shareWebpageWithThumb(String title, String description, String filePath, String url)
  {
    byte[] arrayOfByte = null;
    Bitmap localBitmap = null;
    if (!TextUtils.isEmpty(filePath))
      localBitmap = BitmapHelper.decodeFileScaled(filePath, 80);
    if (localBitmap != null)
    {
      ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
      localBitmap.compress(Bitmap.CompressFormat.PNG, 100, localByteArrayOutputStream);
      arrayOfByte = localByteArrayOutputStream.toByteArray();
    }
    sendWebpage(title, description, arrayOfByte, url);
  }

  public void sendWebpage(String title, String description, byte[] thumbData, String url)
  {
    if (!this.registered)
      ToastUtils.showToast(this.context, "未安装微信");
    WXWebpageObject localWXWebpageObject = new WXWebpageObject();
    localWXWebpageObject.webpageUrl = url;
    WXMediaMessage localWXMediaMessage = new WXMediaMessage();
    localWXMediaMessage.mediaObject = localWXWebpageObject;
    localWXMediaMessage.description = description;
    localWXMediaMessage.title = title;
    localWXMediaMessage.thumbData = thumbData;
    SendMessageToWX.Req localReq = new SendMessageToWX.Req();
    localReq.transaction = buildTransaction("webpage");
    localReq.message = localWXMediaMessage;
    // Scene 0 is passed to the SDK as is.
    localReq.scene = 0;
    this.api.sendReq(localReq);
  }

  public void unregister()
  {
    this.api.unregisterApp();
  }
}
