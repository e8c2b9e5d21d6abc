/*
 * Runs local cleanup without a network call: a LoopBack whose mType is RESULT_SUCCESS clears
 * account info from the store, RESULT_REFRESH clears recent records, and any other value does
 * nothing.
 */
package protocol.request;

import db.appinfo.AppInfoStore;
import db.appinfo.RecentDao;

import protocol.meta.LoopBack;

public class LoopBackRequest extends BaseRequest {

	public static final int RESULT_PENDING = 4096;
	public static final int RESULT_SUCCESS = 4097;
	public static final int RESULT_REFRESH = 4098;
	
	private Object loopBack = null;

	public LoopBackRequest(Object loopback) {
		super(ID_LOOP_BACK);
		this.loopBack = loopback;
	}

	@Override
	public void process() {
        if (loopBack != null && loopBack instanceof LoopBack) {
		    switch (((LoopBack)loopBack).mType) {
		        case RESULT_SUCCESS:
		            AppInfoStore.deleteAccountInfos();
		            break;
		        case RESULT_REFRESH:
		            RecentDao.clearAll();
		            break;
	            default:
	                break;
		    }
		}
        // The payload is dropped after one run, so processing the same request again does nothing.
        loopBack = null;
	}
}
