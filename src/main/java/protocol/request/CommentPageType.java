/*
 * Gson TypeToken for List<InfoComment>, used by CommentPageRequest to decode the comment
 * discussion page.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.InfoComment;

class CommentPageType extends TypeToken<List<InfoComment>> {
    final CommentPageRequest owner;

    CommentPageType(CommentPageRequest owner) {
        super();
        this.owner = owner;
    }
}
