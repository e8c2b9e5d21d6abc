/*
 * Turns the outcome of a protocol request into a call on one typed hook: the request layer passes
 * a BaseRequest type id, the caller's callbackTag and either a result object to dispatchObject or
 * an error code and reason to dispatchString. Each dispatcher switches on the id, reshapes the
 * payload by cast, string parse or Object[] unpacking, and calls the matching hook, whose empty
 * body makes overriding optional. dispatchString then switches again on the error code, so some
 * failures reach a second, request-independent hook after the per-type one. callbackTag is never
 * read here, only forwarded, so callers use it to tell concurrent requests apart.
 */
package protocol;

import android.os.Handler;

import java.util.List;

import protocol.meta.BannerVO;
import protocol.meta.CheckVersionInfo;
import protocol.meta.LetterVO;
import protocol.meta.PrivateList;
import protocol.meta.RecommAppInfo;
import protocol.meta.Source;
import protocol.meta.Subject;
import protocol.meta.TopicVO;
import protocol.meta.User;
import protocol.meta.UserAdvice;
import protocol.meta.UserDynamic;
import protocol.meta.UsernameVO;
import protocol.request.BaseRequest;

/**
 * Base callback for protocol requests. Results and failures are routed by
 * request type to empty hooks that subclasses override as needed.
 */
public class ProtocolCallbacks {

	Handler handler;

	/**
	 * Error hooks such as this one receive the callbackTag given with the request plus the code
	 * and reason exactly as passed to dispatchString; this one fires for ID_FRIEND_DYNAMIC_LIST.
	 */
	public void onFriendDynamicsError(int callbackTag, int code, String reason) {

	}

	public void onProfileChangeError(int callbackTag, int code, String reason) {

	}

	public void onFansLoadError(int callbackTag, int code, String reason) {

	}

	public void onFollowsLoadError(int callbackTag, int code, String reason) {

	}

	public void onUsersRefreshError(int callbackTag, int code, String reason) {

	}

	public void onUserListLoadError(int callbackTag, int code, String reason) {

	}

	public void onAuthenticatedLoadError(int callbackTag, int code, String reason) {

	}

	public void onTopicListError(int callbackTag, int code, String reason) {

	}

	/**
	 * Fires for ID_INFO_IDS failures; the success side of that type goes to onInfoListLoaded.
	 */
	public void onInfoListFailed(int callbackTag, int code, String reason) {

	}

	/**
	 * Fires for ID_INFO_LIST failures, paired with onInfoDetailsLoaded.
	 */
	public void onInfoDetailsFailed(int callbackTag, int code, String reason) {

	}

	/**
	 * Fires for ID_INFO_DETAIL failures; success goes to onGetInfoDetail.
	 */
	public void onGetDetailError(int callbackTag, int code, String reason) {

	}

	/**
	 * Fires for ID_INFO_CFP failures; success goes to onGetInfoList.
	 */
	public void onGetListError(int callbackTag, int code, String reason) {

	}

	/**
	 * Fires for ID_PRAISE_INFO failures, whose success goes to onPraiseChanged, so both must be
	 * overridden to handle a praise request fully.
	 */
	public void onResetCountError(int callbackTag, int code, String reason) {

	}

	public void onDeleteError(int callbackTag, int code, String reason) {

	}

	/**
	 * Fires for ID_DISCUSS_LIST failures; the success side of that type goes to onFollowResult.
	 */
	public void onPopDiscussError(int callbackTag, int code, String reason) {

	}

	/**
	 * Fires for ID_GUESS_LIST failures; the success side goes to onStateResult.
	 */
	public void onGuessDiscussError(int callbackTag, int code, String reason) {

	}

	/**
	 * Fires for ID_TOPIC_INFO_LIST failures, paired with onTopicDetailLoaded.
	 */
	public void onTopicDiscussError(int callbackTag, int code, String reason) {

	}

	/**
	 * Fires for ID_AT_DISCUSS_LIST failures, paired with onListLoaded.
	 */
	public void onAtMeError(int callbackTag, int code, String reason) {

	}

	/**
	 * Fires for ID_PRAISED_LIST failures, paired with onPageLoaded.
	 */
	public void onPraiseMeError(int callbackTag, int code, String reason) {

	}

	/**
	 * Fires for ID_COMMENT_DISCUSS_LIST failures, paired with onRefreshed.
	 */
	public void onCommentMeError(int callbackTag, int code, String reason) {

	}

	public void onReportError(int callbackTag, int code, String reason) {

	}

	public void onGetSubscribeSubjectsError(int callbackTag, int code, String reason) {

	}

	public void onPrivateListError(int callbackTag, int code, String reason) {

	}

	public void onPrivateReplyError(int callbackTag, int code, String reason) {

	}

	public void onPeerPrivateListError(int callbackTag, int code, String reason) {

	}

	public void onUserLoadError(int callbackTag, int code, String reason) {

	}

	/**
	 * Success hook for ID_UPDATE_MOBILE_PASSWORD only; dispatchObject calls it without the
	 * payload, and that type's failure goes to onResetPasswordError.
	 */
	public void onEvent(int callbackTag) {

	}

	/**
	 * Gets the ID_UNSUBSCRIBE_SOURCE payload converted to int through its string form, so an
	 * Integer 7 and a String "7" both arrive as 7.
	 */
	public void onUnsubscribeSource(int callbackTag, int value) {

	}

	/**
	 * Routes a successful result to the hook for the given request type.
	 */
	public void dispatchObject(int what, int callbackTag, int code,
			Object object) {
		// Only what and callbackTag steer this method; code is accepted but never read. Casts are
		// unchecked: a payload of the wrong class throws ClassCastException here, while a wrong
		// element type inside a cast List fails only when the hook reads that element.
		switch (what) {
		case BaseRequest.ID_SEND_LOOP_BACK:
			onLoopBack(callbackTag, object);
			break;
		case BaseRequest.ID_SUBJECT_LIST:
			onGetSubscribeSubjects(callbackTag, (List<Subject>) object);
			break;
		case BaseRequest.ID_SEARCH_SOURCE:
			onSearchSource(callbackTag, (List<Object>) object);
			break;
		case BaseRequest.ID_LATEST_SOURCE_LIST:
			onNewestSources(callbackTag, (List<Source>) object);
			break;
		case BaseRequest.ID_HOT_SUBJECT_LIST:
			onHotSubjects(callbackTag, (List<Subject>) object);
			break;
		case BaseRequest.ID_RECOMMEND_SUBJECT_LIST:
			onRecommendSubjects(callbackTag, (List<Subject>) object);
			break;
		case BaseRequest.ID_SUBJECT_DETAIL:
			onSubjectDetail(callbackTag, (Subject) object);
			break;
		case BaseRequest.ID_SOURCE_DETAIL:
			onSourceDetail(callbackTag, (Source) object);
			break;
		case BaseRequest.ID_SUBSCRIBE_SOURCE:
			onSubscribed(callbackTag, (int[]) object);
			break;
		case BaseRequest.ID_UNSUBSCRIBE_SOURCE:
			// Parsing the string form accepts an Integer or a numeric String; a non-numeric string
			// throws NumberFormatException and a null payload throws NullPointerException before
			// the hook runs.
			onUnsubscribeSource(callbackTag, Integer.valueOf(object.toString()));
			break;
		case BaseRequest.ID_SUBSCRIBE_LIST:
			onSubscribeLoaded(callbackTag, (List<Subject>) object);
			break;
		case BaseRequest.ID_FRIEND_POP_LIST:
			onUserListLoaded(callbackTag, (List<User>) object);
			break;
		case BaseRequest.ID_TOPIC_LIST:
			onTopicList(callbackTag, (List<TopicVO>) object);
			break;
		case BaseRequest.ID_USER_DETAIL:
			onUserLoaded(callbackTag, (User) object);
			break;
		case BaseRequest.ID_FOLLOW_LIST:
			onFollowsLoaded(callbackTag, (List<User>) object);
			break;
		case BaseRequest.ID_FANS_LIST:
			onFansLoaded(callbackTag, (List<User>) object);
			break;
		case BaseRequest.ID_FOLLOW_USER:
			onFollowSuccess(callbackTag, (String) object);
			break;
		case BaseRequest.ID_CANCEL_FOLLOW:
			onUnfollowSuccess(callbackTag, (String) object);
			break;
		case BaseRequest.ID_SOURCE_INFO_LIST: {
			// The payload is a two-slot array of flag then count. Both slots are parsed from their
			// string forms, so {true, 120L} and {"true", "120"} both give flag true and value 120;
			// Boolean.valueOf gives false for anything but "true" in any letter case, while a
			// non-numeric second slot throws.
			Object[] values = (Object[]) object;
			onSourceInfoLoaded(callbackTag, Boolean.valueOf(values[0].toString()),
					Long.valueOf(values[1].toString()));
			break;
		}
		case BaseRequest.ID_UPDATE_USER:
			// The payload is dropped for a profile update; the hook only learns that it finished.
			onProfileChanged(callbackTag);
			break;
		case BaseRequest.ID_DYNAMIC_IDS:
			onDynamicIds(callbackTag, (Object[]) object);
			break;
		case BaseRequest.ID_FRIEND_DYNAMIC_LIST:
			onFriendDynamics(callbackTag, (List<UserDynamic>) object);
			break;
		case BaseRequest.ID_ADVICE_LIST:
			onAdviceLoaded(callbackTag, (List<UserAdvice>) object);
			break;
		case BaseRequest.ID_FRIEND_GUESS_LIST:
			onUsersRefreshed(callbackTag, (List<User>) object);
			break;
		case BaseRequest.ID_SUBJECT_DISCUSS_LIST: {
			// Same flag-and-count parse as ID_SOURCE_INFO_LIST, but the count becomes an int, so
			// {false, "15"} gives false and 15, and a value beyond the int range throws
			// NumberFormatException.
			Object[] values = (Object[]) object;
			onSubjectDiscussLoaded(callbackTag, Boolean.valueOf(values[0].toString()),
					Integer.valueOf(values[1].toString()));
			break;
		}
		case BaseRequest.ID_DISCUSS_LIST:
			// The flag comes from the payload's string form: Boolean.TRUE or "True" give true,
			// while "1" or "yes" give false; a null payload throws NullPointerException.
			onFollowResult(callbackTag, Boolean.valueOf(object.toString()));
			break;
		case BaseRequest.ID_GUESS_LIST:
			onStateResult(callbackTag, Boolean.valueOf(object.toString()));
			break;
		case BaseRequest.ID_TOPIC_INFO_LIST:
			onTopicDetailLoaded(callbackTag, (Object[]) object);
			break;
		case BaseRequest.ID_COMMENT_DISCUSS_LIST: {
			Object[] values = (Object[]) object;
			// Unlike the string-parsed pairs above, these slots are cast directly: values[0] must
			// be a Boolean and values[1] a Long, so an Integer count throws ClassCastException and
			// a null slot throws NullPointerException when unboxed for the hook.
			onRefreshed(callbackTag, (Boolean) values[0], (Long) values[1]);
			break;
		}
		case BaseRequest.ID_AT_DISCUSS_LIST: {
			Object[] values = (Object[]) object;
			// Same {Boolean, Long} slot contract as the case above.
			onListLoaded(callbackTag, (Boolean) values[0], (Long) values[1]);
			break;
		}
		case BaseRequest.ID_PRAISED_LIST: {
			Object[] values = (Object[]) object;
			onPageLoaded(callbackTag, (Boolean) values[0], (Long) values[1]);
			break;
		}
		case BaseRequest.ID_USER_DISCUSS_LIST: {
			Object[] values = (Object[]) object;
			// This case and the next one reuse the {Boolean, Long} contract; an array with fewer
			// than two slots throws ArrayIndexOutOfBoundsException.
			onInfoLoaded(callbackTag, (Boolean) values[0], (Long) values[1]);
			break;
		}
		case BaseRequest.ID_USER_PRAISE_LIST: {
			Object[] values = (Object[]) object;
			onPraiseLoaded(callbackTag, (Boolean) values[0], (Long) values[1]);
			break;
		}
		case BaseRequest.ID_USER_COMMENT_LIST: {
			Object[] values = (Object[]) object;
			onCommentLoaded(callbackTag, (Boolean) values[0], (Long) values[1]);
			break;
		}
		case BaseRequest.ID_UNREAD_MESSAGE_COUNT:
			// Parsed like ID_DISCUSS_LIST: only a payload whose string form is "true", ignoring
			// case, gives true.
			onNewMessageState(callbackTag, Boolean.valueOf(object.toString()));
			break;
		case BaseRequest.ID_SQUARE_SOURCE_LIST: {
			// values[0] holds the subjects and values[1] the sources; the casts do not check
			// element types, so a mismatch surfaces only when the hook reads an element.
			Object[] values = (Object[]) object;
			onSquareSources(callbackTag, (List<Subject>) values[0],
					(List<Source>) values[1]);
			break;
		}
		case BaseRequest.ID_SEARCH_INFO_LIST: {
			Object[] values = (Object[]) object;
			// This pair is ordered number first, then flag, the reverse of the flag-and-count
			// arrays above; swapping them throws ClassCastException.
			onSearchInfos(callbackTag, (Integer) values[0], (Boolean) values[1]);
			break;
		}
		case BaseRequest.ID_PERSON_LIST: {
			// A three-slot array of count, flag and the user list; it extends the
			// ID_SEARCH_INFO_LIST layout with the results.
			Object[] values = (Object[]) object;
			onSearchUsers(callbackTag, (Integer) values[0], (Boolean) values[1],
					(List<User>) values[2]);
			break;
		}
		case BaseRequest.ID_PRIVATE_LIST:
			onPrivateList(callbackTag, (List<PrivateList>) object);
			break;
		case BaseRequest.ID_PEER_PRIVATE_LIST:
			onPeerPrivateList(callbackTag, (List<LetterVO>) object);
			break;
		case BaseRequest.ID_SEND_PRIVATE_REPLY:
			onPrivateReplySent(callbackTag, (LetterVO) object);
			break;
		case BaseRequest.ID_INFO_DETAIL_SHORT_URL:
			onShortUrl(callbackTag, (String) object);
			break;
		case BaseRequest.ID_GUESSING_BANNER:
			onGuessingBanner(callbackTag, (BannerVO) object);
			break;
		case BaseRequest.ID_BANNER:
			onBanners(callbackTag, (List<BannerVO>) object);
			break;
		case BaseRequest.ID_AUTHENTICATED_USER_LIST:
			onAuthenticatedLoaded(callbackTag, (List<User>) object);
			break;
		case BaseRequest.ID_FRIEND_RECOMMEND_LIST:
			onRecommendLoaded(callbackTag, (List<User>) object);
			break;
		case BaseRequest.ID_GET_ID_KEY:
			// No payload is forwarded for ID_GET_ID_KEY.
			onGetIdKey(callbackTag);
			break;
		// Four request types share one hook, so an override of onLoginSuccess cannot tell them
		// apart by type and must use callbackTag if it needs to.
		case BaseRequest.ID_LOGIN:
		case BaseRequest.ID_REGISTER_URS:
		case BaseRequest.ID_THIRD_PARTY:
		case BaseRequest.ID_REGISTER_MOBILE:
			onLoginSuccess(callbackTag, (User) object);
			break;
		case BaseRequest.ID_CHECK_PHONE_NUMBER:
			// Cast to Boolean, not parsed, and the hook takes the boxed type, so a null payload
			// reaches onCheckPhoneNumber as null rather than failing here.
			onCheckPhoneNumber(callbackTag, (Boolean) object);
			break;
		case BaseRequest.ID_MOBILE_CODE:
			onCodeSent(callbackTag, (String) object);
			break;
		case BaseRequest.ID_UPDATE_MOBILE_PASSWORD:
			// Types 257, 264 to 266, 268 to 270 and 274 drop the payload and signal only
			// completion.
			onEvent(callbackTag);
			break;
		case BaseRequest.ID_SWITCH_LOGOUT:
			// Logout switching, account-binding sync and feedback submission forward no payload;
			// the hook is told only that the request completed.
			onSwitchLogout(callbackTag);
			break;
		case BaseRequest.ID_BIND_ACCOUNT_SYNC:
			onBindAccountsSynced(callbackTag);
			break;
		case BaseRequest.ID_UPLOAD_LOG:
			onPostLog(callbackTag, (String) object);
			break;
		case BaseRequest.ID_SUBMIT_FEEDBACK:
			onFeedbackSuccess(callbackTag);
			break;
		// 269 fetches the settings and 270 uploads them; both leave new settings in the
		// preferences.
		case BaseRequest.ID_FETCH_SETTINGS:
		case BaseRequest.ID_SYNC_SETTINGS:
			onSettingsChanged(callbackTag);
			break;
		case BaseRequest.ID_RECOMMEND_APPS:
			onAppListLoaded(callbackTag, (List<RecommAppInfo>) object);
			break;
		case BaseRequest.ID_CHECK_VERSION:
			// The CheckVersionInfo is forwarded as is; a null payload passes through, since
			// casting null always succeeds.
			onCheckVersion(callbackTag, (CheckVersionInfo) object);
			break;
		case BaseRequest.ID_SYNC_USERS:
			onFriendsLoaded(callbackTag, (List<UsernameVO>) object);
			break;
		case BaseRequest.ID_SHARE_BINDING:
			// ID_SHARE_BINDING forwards no payload, and dispatchString has no case for it, so its
			// failures reach only the code-based hooks.
			onDataChanged(callbackTag);
			break;
		case BaseRequest.ID_VALIDATE_CODE:
			// From here through ID_SET_LIVE_REMINDER the payload is forwarded uncast as Object, so
			// each hook must know and check the concrete type itself.
			onVerifySuccess(callbackTag, object);
			break;
		case BaseRequest.ID_HEAD_RECOMMEND:
			onData(callbackTag, object);
			break;
		case BaseRequest.ID_USER_INPUT_TIPS:
			onGetFriends(callbackTag, object);
			break;
		case BaseRequest.ID_SOURCE_INPUT_TIPS:
			onGetSources(callbackTag, object);
			break;
		case BaseRequest.ID_TOPIC_INPUT_TIPS:
			onGetHotTopics(callbackTag, object);
			break;
		case BaseRequest.ID_SUBJECT_INPUT_TIPS:
			onGetSubjects(callbackTag, object);
			break;
		case BaseRequest.ID_UPLOAD_MEDIA:
			onUploadSuccess(callbackTag, object);
			break;
		case BaseRequest.ID_POST_DISCUSS:
			onSendSuccess(callbackTag, object);
			break;
		case BaseRequest.ID_UNREAD_INFO_COUNT:
			onMessageCount(callbackTag, object);
			break;
		case BaseRequest.ID_INFO_IDS:
			onInfoListLoaded(callbackTag, object);
			break;
		case BaseRequest.ID_INFO_LIST:
			onInfoDetailsLoaded(callbackTag, object);
			break;
		case BaseRequest.ID_INFO_DETAIL:
			onGetInfoDetail(callbackTag, object);
			break;
		case BaseRequest.ID_INFO_CFP:
			onGetInfoList(callbackTag, object);
			break;
		case BaseRequest.ID_PRAISE_INFO:
			onPraiseChanged(callbackTag, object);
			break;
		case BaseRequest.ID_SEND_FEEDBACK:
			onSendFeedbackSuccess(callbackTag, object);
			break;
		case BaseRequest.ID_REPORT_INFO:
			onReportSuccess(callbackTag, object);
			break;
		case BaseRequest.ID_COMMENT_INFO:
			onCommentSuccess(callbackTag, object);
			break;
		case BaseRequest.ID_FORWARD_INFO:
			onForwardSuccess(callbackTag, object);
			break;
		case BaseRequest.ID_DELETE_DISCUSS:
			onInfoDeleted(callbackTag, object);
			break;
		case BaseRequest.ID_DELETE_COMMENT:
			onCommentDeleted(callbackTag, object);
			break;
		case BaseRequest.ID_JOIN_INFO:
			onUpdateResource(callbackTag, object);
			break;
		case BaseRequest.ID_AT_LIST:
			onPathLoaded(callbackTag, object);
			break;
		case BaseRequest.ID_SET_LIVE_REMINDER:
			onLiveInfoLoaded(callbackTag, object);
			break;
		case BaseRequest.ID_USER_LIVE_LIST: {
			Object[] values = (Object[]) object;
			// The only {Boolean, Long} case after the uncast block; same slot rules as
			// ID_COMMENT_DISCUSS_LIST.
			onLiveLoaded(callbackTag, (Boolean) values[0], (Long) values[1]);
			break;
		}
		// Unknown types are ignored silently, as is 65557, which has no case; no hook fires for
		// it.
		default:
			break;
		}
	}

	/**
	 * Routes a failure to the hook for the given request type, then to the
	 * shared hook for certain error codes.
	 */
	public void dispatchString(int what, int callbackTag, int code,
			String reason) {
		// The first switch picks at most one per-type hook and passes callbackTag, code and reason
		// through untouched; failure hook names often differ from their success counterparts, so
		// check both switches when pairing them.
		switch (what) {
		case BaseRequest.ID_SEND_LOOP_BACK:
			onLoopBackError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_SUBJECT_LIST:
			onGetSubscribeSubjectsError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_SEARCH_SOURCE:
			onSearchSourceError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_LATEST_SOURCE_LIST:
			onNewestSourcesError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_HOT_SUBJECT_LIST:
			onHotSubjectsError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_RECOMMEND_SUBJECT_LIST:
			onRecommendSubjectsError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_SUBJECT_DETAIL:
			onSubjectDetailError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_SOURCE_DETAIL:
			onSourceDetailError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_SUBSCRIBE_SOURCE:
			onSubscribeError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_UNSUBSCRIBE_SOURCE:
			onUnsubscribeError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_SUBSCRIBE_LIST:
			// ID_SUBSCRIBE_LIST failures use onLoadFailed; its success goes to onSubscribeLoaded.
			onLoadFailed(callbackTag, code, reason);
			break;
		case BaseRequest.ID_FRIEND_POP_LIST:
			onUserListLoadError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_TOPIC_LIST:
			onTopicListError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_USER_DETAIL:
			onUserLoadError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_FOLLOW_LIST:
			onFollowsLoadError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_FANS_LIST:
			onFansLoadError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_FOLLOW_USER:
			onFollowError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_CANCEL_FOLLOW:
			onUnfollowError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_SOURCE_INFO_LIST:
			onSourceInfoLoadError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_UPDATE_USER:
			onProfileChangeError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_DYNAMIC_IDS:
			onDynamicIdsError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_FRIEND_DYNAMIC_LIST:
			onFriendDynamicsError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_ADVICE_LIST:
			onAdviceLoadFailed(callbackTag, code, reason);
			break;
		case BaseRequest.ID_FRIEND_GUESS_LIST:
			onUsersRefreshError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_SUBJECT_DISCUSS_LIST:
			onSubjectDiscussLoadError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_DISCUSS_LIST:
			onPopDiscussError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_GUESS_LIST:
			onGuessDiscussError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_TOPIC_INFO_LIST:
			onTopicDiscussError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_COMMENT_DISCUSS_LIST:
			onCommentMeError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_AT_DISCUSS_LIST:
			onAtMeError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_PRAISED_LIST:
			onPraiseMeError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_USER_DISCUSS_LIST:
			// The user discuss, praise and comment lists fail into onInfoFailed, onPraiseFailed
			// and onCommentFailed, matching onInfoLoaded, onPraiseLoaded and onCommentLoaded.
			onInfoFailed(callbackTag, code, reason);
			break;
		case BaseRequest.ID_USER_PRAISE_LIST:
			onPraiseFailed(callbackTag, code, reason);
			break;
		case BaseRequest.ID_USER_COMMENT_LIST:
			onCommentFailed(callbackTag, code, reason);
			break;
		case BaseRequest.ID_SQUARE_SOURCE_LIST:
			onSquareSourcesError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_SEARCH_INFO_LIST:
			onSearchInfosError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_PERSON_LIST:
			onSearchUsersError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_PRIVATE_LIST:
			onPrivateListError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_PEER_PRIVATE_LIST:
			onPeerPrivateListError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_SEND_PRIVATE_REPLY:
			onPrivateReplyError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_INFO_DETAIL_SHORT_URL:
			onShortUrlError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_GUESSING_BANNER:
			onGuessingBannerError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_BANNER:
			onBannersError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_AUTHENTICATED_USER_LIST:
			onAuthenticatedLoadError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_FRIEND_RECOMMEND_LIST:
			onRecommendLoadError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_GET_ID_KEY:
			onGetIdKeyError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_LOGIN:
		case BaseRequest.ID_REGISTER_URS:
		case BaseRequest.ID_THIRD_PARTY:
		case BaseRequest.ID_REGISTER_MOBILE:
			// The four sign-in and registration types share one failure hook, and a login-required
			// code then also fires onLoginRequired from the code switch below.
			onLoginFailed(callbackTag, code, reason);
			break;
		case BaseRequest.ID_CHECK_PHONE_NUMBER:
			onCheckPhoneNumberError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_MOBILE_CODE:
			onCodeSendError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_UPDATE_MOBILE_PASSWORD:
			// This type's failure has its own hook, while its success goes to the generic onEvent.
			onResetPasswordError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_SWITCH_LOGOUT:
			onSwitchLogoutError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_UPLOAD_LOG:
			onPostLogError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_SUBMIT_FEEDBACK:
			onFeedbackError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_FETCH_SETTINGS:
			// Only the fetch side of settings has a failure case; ID_SYNC_SETTINGS failures fall
			// to the default.
			onFetchSettingsError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_RECOMMEND_APPS:
			// ID_RECOMMEND_APPS fails into onRequestFailed, paired with onAppListLoaded.
			onRequestFailed(callbackTag, code, reason);
			break;
		case BaseRequest.ID_CHECK_VERSION:
			onCheckVersionError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_SYNC_USERS:
			onFriendsLoadError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_VALIDATE_CODE:
			onVerifyError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_HEAD_RECOMMEND:
			// onResult is the failure hook for ID_HEAD_RECOMMEND; that type's success goes to
			// onData.
			onResult(callbackTag, code, reason);
			break;
		case BaseRequest.ID_USER_INPUT_TIPS:
			onGetFriendsError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_SOURCE_INPUT_TIPS:
			onGetSourcesError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_TOPIC_INPUT_TIPS:
			onGetHotTopicsError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_SUBJECT_INPUT_TIPS:
			onGetSubjectsError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_UPLOAD_MEDIA:
			onUploadError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_POST_DISCUSS:
			onSendError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_UNREAD_INFO_COUNT:
			onMessageCountError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_INFO_IDS:
			onInfoListFailed(callbackTag, code, reason);
			break;
		case BaseRequest.ID_INFO_LIST:
			onInfoDetailsFailed(callbackTag, code, reason);
			break;
		case BaseRequest.ID_INFO_DETAIL:
			onGetDetailError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_INFO_CFP:
			onGetListError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_PRAISE_INFO:
			onResetCountError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_SEND_FEEDBACK:
			onSendFeedbackError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_REPORT_INFO:
			onReportError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_COMMENT_INFO:
			onCommentError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_FORWARD_INFO:
			onForwardError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_DELETE_DISCUSS:
			onDeleteError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_DELETE_COMMENT:
			onCommentDeleteError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_JOIN_INFO:
			// onError here and onEventAt two cases below are the failure hooks for ID_JOIN_INFO
			// and ID_SET_LIVE_REMINDER; their successes go to onUpdateResource and
			// onLiveInfoLoaded.
			onError(callbackTag, code, reason);
			break;
		case BaseRequest.ID_AT_LIST:
			onPathLoadFailed(callbackTag, code, reason);
			break;
		case BaseRequest.ID_SET_LIVE_REMINDER:
			onEventAt(callbackTag, code, reason);
			break;
		case BaseRequest.ID_USER_LIVE_LIST:
			onLiveFailed(callbackTag, code, reason);
			break;
		// ID_UNREAD_MESSAGE_COUNT, ID_BIND_ACCOUNT_SYNC, ID_SYNC_SETTINGS and ID_SHARE_BINDING
		// have success cases in dispatchObject but none here, so their failures land in this
		// default and reach only the code switch below.
		default:
			break;
		}
		// Runs on every call, after the per-type hook and even when what matched no case, so an
		// override may see two hooks for one failure; a login failing with CODE_ACCOUNT_LOCKED
		// fires onLoginFailed and then onLoginRequired.
		switch (code) {
		case ErrorCodeMapper.CODE_UPDATE_REQUIRED:
			onUpdateRequired(callbackTag, code, reason);
			break;
		// The two literal codes and CODE_ACCOUNT_LOCKED all lead to onLoginRequired; Java rejects
		// duplicate case labels, so the three values are distinct.
		case 24836:
		case ErrorCodeMapper.CODE_ACCOUNT_LOCKED:
		case 24840:
			onLoginRequired(callbackTag, code, reason);
			break;
		default:
			break;
		}
	}

	/**
	 * Failure side of ID_FRIEND_RECOMMEND_LIST, paired with onRecommendLoaded.
	 */
	public void onRecommendLoadError(int callbackTag, int code, String reason) {

	}

	/**
	 * Receives the ID_SEARCH_INFO_LIST slots as count then flag; the Integer and Boolean are
	 * unboxed on the way in, so a null slot throws in dispatchObject before this runs.
	 */
	public void onSearchInfos(int callbackTag, int value, boolean flag) {

	}

	/**
	 * Receives the three ID_PERSON_LIST slots in order; the list is the object held in the array,
	 * cast without a copy.
	 */
	public void onSearchUsers(int callbackTag, int value, boolean flag,
			List<User> users) {

	}

	public void onCheckPhoneNumber(int callbackTag, Boolean result) {

	}

	/**
	 * Gets the ID_SEND_LOOP_BACK payload uncast.
	 */
	public void onLoopBack(int callbackTag, Object result) {

	}

	public void onCodeSent(int callbackTag, String content) {

	}

	public void onRecommendLoaded(int callbackTag, List<User> users) {

	}

	public void onSquareSources(int callbackTag, List<Subject> subjects,
			List<Source> sources) {

	}

	public void onGuessingBanner(int callbackTag, BannerVO banner) {

	}

	public void onCheckVersion(int callbackTag, CheckVersionInfo info) {

	}

	public void onPrivateReplySent(int callbackTag, LetterVO letter) {

	}

	public void onSourceDetail(int callbackTag, Source source) {

	}

	public void onSubjectDetail(int callbackTag, Subject subject) {

	}

	public void onLoginSuccess(int callbackTag, User user) {

	}

	public void onNewMessageState(int callbackTag, boolean flag) {

	}

	/**
	 * The int comes from Integer.valueOf on the second slot's string form.
	 */
	public void onSubjectDiscussLoaded(int callbackTag, boolean flag, int value) {

	}

	public void onListLoaded(int callbackTag, boolean flag, long value) {

	}

	/**
	 * Receives the ID_SUBSCRIBE_SOURCE payload cast to int[]; its length is not checked before the
	 * call.
	 */
	public void onSubscribed(int callbackTag, int[] values) {

	}

	/**
	 * Receives the ID_DYNAMIC_IDS array unparsed, so slot types are left to the override.
	 */
	public void onDynamicIds(int callbackTag, Object[] values) {

	}

	public void onSourceDetailError(int callbackTag, int code, String reason) {

	}

	public void onFetchSettingsError(int callbackTag, int code, String reason) {

	}

	public void onMessageCountError(int callbackTag, int code, String reason) {

	}

	public void onSendFeedbackError(int callbackTag, int code, String reason) {

	}

	public void onCommentDeleteError(int callbackTag, int code, String reason) {

	}

	public void onInfoFailed(int callbackTag, int code, String reason) {

	}

	public void onLoadFailed(int callbackTag, int code, String reason) {

	}

	public void onPraiseFailed(int callbackTag, int code, String reason) {

	}

	public void onCommentFailed(int callbackTag, int code, String reason) {

	}

	public void onLiveFailed(int callbackTag, int code, String reason) {

	}

	public void onHotSubjectsError(int callbackTag, int code, String reason) {

	}

	public void onNewestSourcesError(int callbackTag, int code, String reason) {

	}

	public void onRecommendSubjectsError(int callbackTag, int code, String reason) {

	}

	public void onSearchUsersError(int callbackTag, int code, String reason) {

	}

	public void onSearchInfosError(int callbackTag, int code, String reason) {

	}

	public void onShortUrlError(int callbackTag, int code, String reason) {

	}

	public void onSourceInfoLoadError(int callbackTag, int code, String reason) {

	}

	public void onGuessingBannerError(int callbackTag, int code, String reason) {

	}

	public void onBannersError(int callbackTag, int code, String reason) {

	}

	public void onSearchSourceError(int callbackTag, int code, String reason) {

	}

	public void onSubjectDetailError(int callbackTag, int code, String reason) {

	}

	public void onSubjectDiscussLoadError(int callbackTag, int code, String reason) {

	}

	public void onGetHotTopicsError(int callbackTag, int code, String reason) {

	}

	public void onResult(int callbackTag, int code, String reason) {

	}

	public void onEventAt(int callbackTag, int code, String reason) {

	}

	public void onError(int callbackTag, int code, String reason) {

	}

	public void onCheckPhoneNumberError(int callbackTag, int code, String reason) {

	}

	public void onGetIdKeyError(int callbackTag, int code, String reason) {

	}

	public void onLoopBackError(int callbackTag, int code, String reason) {

	}

	public void onSwitchLogoutError(int callbackTag, int code, String reason) {

	}

	public void onSquareSourcesError(int callbackTag, int code, String reason) {

	}

	public void onFeedbackSuccess(int callbackTag) {

	}

	/**
	 * Fires from the code switch in dispatchString for the two literal codes and
	 * CODE_ACCOUNT_LOCKED, whatever the request type, always after that type's own error hook.
	 */
	public void onLoginRequired(int callbackTag, int code, String reason) {

	}

	public void onUploadSuccess(int callbackTag, Object result) {

	}

	public void onPostLog(int callbackTag, String content) {

	}

	public void onFriendsLoaded(int callbackTag, List<UsernameVO> usernameVOs) {

	}

	public void onUserLoaded(int callbackTag, User user) {

	}

	public void onFollowResult(int callbackTag, boolean flag) {

	}

	public void onPageLoaded(int callbackTag, boolean flag, long value) {

	}

	/**
	 * Receives the ID_TOPIC_INFO_LIST array unparsed.
	 */
	public void onTopicDetailLoaded(int callbackTag, Object[] values) {

	}

	/**
	 * Fires only when code equals CODE_UPDATE_REQUIRED, for any request type, after the per-type
	 * hook.
	 */
	public void onUpdateRequired(int callbackTag, int code, String reason) {

	}

	public void onSendSuccess(int callbackTag, Object result) {

	}

	public void onUnfollowSuccess(int callbackTag, String content) {

	}

	public void onAppListLoaded(int callbackTag, List<RecommAppInfo> result) {

	}

	public void onStateResult(int callbackTag, boolean flag) {

	}

	public void onRefreshed(int callbackTag, boolean flag, long value) {

	}

	/**
	 * No payload: dispatchObject drops the ID_UPDATE_USER result.
	 */
	public void onProfileChanged(int callbackTag) {

	}

	public void onSubscribeError(int callbackTag, int code, String reason) {

	}

	public void onCommentSuccess(int callbackTag, Object result) {

	}

	/**
	 * Follow and unfollow results arrive as a String by direct cast; any other payload class
	 * throws ClassCastException in dispatchObject.
	 */
	public void onFollowSuccess(int callbackTag, String content) {

	}

	public void onAdviceLoaded(int callbackTag, List<UserAdvice> advices) {

	}

	public void onInfoLoaded(int callbackTag, boolean flag, long value) {

	}

	/**
	 * Success hook for ID_BIND_ACCOUNT_SYNC; dispatchString has no per-type error hook for that
	 * type.
	 */
	public void onBindAccountsSynced(int callbackTag) {

	}

	public void onUnsubscribeError(int callbackTag, int code, String reason) {

	}

	public void onForwardSuccess(int callbackTag, Object result) {

	}

	public void onShortUrl(int callbackTag, String content) {

	}

	public void onFriendDynamics(int callbackTag, List<UserDynamic> dynamics) {

	}

	public void onPraiseLoaded(int callbackTag, boolean flag, long value) {

	}

	public void onGetIdKey(int callbackTag) {

	}

	public void onUploadError(int callbackTag, int code, String reason) {

	}

	public void onVerifySuccess(int callbackTag, Object result) {

	}

	public void onFansLoaded(int callbackTag, List<User> users) {

	}

	public void onCommentLoaded(int callbackTag, boolean flag, long value) {

	}

	public void onSwitchLogout(int callbackTag) {

	}

	public void onSendError(int callbackTag, int code, String reason) {

	}

	public void onPathLoaded(int callbackTag, Object result) {

	}

	public void onFollowsLoaded(int callbackTag, List<User> users) {

	}

	/**
	 * Receives the ID_USER_LIVE_LIST {Boolean, Long} pair unboxed; failures go to onLiveFailed.
	 */
	public void onLiveLoaded(int callbackTag, boolean flag, long value) {

	}

	public void onCommentError(int callbackTag, int code, String reason) {

	}

	public void onGetFriends(int callbackTag, Object result) {

	}

	public void onUsersRefreshed(int callbackTag, List<User> users) {

	}

	/**
	 * flag and value come from string parses of the two ID_SOURCE_INFO_LIST slots.
	 */
	public void onSourceInfoLoaded(int callbackTag, boolean flag, long value) {

	}

	public void onForwardError(int callbackTag, int code, String reason) {

	}

	public void onGetSources(int callbackTag, Object result) {

	}

	public void onUserListLoaded(int callbackTag, List<User> users) {

	}

	public void onCheckVersionError(int callbackTag, int code, String reason) {

	}

	public void onGetSubjects(int callbackTag, Object result) {

	}

	public void onAuthenticatedLoaded(int callbackTag, List<User> users) {

	}

	/**
	 * Shared failure hook for the four sign-in and registration types; callbackTag is the only way
	 * to tell which one failed.
	 */
	public void onLoginFailed(int callbackTag, int code, String reason) {

	}

	public void onInfoListLoaded(int callbackTag, Object result) {

	}

	public void onTopicList(int callbackTag, List<TopicVO> topicVOs) {

	}

	public void onCodeSendError(int callbackTag, int code, String reason) {

	}

	public void onInfoDetailsLoaded(int callbackTag, Object result) {

	}

	public void onGetSubscribeSubjects(int callbackTag, List<Subject> subjects) {

	}

	public void onVerifyError(int callbackTag, int code, String reason) {

	}

	public void onInfoDeleted(int callbackTag, Object result) {

	}

	public void onPrivateList(int callbackTag, List<PrivateList> privateLists) {

	}

	public void onResetPasswordError(int callbackTag, int code, String reason) {

	}

	public void onGetInfoDetail(int callbackTag, Object result) {

	}

	public void onPeerPrivateList(int callbackTag, List<LetterVO> letterVOs) {

	}

	public void onPostLogError(int callbackTag, int code, String reason) {

	}

	public void onGetInfoList(int callbackTag, Object result) {

	}

	public void onSubscribeLoaded(int callbackTag, List<Subject> subjects) {

	}

	public void onFeedbackError(int callbackTag, int code, String reason) {

	}

	public void onPraiseChanged(int callbackTag, Object result) {

	}

	public void onHotSubjects(int callbackTag, List<Subject> subjects) {

	}

	public void onFriendsLoadError(int callbackTag, int code, String reason) {

	}

	public void onCommentDeleted(int callbackTag, Object result) {

	}

	public void onNewestSources(int callbackTag, List<Source> sources) {

	}

	public void onUnfollowError(int callbackTag, int code, String reason) {

	}

	public void onUpdateResource(int callbackTag, Object result) {

	}

	public void onRecommendSubjects(int callbackTag, List<Subject> subjects) {

	}

	public void onFollowError(int callbackTag, int code, String reason) {

	}

	public void onMessageCount(int callbackTag, Object result) {

	}

	public void onBanners(int callbackTag, List<BannerVO> bannerVOs) {

	}

	public void onRequestFailed(int callbackTag, int code, String reason) {

	}

	public void onReportSuccess(int callbackTag, Object result) {

	}

	/**
	 * Receives ID_SEARCH_SOURCE results as List<Object>, so element types are not narrowed.
	 */
	public void onSearchSource(int callbackTag, List<Object> objects) {

	}

	public void onAdviceLoadFailed(int callbackTag, int code, String reason) {

	}

	public void onLiveInfoLoaded(int callbackTag, Object result) {

	}

	public void onPathLoadFailed(int callbackTag, int code, String reason) {

	}

	public void onGetHotTopics(int callbackTag, Object result) {

	}

	public void onGetFriendsError(int callbackTag, int code, String reason) {

	}

	/**
	 * Gets the ID_HEAD_RECOMMEND success payload uncast; its failure goes to onResult.
	 */
	public void onData(int callbackTag, Object result) {

	}

	public void onGetSourcesError(int callbackTag, int code, String reason) {

	}

	public void onSendFeedbackSuccess(int callbackTag, Object result) {

	}

	public void onGetSubjectsError(int callbackTag, int code, String reason) {

	}

	public void onDynamicIdsError(int callbackTag, int code, String reason) {

	}

	/**
	 * Success hook for both ID_FETCH_SETTINGS and ID_SYNC_SETTINGS; only the fetch has a matching
	 * failure hook, onFetchSettingsError.
	 */
	public void onSettingsChanged(int callbackTag) {

	}

	/**
	 * Success hook for ID_SHARE_BINDING, which has no failure case in dispatchString.
	 */
	public void onDataChanged(int callbackTag) {

	}
}
