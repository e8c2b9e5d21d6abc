package protocol.request;

import org.json.JSONObject;

import protocol.ApiClient;

/**
 * Asks the server about a token and reports true when the reply's status is zero.
 */
public class StatusRequest extends BaseRequest {
    String token;
	public StatusRequest(String token) {
		super(259);
		this.token = token;
	}

	@Override
	public void process() {
	    submit(ApiClient.getInstance().checkPhoneNumber(this.token));
	}

	@Override
	protected void onResponse(int requestCode, Object result) {
	    // This expects an org.json JSONObject, unlike the Gson-based requests.
	    if (result != null && result instanceof JSONObject) {
	        JSONObject object = (JSONObject) result;
	        // optInt yields 0 for a missing status, so a reply without it counts as true.
	        if (object.optInt("status") == 0) {
	            notifySuccess(4097, Boolean.TRUE);
	        } else {
	            notifySuccess(4097, Boolean.FALSE);
	        }
	    }
	}
}
