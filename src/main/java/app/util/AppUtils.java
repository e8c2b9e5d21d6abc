package app.util;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.netease.xone.dataMgr.LetterRecord;

import protocol.meta.LetterVO;
import protocol.meta.User;

/**
 * 应用级的小工具
 */
public class AppUtils {
	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
	private static final Pattern SPECIAL = Pattern.compile("[^a-zA-Z0-9_\\u4e00-\\u9fa5]");

	/**
	 * 统计(DATracker)用的值：null时为""
	 */
	public static String toTrackingValue(String value) {
		return value == null ? "" : value;
	}

	/**
	 * 服务器JSON里的null（optString得到"null"）当作空串
	 */
	public static String clean(String value) {
		return value == null || "null".equals(value) ? "" : value;
	}

	public static int dipToPx(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 按数字逐段比较版本号（"1.10"比"1.9"新）：v1较新时大于0，相同为0，较旧时小于0；缺的或非数字的段当作0
	 */
	public static int compareVersion(String v1, String v2) {
		String[] a = String.valueOf(v1).split("\\."), b = String.valueOf(v2).split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int d = Long.compare(versionPart(a, i), versionPart(b, i));
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static long versionPart(String[] parts, int i) {
		try {
			return i < parts.length ? Long.parseLong(parts[i].trim()) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * 渠道名，取自manifest中application的meta-data "CHANNEL"，没有时为""
	 */
	public static String getChannel(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			Object channel = meta == null ? null : meta.get("CHANNEL");
			return channel == null ? "" : channel.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 长度：汉字等非ASCII字符算2，其余算1
	 */
	public static int getChineseWeightedLength(String str) {
		int len = 0;
		for (int i = 0; i < str.length(); i++) {
			len += str.charAt(i) < 0x80 ? 1 : 2;
		}
		return len;
	}

	/**
	 * 含字母、数字、下划线、汉字以外的字符
	 */
	public static boolean containsSpecialChar(String str) {
		return SPECIAL.matcher(str).find();
	}

	/**
	 * 11位、以1开头的手机号
	 */
	public static boolean isValidPhoneNumber(String str) {
		return str != null && PHONE.matcher(str).matches();
	}

	/**
	 * 附件路径中的标识：ChatInputBar.getCacheFilePath(type, id)得到的文件名去掉前缀与扩展名
	 */
	public static String idFromPath(String path) {
		if (path == null) {
			return "";
		}
		String name = new File(path).getName();
		int dot = name.lastIndexOf('.');
		if (dot >= 0) {
			name = name.substring(0, dot);
		}
		return name.substring(name.lastIndexOf('_') + 1);
	}

	public static void sendSms(Context context, String body, String number) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (number == null ? "" : number)));
		intent.putExtra("sms_body", body);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void sendEmail(Context context, String body, String subject, String address) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (address == null ? "" : address)));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 本应用是否在前台
	 */
	public static boolean isForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo p : processes) {
				if (p.processName.equals(context.getPackageName())) {
					return p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		return false;
	}

	/**
	 * 是否装有能打开schema的应用
	 */
	public static boolean isAppInstalled(Context context, String schema) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schema));
		return intent.resolveActivity(context.getPackageManager()) != null;
	}

	/**
	 * 用schema打开应用，没有能打开的应用时返回false
	 */
	public static boolean launchBySchema(Context context, String schema) {
		if (!isAppInstalled(context, schema)) {
			return false;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schema));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		return true;
	}

	/**
	 * 登录类型的名称：0 网易，1 腾讯微博，2 新浪微博，3 人人网，4 手机号
	 */
	public static String getAccountTypeName(Context context, int type) {
		switch (type) {
		case 0:
			return "网易通行证";
		case 1:
			return "腾讯微博";
		case 2:
			return "新浪微博";
		case 3:
			return "人人网";
		case 4:
			return "手机号";
		default:
			return "";
		}
	}

	private static final String[] CONSTELLATIONS = { "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
			"狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座" };
	private static final int[] CONSTELLATION_START = { 20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22 };

	/**
	 * 星座，month为1-12
	 */
	public static String getConstellation(int month, int day) {
		return day < CONSTELLATION_START[month - 1] ? CONSTELLATIONS[month - 1] : CONSTELLATIONS[month];
	}

	/**
	 * 保存与peerId的私信，每封（收发皆是）都记在该会话对方名下，LetterDao.getLetterVOs(peerId)即可读回
	 */
	public static void saveLetters(List<LetterVO> letters, String peerId) {
		if (letters == null) {
			return;
		}
		User peer = new User();
		peer.userId = peerId;
		for (LetterVO letter : letters) {
			LetterRecord.save(letter, peer);
		}
	}
}
