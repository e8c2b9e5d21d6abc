/*
 * Captures the generic type List<UserAdvice> so Gson can build the element objects, which a plain
 * class literal cannot describe.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.UserAdvice;

class AdviceListToken extends TypeToken<List<UserAdvice>> {

}
