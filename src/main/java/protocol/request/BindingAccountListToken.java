/*
 * Gson type token for a list of BindingAccountVO, which BindAccountSyncRequest uses to parse the
 * fetched binding list.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.BindingAccountVO;

class BindingAccountListToken extends TypeToken<List<BindingAccountVO>> {

	final BindAccountSyncRequest owner;
	
	BindingAccountListToken(BindAccountSyncRequest owner) {
		this.owner = owner;
	}	
	
}
