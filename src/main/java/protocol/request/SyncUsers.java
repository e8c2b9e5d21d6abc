/*
 * Sends a map of users keyed by username to the server to learn which are activated, then filters
 * and sorts that same map. process turns each entry into a UsernameItem for the request.
 * onResponse merges activated server entries into the map, labels unfollowed ones with a group
 * name and removes followed ones. It then posts the remaining users sorted by UsernameComparator.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.netease.xone.common.ErrorMessages;
import com.netease.http.HttpRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import protocol.XoneApi;
import protocol.meta.UsernameVO;
import com.netease.xone.common.AppConstants;
import com.netease.task.ErrorCodes;

public class SyncUsers extends BaseRequest {
	int type;
    /**
     * The caller's own map: onResponse updates and removes its entries in place.
     */
    HashMap<String, UsernameVO> users;
    
    public SyncUsers(int type, final HashMap<String, UsernameVO> users) {
        super(ID_SYNC_USERS);
        this.type = type;
        this.users = users;
    }

    private void sortUsers(List<UsernameVO> vos){
    	Collections.sort(vos, new UsernameComparator());
    }

    @Override
    public void process() {
    	// A null or empty map sends nothing.
    	if(users != null && users.size() > 0){
    		
    		
    		ArrayList<UsernameItem> items = new ArrayList<UsernameItem>();
    		// Keys are copied to a list to walk them by index; each key becomes the item's
    		// username, paired with its entry's nickname.
    		ArrayList<String> keys = new ArrayList<String>(users.keySet());
            for (int i = 0; i < keys.size(); i++) {
            	UsernameItem item = new UsernameItem();
            	item.nickname = users.get(keys.get(i)).nickname;
            	item.username = keys.get(i);
            	items.add(item);
			}
            
    		HttpRequest request = XoneApi.getInstance().checkXoneUsers(type, items);
            toJsonObject(request);
    	}
    }

    @Override
    protected void onResponse(final int result, final Object data) {
        if (data == null || !(data instanceof JsonElement)) {
            postError(ErrorCodes.CODE_INTERNAL, ErrorMessages.getErrorMessage(ErrorCodes.CODE_INTERNAL));
            return;
        }
        
        JsonElement list = ((JsonElement) data).getAsJsonObject().get("usernameList");
        List<UsernameVO> vos = new Gson().fromJson(list, new SyncUsersListToken().getType());
        if(users != null && vos != null && vos.size() > 0){
        	for (int i = 0; i < vos.size(); i++) {
        		UsernameVO vo = vos.get(i);
        		// Server entries whose username is not in the map, or that are not activated,
        		// change nothing.
        		if(users.containsKey(vo.getUsername())){
        			UsernameVO user = users.get(vo.getUsername());
        			if(vo.isActivated()){
        				user.doCopy(vo);
        				// Example: an activated user with follow 0 stays and gets the group label;
        				// with follow 1 the user is removed from the result.
        				if(user.getFollow() == 0){
        					user.setGroupName("已加入《示例应用》的好友");
        				}
        				else{
        					users.remove(vo.getUsername());
        				}
        			}
        		}
			}
        }	

        // The result is every value left in the map, including users the server never listed,
        // sorted before posting.
        ArrayList<UsernameVO> filters = new ArrayList<UsernameVO>(users.values());
        sortUsers(filters);
        postResult(AppConstants.RESULT_OK, filters);
    }
}
