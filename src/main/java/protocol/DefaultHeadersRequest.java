/*
 * Builds HTTP requests that carry an Accept list, gzip/deflate encoding and a custom user-agent
 * header; both constructors add them right after the superclass constructor.
 */
package protocol;

import android.os.Build;

import app.BaseApplication;
import app.util.AppUtils;

import com.netease.http.HttpMethod;
import com.netease.http.HttpRequest;
import com.netease.util.NetworkUtil;

public class DefaultHeadersRequest extends HttpRequest {

  public static final String USER_AGENT_HEADER = "X-User-Agent";

  public static final String APP_TOKEN = "XOne";

  /**
   * Built once at class initialization, so the resolution and network type are those current when
   * the class first loads, and BaseApplication.getInstance() must already return the application
   * then. Shape: XOne/<version name> (AndroidPhone; 2.2Later; <model>/android<release>;
   * <resolution>; <network type>) <API version>.
   */
  public static final String USER_AGENT = APP_TOKEN + "/"
      + AppUtils.getVersionName(BaseApplication.getInstance()) + " (AndroidPhone; 2.2Later; "
      + Build.MODEL + "/" + "android" + Build.VERSION.RELEASE + "; "
      + NetworkUtil.getResolution(BaseApplication.getInstance()) + "; "
      + NetworkUtil.getNetworkType(BaseApplication.getInstance()) + ") "
      + XoneApi.VERSION_NAME;

  public DefaultHeadersRequest(String url) {
    super(url);
    addDefaultHeaders();
  }

  public DefaultHeadersRequest(String url, HttpMethod method) {
    super(url, method);
    addDefaultHeaders();
  }

  public void addDefaultHeaders() {
    addHeader("Accept", "text/html,application/xhtml+xml,application/xml;"
        + "q=0.9,*/*;q=0.8");
    addHeader("Accept-Encoding", "gzip, deflate");
    addHeader(USER_AGENT_HEADER, USER_AGENT);
  }

  @Override
  public String getUrl() {
    String path = super.getUrl();
    return path;
  }
}
