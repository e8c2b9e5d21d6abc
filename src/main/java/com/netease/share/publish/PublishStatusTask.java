/*
 * Publishes a status text, optionally with an image, for the bound Sina blog account. process
 * resolves the binding in the same way as the friend-list task. If an image part can be built, it
 * sends a multipart POST to the upload URL; otherwise it sends a form-encoded POST to the status
 * URL. deliverSuccess reports plain success without reading the reply. Without a usable binding,
 * the task posts an error and releases instead of sending.
 */
package com.netease.share.publish;

import android.text.TextUtils;

import com.netease.app.AppContext;
import com.netease.http.HttpMethod;
import com.netease.http.HttpRequest;
import com.netease.http.multipart.FilePart;
import com.netease.http.multipart.FormPart;
import com.netease.http.multipart.MultipartEntity;
import com.netease.http.multipart.ResourcePart;
import com.netease.http.multipart.StringPart;
import com.netease.share.ShareBind;
import com.netease.share.ShareManager;
import com.netease.share.ShareResponse;
import com.netease.share.request.DelegatingShareRequest;
import com.netease.share.store.ShareBindStore;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * 发布状态任务
 */
public class PublishStatusTask extends DelegatingShareRequest {

    ShareBind bind;

    String status;

    String imagePath;

    /**
     * Kept as its concrete type so process can reach getUploadUrl and getStatusUrl, which are not
     * used through the base delegate.
     */
    SinaBlogShare context;

    protected PublishStatusTask(SinaBlogShare context, ShareBind bind, String status,
            String imagePath) {
        // Task type 2 is fixed for status publishing.
        super(2, context);
        this.context = context;
        this.bind = bind;
        this.status = status;
        this.imagePath = imagePath;
    }

    @Override
    public void process() {
        String uniqueId = ShareManager.getInstance().getCurrentUserId();
        if (bind == null)
            bind = ShareBindStore.findBind(uniqueId, context.getShareType());

        // 判断是否已绑定
        if (bind == null || bind.isUnbound()) {
            ShareResponse response = new ShareResponse(context.getShareType(), false);
            response.setMessage("未绑定帐号或者帐号失效");
            postError(0, response);
            release();
            return;
        }

        HttpRequest request = null;
        // 构造图片部分
        FilePart pic = null;
        try {
            if (!TextUtils.isEmpty(imagePath)) {
                if (imagePath.startsWith("android_res://")) {
                    pic = new FilePart("pic", new ResourcePart(AppContext.process(), imagePath));
                } else {
                    File file = new File(imagePath);
                    String fileName = file.getName();
                    // A name without a dot, such as photo, is sent as photo.jpg, while a.png keeps
                    // its name.
                    if (fileName.lastIndexOf('.') < 0) // 这里没有扩展名
                        fileName = fileName + ".jpg";
                    pic = file.exists() ? new FilePart("pic", fileName, new File(imagePath)) : null;
                }
            }
        } catch (Exception error) {
        }

        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("status", status));
        // The access token travels as an ordinary form field in both branches.
        params.add(new BasicNameValuePair("access_token", bind.getAccessToken()));
        if (pic != null) {
            // One slot per text parameter plus one for the image: with status and access_token
            // that is three slots, 0 and 1 for text and 2 for pic.
            FormPart[] parts = new FormPart[params.size() + 1];
            for (int i = 0; i < params.size(); i++) {
                NameValuePair kv = params.get(i);
                parts[i] = new StringPart(kv.getName(), kv.getValue(), "utf-8");
            }
            parts[params.size()] = pic;
            MultipartEntity entity = new MultipartEntity(parts);
            request = new HttpRequest(context.getUploadUrl(), HttpMethod.POST);
            request.setEntity(entity);
        } else {
            request = new HttpRequest(context.getStatusUrl(), HttpMethod.POST);
            try {
                UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "utf-8");
                request.setEntity(entity);
            } catch (Exception error) {
            }

        }

        sendRequest(request);
    }

    @Override
    protected void deliverSuccess(int result, Object template) {
        if (isCancelled())
            return;

        // The response carries only the share type and a true flag; the reply in template is not
        // read.
        ShareResponse response = new ShareResponse(context.getShareType(), true);
        postResult(0, response);
    }

}
