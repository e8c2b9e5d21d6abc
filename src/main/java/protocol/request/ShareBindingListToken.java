/*
 * Gson type token carrying the generic type List<BindingAccountVO> for decoding the binding list.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.BindingAccountVO;

class ShareBindingListToken extends TypeToken<List<BindingAccountVO>> {

}
