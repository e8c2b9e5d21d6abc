/*
 * Gson TypeToken for List<InfoComment>, used by InfoListRequest to decode its TYPE_COMMENT list.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.InfoComment;

class CommentListType extends TypeToken<List<InfoComment>> {
    final InfoListRequest owner;

    CommentListType(InfoListRequest owner) {
        super();
        this.owner = owner;
    }
}
