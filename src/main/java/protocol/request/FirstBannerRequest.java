/*
 * Requests banners for a position through XoneApi.getGuessingBanner, decodes the "bannerList"
 * array, and posts just the first BannerVO. An empty list, a missing list or any parse exception
 * leaves banner null, and RESULT_OK is then posted with that null. A result that is not a
 * JsonElement posts nothing.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import protocol.XoneApi;
import protocol.meta.BannerVO;
import com.netease.xone.common.AppConstants;

public class FirstBannerRequest extends BaseRequest {
    private int position;

    public FirstBannerRequest(int position) {
        super(ID_GUESSING_BANNER);
        this.position = position;
    }

    @Override
    public void process() {
        toJsonObject(XoneApi.getInstance().getGuessingBanner(this.position));
    }

    @Override
    protected void onResponse(int requestCode, final Object result) {
        if (result instanceof JsonElement) {
            BannerVO banner = null;
            try {
                JsonObject object = ((JsonElement) result).getAsJsonObject();
                JsonElement json = object.get("bannerList");

                Gson gson = new Gson();
                List<BannerVO> bannerList = gson.fromJson(json,
                        new FirstBannerType(FirstBannerRequest.this).getType());
                // Only index 0 is kept; any further banners in the reply are dropped.
                if (bannerList.size() > 0)
                    banner = bannerList.get(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            postResult(AppConstants.RESULT_OK, banner);
        }
    }
}
