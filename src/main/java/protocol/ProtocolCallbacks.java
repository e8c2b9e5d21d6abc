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

/**
 * Base callback for protocol requests. Results and failures are routed by
 * request type to empty hooks that subclasses override as needed.
 */
public class ProtocolCallbacks {

	Handler handler;

	public void onFailed22(int callbackTag, int code, String reason) {

	}

	public void onFailed20(int callbackTag, int code, String reason) {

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

	public void onInfoListFailed(int callbackTag, int code, String reason) {

	}

	public void onInfoDetailsFailed(int callbackTag, int code, String reason) {

	}

	public void onGetDetailError(int callbackTag, int code, String reason) {

	}

	public void onGetListError(int callbackTag, int code, String reason) {

	}

	public void onResetCountError(int callbackTag, int code, String reason) {

	}

	public void onDeleteError(int callbackTag, int code, String reason) {

	}

	public void onPopDiscussError(int callbackTag, int code, String reason) {

	}

	public void onGuessDiscussError(int callbackTag, int code, String reason) {

	}

	public void onTopicDiscussError(int callbackTag, int code, String reason) {

	}

	public void onAtMeError(int callbackTag, int code, String reason) {

	}

	public void onPraiseMeError(int callbackTag, int code, String reason) {

	}

	public void onCommentMeError(int callbackTag, int code, String reason) {

	}

	public void onFailed65550(int callbackTag, int code, String reason) {

	}

	public void onGetSubscribeSubjectsError(int callbackTag, int code, String reason) {

	}

	public void onFailed39(int callbackTag, int code, String reason) {

	}

	public void onFailed41(int callbackTag, int code, String reason) {

	}

	public void onFailed40(int callbackTag, int code, String reason) {

	}

	public void onUserLoadError(int callbackTag, int code, String reason) {

	}

	public void onEvent(int callbackTag) {

	}

	public void onUnsubscribeSource(int callbackTag, int value) {

	}

	/**
	 * Routes a successful result to the hook for the given request type.
	 */
	public void dispatchObject(int what, int callbackTag, int code,
			Object object) {
		// The value of what picks both the hook and the cast applied to object, so the sender must
		// pair each request type with exactly the payload shape listed here; a mismatch throws
		// ClassCastException at the cast, before any hook runs.
		switch (what) {
		case 1:
			onLoopBack(callbackTag, object);
			break;
		case 2:
			onGetSubscribeSubjects(callbackTag, (List<Subject>) object);
			break;
		case 3:
			onResult3(callbackTag, (List<Object>) object);
			break;
		case 4:
			onNewestSources(callbackTag, (List<Source>) object);
			break;
		case 5:
			onHotSubjects(callbackTag, (List<Subject>) object);
			break;
		case 6:
			onRecommendSubjects(callbackTag, (List<Subject>) object);
			break;
		case 7:
			onResult7(callbackTag, (Subject) object);
			break;
		case 8:
			onResult8(callbackTag, (Source) object);
			break;
		case 9:
			onSubscribed(callbackTag, (int[]) object);
			break;
		case 10:
			// Parsed from toString, so object may be an Integer, a Long within int range or a
			// numeric String; a null object throws NullPointerException and non-numeric text
			// throws NumberFormatException.
			onUnsubscribeSource(callbackTag, Integer.valueOf(object.toString()));
			break;
		case 11:
			onSubscribeLoaded(callbackTag, (List<Subject>) object);
			break;
		case 12:
			onUserListLoaded(callbackTag, (List<User>) object);
			break;
		case 13:
			onTopicList(callbackTag, (List<TopicVO>) object);
			break;
		case 14:
			onUserLoaded(callbackTag, (User) object);
			break;
		case 15:
			onFollowsLoaded(callbackTag, (List<User>) object);
			break;
		case 16:
			onFansLoaded(callbackTag, (List<User>) object);
			break;
		case 17:
			onFollowSuccess(callbackTag, (String) object);
			break;
		case 18:
			onUnfollowSuccess(callbackTag, (String) object);
			break;
		case 19: {
			// Types 19 and 25 expect an array of at least two entries and convert each through
			// toString, so entries may be strings or boxed values; a shorter array throws
			// ArrayIndexOutOfBoundsException.
			Object[] values = (Object[]) object;
			// Boolean.valueOf on text yields true only for "true" in any letter case; any other
			// text, including "1", gives false.
			onResult19(callbackTag, Boolean.valueOf(values[0].toString()),
					Long.valueOf(values[1].toString()));
			break;
		}
		case 20:
			onProfileChanged(callbackTag);
			break;
		case 21:
			onResult21(callbackTag, (Object[]) object);
			break;
		case 22:
			onResult22(callbackTag, (List<UserDynamic>) object);
			break;
		case 23:
			onAdviceLoaded(callbackTag, (List<UserAdvice>) object);
			break;
		case 24:
			onUsersRefreshed(callbackTag, (List<User>) object);
			break;
		case 25: {
			Object[] values = (Object[]) object;
			onResult25(callbackTag, Boolean.valueOf(values[0].toString()),
					Integer.valueOf(values[1].toString()));
			break;
		}
		case 26:
			// Any object whose text is not "true", ignoring case, is reported as false here and in
			// types 27 and 35.
			onFollowResult(callbackTag, Boolean.valueOf(object.toString()));
			break;
		case 27:
			onStateResult(callbackTag, Boolean.valueOf(object.toString()));
			break;
		case 28:
			onTopicDetailLoaded(callbackTag, (Object[]) object);
			break;
		case 29: {
			Object[] values = (Object[]) object;
			// Types 29 to 34 and 65559 cast the entries directly instead of parsing, so values[0]
			// must be a Boolean and values[1] a Long; an Integer in the second slot throws
			// ClassCastException, and a null in either slot throws NullPointerException when
			// unboxed for the hook.
			onRefreshed(callbackTag, (Boolean) values[0], (Long) values[1]);
			break;
		}
		case 30: {
			Object[] values = (Object[]) object;
			onListLoaded(callbackTag, (Boolean) values[0], (Long) values[1]);
			break;
		}
		case 31: {
			Object[] values = (Object[]) object;
			onPageLoaded(callbackTag, (Boolean) values[0], (Long) values[1]);
			break;
		}
		case 32: {
			Object[] values = (Object[]) object;
			onInfoLoaded(callbackTag, (Boolean) values[0], (Long) values[1]);
			break;
		}
		case 33: {
			Object[] values = (Object[]) object;
			onPraiseLoaded(callbackTag, (Boolean) values[0], (Long) values[1]);
			break;
		}
		case 34: {
			Object[] values = (Object[]) object;
			onCommentLoaded(callbackTag, (Boolean) values[0], (Long) values[1]);
			break;
		}
		case 35:
			onNewMessageState(callbackTag, Boolean.valueOf(object.toString()));
			break;
		case 36: {
			Object[] values = (Object[]) object;
			// The two lists arrive in fixed order: subjects first, then sources.
			onResult36(callbackTag, (List<Subject>) values[0],
					(List<Source>) values[1]);
			break;
		}
		case 37: {
			Object[] values = (Object[]) object;
			// Both entries are unboxed for the hook, so neither may be null; values[0] must be an
			// Integer, not a Long.
			onResult37(callbackTag, (Integer) values[0], (Boolean) values[1]);
			break;
		}
		case 38: {
			Object[] values = (Object[]) object;
			// Three entries in fixed order: an Integer, a Boolean, then the user list.
			onSearchUsers(callbackTag, (Integer) values[0], (Boolean) values[1],
					(List<User>) values[2]);
			break;
		}
		case 39:
			onResult39(callbackTag, (List<PrivateList>) object);
			break;
		case 40:
			onResult40(callbackTag, (List<LetterVO>) object);
			break;
		case 41:
			onResult41(callbackTag, (LetterVO) object);
			break;
		case 42:
			onResult42(callbackTag, (String) object);
			break;
		case 43:
			onResult43(callbackTag, (BannerVO) object);
			break;
		case 44:
			onResult44(callbackTag, (List<BannerVO>) object);
			break;
		case 45:
			onAuthenticatedLoaded(callbackTag, (List<User>) object);
			break;
		case 46:
			onRecommendLoaded(callbackTag, (List<User>) object);
			break;
		case 257:
			onGetIdKey(callbackTag);
			break;
		// Four request types share one hook, so an override of onLoginSuccess cannot tell them
		// apart by type and must use callbackTag if it needs to.
		case 258:
		case 260:
		case 261:
		case 263:
			onLoginSuccess(callbackTag, (User) object);
			break;
		case 259:
			// Passed as a boxed Boolean, so a null result reaches the hook unchanged.
			onResult259(callbackTag, (Boolean) object);
			break;
		case 262:
			onCodeSent(callbackTag, (String) object);
			break;
		case 264:
			// Types 257, 264 to 266, 268 to 270 and 274 drop the payload and signal only
			// completion.
			onEvent(callbackTag);
			break;
		case 265:
			onResult265(callbackTag);
			break;
		case 266:
			onResult266(callbackTag);
			break;
		case 267:
			onPostLog(callbackTag, (String) object);
			break;
		case 268:
			onFeedbackSuccess(callbackTag);
			break;
		// 269 fetches the settings and 270 uploads them; both leave new settings in the
		// preferences.
		case 269:
		case 270:
			onSettingsChanged(callbackTag);
			break;
		case 271:
			onAppListLoaded(callbackTag, (List<RecommAppInfo>) object);
			break;
		case 272:
			onCheckVersion(callbackTag, (CheckVersionInfo) object);
			break;
		case 273:
			onFriendsLoaded(callbackTag, (List<UsernameVO>) object);
			break;
		case 274:
			onDataChanged(callbackTag);
			break;
		case 275:
			// Type 275 and the 65536 range pass the payload uncast; each hook is responsible for
			// knowing its shape.
			onVerifySuccess(callbackTag, object);
			break;
		case 65536:
			onData(callbackTag, object);
			break;
		case 65537:
			onGetFriends(callbackTag, object);
			break;
		case 65538:
			onGetSources(callbackTag, object);
			break;
		case 65539:
			onGetHotTopics(callbackTag, object);
			break;
		case 65540:
			onGetSubjects(callbackTag, object);
			break;
		case 65541:
			onUploadSuccess(callbackTag, object);
			break;
		case 65542:
			onSendSuccess(callbackTag, object);
			break;
		case 65543:
			onMessageCount(callbackTag, object);
			break;
		case 65544:
			onInfoListLoaded(callbackTag, object);
			break;
		case 65545:
			onInfoDetailsLoaded(callbackTag, object);
			break;
		case 65546:
			onGetInfoDetail(callbackTag, object);
			break;
		case 65547:
			onGetInfoList(callbackTag, object);
			break;
		case 65548:
			onPraiseChanged(callbackTag, object);
			break;
		case 65549:
			onResult65549(callbackTag, object);
			break;
		case 65550:
			onResult65550(callbackTag, object);
			break;
		case 65551:
			onCommentSuccess(callbackTag, object);
			break;
		case 65552:
			onForwardSuccess(callbackTag, object);
			break;
		case 65553:
			onInfoDeleted(callbackTag, object);
			break;
		case 65554:
			onCommentDeleted(callbackTag, object);
			break;
		case 65555:
			onUpdateResource(callbackTag, object);
			break;
		case 65556:
			onPathLoaded(callbackTag, object);
			break;
		case 65558:
			onLiveInfoLoaded(callbackTag, object);
			break;
		case 65559: {
			Object[] values = (Object[]) object;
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
		// Types 35, 266 and those with no case have no type-specific failure hook, yet still reach
		// the error-code routing below.
		switch (what) {
		case 1:
			onFailed1(callbackTag, code, reason);
			break;
		case 2:
			onGetSubscribeSubjectsError(callbackTag, code, reason);
			break;
		case 3:
			onFailed3(callbackTag, code, reason);
			break;
		case 4:
			onNewestSourcesError(callbackTag, code, reason);
			break;
		case 5:
			onHotSubjectsError(callbackTag, code, reason);
			break;
		case 6:
			onRecommendSubjectsError(callbackTag, code, reason);
			break;
		case 7:
			onFailed7(callbackTag, code, reason);
			break;
		case 8:
			onFailed8(callbackTag, code, reason);
			break;
		case 9:
			onSubscribeError(callbackTag, code, reason);
			break;
		case 10:
			onUnsubscribeError(callbackTag, code, reason);
			break;
		case 11:
			onLoadFailed(callbackTag, code, reason);
			break;
		case 12:
			onUserListLoadError(callbackTag, code, reason);
			break;
		case 13:
			onTopicListError(callbackTag, code, reason);
			break;
		case 14:
			onUserLoadError(callbackTag, code, reason);
			break;
		case 15:
			onFollowsLoadError(callbackTag, code, reason);
			break;
		case 16:
			onFansLoadError(callbackTag, code, reason);
			break;
		case 17:
			onFollowError(callbackTag, code, reason);
			break;
		case 18:
			onUnfollowError(callbackTag, code, reason);
			break;
		case 19:
			onFailed19(callbackTag, code, reason);
			break;
		case 20:
			onFailed20(callbackTag, code, reason);
			break;
		case 21:
			onFailed21(callbackTag, code, reason);
			break;
		case 22:
			onFailed22(callbackTag, code, reason);
			break;
		case 23:
			onAdviceLoadFailed(callbackTag, code, reason);
			break;
		case 24:
			onUsersRefreshError(callbackTag, code, reason);
			break;
		case 25:
			onFailed25(callbackTag, code, reason);
			break;
		case 26:
			onPopDiscussError(callbackTag, code, reason);
			break;
		case 27:
			onGuessDiscussError(callbackTag, code, reason);
			break;
		case 28:
			onTopicDiscussError(callbackTag, code, reason);
			break;
		case 29:
			onCommentMeError(callbackTag, code, reason);
			break;
		case 30:
			onAtMeError(callbackTag, code, reason);
			break;
		case 31:
			onPraiseMeError(callbackTag, code, reason);
			break;
		case 32:
			onInfoFailed(callbackTag, code, reason);
			break;
		case 33:
			onPraiseFailed(callbackTag, code, reason);
			break;
		case 34:
			onCommentFailed(callbackTag, code, reason);
			break;
		case 36:
			onFailed36(callbackTag, code, reason);
			break;
		case 37:
			onFailed37(callbackTag, code, reason);
			break;
		case 38:
			onSearchUsersError(callbackTag, code, reason);
			break;
		case 39:
			onFailed39(callbackTag, code, reason);
			break;
		case 40:
			onFailed40(callbackTag, code, reason);
			break;
		case 41:
			onFailed41(callbackTag, code, reason);
			break;
		case 42:
			onFailed42(callbackTag, code, reason);
			break;
		case 43:
			onFailed43(callbackTag, code, reason);
			break;
		case 44:
			onFailed44(callbackTag, code, reason);
			break;
		case 45:
			onAuthenticatedLoadError(callbackTag, code, reason);
			break;
		case 46:
			onRecommendLoadError(callbackTag, code, reason);
			break;
		case 257:
			onGetIdKeyError(callbackTag, code, reason);
			break;
		// Same grouping as for results: one failure hook serves all four types.
		case 258:
		case 260:
		case 261:
		case 263:
			onLoginFailed(callbackTag, code, reason);
			break;
		case 259:
			onFailed259(callbackTag, code, reason);
			break;
		case 262:
			onCodeSendError(callbackTag, code, reason);
			break;
		case 264:
			onResetPasswordError(callbackTag, code, reason);
			break;
		case 265:
			onFailed265(callbackTag, code, reason);
			break;
		case 267:
			onPostLogError(callbackTag, code, reason);
			break;
		case 268:
			onFeedbackError(callbackTag, code, reason);
			break;
		case 269:
			onFailed269(callbackTag, code, reason);
			break;
		case 271:
			onRequestFailed(callbackTag, code, reason);
			break;
		case 272:
			onCheckVersionError(callbackTag, code, reason);
			break;
		case 273:
			onFriendsLoadError(callbackTag, code, reason);
			break;
		case 275:
			onVerifyError(callbackTag, code, reason);
			break;
		case 65536:
			onResult(callbackTag, code, reason);
			break;
		case 65537:
			onGetFriendsError(callbackTag, code, reason);
			break;
		case 65538:
			onGetSourcesError(callbackTag, code, reason);
			break;
		case 65539:
			onGetHotTopicsError(callbackTag, code, reason);
			break;
		case 65540:
			onGetSubjectsError(callbackTag, code, reason);
			break;
		case 65541:
			onUploadError(callbackTag, code, reason);
			break;
		case 65542:
			onSendError(callbackTag, code, reason);
			break;
		case 65543:
			onFailed65543(callbackTag, code, reason);
			break;
		case 65544:
			onInfoListFailed(callbackTag, code, reason);
			break;
		case 65545:
			onInfoDetailsFailed(callbackTag, code, reason);
			break;
		case 65546:
			onGetDetailError(callbackTag, code, reason);
			break;
		case 65547:
			onGetListError(callbackTag, code, reason);
			break;
		case 65548:
			onResetCountError(callbackTag, code, reason);
			break;
		case 65549:
			onFailed65549(callbackTag, code, reason);
			break;
		case 65550:
			onFailed65550(callbackTag, code, reason);
			break;
		case 65551:
			onCommentError(callbackTag, code, reason);
			break;
		case 65552:
			onForwardError(callbackTag, code, reason);
			break;
		case 65553:
			onDeleteError(callbackTag, code, reason);
			break;
		case 65554:
			onFailed65554(callbackTag, code, reason);
			break;
		case 65555:
			onError(callbackTag, code, reason);
			break;
		case 65556:
			onPathLoadFailed(callbackTag, code, reason);
			break;
		case 65558:
			onEventAt(callbackTag, code, reason);
			break;
		case 65559:
			onLiveFailed(callbackTag, code, reason);
			break;
		default:
			break;
		}
		// Runs after the type-specific hook and independently of it, so a failure with one of
		// these codes fires two hooks in that order, and the shared hook sees the code even when
		// the request type is unknown.
		switch (code) {
		case ErrorCodeMapper.CODE_UPDATE_REQUIRED:
			onUpdateRequired(callbackTag, code, reason);
			break;
		// Three codes share one hook; the override receives the actual code to tell them apart.
		case 24836:
		case ErrorCodeMapper.CODE_ACCOUNT_LOCKED:
		case 24840:
			onLoginRequired(callbackTag, code, reason);
			break;
		default:
			break;
		}
	}

	public void onRecommendLoadError(int callbackTag, int code, String reason) {

	}

	/**
	 * Called from the unboxed Integer and Boolean of a two-entry array.
	 */
	public void onResult37(int callbackTag, int value, boolean flag) {

	}

	/**
	 * Receives the three array entries in the order they are read above.
	 */
	public void onSearchUsers(int callbackTag, int value, boolean flag,
			List<User> users) {

	}

	public void onResult259(int callbackTag, Boolean result) {

	}

	public void onLoopBack(int callbackTag, Object result) {

	}

	public void onCodeSent(int callbackTag, String content) {

	}

	public void onRecommendLoaded(int callbackTag, List<User> users) {

	}

	public void onResult36(int callbackTag, List<Subject> subjects,
			List<Source> sources) {

	}

	public void onResult43(int callbackTag, BannerVO banner) {

	}

	public void onCheckVersion(int callbackTag, CheckVersionInfo info) {

	}

	public void onResult41(int callbackTag, LetterVO letter) {

	}

	public void onResult8(int callbackTag, Source source) {

	}

	public void onResult7(int callbackTag, Subject subject) {

	}

	public void onLoginSuccess(int callbackTag, User user) {

	}

	public void onNewMessageState(int callbackTag, boolean flag) {

	}

	/**
	 * The int comes from parsing the second array entry's text.
	 */
	public void onResult25(int callbackTag, boolean flag, int value) {

	}

	public void onListLoaded(int callbackTag, boolean flag, long value) {

	}

	public void onSubscribed(int callbackTag, int[] values) {

	}

	public void onResult21(int callbackTag, Object[] values) {

	}

	public void onFailed8(int callbackTag, int code, String reason) {

	}

	public void onFailed269(int callbackTag, int code, String reason) {

	}

	public void onFailed65543(int callbackTag, int code, String reason) {

	}

	public void onFailed65549(int callbackTag, int code, String reason) {

	}

	public void onFailed65554(int callbackTag, int code, String reason) {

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

	public void onFailed37(int callbackTag, int code, String reason) {

	}

	public void onFailed42(int callbackTag, int code, String reason) {

	}

	public void onFailed19(int callbackTag, int code, String reason) {

	}

	public void onFailed43(int callbackTag, int code, String reason) {

	}

	public void onFailed44(int callbackTag, int code, String reason) {

	}

	public void onFailed3(int callbackTag, int code, String reason) {

	}

	public void onFailed7(int callbackTag, int code, String reason) {

	}

	public void onFailed25(int callbackTag, int code, String reason) {

	}

	public void onGetHotTopicsError(int callbackTag, int code, String reason) {

	}

	public void onResult(int callbackTag, int code, String reason) {

	}

	public void onEventAt(int callbackTag, int code, String reason) {

	}

	public void onError(int callbackTag, int code, String reason) {

	}

	public void onFailed259(int callbackTag, int code, String reason) {

	}

	public void onGetIdKeyError(int callbackTag, int code, String reason) {

	}

	public void onFailed1(int callbackTag, int code, String reason) {

	}

	public void onFailed265(int callbackTag, int code, String reason) {

	}

	public void onFailed36(int callbackTag, int code, String reason) {

	}

	public void onFeedbackSuccess(int callbackTag) {

	}

	/**
	 * Fired for codes 24836, 24837 and 24840 after the per-type failure hook.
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

	public void onTopicDetailLoaded(int callbackTag, Object[] values) {

	}

	/**
	 * Fired for code 12292 after the per-type failure hook.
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

	public void onProfileChanged(int callbackTag) {

	}

	public void onSubscribeError(int callbackTag, int code, String reason) {

	}

	public void onCommentSuccess(int callbackTag, Object result) {

	}

	public void onFollowSuccess(int callbackTag, String content) {

	}

	public void onAdviceLoaded(int callbackTag, List<UserAdvice> advices) {

	}

	public void onInfoLoaded(int callbackTag, boolean flag, long value) {

	}

	public void onResult266(int callbackTag) {

	}

	public void onUnsubscribeError(int callbackTag, int code, String reason) {

	}

	public void onForwardSuccess(int callbackTag, Object result) {

	}

	public void onResult42(int callbackTag, String content) {

	}

	public void onResult22(int callbackTag, List<UserDynamic> dynamics) {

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

	public void onResult265(int callbackTag) {

	}

	public void onSendError(int callbackTag, int code, String reason) {

	}

	public void onPathLoaded(int callbackTag, Object result) {

	}

	public void onFollowsLoaded(int callbackTag, List<User> users) {

	}

	public void onLiveLoaded(int callbackTag, boolean flag, long value) {

	}

	public void onCommentError(int callbackTag, int code, String reason) {

	}

	public void onGetFriends(int callbackTag, Object result) {

	}

	public void onUsersRefreshed(int callbackTag, List<User> users) {

	}

	/**
	 * Both arguments are parsed from the entries' text, unlike types 29 to 34, which cast.
	 */
	public void onResult19(int callbackTag, boolean flag, long value) {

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

	public void onResult39(int callbackTag, List<PrivateList> privateLists) {

	}

	public void onResetPasswordError(int callbackTag, int code, String reason) {

	}

	public void onGetInfoDetail(int callbackTag, Object result) {

	}

	public void onResult40(int callbackTag, List<LetterVO> letterVOs) {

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

	public void onResult44(int callbackTag, List<BannerVO> bannerVOs) {

	}

	public void onRequestFailed(int callbackTag, int code, String reason) {

	}

	public void onResult65550(int callbackTag, Object result) {

	}

	public void onResult3(int callbackTag, List<Object> objects) {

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

	public void onData(int callbackTag, Object result) {

	}

	public void onGetSourcesError(int callbackTag, int code, String reason) {

	}

	public void onResult65549(int callbackTag, Object result) {

	}

	public void onGetSubjectsError(int callbackTag, int code, String reason) {

	}

	public void onFailed21(int callbackTag, int code, String reason) {

	}

	public void onSettingsChanged(int callbackTag) {

	}

	public void onDataChanged(int callbackTag) {

	}
}
