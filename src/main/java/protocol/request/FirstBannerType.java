/*
 * Gson TypeToken for List<BannerVO>, used by FirstBannerRequest before it keeps the first banner.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.BannerVO;

class FirstBannerType extends TypeToken<List<BannerVO>> {
    final FirstBannerRequest owner;

    FirstBannerType(FirstBannerRequest owner) {
        super();
        this.owner = owner;
    }
}
