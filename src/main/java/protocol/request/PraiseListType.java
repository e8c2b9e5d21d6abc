/*
 * Gson TypeToken for List<InfoPraise>, used by TypedInfoListRequest to decode its TYPE_PRAISE
 * list.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.InfoPraise;

class PraiseListType extends TypeToken<List<InfoPraise>> {
    final TypedInfoListRequest owner;

    PraiseListType(TypedInfoListRequest owner) {
        super();
        this.owner = owner;
    }
}
