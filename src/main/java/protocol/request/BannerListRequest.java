/*
 * Fetches banners for a position and locale through XoneApi.getBanner and decodes the "bannerList"
 * array into BannerVO objects. Unlike most requests here, an absent or empty list counts as an
 * error: onResponse posts RESULT_TRANSACTION_FAIL and returns. It posts RESULT_OK with the list
 * only when at least one banner was decoded.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import protocol.XoneApi;
import protocol.meta.BannerVO;
import com.netease.xone.common.AppConstants;

public class BannerListRequest extends BaseRequest {
    private int position;
    private String locale;

    public BannerListRequest(int position, String locale) {
        super(ID_BANNER);
        this.position = position;
        this.locale = locale;
    }

    @Override
    public void process() {
        toJsonObject(XoneApi.getInstance().getBanner(this.position, this.locale));
    }

    @Override
    protected void onResponse(int requestCode, final Object result) {
        // A result that is not a JsonElement posts nothing at all.
        if (result instanceof JsonElement) {
            List<BannerVO> bannerList = null;
            try {
                JsonObject object = ((JsonElement) result).getAsJsonObject();
                JsonElement json = object.get("bannerList");

                Gson gson = new Gson();
                bannerList = gson.fromJson(json,
                        new BannerListType(BannerListRequest.this).getType());

                // The return matters here: without it the code would fall through and also post
                // RESULT_OK with the empty or null list.
                if (bannerList == null || bannerList.size() == 0) {
                    postError(AppConstants.RESULT_TRANSACTION_FAIL, null);
                    return;
                }
            } catch (Exception e) {
                // A parse exception is reported as a failure, like an empty list.
                e.printStackTrace();
                postError(AppConstants.RESULT_TRANSACTION_FAIL, null);
                return;
            }
            postResult(AppConstants.RESULT_OK, bannerList);
        }
    }
}
