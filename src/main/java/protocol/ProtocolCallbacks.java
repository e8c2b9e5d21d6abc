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

	public void onFailed16(int callbackTag, int code, String reason) {

	}

	public void onFailed15(int callbackTag, int code, String reason) {

	}

	public void onFailed24(int callbackTag, int code, String reason) {

	}

	public void onFailed12(int callbackTag, int code, String reason) {

	}

	public void onFailed45(int callbackTag, int code, String reason) {

	}

	public void onFailed13(int callbackTag, int code, String reason) {

	}

	public void onFailed65544(int callbackTag, int code, String reason) {

	}

	public void onFailed65545(int callbackTag, int code, String reason) {

	}

	public void onFailed65546(int callbackTag, int code, String reason) {

	}

	public void onFailed65547(int callbackTag, int code, String reason) {

	}

	public void onFailed65548(int callbackTag, int code, String reason) {

	}

	public void onFailed65553(int callbackTag, int code, String reason) {

	}

	public void onFailed26(int callbackTag, int code, String reason) {

	}

	public void onFailed27(int callbackTag, int code, String reason) {

	}

	public void onFailed28(int callbackTag, int code, String reason) {

	}

	public void onFailed30(int callbackTag, int code, String reason) {

	}

	public void onFailed31(int callbackTag, int code, String reason) {

	}

	public void onFailed29(int callbackTag, int code, String reason) {

	}

	public void onFailed65550(int callbackTag, int code, String reason) {

	}

	public void onFailed2(int callbackTag, int code, String reason) {

	}

	public void onFailed39(int callbackTag, int code, String reason) {

	}

	public void onFailed41(int callbackTag, int code, String reason) {

	}

	public void onFailed40(int callbackTag, int code, String reason) {

	}

	public void onFailed14(int callbackTag, int code, String reason) {

	}

	public void onResult264(int callbackTag) {

	}

	public void onResult10(int callbackTag, int value) {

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
			onResult1(callbackTag, object);
			break;
		case 2:
			onResult2(callbackTag, (List<Subject>) object);
			break;
		case 3:
			onResult3(callbackTag, (List<Object>) object);
			break;
		case 4:
			onResult4(callbackTag, (List<Source>) object);
			break;
		case 5:
			onResult5(callbackTag, (List<Subject>) object);
			break;
		case 6:
			onResult6(callbackTag, (List<Subject>) object);
			break;
		case 7:
			onResult7(callbackTag, (Subject) object);
			break;
		case 8:
			onResult8(callbackTag, (Source) object);
			break;
		case 9:
			onResult9(callbackTag, (int[]) object);
			break;
		case 10:
			// Parsed from toString, so object may be an Integer, a Long within int range or a
			// numeric String; a null object throws NullPointerException and non-numeric text
			// throws NumberFormatException.
			onResult10(callbackTag, Integer.valueOf(object.toString()));
			break;
		case 11:
			onResult11(callbackTag, (List<Subject>) object);
			break;
		case 12:
			onResult12(callbackTag, (List<User>) object);
			break;
		case 13:
			onResult13(callbackTag, (List<TopicVO>) object);
			break;
		case 14:
			onResult14(callbackTag, (User) object);
			break;
		case 15:
			onResult15(callbackTag, (List<User>) object);
			break;
		case 16:
			onResult16(callbackTag, (List<User>) object);
			break;
		case 17:
			onResult17(callbackTag, (String) object);
			break;
		case 18:
			onResult18(callbackTag, (String) object);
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
			onResult20(callbackTag);
			break;
		case 21:
			onResult21(callbackTag, (Object[]) object);
			break;
		case 22:
			onResult22(callbackTag, (List<UserDynamic>) object);
			break;
		case 23:
			onResult23(callbackTag, (List<UserAdvice>) object);
			break;
		case 24:
			onResult24(callbackTag, (List<User>) object);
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
			onResult26(callbackTag, Boolean.valueOf(object.toString()));
			break;
		case 27:
			onResult27(callbackTag, Boolean.valueOf(object.toString()));
			break;
		case 28:
			onResult28(callbackTag, (Object[]) object);
			break;
		case 29: {
			Object[] values = (Object[]) object;
			// Types 29 to 34 and 65559 cast the entries directly instead of parsing, so values[0]
			// must be a Boolean and values[1] a Long; an Integer in the second slot throws
			// ClassCastException, and a null in either slot throws NullPointerException when
			// unboxed for the hook.
			onResult29(callbackTag, (Boolean) values[0], (Long) values[1]);
			break;
		}
		case 30: {
			Object[] values = (Object[]) object;
			onResult30(callbackTag, (Boolean) values[0], (Long) values[1]);
			break;
		}
		case 31: {
			Object[] values = (Object[]) object;
			onResult31(callbackTag, (Boolean) values[0], (Long) values[1]);
			break;
		}
		case 32: {
			Object[] values = (Object[]) object;
			onResult32(callbackTag, (Boolean) values[0], (Long) values[1]);
			break;
		}
		case 33: {
			Object[] values = (Object[]) object;
			onResult33(callbackTag, (Boolean) values[0], (Long) values[1]);
			break;
		}
		case 34: {
			Object[] values = (Object[]) object;
			onResult34(callbackTag, (Boolean) values[0], (Long) values[1]);
			break;
		}
		case 35:
			onResult35(callbackTag, Boolean.valueOf(object.toString()));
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
			onResult38(callbackTag, (Integer) values[0], (Boolean) values[1],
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
			onResult45(callbackTag, (List<User>) object);
			break;
		case 46:
			onResult46(callbackTag, (List<User>) object);
			break;
		case 257:
			onResult257(callbackTag);
			break;
		// Four request types share one hook, so an override of onResult258 cannot tell them apart
		// by type and must use callbackTag if it needs to.
		case 258:
		case 260:
		case 261:
		case 263:
			onResult258(callbackTag, (User) object);
			break;
		case 259:
			// Passed as a boxed Boolean, so a null result reaches the hook unchanged.
			onResult259(callbackTag, (Boolean) object);
			break;
		case 262:
			onResult262(callbackTag, (String) object);
			break;
		case 264:
			// Types 257, 264 to 266, 268 and 269 drop the payload and signal only completion.
			onResult264(callbackTag);
			break;
		case 265:
			onResult265(callbackTag);
			break;
		case 266:
			onResult266(callbackTag);
			break;
		case 267:
			onResult267(callbackTag, (String) object);
			break;
		case 268:
			onResult268(callbackTag);
			break;
		case 269:
			onResult269(callbackTag);
			break;
		case 271:
			onResult271(callbackTag, (List<RecommAppInfo>) object);
			break;
		case 272:
			onResult272(callbackTag, (CheckVersionInfo) object);
			break;
		case 273:
			onResult273(callbackTag, (List<UsernameVO>) object);
			break;
		case 275:
			// Type 275 and the 65536 range pass the payload uncast; each hook is responsible for
			// knowing its shape.
			onResult275(callbackTag, object);
			break;
		case 65536:
			onResult65536(callbackTag, object);
			break;
		case 65537:
			onResult65537(callbackTag, object);
			break;
		case 65538:
			onResult65538(callbackTag, object);
			break;
		case 65539:
			onResult65539(callbackTag, object);
			break;
		case 65540:
			onResult65540(callbackTag, object);
			break;
		case 65541:
			onResult65541(callbackTag, object);
			break;
		case 65542:
			onResult65542(callbackTag, object);
			break;
		case 65543:
			onResult65543(callbackTag, object);
			break;
		case 65544:
			onResult65544(callbackTag, object);
			break;
		case 65545:
			onResult65545(callbackTag, object);
			break;
		case 65546:
			onResult65546(callbackTag, object);
			break;
		case 65547:
			onResult65547(callbackTag, object);
			break;
		case 65548:
			onResult65548(callbackTag, object);
			break;
		case 65549:
			onResult65549(callbackTag, object);
			break;
		case 65550:
			onResult65550(callbackTag, object);
			break;
		case 65551:
			onResult65551(callbackTag, object);
			break;
		case 65552:
			onResult65552(callbackTag, object);
			break;
		case 65553:
			onResult65553(callbackTag, object);
			break;
		case 65554:
			onResult65554(callbackTag, object);
			break;
		case 65555:
			onResult65555(callbackTag, object);
			break;
		case 65556:
			onResult65556(callbackTag, object);
			break;
		case 65558:
			onResult65558(callbackTag, object);
			break;
		case 65559: {
			Object[] values = (Object[]) object;
			onResult65559(callbackTag, (Boolean) values[0], (Long) values[1]);
			break;
		}
		// Unknown types are ignored silently, as is 270, 274 and 65557, which have no case; no
		// hook fires for them.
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
			onFailed2(callbackTag, code, reason);
			break;
		case 3:
			onFailed3(callbackTag, code, reason);
			break;
		case 4:
			onFailed4(callbackTag, code, reason);
			break;
		case 5:
			onFailed5(callbackTag, code, reason);
			break;
		case 6:
			onFailed6(callbackTag, code, reason);
			break;
		case 7:
			onFailed7(callbackTag, code, reason);
			break;
		case 8:
			onFailed8(callbackTag, code, reason);
			break;
		case 9:
			onFailed9(callbackTag, code, reason);
			break;
		case 10:
			onFailed10(callbackTag, code, reason);
			break;
		case 11:
			onFailed11(callbackTag, code, reason);
			break;
		case 12:
			onFailed12(callbackTag, code, reason);
			break;
		case 13:
			onFailed13(callbackTag, code, reason);
			break;
		case 14:
			onFailed14(callbackTag, code, reason);
			break;
		case 15:
			onFailed15(callbackTag, code, reason);
			break;
		case 16:
			onFailed16(callbackTag, code, reason);
			break;
		case 17:
			onFailed17(callbackTag, code, reason);
			break;
		case 18:
			onFailed18(callbackTag, code, reason);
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
			onFailed23(callbackTag, code, reason);
			break;
		case 24:
			onFailed24(callbackTag, code, reason);
			break;
		case 25:
			onFailed25(callbackTag, code, reason);
			break;
		case 26:
			onFailed26(callbackTag, code, reason);
			break;
		case 27:
			onFailed27(callbackTag, code, reason);
			break;
		case 28:
			onFailed28(callbackTag, code, reason);
			break;
		case 29:
			onFailed29(callbackTag, code, reason);
			break;
		case 30:
			onFailed30(callbackTag, code, reason);
			break;
		case 31:
			onFailed31(callbackTag, code, reason);
			break;
		case 32:
			onFailed32(callbackTag, code, reason);
			break;
		case 33:
			onFailed33(callbackTag, code, reason);
			break;
		case 34:
			onFailed34(callbackTag, code, reason);
			break;
		case 36:
			onFailed36(callbackTag, code, reason);
			break;
		case 37:
			onFailed37(callbackTag, code, reason);
			break;
		case 38:
			onFailed38(callbackTag, code, reason);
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
			onFailed45(callbackTag, code, reason);
			break;
		case 46:
			onFailed46(callbackTag, code, reason);
			break;
		case 257:
			onFailed257(callbackTag, code, reason);
			break;
		// Same grouping as for results: one failure hook serves all four types.
		case 258:
		case 260:
		case 261:
		case 263:
			onFailed258(callbackTag, code, reason);
			break;
		case 259:
			onFailed259(callbackTag, code, reason);
			break;
		case 262:
			onFailed262(callbackTag, code, reason);
			break;
		case 264:
			onFailed264(callbackTag, code, reason);
			break;
		case 265:
			onFailed265(callbackTag, code, reason);
			break;
		case 267:
			onFailed267(callbackTag, code, reason);
			break;
		case 268:
			onFailed268(callbackTag, code, reason);
			break;
		case 269:
			onFailed269(callbackTag, code, reason);
			break;
		case 271:
			onFailed271(callbackTag, code, reason);
			break;
		case 272:
			onFailed272(callbackTag, code, reason);
			break;
		case 273:
			onFailed273(callbackTag, code, reason);
			break;
		case 275:
			onFailed275(callbackTag, code, reason);
			break;
		case 65536:
			onFailed65536(callbackTag, code, reason);
			break;
		case 65537:
			onFailed65537(callbackTag, code, reason);
			break;
		case 65538:
			onFailed65538(callbackTag, code, reason);
			break;
		case 65539:
			onFailed65539(callbackTag, code, reason);
			break;
		case 65540:
			onFailed65540(callbackTag, code, reason);
			break;
		case 65541:
			onFailed65541(callbackTag, code, reason);
			break;
		case 65542:
			onFailed65542(callbackTag, code, reason);
			break;
		case 65543:
			onFailed65543(callbackTag, code, reason);
			break;
		case 65544:
			onFailed65544(callbackTag, code, reason);
			break;
		case 65545:
			onFailed65545(callbackTag, code, reason);
			break;
		case 65546:
			onFailed65546(callbackTag, code, reason);
			break;
		case 65547:
			onFailed65547(callbackTag, code, reason);
			break;
		case 65548:
			onFailed65548(callbackTag, code, reason);
			break;
		case 65549:
			onFailed65549(callbackTag, code, reason);
			break;
		case 65550:
			onFailed65550(callbackTag, code, reason);
			break;
		case 65551:
			onFailed65551(callbackTag, code, reason);
			break;
		case 65552:
			onFailed65552(callbackTag, code, reason);
			break;
		case 65553:
			onFailed65553(callbackTag, code, reason);
			break;
		case 65554:
			onFailed65554(callbackTag, code, reason);
			break;
		case 65555:
			onFailed65555(callbackTag, code, reason);
			break;
		case 65556:
			onFailed65556(callbackTag, code, reason);
			break;
		case 65558:
			onFailed65558(callbackTag, code, reason);
			break;
		case 65559:
			onFailed65559(callbackTag, code, reason);
			break;
		default:
			break;
		}
		// Runs after the type-specific hook and independently of it, so a failure with one of
		// these codes fires two hooks in that order, and the shared hook sees the code even when
		// the request type is unknown.
		switch (code) {
		case 12292:
			onErrorCode12292(callbackTag, code, reason);
			break;
		// Three codes share one hook; the override receives the actual code to tell them apart.
		case 24836:
		case 24837:
		case 24840:
			onErrorCode24836(callbackTag, code, reason);
			break;
		default:
			break;
		}
	}

	public void onFailed46(int callbackTag, int code, String reason) {

	}

	/**
	 * Called from the unboxed Integer and Boolean of a two-entry array.
	 */
	public void onResult37(int callbackTag, int value, boolean flag) {

	}

	/**
	 * Receives the three array entries in the order they are read above.
	 */
	public void onResult38(int callbackTag, int value, boolean flag,
			List<User> users) {

	}

	public void onResult259(int callbackTag, Boolean result) {

	}

	public void onResult1(int callbackTag, Object result) {

	}

	public void onResult262(int callbackTag, String content) {

	}

	public void onResult46(int callbackTag, List<User> users) {

	}

	public void onResult36(int callbackTag, List<Subject> subjects,
			List<Source> sources) {

	}

	public void onResult43(int callbackTag, BannerVO banner) {

	}

	public void onResult272(int callbackTag, CheckVersionInfo info) {

	}

	public void onResult41(int callbackTag, LetterVO letter) {

	}

	public void onResult8(int callbackTag, Source source) {

	}

	public void onResult7(int callbackTag, Subject subject) {

	}

	public void onResult258(int callbackTag, User user) {

	}

	public void onResult35(int callbackTag, boolean flag) {

	}

	/**
	 * The int comes from parsing the second array entry's text.
	 */
	public void onResult25(int callbackTag, boolean flag, int value) {

	}

	public void onResult30(int callbackTag, boolean flag, long value) {

	}

	public void onResult9(int callbackTag, int[] values) {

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

	public void onFailed32(int callbackTag, int code, String reason) {

	}

	public void onFailed11(int callbackTag, int code, String reason) {

	}

	public void onFailed33(int callbackTag, int code, String reason) {

	}

	public void onFailed34(int callbackTag, int code, String reason) {

	}

	public void onFailed65559(int callbackTag, int code, String reason) {

	}

	public void onFailed5(int callbackTag, int code, String reason) {

	}

	public void onFailed4(int callbackTag, int code, String reason) {

	}

	public void onFailed6(int callbackTag, int code, String reason) {

	}

	public void onFailed38(int callbackTag, int code, String reason) {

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

	public void onFailed65539(int callbackTag, int code, String reason) {

	}

	public void onFailed65536(int callbackTag, int code, String reason) {

	}

	public void onFailed65558(int callbackTag, int code, String reason) {

	}

	public void onFailed65555(int callbackTag, int code, String reason) {

	}

	public void onFailed259(int callbackTag, int code, String reason) {

	}

	public void onFailed257(int callbackTag, int code, String reason) {

	}

	public void onFailed1(int callbackTag, int code, String reason) {

	}

	public void onFailed265(int callbackTag, int code, String reason) {

	}

	public void onFailed36(int callbackTag, int code, String reason) {

	}

	public void onResult268(int callbackTag) {

	}

	/**
	 * Fired for codes 24836, 24837 and 24840 after the per-type failure hook.
	 */
	public void onErrorCode24836(int callbackTag, int code, String reason) {

	}

	public void onResult65541(int callbackTag, Object result) {

	}

	public void onResult267(int callbackTag, String content) {

	}

	public void onResult273(int callbackTag, List<UsernameVO> usernameVOs) {

	}

	public void onResult14(int callbackTag, User user) {

	}

	public void onResult26(int callbackTag, boolean flag) {

	}

	public void onResult31(int callbackTag, boolean flag, long value) {

	}

	public void onResult28(int callbackTag, Object[] values) {

	}

	public void onResult269(int callbackTag) {

	}

	/**
	 * Fired for code 12292 after the per-type failure hook.
	 */
	public void onErrorCode12292(int callbackTag, int code, String reason) {

	}

	public void onResult65542(int callbackTag, Object result) {

	}

	public void onResult18(int callbackTag, String content) {

	}

	public void onResult271(int callbackTag, List<RecommAppInfo> result) {

	}

	public void onResult27(int callbackTag, boolean flag) {

	}

	public void onResult29(int callbackTag, boolean flag, long value) {

	}

	public void onResult20(int callbackTag) {

	}

	public void onFailed9(int callbackTag, int code, String reason) {

	}

	public void onResult65551(int callbackTag, Object result) {

	}

	public void onResult17(int callbackTag, String content) {

	}

	public void onResult23(int callbackTag, List<UserAdvice> advices) {

	}

	public void onResult32(int callbackTag, boolean flag, long value) {

	}

	public void onResult266(int callbackTag) {

	}

	public void onFailed10(int callbackTag, int code, String reason) {

	}

	public void onResult65552(int callbackTag, Object result) {

	}

	public void onResult42(int callbackTag, String content) {

	}

	public void onResult22(int callbackTag, List<UserDynamic> dynamics) {

	}

	public void onResult33(int callbackTag, boolean flag, long value) {

	}

	public void onResult257(int callbackTag) {

	}

	public void onFailed65541(int callbackTag, int code, String reason) {

	}

	public void onResult275(int callbackTag, Object result) {

	}

	public void onResult16(int callbackTag, List<User> users) {

	}

	public void onResult34(int callbackTag, boolean flag, long value) {

	}

	public void onResult265(int callbackTag) {

	}

	public void onFailed65542(int callbackTag, int code, String reason) {

	}

	public void onResult65556(int callbackTag, Object result) {

	}

	public void onResult15(int callbackTag, List<User> users) {

	}

	public void onResult65559(int callbackTag, boolean flag, long value) {

	}

	public void onFailed65551(int callbackTag, int code, String reason) {

	}

	public void onResult65537(int callbackTag, Object result) {

	}

	public void onResult24(int callbackTag, List<User> users) {

	}

	/**
	 * Both arguments are parsed from the entries' text, unlike types 29 to 34, which cast.
	 */
	public void onResult19(int callbackTag, boolean flag, long value) {

	}

	public void onFailed65552(int callbackTag, int code, String reason) {

	}

	public void onResult65538(int callbackTag, Object result) {

	}

	public void onResult12(int callbackTag, List<User> users) {

	}

	public void onFailed272(int callbackTag, int code, String reason) {

	}

	public void onResult65540(int callbackTag, Object result) {

	}

	public void onResult45(int callbackTag, List<User> users) {

	}

	public void onFailed258(int callbackTag, int code, String reason) {

	}

	public void onResult65544(int callbackTag, Object result) {

	}

	public void onResult13(int callbackTag, List<TopicVO> topicVOs) {

	}

	public void onFailed262(int callbackTag, int code, String reason) {

	}

	public void onResult65545(int callbackTag, Object result) {

	}

	public void onResult2(int callbackTag, List<Subject> subjects) {

	}

	public void onFailed275(int callbackTag, int code, String reason) {

	}

	public void onResult65553(int callbackTag, Object result) {

	}

	public void onResult39(int callbackTag, List<PrivateList> privateLists) {

	}

	public void onFailed264(int callbackTag, int code, String reason) {

	}

	public void onResult65546(int callbackTag, Object result) {

	}

	public void onResult40(int callbackTag, List<LetterVO> letterVOs) {

	}

	public void onFailed267(int callbackTag, int code, String reason) {

	}

	public void onResult65547(int callbackTag, Object result) {

	}

	public void onResult11(int callbackTag, List<Subject> subjects) {

	}

	public void onFailed268(int callbackTag, int code, String reason) {

	}

	public void onResult65548(int callbackTag, Object result) {

	}

	public void onResult5(int callbackTag, List<Subject> subjects) {

	}

	public void onFailed273(int callbackTag, int code, String reason) {

	}

	public void onResult65554(int callbackTag, Object result) {

	}

	public void onResult4(int callbackTag, List<Source> sources) {

	}

	public void onFailed18(int callbackTag, int code, String reason) {

	}

	public void onResult65555(int callbackTag, Object result) {

	}

	public void onResult6(int callbackTag, List<Subject> subjects) {

	}

	public void onFailed17(int callbackTag, int code, String reason) {

	}

	public void onResult65543(int callbackTag, Object result) {

	}

	public void onResult44(int callbackTag, List<BannerVO> bannerVOs) {

	}

	public void onFailed271(int callbackTag, int code, String reason) {

	}

	public void onResult65550(int callbackTag, Object result) {

	}

	public void onResult3(int callbackTag, List<Object> objects) {

	}

	public void onFailed23(int callbackTag, int code, String reason) {

	}

	public void onResult65558(int callbackTag, Object result) {

	}

	public void onFailed65556(int callbackTag, int code, String reason) {

	}

	public void onResult65539(int callbackTag, Object result) {

	}

	public void onFailed65537(int callbackTag, int code, String reason) {

	}

	public void onResult65536(int callbackTag, Object result) {

	}

	public void onFailed65538(int callbackTag, int code, String reason) {

	}

	public void onResult65549(int callbackTag, Object result) {

	}

	public void onFailed65540(int callbackTag, int code, String reason) {

	}

	public void onFailed21(int callbackTag, int code, String reason) {

	}
}
