/*
 * Uploads one share-platform binding for an account and then replaces locally stored bindings with
 * the list the server returns. The constructor turns the ShareBind into a single BindingAccountVO,
 * which process sends. onResponse decodes the server list, rebuilds each entry's raw info from its
 * JSON string and passes the list to applyBindings, which updates ShareBindStore per platform.
 * toPlatformCode and toShareType convert between platform types and numeric codes.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.netease.xone.common.ErrorMessages;
import com.netease.http.HttpRequest;
import com.netease.share.ShareBind;
import com.netease.share.ShareType;
import com.netease.share.store.ShareBindStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import protocol.XoneApi;
import protocol.meta.BindAccountRawInfo;
import protocol.meta.BindingAccountVO;
import com.netease.xone.common.AppConstants;
import com.netease.task.ErrorCodes;

public class ShareBinding extends BaseRequest {
	
	private String account;
	
	private List<ShareBind> binds;
	
	private List<BindingAccountVO> vos;
	
	public ShareBinding(final String account, final ShareBind bind) {
		super(ID_SHARE_BINDING);
		
		binds = new ArrayList<ShareBind>();
		vos = new ArrayList<BindingAccountVO>();
		
		this.account = account;
		
		BindingAccountVO vo = new BindingAccountVO();
		vo.type = this.toPlatformCode(bind.getPlatform());
		vo.timeDiff = bind.getBindTime();
		
		vo.wbInfo = new BindAccountRawInfo(null);
		vo.wbInfo.ver = 2;
		
		// Only a bound platform fills uid, token, name, profile and domain; an unbound one is sent
		// with just type, bind time and version 2.
		if(bind.isBound()){
			vo.wbInfo.uid = bind.getUserId();
			vo.wbInfo.token = bind.getAccessToken();
			vo.wbInfo.nickname = bind.getName();
			vo.wbInfo.image_url = bind.getProfile();
			vo.wbInfo.profile_url = bind.getDomain();
		}
		
		vos.add(vo);
	}
	
	private void applyBindings(List<BindingAccountVO> vos){
		for (int i = 0; i < vos.size(); i++) {
			BindingAccountVO vo = vos.get(i);
			// Entries are used only with version 2 raw info and a non-empty uid; others are
			// skipped, and their stored bindings stay unchanged.
			if(vo.wbInfo != null && vo.wbInfo.ver == 2 && vo.wbInfo.uid != null && vo.wbInfo.uid.length() > 0){
				ShareBind bind = new ShareBind(this.toShareType(vo.type));
				bind.setUserId(vo.wbInfo.uid);
				bind.setName(vo.wbInfo.nickname);
				bind.setProfile(vo.wbInfo.image_url);
				bind.setAccessToken(vo.wbInfo.token);
				bind.setDomain(vo.wbInfo.profile_url);
				bind.setBindTime(vo.timeDiff);
				binds.add(bind);
			}
		}
		
		for (int i = 0; i < binds.size(); i++) {
			ShareBind bind = binds.get(i);
			// Each collected platform's old binding is deleted first, then saved again only if the
			// new bind reports itself as bound.
			ShareBindStore.deleteBind(account, bind.getPlatform());
			if(bind.isBound()){
				ShareBindStore.saveBind(account, bind);
			}
		}
	}
	
	/**
	 * toShareType is the inverse, so Sina goes to 2 and back to Sina; types not in the switch give
	 * 0 and therefore come back as Netease.
	 */
	public int toPlatformCode(ShareType type){
		int code = 0;
		
		switch(type){
        case Netease:
        	code = 0;
			break;

        case Tencent:
        	code = 4;
			break;
        
        case Sina:
        	code = 2;
			break;
        
        case Renren:
        	code = 3;
			break;
        
        case Qqmblog:
        	code = 1;
        	break;

        default:
        	break;
		}
		
		return code;
	}
	
	/**
	 * Unknown codes, for example 7, fall to the default and yield Netease.
	 */
	public ShareType toShareType(int code){
		ShareType type = ShareType.Netease;
		
		switch(code){
		case 1:
			type = ShareType.Qqmblog;
			break;
		case 4:
			type = ShareType.Tencent;
			break;
		case 3:
			type = ShareType.Renren;
			break;
		case 2:
			type = ShareType.Sina;
			break;
		case 0:
			type = ShareType.Netease;
			break;
		default:
			break;
		}
		
		return type;
	}

	@Override
    public void process() {
		HttpRequest request = XoneApi.getInstance().uploadBindingAccounts(vos);
		// When the API builds no request, the loader is released and no result is posted.
		if(request != null){
			toJsonObject(request);
		}
		else{
			release();
		}
    }

	@Override
    protected void onResponse(int result, Object data) {
		// Null or any non-JSON data is reported as an internal error.
		if(data == null || !(data instanceof JsonElement)){
	          
	        postError(ErrorCodes.CODE_INTERNAL, ErrorMessages.getErrorMessage(ErrorCodes.CODE_INTERNAL));
	        return;
		}
		
		List<BindingAccountVO> _vos = null;
		try {
			JsonElement list = ((JsonElement) data).getAsJsonObject().get("list");
			// The list is decoded through the TypeToken subclass so Gson keeps the element type
			// BindingAccountVO.
			_vos = new Gson().fromJson(list, new ShareBindingListToken().getType());
			if(_vos == null){
				postError(ErrorCodes.CODE_INTERNAL, ErrorMessages.getErrorMessage(ErrorCodes.CODE_INTERNAL));
				return;
			}
			for (int i = 0; i < _vos.size(); i++) {
				BindingAccountVO vo = _vos.get(i);
				// rawInfo arrives as a JSON string and is parsed into wbInfo, which applyBindings
				// reads.
				vo.wbInfo = new BindAccountRawInfo(new JSONObject(vo.rawInfo));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		applyBindings(_vos);
		postResult(AppConstants.RESULT_OK, null);
    }
}
