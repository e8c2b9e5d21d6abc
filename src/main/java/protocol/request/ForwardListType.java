/*
 * Gson TypeToken for List<InfoForward>, used by TypedInfoListRequest to decode its TYPE_FORWARD
 * list.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.InfoForward;

class ForwardListType extends TypeToken<List<InfoForward>> {
    final TypedInfoListRequest owner;

    ForwardListType(TypedInfoListRequest owner) {
        super();
        this.owner = owner;
    }
}
