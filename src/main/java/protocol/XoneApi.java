/*
 * Builds, without sending, the HttpRequest objects the app uses to talk to its server. Each public
 * method joins a relative endpoint path onto baseUrl, creates a DefaultHeadersRequest with GET or
 * POST, and fills in query parameters, a URL-encoded form body or a multipart body before handing
 * it back to the caller. Optional numeric arguments are usually dropped from the query when zero
 * or negative, so callers pass 0 to mean "not given". Account calls (login, registration, mobile
 * codes, password change) run their fields through encryptParams and send the result as one
 * encrypt parameter next to initId; those values are only ever set through setInitId and
 * setEncryptKey, so these must run first. The feedback and app-info requests go to absolute hosts
 * instead of baseUrl, and both can be redirected through onServer.
 */
package protocol;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.URLUtil;

import app.BaseApplication;
import app.util.AppUtils;

import com.netease.xone.common.AppConstants;
import com.netease.http.HttpMethod;
import com.netease.http.HttpRequest;
import com.netease.http.multipart.FilePart;
import com.netease.http.multipart.FormPart;
import com.netease.http.multipart.MultipartEntity;
import com.netease.http.multipart.StringPart;
import com.netease.log.Logger;
import com.netease.util.EncryptUtil;
import com.netease.util.NetworkUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

import protocol.meta.APPSetting;
import protocol.meta.BindingAccountVO;
import protocol.meta.User;
import protocol.request.Callback;
import protocol.request.UsernameItem;

/**
 * One shared instance is reached through getInstance. Besides the static session token, it holds
 * three pieces of per-instance state. baseUrl is read by every buildUrl call, while initId and
 * encryptKey are read by the account builders.
 */
public class XoneApi {
    /**
     * Created lazily by getInstance. The package-private constructor also lets code in the
     * protocol package make separate instances, each with its own baseUrl, initId and encryptKey.
     */
    private static XoneApi instance;

    private static final String LOG_TAG = "NETS_Android";
    /**
     * Endpoint paths are relative and carry no leading slash, so buildUrl only yields a valid URL
     * when baseUrl ends with '/'.
     */
    private static final String ID_KEY_GET_PATH = "login/id_key_get.json";
    private static final String MOBILE_CODE_PATH = "login/getMobileCode.json";
    private static final String MOBILE_PASSWORD_CODE_PATH = "login/getMobilePasswordCode.json";
    private static final String THIRD_REGISTER_PATH = "login/third_register.json";
    private static final String URS_REGISTER_PATH = "login/urs_register.json";
    private static final String MOBILE_REGISTER_PATH = "login/mobile_register.json";
    private static final String PHONE_CHECK_PATH = "login/phonenumber_check.json";
    private static final String UPDATE_MOBILE_PASSWORD_PATH = "login/updateMobilePassword.json";
    private static final String LOGIN_PATH = "login/login.json";
    private static final String SWITCH_LOGOUT_PATH = "login/switch_logout.json";
    private static final String VALIDATE_CODE_PATH = "login/validateCode.json";
    private static final String GET_BINDING_INFO_PATH = "set/get_bindingInfo.json";
    private static final String UPLOAD_BINDING_ACCOUNT_PATH = "set/uploadBindingAccount.json";
    
    /**
     * These are absolute URLs on separate hosts. They bypass buildUrl and are passed through
     * onServer, which swaps the scheme and host for the xone.server property when that is set.
     */
    private static final String FEEDBACK_UPLOAD_URL = "http://feedback.example/ft/file.fb?op=up";
    private static final String FEEDBACK_COMMENT_URL = "http://feedback.example/ft/commentInner.fb?";
    private static final String APP_INFO_URL = "http://apps.example/dma/android/phone/app.json";
    private static final String APP_SET_PATH = "set/app_set.json";
    private static final String APP_GET_PATH = "set/app_get.json";
    private static final String CHECK_XONE_USER_PATH = "set/check_xoneuser.json";
    
    private static final String LIST_SUBJECT_PATH = "source/listSubject.json";
    private static final String SUBSCRIBE_PATH = "source/subscribe.json";
    private static final String UNSUBSCRIBE_PATH = "source/unsubscribe.json";
    private static final String LATEST_SOURCE_LIST_PATH = "source/getLatestSourceList.json";
    private static final String RECOMMEND_SUBJECT_LIST_PATH = "source/getRecommendSubjectList.json";
    private static final String HOTEST_SUBJECT_LIST_PATH = "source/getHotestSubjectList.json";
    private static final String SUBJECT_DETAIL_PATH = "source/getSubjectDetail.json";
    private static final String SOURCE_DETAIL_PATH = "source/getSourceDetail.json";
    private static final String SOURCE_SEARCH_PATH = "source/search.json";
    private static final String SUBJECT_DISCUSS_LIST_PATH = "source/getSubjectDiscussList.json";
    private static final String SOURCE_INFO_LIST_PATH = "source/getSourceInfoList.json";
    
    private static final String SQUARE_SOURCE_LIST_PATH = "square/source_list.json";
    private static final String SQUARE_INFO_LIST_PATH = "square/info_list.json";
    private static final String PERSON_LIST_PATH = "square/person_list.json";
    private static final String AUTHENTICATED_USER_LIST_PATH = "square/authenticated_user_list.json";
    private static final String FRIEND_RECOMMEND_LIST_PATH = "square/friend_recommand_list.json";
    private static final String FRIEND_POP_LIST_PATH = "square/friend_pop_list.json";
    private static final String FRIEND_GUESS_LIST_PATH = "square/friend_guess_list.json";
    private static final String DISCUSS_LIST_PATH = "square/discuss_list.json";
    private static final String GUESS_LIST_PATH = "square/guess_list.json";
    private static final String TOPIC_LIST_PATH = "square/topic_list.json";
    private static final String TOPIC_INFO_LIST_PATH = "square/topic_info_list.json";
    
    private static final String SUBSCRIBE_LIST_PATH = "user/getSubscribeList.json";
    private static final String USER_DETAIL_PATH = "user/getUserDetail.json";
    private static final String FOLLOW_PATH = "user/follow.json";
    private static final String CANCEL_FOLLOW_PATH = "user/cancelFollow.json";
    private static final String FOLLOW_LIST_PATH = "user/getFollowList.json";
    private static final String FANS_LIST_PATH = "user/getFansList.json";
    private static final String LIVE_PATH = "res/live.json";
    private static final String UNLIVE_PATH = "res/unlive.json";
    private static final String HEAD_RECOMMEND_PATH = "info/getHeadRecommend.json";
    private static final String INFO_LIST_PATH = "info/getInfoList.json";
    private static final String INFO_IDS_PATH = "info/getInfoIds.json";
    private static final String INFO_DETAIL_PATH = "info/getInfoDetail.json";
    private static final String INFO_DETAIL_SHORT_URL_PATH = "info/getInfoDetailShortUrl.json";
    private static final String INFO_CFP_PATH = "info/getInfoCfp.json";
    private static final String FORWARD_INFO_PATH = "info/forwardInfo.json";
    private static final String UPDATE_USER_PATH = "user/updateUser.json";
    private static final String POST_DISCUSS_PATH = "info/postDiscuss.json";
    private static final String COMMENT_INFO_PATH = "info/commentInfo.json";
    private static final String JOIN_PATH = "info/join.json";
    private static final String REPORT_PATH = "info/report.json";
    private static final String FEEDBACK_PATH = "info/feedback.json";
    private static final String PRAISE_INFO_PATH = "info/praiseInfo.json";
    private static final String DELETE_DISCUSS_PATH = "user/deleteDiscuss.json";
    private static final String DELETE_COMMENT_PATH = "user/deleteComment.json";
    private static final String UNREAD_INFO_COUNT_PATH = "info/getUnReadInfoCount.json";
    
    private static final String FRIEND_DYNAMIC_LIST_PATH = "message/friend_dynamic_list.json";
    private static final String AT_DISCUSS_LIST_PATH = "message/at_discuss_list.json";
    private static final String COMMENT_DISCUSS_LIST_PATH = "message/comment_discuss_list.json";
    private static final String PRIVATE_REPLY_PATH = "message/private_reply.json";
    private static final String UNREAD_COUNT_PATH = "message/unread_count.json";
    private static final String PRIVATE_LIST_PATH = "message/private_list.json";
    private static final String PEER_PRIVATE_LIST_PATH = "message/peer_private_list.json";
    private static final String DYNAMIC_IDS_PATH = "message/dynamic_ids.json";
    private static final String PRAISED_LIST_PATH = "message/praised_list.json";
    private static final String ADVICE_LIST_PATH = "message/advice_list.json";
    
    private static final String BANNER_PATH = "banner/getBanner.json";
    private static final String AT_PATH = "mention/at.json";
    private static final String GUESSING_BANNER_PATH = "guessing/getBanner.json";
    
    private static final String UPLOAD_PATH = "info/upload.json";
    
    private static final String USER_INPUT_TIP_PATH = "info/getUserInputTipList.json";
    private static final String SOURCE_INPUT_TIP_PATH = "info/getSourceInputTipList.json";
    private static final String TOPIC_INPUT_TIP_PATH = "info/getTopicInputTipList.json";
    private static final String SUBJECT_INPUT_TIP_PATH = "info/getSubjectInputTipList.json";
    
    private static final String USER_DISCUSS_LIST_PATH = "user/getDiscussList.json";
    private static final String USER_PRAISE_LIST_PATH = "user/getPraiseList.json";
    private static final String USER_COMMENT_LIST_PATH = "user/getCommentList.json";
    private static final String USER_LIVE_LIST_PATH = "user/liveList.json";

    private static final int CONNECT_TIMEOUT_MS = 1000 * 10;
    private static final int READ_TIMEOUT_MS = 1000 * 660;
    private static final int MAX_RETRY_COUNT = 3;
    
    /**
     * Static, so it is shared by every instance and survives re-creation of the singleton. Within
     * this class it is only written by setSessionToken and read by getSessionToken.
     */
    private static String sessionToken = null;

    public static String productCodeA = "23001";
    public static String productCodeB = "23002";
    public static String productCodeC = "29005";
    public static String productCodeD = "32003";
    public static String productCodeE = "29003";

    /**
     * One name is used in three places: the zip that Logger builds and getLogFile returns, the
     * file name of the multipart part in createLogRequest, and the fileName field that
     * submitFeedback sends alongside a fileId.
     */
    private static String logZipFileName = "xone_android_log.zip";

    /**
     * Sent as the product parameter by getIdKey. It is public and non-final, so a change made
     * before that call alters what is sent.
     */
    public static String PRODUCT_NAME = "xone";
    public static String VERSION_NAME = "1.1.0";

    public static void setSessionToken(String token) {
        sessionToken = token;
    }

    public static String getSessionToken() {
        return sessionToken;
    }

    XoneApi() {}
    
    /**
     * Returns the one stored instance, creating it on the first call. Later calls get the same
     * object, so state set through setInitId or setEncryptKey persists across callers.
     */
    public static XoneApi getInstance() {
        if (instance == null) {
            instance = new XoneApi();
        }
        return instance;
    }

    // The system property "xone.server" points the client at another server, e.g. one on this
    // machine; without it the code's own hosts are used.
    public String baseUrl = System.getProperty("xone.server", AppConstants.IS_ENABLED ?
            "http://test.api.example/" : "http://api.example/");
    
    /**
     * Sent as initId by the encrypted account requests and by switchLogout. It stays null until
     * setInitId is called, and a null value is passed to addParam as is.
     */
    private String initId = null;
    /**
     * Key handed to EncryptUtil.encrypt by encryptParams. It is read when each request is built,
     * so requests built before setEncryptKey use whatever value was present then.
     */
    private String encryptKey = null;

    private String buildUrl(String path) {
        return baseUrl + path;
    }

    /**
     * The feedback and apps hosts: "xone.server", when set, stands for them too (same path).
     */
    private static String onServer(String url) {
        String server = System.getProperty("xone.server");
        return server == null ? url : server + url.substring(url.indexOf('/', "http://".length()) + 1);
    }

    /**
     * Serializes the pairs as a form-urlencoded string in UTF-8 and encrypts that whole string
     * with encryptKey; for example, type=1 and phoneNumber=123 become "type=1&phoneNumber=123".
     * Any exception is printed and turned into null, and every caller then leaves the encrypt
     * parameter out, sending initId alone.
     */
    private String encryptParams(List<NameValuePair> params) {
        try {
            return EncryptUtil.encrypt(URLEncodedUtils.format(params, "UTF-8"), encryptKey);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The type is sent unconditionally, so 0 and negative values reach the server as written.
     */
    public HttpRequest getSourceList(int type) {
        String url = buildUrl(LIST_SUBJECT_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("type", String.valueOf(type));
        return req;
    }

    /**
     * Each id is added only when positive, so a caller subscribes by subject, by source or by
     * both. Passing 0 for both yields a request with no parameters.
     */
    public HttpRequest subscribeSource(int subjectId, int sourceId) {
        String url = buildUrl(SUBSCRIBE_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        if (subjectId > 0) {
            req.addParam("subjectId", String.valueOf(subjectId));
        }
        if (sourceId > 0) {
            req.addParam("sourceId", String.valueOf(sourceId));
        }
        return req;
    }

    /**
     * Unlike subscribeSource, sourceId is sent even when it is zero or negative.
     */
    public HttpRequest unsubscribeSource(int sourceId) {
        String url = buildUrl(UNSUBSCRIBE_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("sourceId", String.valueOf(sourceId));
        
        return req;
    }

    /**
     * userId is sent unconditionally as a number, whereas the user builders further down take it
     * as a String.
     */
    public HttpRequest getSubscribeList(int userId) {
        String url = buildUrl(SUBSCRIBE_LIST_PATH);
        
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("userId", String.valueOf(userId));
        return req;
    }

    /**
     * No parameters are added, so the request is the bare endpoint URL. getHotestSubjectList and
     * getRecommendSubjectList below work the same way.
     */
    public HttpRequest getLatestSourceList() {
        String url = buildUrl(LATEST_SOURCE_LIST_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        return req;
    }

    public HttpRequest getHotestSubjectList() {
        String url = buildUrl(HOTEST_SUBJECT_LIST_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        return req;
    }

    public HttpRequest getRecommendSubjectList() {
        String url = buildUrl(RECOMMEND_SUBJECT_LIST_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        return req;
    }

    /**
     * Looks up a subject by id, by name or by both. The id is added only when positive, and the
     * name only when it is non-null and non-empty (TextUtils.isEmpty covers both cases), so (0,
     * null) gives a bare request.
     */
    public HttpRequest getSubjectDetail(int subjectId, String subjectName) {
        String url = buildUrl(SUBJECT_DETAIL_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        if (subjectId > 0) {
            req.addParam("subjectId", String.valueOf(subjectId));
        }
        if (!TextUtils.isEmpty(subjectName)) {
            req.addParam("subjectName", subjectName);
        }
        return req;
    }

    public HttpRequest getSourceDetail(int sourceId) {
        String url = buildUrl(SOURCE_DETAIL_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("sourceId", String.valueOf(sourceId));
        return req;
    }

    /**
     * sourceId and type are always sent, but count and maxTime are considered only when type is 0,
     * and then only when positive. For example, type 0, count 20, maxTime 0 sends sourceId, type=0
     * and count=20, while type 1 with the same numbers sends just sourceId and type=1.
     */
    public HttpRequest getSourceInfoList(String sourceId, int type, int count, long maxTime) {
        String url = buildUrl(SOURCE_INFO_LIST_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("sourceId", sourceId);
        req.addParam("type", String.valueOf(type));
        if (type == 0) {
            if (count > 0) {
                req.addParam("count", String.valueOf(count));
            }
            if (maxTime > 0) {
                req.addParam("maxTime", String.valueOf(maxTime));
            }
        }
        return req;
    }

    /**
     * The keyword goes into the query unchanged; no emptiness check is made here.
     */
    public HttpRequest searchSource(String keyword) {
        String url = buildUrl(SOURCE_SEARCH_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("keyword", keyword);
        return req;
    }

    public HttpRequest getSquareSourceList(String queryStr) {
        String url = buildUrl(SQUARE_SOURCE_LIST_PATH);

        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("queryStr", queryStr);
        return req;
    }

    /**
     * queryStr is always present, but the paging values are added only when positive, so passing 0
     * for currentPage or pageSize leaves that parameter out. getPersonList follows the same rule
     * on its own path.
     */
    public HttpRequest searchInfoList(String queryStr, int currentPage, int pageSize) {
        String url = buildUrl(SQUARE_INFO_LIST_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("queryStr", queryStr);
        if (currentPage > 0) {
            req.addParam("currentPage", String.valueOf(currentPage));
        }
        if (pageSize > 0) {
            req.addParam("pageSize", String.valueOf(pageSize));
        }
        return req;
    }

    public HttpRequest getPersonList(String queryStr, int currentPage, int pageSize) {
        String url = buildUrl(PERSON_LIST_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("queryStr", queryStr);
        if (currentPage > 0) {
            req.addParam("currentPage", String.valueOf(currentPage));
        }
        if (pageSize > 0) {
            req.addParam("pageSize", String.valueOf(pageSize));
        }
        return req;
    }
    
    /**
     * Pattern for the time-windowed lists: count, maxTime and sinceTime are each added only when
     * greater than zero. For example, count 20, maxTime 0, sinceTime 1500 produces
     * count=20&sinceTime=1500, and all zeros give a bare request. Most other lists taking these
     * arguments repeat this check.
     */
    public HttpRequest getAuthenticatedUserList(int count, long maxTime, long sinceTime) {
      String url = buildUrl(AUTHENTICATED_USER_LIST_PATH);

      DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
      if (count > 0) {
          req.addParam("count", String.valueOf(count));
      }
      if (maxTime > 0) {
          req.addParam("maxTime", String.valueOf(maxTime));
      }
      if (sinceTime > 0) {
          req.addParam("sinceTime", String.valueOf(sinceTime));
      }
      return req;
    }

    /**
     * Unlike searchInfoList, both paging values are always sent, including zero or negative ones.
     * getFriendRecommendList, getFriendGuessList, getDiscussList and getGuessList do the same.
     */
    public HttpRequest getFriendPopList(int currentPage, int pageSize) {
        String url = buildUrl(FRIEND_POP_LIST_PATH);

        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("currentPage", String.valueOf(currentPage));
        req.addParam("pageSize", String.valueOf(pageSize));
        return req;
    }

    public HttpRequest getFriendRecommendList(int currentPage, int pageSize) {
        String url = buildUrl(FRIEND_RECOMMEND_LIST_PATH);

        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("currentPage", String.valueOf(currentPage));
        req.addParam("pageSize", String.valueOf(pageSize));
        return req;
    }

    public HttpRequest getFriendGuessList(int currentPage, int pageSize) {
        String url = buildUrl(FRIEND_GUESS_LIST_PATH);

        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("currentPage", String.valueOf(currentPage));
        req.addParam("pageSize", String.valueOf(pageSize));
        return req;
    }

    public HttpRequest getDiscussList(int currentPage, int pageSize) {
        String url = buildUrl(DISCUSS_LIST_PATH);

        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("currentPage", String.valueOf(currentPage));
        req.addParam("pageSize", String.valueOf(pageSize));
        return req;
    }

    public HttpRequest getGuessList(int currentPage, int pageSize) {
        String url = buildUrl(GUESS_LIST_PATH);

        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("currentPage", String.valueOf(currentPage));
        req.addParam("pageSize", String.valueOf(pageSize));
        return req;
    }

    /**
     * The argument num goes out under the parameter name count and is sent even when zero.
     */
    public HttpRequest getTopicList(int num) {
        String url = buildUrl(TOPIC_LIST_PATH);

        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("count", String.valueOf(num));
        return req;
    }

    /**
     * Identifies the topic by positive id, by non-empty name or by both, with the same
     * positive-only rule for paging. The id is a long, so values beyond the int range pass
     * through.
     */
    public HttpRequest getTopicInfoList(long topicId, String topicname, int currentPage,
            int pageSize) {
        String url = buildUrl(TOPIC_INFO_LIST_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        if (topicId > 0) {
            req.addParam("topicId", String.valueOf(topicId));
        }
        if (!TextUtils.isEmpty(topicname)) {
            req.addParam("topicname", topicname);
        }
        if (currentPage > 0) {
            req.addParam("currentPage", String.valueOf(currentPage));
        }
        if (pageSize > 0) {
            req.addParam("pageSize", String.valueOf(pageSize));
        }

        return req;
    }

    /**
     * subjectId is always sent, even when 0, while the paging values follow the positive-only
     * rule.
     */
    public HttpRequest getSubjectDiscussList(int subjectId, int currentPage, int pageSize) {
        String url = buildUrl(SUBJECT_DISCUSS_LIST_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("subjectId", String.valueOf(subjectId));
        if (currentPage > 0) {
            req.addParam("currentPage", String.valueOf(currentPage));
        }
        if (pageSize > 0) {
            req.addParam("pageSize", String.valueOf(pageSize));
        }

        return req;
    }

    /**
     * userId is a String here and is added without any check. The optional window follows the
     * positive-only rule described at getAuthenticatedUserList; getFansList below repeats this
     * shape on its own path.
     */
    public HttpRequest getFollowList(String userId, int count, long maxTime, long sinceTime) {
        String url = buildUrl(FOLLOW_LIST_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("userId", userId);
        if (count > 0) {
            req.addParam("count", String.valueOf(count));
        }
        if (maxTime > 0) {
            req.addParam("maxTime", String.valueOf(maxTime));
        }
        if (sinceTime > 0) {
            req.addParam("sinceTime", String.valueOf(sinceTime));
        }
        return req;
    }

    public HttpRequest getAtList(String name) {
        String url = buildUrl(AT_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("name", name);
        return req;
    }

    public HttpRequest getFansList(String userId, int count, long maxTime, long sinceTime) {
        String url = buildUrl(FANS_LIST_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("userId", userId);
        if (count > 0) {
            req.addParam("count", String.valueOf(count));
        }
        if (maxTime > 0) {
            req.addParam("maxTime", String.valueOf(maxTime));
        }
        if (sinceTime > 0) {
            req.addParam("sinceTime", String.valueOf(sinceTime));
        }
        return req;
    }

    /**
     * infoId and type are mandatory and always sent, while count, maxTime and sinceTime are each
     * dropped when not positive.
     */
    public HttpRequest getInfoCfp(String infoId, int type, int count, long maxTime, long sinceTime) {
        String url = buildUrl(INFO_CFP_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);

        req.addParam("infoId", infoId);
        req.addParam("type", String.valueOf(type));
        if (count > 0) {
            req.addParam("count", String.valueOf(count));
        }
        if (maxTime > 0) {
            req.addParam("maxTime", String.valueOf(maxTime));
        }
        if (sinceTime > 0) {
            req.addParam("sinceTime", String.valueOf(sinceTime));
        }
        return req;
    }

    /**
     * Deletion is a GET with infoId in the query, as is deleteComment below, which adds commentId.
     */
    public HttpRequest deleteDiscuss(String infoId) {
        String url = buildUrl(DELETE_DISCUSS_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("infoId", infoId);
        return req;
    }

    public HttpRequest deleteComment(String infoId, String commentId) {
        String url = buildUrl(DELETE_COMMENT_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("infoId", infoId);
        req.addParam("commentId", commentId);
        return req;
    }

    /**
     * Same userId-plus-window rule as getFollowList. getCommentList, getPraiseList and getLiveList
     * below differ only in the endpoint path.
     */
    public HttpRequest getUserDiscussList(String userId, int count, long maxTime, long sinceTime) {
        String url = buildUrl(USER_DISCUSS_LIST_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("userId", userId);
        if (count > 0) {
            req.addParam("count", String.valueOf(count));
        }
        if (maxTime > 0) {
            req.addParam("maxTime", String.valueOf(maxTime));
        }
        if (sinceTime > 0) {
            req.addParam("sinceTime", String.valueOf(sinceTime));
        }
        return req;
    }

    public HttpRequest getCommentList(String userId, int count, long maxTime, long sinceTime) {
        String url = buildUrl(USER_COMMENT_LIST_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("userId", userId);
        if (count > 0) {
            req.addParam("count", String.valueOf(count));
        }
        if (maxTime > 0) {
            req.addParam("maxTime", String.valueOf(maxTime));
        }
        if (sinceTime > 0) {
            req.addParam("sinceTime", String.valueOf(sinceTime));
        }
        return req;
    }

    public HttpRequest getPraiseList(String userId, int count, long maxTime, long sinceTime) {
        String url = buildUrl(USER_PRAISE_LIST_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("userId", userId);
        if (count > 0) {
            req.addParam("count", String.valueOf(count));
        }
        if (maxTime > 0) {
            req.addParam("maxTime", String.valueOf(maxTime));
        }
        if (sinceTime > 0) {
            req.addParam("sinceTime", String.valueOf(sinceTime));
        }
        return req;
    }

    public HttpRequest getLiveList(String userId, int count, long maxTime, long sinceTime) {
        String url = buildUrl(USER_LIVE_LIST_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("userId", userId);
        if (count > 0) {
            req.addParam("count", String.valueOf(count));
        }
        if (maxTime > 0) {
            req.addParam("maxTime", String.valueOf(maxTime));
        }
        if (sinceTime > 0) {
            req.addParam("sinceTime", String.valueOf(sinceTime));
        }
        return req;
    }

    /**
     * The unfollow is a GET keyed by userId alone; followUser is its counterpart on FOLLOW_PATH.
     */
    public HttpRequest cancelFollow(String userId) {
        String url = buildUrl(CANCEL_FOLLOW_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("userId", userId);
        return req;
    }

    public HttpRequest getUserDetail(String userId) {
        String url = buildUrl(USER_DETAIL_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("userId", userId);
        return req;
    }

    /**
     * The phone number goes out as a plain query parameter, unlike getMobileCode, which encrypts
     * it.
     */
    public HttpRequest checkPhoneNumber(String phoneNumber) {
        String url = buildUrl(PHONE_CHECK_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("phoneNumber", phoneNumber);
        return req;
    }

    public HttpRequest followUser(String userId) {
        String url = buildUrl(FOLLOW_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("userId", userId);
        return req;
    }

    /**
     * Joins the non-empty ids with commas: {"a", "", null, "b"} builds "a,b," and is trimmed to
     * "a,b". When every id is empty, or the array is empty, ids is still sent as an empty string.
     * A null array throws NullPointerException in the loop.
     */
    public HttpRequest getFriendDynamicList(String[] ids) {
        String url = buildUrl(FRIEND_DYNAMIC_LIST_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        StringBuilder sb = new StringBuilder();
        for (String id : ids) {
            if (!TextUtils.isEmpty(id)) {
                sb.append(id).append(",");
            }
        }
        // drop the trailing separator
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }
        req.addParam("ids", sb.toString());
        return req;
    }

    /**
     * type is always sent, while the window values follow the positive-only rule.
     */
    public HttpRequest getAtDiscussList(int type, int count, long maxTime, long sinceTime) {
        String url = buildUrl(AT_DISCUSS_LIST_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("type", String.valueOf(type));
        if (count > 0) {
            req.addParam("count", String.valueOf(count));
        }
        if (maxTime > 0) {
            req.addParam("maxTime", String.valueOf(maxTime));
        }
        if (sinceTime > 0) {
            req.addParam("sinceTime", String.valueOf(sinceTime));
        }
        return req;
    }

    public HttpRequest getCommentDiscussList(int count, long maxTime, long sinceTime) {
        String url = buildUrl(COMMENT_DISCUSS_LIST_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        if (count > 0) {
            req.addParam("count", String.valueOf(count));
        }
        if (maxTime > 0) {
            req.addParam("maxTime", String.valueOf(maxTime));
        }
        if (sinceTime > 0) {
            req.addParam("sinceTime", String.valueOf(sinceTime));
        }
        return req;
    }

    public HttpRequest getAdviceList() {
        String url = buildUrl(ADVICE_LIST_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        return req;
    }

    public HttpRequest getPraisedList(int count, long maxTime, long sinceTime) {
        String url = buildUrl(PRAISED_LIST_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        if (count > 0) {
            req.addParam("count", String.valueOf(count));
        }
        if (maxTime > 0) {
            req.addParam("maxTime", String.valueOf(maxTime));
        }
        if (sinceTime > 0) {
            req.addParam("sinceTime", String.valueOf(sinceTime));
        }
        return req;
    }

    /**
     * Both values are always added, and para is passed to addParam as given, null included.
     */
    public HttpRequest getBanner(int type, String para) {
        String url = buildUrl(BANNER_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("type", String.valueOf(type));
        req.addParam("para", para);
        return req;
    }

    public HttpRequest getGuessingBanner(int type) {
        String url = buildUrl(GUESSING_BANNER_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("type", String.valueOf(type));
        return req;
    }

    /**
     * type is sent unconditionally. getUnreadInfoCount, further down, uses a different path and
     * takes no type.
     */
    public HttpRequest getUnreadMessageCount(int type) {
        String url = buildUrl(UNREAD_COUNT_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("type", String.valueOf(type));
        return req;
    }

    /**
     * Posts a UTF-8 form body with text, infoId and flag. The last two are read from item, which
     * must be non-null because it is dereferenced without a check; flag is item.praiseFlag turned
     * into a string.
     */
    public HttpRequest forwardInfo(String content, String topic, Callback item) {
        String url = buildUrl(FORWARD_INFO_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.POST);

        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("text", content));
        params.add(new BasicNameValuePair("infoId", item.infoId));
        params.add(new BasicNameValuePair("flag", String.valueOf(item.praiseFlag)));
        try {
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
            req.setEntity(entity);
        } catch (Exception e) {}
        return req;
    }

    /**
     * Builds the same three-field body as forwardInfo, posted to the comment path instead.
     */
    public HttpRequest commentInfo(String content, String topic, Callback item) {
        String url = buildUrl(COMMENT_INFO_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.POST);

        List<NameValuePair> params = new LinkedList<NameValuePair>();

        params.add(new BasicNameValuePair("text", content));
        params.add(new BasicNameValuePair("infoId", item.infoId));
        params.add(new BasicNameValuePair("flag", String.valueOf(item.praiseFlag)));
        try {
            UrlEncodedFormEntity entity;
            entity = new UrlEncodedFormEntity(params, "UTF-8");
            req.setEntity(entity);
        } catch (Exception e) {}
        return req;
    }

    /**
     * Goes to the feedback host through onServer as a plain HttpRequest, so the form Content-Type
     * and DefaultHeadersRequest.USER_AGENT are set by hand here. The context is used only to read
     * the screen resolution and app version for the resolution field.
     */
    public HttpRequest submitFeedback(String productId, String feedbackID, String user,
            String title, String content, String fileId, String phone, Context context) {
        HttpRequest req = new HttpRequest(onServer(FEEDBACK_COMMENT_URL), HttpMethod.POST);

        req.addHeader("Content-Type", "application/x-www-form-urlencoded");
        req.addHeader("User-Agent", DefaultHeadersRequest.USER_AGENT);

        // Packs device details into one string of the form
        // <resolution>;<model>/android<release>;AndroidPhone/<versionName>, with each part taken
        // from NetworkUtil, Build or AppUtils at call time.
        String deviceInfo = NetworkUtil.getResolution(context) + ";" + android.os.Build.MODEL + "/android"
                + android.os.Build.VERSION.RELEASE + ";AndroidPhone/"
                + AppUtils.getVersionName(context);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("feedbackId", feedbackID));
        params.add(new BasicNameValuePair("productId", productId));
        params.add(new BasicNameValuePair("userName", user));
        params.add(new BasicNameValuePair("title", title));
        params.add(new BasicNameValuePair("content", content));
        params.add(new BasicNameValuePair("resolution", deviceInfo));
        // fileName is added only together with fileId, and it is the same logZipFileName that
        // createLogRequest uploads. A null phone leaves contact out.
        if (fileId != null) {
            params.add(new BasicNameValuePair("fileId", fileId));
            // file name
            params.add(new BasicNameValuePair("fileName", logZipFileName));
        }
        if (phone != null) {
            params.add(new BasicNameValuePair("contact", phone));
        }
        try {
            // This body is encoded as GB2312, while the builders on the main host encode in UTF-8.
            // An UnsupportedEncodingException is printed, and the request is returned without a
            // body.
            req.setEntity(new UrlEncodedFormEntity(params, "GB2312"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return req;
    }
    
    /**
     * Posts infoId, type and message as a UTF-8 form, the same fields that reportInfo sends to its
     * own path.
     */
    public HttpRequest sendFeedback(String infoId, int type, String msg) {
      String url = buildUrl(FEEDBACK_PATH);
      DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.POST);
      List<NameValuePair> params = new LinkedList<NameValuePair>();
      params.add(new BasicNameValuePair("infoId", infoId));
      params.add(new BasicNameValuePair("type", String.valueOf(type)));
      params.add(new BasicNameValuePair("message", msg));
      try {
        UrlEncodedFormEntity entity;
        entity = new UrlEncodedFormEntity(params, "UTF-8");
        req.setEntity(entity);
    } catch (Exception e) {}
    return req;
    }

    /**
     * Only text is always present. The topic argument, when non-empty, is sent as imageUrl.
     * audioUrl and duration come from item and are added only when item is non-null with a
     * non-empty url, so item may be null here, unlike in forwardInfo.
     */
    public HttpRequest postDiscuss(String content, String topic, Callback item) {
        String url = buildUrl(POST_DISCUSS_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.POST);

        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("text", content));
        if (!TextUtils.isEmpty(topic)) {
            params.add(new BasicNameValuePair("imageUrl", topic));
        }
        if (item != null && !TextUtils.isEmpty(item.url)) {
            params.add(new BasicNameValuePair("audioUrl", item.url));
            params.add(new BasicNameValuePair("duration", String.valueOf(item.duration)));
        }
        try {
            UrlEncodedFormEntity entity;
            entity = new UrlEncodedFormEntity(params, "UTF-8");
            req.setEntity(entity);
        } catch (Exception e) {}
        return req;
    }

    /**
     * The boolean becomes the string "true" or "false".
     */
    public HttpRequest praiseInfo(String infoId, boolean flag) {
        String url = buildUrl(PRAISE_INFO_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("infoId", infoId);
        req.addParam("flag", String.valueOf(flag));
        return req;
    }

    /**
     * enableCache and enableCacheFallback are called only here, in getInfoList and in getInfoIds;
     * no other builder in this class turns them on.
     */
    public HttpRequest getHeadRecommend() {
        String url = buildUrl(HEAD_RECOMMEND_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.enableCache();
        req.enableCacheFallback();
        return req;
    }
    
    public HttpRequest getInfoList(String infoId) {
        String url = buildUrl(INFO_LIST_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("infoId", infoId);
        req.enableCache();
        req.enableCacheFallback();
        return req;
    }

    /**
     * flag is added when it is zero or more, so 0 is a real value, while type and count must be
     * positive. The parameter names differ from the arguments: flag becomes infoGroup, type
     * becomes sortType and count becomes attach. For example, (0, 0, 5) sends
     * infoGroup=0&attach=5.
     */
    public HttpRequest getInfoIds(int flag, int type, int count) {
        String url = buildUrl(INFO_IDS_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        
        if (flag >= 0) {
            req.addParam("infoGroup", String.valueOf(flag));
        }
        if (type > 0) {
            req.addParam("sortType", String.valueOf(type));
        }
        if (count > 0) {
            req.addParam("attach", String.valueOf(count));
        }
        
        req.enableCache();
        req.enableCacheFallback();

        return req;
    }

    public HttpRequest getInfoDetail(String infoId) {
        String url = buildUrl(INFO_DETAIL_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("infoId", infoId);
        return req;
    }

    /**
     * platform is fixed at 1 for every call.
     */
    public HttpRequest getInfoDetailShortUrl(String id) {
        String url = buildUrl(INFO_DETAIL_SHORT_URL_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("id", id);
        req.addParam("platform", String.valueOf(1));

        return req;
    }

    /**
     * Builds a multipart POST for a local file named by item.url. If item is null, its url is
     * empty or the file does not exist, the request is returned with no body at all.
     */
    public HttpRequest uploadMedia(Callback item) {
        String url = buildUrl(UPLOAD_PATH);

        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.POST);
        
        if (item != null && !TextUtils.isEmpty(item.url)) {
        
          File file;
          // A file: URL is turned into a File through URI.create; anything else is treated as a
          // plain filesystem path.
          if (URLUtil.isFileUrl(item.url)) {
              file = new File(URI.create(item.url));
          } else {
              file = new File(item.url);
          }
          
            if (file.exists()) {
                String name = file.getName();
                String ext = null;
                // Splits at the last dot: "clip.voice.amr" gives name "clip.voice" and ext "amr".
                // A leading dot, as in ".amr", gives position 0, which fails the check, so the
                // whole string stays the name and ext stays null.
                int extPos = name.lastIndexOf('.');
                if (extPos > 0) {
                    ext = name.substring(extPos + 1);
                    name = name.substring(0, extPos);
                }

                try {
                  // The file is sent under the field name data. A FileNotFoundException from
                  // opening it is printed, and no entity is set.
                  FilePart part = new FilePart("data", file);
                  MultipartEntity entity;
                  // media type 3 is audio
                  if (3 == item.type) {
                      // Audio with no extension defaults to 3gp, and only the audio branch carries
                      // the duration part.
                      if (TextUtils.isEmpty(ext)) {
                          ext = "3gp";
                      }
                      entity = new MultipartEntity(new FormPart[] {
                              new StringPart("name", name),
                              new StringPart("type", String.valueOf(item.type)),
                              new StringPart("ext", ext),
                              new StringPart("duration", String.valueOf(item.duration)),
                              part});
                  } else {
                      // Every other type defaults to jpg when the name has no extension.
                      if (TextUtils.isEmpty(ext)) {
                          ext = "jpg";
                      }
                      entity = new MultipartEntity(new FormPart[] {
                              new StringPart("name", name),
                              new StringPart("type", String.valueOf(item.type)),
                              new StringPart("ext", ext),
                              part});
                  }
                  req.setEntity(entity);
                } catch (FileNotFoundException e) {
                  e.printStackTrace();
                }
            }
        }
        return req;
    }

    /**
     * Sent as a GET, with the content argument travelling as resId and topic as itemId.
     */
    public HttpRequest joinInfo(String infoId, String content, String topic) {
        String url = buildUrl(JOIN_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("infoId", infoId);
        req.addParam("resId", content);
        req.addParam("itemId", topic);
        return req;
    }

    public HttpRequest reportInfo(String infoId, int type, String msg) {
        String url = buildUrl(REPORT_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.POST);

        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("infoId", infoId));
        params.add(new BasicNameValuePair("type", String.valueOf(type)));
        params.add(new BasicNameValuePair("message", msg));
        try {
            UrlEncodedFormEntity entity;
            entity = new UrlEncodedFormEntity(params, "UTF-8");
            req.setEntity(entity);
        } catch (Exception e) {}
        return req;
    }

    public HttpRequest getAppSettings() {
        String url = buildUrl(APP_GET_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        return req;
    }

    /**
     * Returns null for a null setting, so callers must check before sending. The whole object is
     * serialized by its toString into the config field. The one-argument UrlEncodedFormEntity
     * constructor uses HttpClient's default content charset, ISO-8859-1, rather than the UTF-8
     * passed by the other form builders.
     */
    public HttpRequest setAppSettings(APPSetting set) {
        HttpRequest req = null;
        if (set == null) {
            return req;
        }
        String url = buildUrl(APP_SET_PATH);
        req = new DefaultHeadersRequest(url, HttpMethod.POST);

        List<NameValuePair> params = new LinkedList<NameValuePair>();
        try {
            params.add(new BasicNameValuePair("config", set.toString()));
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params);
            req.setEntity(entity);
        } catch (Exception e) {}

        return req;
    }

    /**
     * user must be non-null. Every field is sent on each call, with gender, birthday and
     * shareLocation converted through String.valueOf, so this method cannot leave a field out.
     */
    public HttpRequest updateUser(User user) {
        String url = buildUrl(UPDATE_USER_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.POST);

        List<NameValuePair> params = new LinkedList<NameValuePair>();
        try {
            params.add(new BasicNameValuePair("avatar", user.avatar));
            params.add(new BasicNameValuePair("nickname", user.nickname));
            params.add(new BasicNameValuePair("gender", String.valueOf(user.gender)));
            params.add(new BasicNameValuePair("birthday", String.valueOf(user.birthday)));
            params.add(new BasicNameValuePair("signature", user.signature));
            params.add(new BasicNameValuePair("province", user.province));
            params.add(new BasicNameValuePair("city", user.city));
            params.add(new BasicNameValuePair("shareLocation", String.valueOf(user.shareLocation)));
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
            req.setEntity(entity);
        } catch (Exception e) {}

        return req;
    }

    /**
     * The flag only picks the path, live or unlive; both send infoId and resId in the query.
     */
    public HttpRequest getLiveResource(boolean live, String infoId, String resId) {
        String url;
        if (live) {
            url = buildUrl(LIVE_PATH);
        } else {
            url = buildUrl(UNLIVE_PATH);
        }
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("infoId", infoId);
        req.addParam("resId", resId);
        return req;
    }

    /**
     * Reads neither initId nor encryptKey, unlike the account builders that follow. Every value is
     * taken from the application context or NetworkUtil at call time and sent as a plain query
     * parameter, with systemName fixed to Android.
     */
    public HttpRequest getIdKey() {
        Context context = BaseApplication.getInstance().getApplicationContext();
        String pdtVersion = AppUtils.getVersionName(context);
        String deviceId = NetworkUtil.getDeviceId(context);
        String deviceType = NetworkUtil.getDeviceType();
        String systemVersion = NetworkUtil.getSystemVersion();
        String resolution = NetworkUtil.getResolution(context);
        String chlName = AppUtils.getChannel(context);

        String url = buildUrl(ID_KEY_GET_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("product", PRODUCT_NAME);
        req.addParam("pdtVersion", pdtVersion);
        req.addParam("deviceId", deviceId);
        req.addParam("deviceType", deviceType);
        req.addParam("systemName", "Android");
        req.addParam("systemVersion", systemVersion);
        req.addParam("resolution", resolution);
        req.addParam("appChannel", chlName);
        return req;
    }

    /**
     * Only the phone number is encrypted, and initId travels in clear beside it. A type of exactly
     * 1 selects the registration-code path; any other value selects the password-code path.
     */
    public HttpRequest getMobileCode(int type, String phoneNumber) {
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("phoneNumber", phoneNumber));
        String encryptParam = encryptParams(params);

        String url;
        if (type == 1) {
            url = buildUrl(MOBILE_CODE_PATH);
        } else {
            url = buildUrl(MOBILE_PASSWORD_CODE_PATH);
        }
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);

        req.addParam("initId", initId);
        if (encryptParam != null) {
            req.addParam("encrypt", encryptParam);
        }
        return req;
    }

    /**
     * Passwords are hashed with EncryptUtil.hashPassword only for types 0 and 4; other types send
     * them as given. Type 5 sends neither username nor password, so the encrypted payload holds
     * only type. For example, type 0 encrypts "type=0&username=...&password=<hash>".
     */
    public HttpRequest login(int type, String username, String password) {
        if (type == 0 || type == 4) {
            password = EncryptUtil.hashPassword(password);
        }

        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("type", String.valueOf(type)));
        if (type != 5) {
            params.add(new BasicNameValuePair("username", username));
            params.add(new BasicNameValuePair("password", password));
        }

        String encryptParam = encryptParams(params);

        String url = buildUrl(LOGIN_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);

        req.addParam("initId", initId);
        if (encryptParam != null) {
            req.addParam("encrypt", encryptParam);
        }
        return req;
    }

    /**
     * needUnreadRecords is always sent as "true" or "false", while the window values follow the
     * positive-only rule.
     */
    public HttpRequest getPrivateList(int count, long maxTime, long sinceTime,
            boolean needUnreadRecords) {
        String url = buildUrl(PRIVATE_LIST_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        if (count > 0) {
            req.addParam("count", String.valueOf(count));
        }
        if (maxTime > 0) {
            req.addParam("maxTime", String.valueOf(maxTime));
        }
        if (sinceTime > 0) {
            req.addParam("sinceTime", String.valueOf(sinceTime));
        }
        req.addParam("needUnreadRecords", String.valueOf(needUnreadRecords));
        return req;
    }

    /**
     * maxTime and sinceTime arrive as strings and are parsed with Long.parseLong only for the
     * positivity test, so null or non-numeric input throws NumberFormatException. The string as
     * given is what gets sent, so "0050" passes the test as 50 and goes out as "0050".
     */
    public HttpRequest getPeerPrivateList(int count, String maxTime, String sinceTime,
            String userId) {
        String url = buildUrl(PEER_PRIVATE_LIST_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        if (count > 0) {
            req.addParam("count", String.valueOf(count));
        }
        if (Long.parseLong(maxTime) > 0) {
            req.addParam("maxTime", String.valueOf(maxTime));
        }
        if (Long.parseLong(sinceTime) > 0) {
            req.addParam("sinceTime", String.valueOf(sinceTime));
        }
        req.addParam("userId", userId);
        return req;
    }

    public HttpRequest getDynamicIds(int flag, int count) {
        String url = buildUrl(DYNAMIC_IDS_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("count", String.valueOf(flag));
        req.addParam("num", String.valueOf(count));
        return req;
    }

    /**
     * All six values go into the query of a GET, including the message text and media references.
     * None of them is checked, so null values are passed on to addParam.
     */
    public HttpRequest sendPrivateReply(String userId, String text, String image, String audio,
            int audioType,
            long audioDuration) {
        String url = buildUrl(PRIVATE_REPLY_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("userId", userId);
        req.addParam("msg", text);
        req.addParam("picture", image);
        req.addParam("audio", audio);
        req.addParam("type", String.valueOf(audioType));
        req.addParam("duration", String.valueOf(audioDuration));
        return req;
    }

    public HttpRequest getUserInputTips(String word) {
        String url = buildUrl(USER_INPUT_TIP_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("type", word);
        return req;
    }

    public HttpRequest getSourceInputTips(String word) {
        String url = buildUrl(SOURCE_INPUT_TIP_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("type", word);
        return req;
    }

    public HttpRequest getTopicInputTips() {
        String url = buildUrl(TOPIC_INPUT_TIP_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        return req;
    }

    public HttpRequest getSubjectInputTips() {
        String url = buildUrl(SUBJECT_INPUT_TIP_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        return req;
    }

    /**
     * Sends only the stored initId, unencrypted.
     */
    public HttpRequest switchLogout() {
        String url = buildUrl(SWITCH_LOGOUT_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("initId", initId);
        return req;
    }

    /**
     * The password is always hashed before the three fields are encrypted together, so the hash,
     * not the plain password, ends up inside the encrypt value.
     */
    public HttpRequest registerUrs(String username, String password, String nickname) {
        String encryptPassword = EncryptUtil.hashPassword(password);

        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("username", username));
        params.add(new BasicNameValuePair("password", encryptPassword));
        params.add(new BasicNameValuePair("nickname", nickname));

        String encryptParam = encryptParams(params);

        String url = buildUrl(URS_REGISTER_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);

        req.addParam("initId", initId);
        if (encryptParam != null) {
            req.addParam("encrypt", encryptParam);
        }
        return req;
    }

    /**
     * Same hash-then-encrypt flow as registerUrs, with phoneNumber, nickname and verifyCode
     * carried inside the encrypted payload.
     */
    public HttpRequest registerMobile(String phoneNumber, String nickname, String code, String password) {
        String encryptPassword = EncryptUtil.hashPassword(password);

        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("phoneNumber", phoneNumber));
        params.add(new BasicNameValuePair("nickname", nickname));
        params.add(new BasicNameValuePair("verifyCode", code)); //verifyCode
        params.add(new BasicNameValuePair("password", encryptPassword));

        String encryptParam = encryptParams(params);

        String url = buildUrl(MOBILE_REGISTER_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);

        req.addParam("initId", initId);
        if (encryptParam != null) {
            req.addParam("encrypt", encryptParam);
        }
        return req;
    }

    /**
     * Hashes the new password and encrypts it together with the phone number and code, sent beside
     * initId as in registerMobile.
     */
    public HttpRequest updateMobilePassword(String phoneNumber, String username, String password) {
        String encryptPassword = EncryptUtil.hashPassword(password);

        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("phoneNumber", phoneNumber));
        params.add(new BasicNameValuePair("verifyCode", username)); //verifyCode
        params.add(new BasicNameValuePair("password", encryptPassword));

        String encryptParam = encryptParams(params);

        String url = buildUrl(UPDATE_MOBILE_PASSWORD_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);

        req.addParam("initId", initId);
        if (encryptParam != null) {
            req.addParam("encrypt", encryptParam);
        }
        return req;
    }

    /**
     * The access token is not hashed, only encrypted with the rest of the fields. avatar joins the
     * payload only when it is non-empty.
     */
    public HttpRequest thirdPartyRegister(String uid, String token, int type, String nickname, String avatar) {
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("uid", uid));
        params.add(new BasicNameValuePair("accessToken", token));
        params.add(new BasicNameValuePair("type", String.valueOf(type)));
        params.add(new BasicNameValuePair("nickname", nickname));
        if (!TextUtils.isEmpty(avatar)) {
            params.add(new BasicNameValuePair("avatar", avatar));
        }

        String encryptParam = encryptParams(params);

        String url = buildUrl(THIRD_REGISTER_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);

        req.addParam("initId", initId);
        if (encryptParam != null) {
            req.addParam("encrypt", encryptParam);
        }
        return req;
    }

    /**
     * Sent in clear with no initId, unlike the encrypted account requests around it.
     */
    public HttpRequest validateCode(int type, String phoneNumber, String code) {
        String url = buildUrl(VALIDATE_CODE_PATH);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("phoneNumber", phoneNumber);
        req.addParam("verifyCode", code);
        req.addParam("type", String.valueOf(type));
        return req;
    }

    /**
     * Uses a literal path through buildUrl. apptype is fixed at 3, and channel and version come
     * from the application object used as a Context.
     */
    public HttpRequest getAppInfo() {
        String url = buildUrl("app/getAppInfo.json");
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        req.addParam("channel", AppUtils.getChannel(BaseApplication.getInstance()));
        req.addParam("apptype", String.valueOf(3));
        req.addParam("version", AppUtils.getVersionName(BaseApplication.getInstance()));

        return req;
    }

    /**
     * An absolute URL routed through onServer, so it ignores baseUrl and follows xone.server when
     * that property is set.
     */
    public HttpRequest getAppJson() {
        String url = onServer(APP_INFO_URL);
        DefaultHeadersRequest req = new DefaultHeadersRequest(url, HttpMethod.GET);
        return req;
    }

    /**
     * Returns null for a null or empty list. Otherwise, each item's toJsonObject result becomes
     * one element of a JSON array, whose text is posted as usernamelist beside type in a UTF-8
     * form.
     */
    public HttpRequest checkXoneUsers(int type, List<UsernameItem> items) {
    	if (items == null || items.size() == 0) {
    		return null;
    	}
    	
    	JSONArray jsonArray = new JSONArray();
    	for (int i = 0; i < items.size(); i++) {
    		jsonArray.put(items.get(i).toJsonObject());
    	}
    	String url = buildUrl(CHECK_XONE_USER_PATH);
    	DefaultHeadersRequest request = new DefaultHeadersRequest(url, HttpMethod.POST);
    	List<NameValuePair> params = new LinkedList<NameValuePair>();
    	try {
    		params.add(new BasicNameValuePair("type", String.valueOf(type)));
    		params.add(new BasicNameValuePair("usernamelist", jsonArray.toString()));
    		UrlEncodedFormEntity entityForm = new UrlEncodedFormEntity(params, "UTF-8");
    		request.setEntity(entityForm);
    	} catch (Exception e) {}
    	return request;
    }
    
    public HttpRequest getUnreadInfoCount() {
        String url = buildUrl(UNREAD_INFO_COUNT_PATH);
        return new DefaultHeadersRequest(url, HttpMethod.GET);
        
    }

    /**
     * Asks Logger to zip the log into logZipFileName, then posts it to the feedback upload URL as
     * a single multipart part named Filedata, with content type application/zip.
     */
    public HttpRequest createLogRequest() {
        HttpRequest req = new HttpRequest(onServer(FEEDBACK_UPLOAD_URL), HttpMethod.POST);

        File file;
        if (Logger.zipLogFile(logZipFileName)) {
            file = Logger.getLogFile(logZipFileName);
            Logger.log("createPostLogReqeust upload=", file.toString());
        } else {
            Logger.log("createPostLogReqeust()", "zip fail");
            file = null;
        }

        FilePart part = null;
        try {
            part = new FilePart("Filedata", logZipFileName, file, "application/zip", null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        MultipartEntity entity = new MultipartEntity(new FormPart[] {part});
        req.setEntity(entity);

        return req;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Read when each encrypted builder runs and copied into that request as a string, so calling
     * this later does not change requests already built.
     */
    public void setInitId(String initId) {
        this.initId = initId;
    }

    public String getInitId() {
        return initId;
    }
    
    /**
     * Used by encryptParams on every call, so requests built earlier keep the payload made with
     * the earlier key.
     */
    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public String getEncryptKey() {
        return encryptKey;
    }
    
    /**
     * A bare GET with no parameters.
     */
    public HttpRequest getBindingAccount() {
        String url = buildUrl(GET_BINDING_INFO_PATH);
        DefaultHeadersRequest request = new DefaultHeadersRequest(url, HttpMethod.GET);
        return request;
    }
    
    /**
     * Returns null for a null or empty list. Otherwise, each account's getJSONObject result is
     * collected into a JSON array and posted as accountlist in a UTF-8 form; unlike
     * checkXoneUsers, there is no type field.
     */
    public HttpRequest uploadBindingAccounts(List<BindingAccountVO> binding) {
    	if (binding == null || binding.size() == 0) {
    		return null;
    	}
    	
    	JSONArray jsonArray = new JSONArray();
    	for (int i = 0; i < binding.size(); i++) {
    		jsonArray.put(binding.get(i).getJSONObject());
    	}
    	String url = buildUrl(UPLOAD_BINDING_ACCOUNT_PATH);
    	DefaultHeadersRequest request = new DefaultHeadersRequest(url, HttpMethod.POST);
    	List<NameValuePair> params = new LinkedList<NameValuePair>();
    	try {
    		params.add(new BasicNameValuePair("accountlist", jsonArray.toString()));
    		UrlEncodedFormEntity entityForm = new UrlEncodedFormEntity(params, "UTF-8");
    		request.setEntity(entityForm);
    	} catch (Exception e) {}
    	return request;
    }
}
