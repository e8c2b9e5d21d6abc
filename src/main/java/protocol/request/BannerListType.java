/*
 * Gson TypeToken for List<BannerVO>, used by BannerListRequest to decode the banner array.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.BannerVO;

class BannerListType extends TypeToken<List<BannerVO>> {
    final BannerListRequest owner;

    BannerListType(BannerListRequest owner) {
        super();
        this.owner = owner;
    }
}
