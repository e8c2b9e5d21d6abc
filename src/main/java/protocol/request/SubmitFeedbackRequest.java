/*
 * Submits user feedback and reports success only when the server answers with the text true.
 * process picks a product code and a product version from XoneApi according to mode, then passes
 * them with the feedback fields to submitFeedback. The two transaction callbacks turn the reply
 * into a result or an error.
 */
package protocol.request;

import android.content.Context;

import com.netease.http.HttpRequest;
import com.netease.log.Logger;
import com.netease.loader.BaseLoader;

import protocol.XoneApi;
import com.netease.xone.common.AppConstants;
import com.netease.task.ErrorCodes;

public class SubmitFeedbackRequest extends BaseLoader {
	int mode;
    String title;
    String mobile;
    String version;
    String extra;
    String reason;
    Context context;
    
	public SubmitFeedbackRequest(final int mode, final String title, final String mobile, final String version, final String extra, final String reason, final Context context) {
		super(BaseRequest.ID_SUBMIT_FEEDBACK);
		this.mode = mode;
        this.title = title;
        this.mobile = mobile;
        this.version = version;
        this.extra = extra;
        this.reason = reason;
	    this.context = context;
	}

	@Override
	public void process() {
		String productCode = XoneApi.productCodeA;
		String productVersion = XoneApi.productCodeC;
		// Mode 1 keeps productCodeA but uses productCodeD; mode 2 uses productCodeB with
		// productCodeE; any other mode keeps productCodeA with productCodeC.
		if (mode == 1) {
			productVersion = XoneApi.productCodeD;
		}else if (mode == 2) {
			productCode = XoneApi.productCodeB;
			productVersion = XoneApi.productCodeE;
		}
		HttpRequest request = XoneApi.getInstance().submitFeedback(productCode, productVersion, title, mobile, version, extra, reason, context);
		toJsonObject(request);
	}

	@Override
	protected void onTransactionError(final int result, final Object error) {
		// Transport errors pass to listeners with their code and data unchanged.
		postError(result, error);
	}

	@Override
	protected void onTransactionSuccess(final int result, final Object data) {
		Logger.info("FeedBackTransaction", "obj is" + data);
		boolean isSuccess = false;
		if (data != null && data instanceof String) {
			// Case is ignored, so "TRUE" also counts as success; any other string or type does
			// not.
			if(((String)data).equalsIgnoreCase("true")){
				isSuccess = true;
			}
		}
		if (isSuccess) {
			postResult(AppConstants.RESULT_OK, null);
		} else{

            // A reply other than true is reported as CODE_INTERNAL with no data.
            postError(ErrorCodes.CODE_INTERNAL, null);
		}
	}
}
