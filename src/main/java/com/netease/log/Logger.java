/*
 * Writes each message at its priority to logcat and appends it, timestamped, to a log file in the
 * log folder of the app's files directory. zipLogFile packs that file into a zip in the same
 * folder, and getLogFile locates the zip. write and zipLogFile are synchronized on the class, so a
 * zip never reads a half-written line. Without a process context, only logcat gets the message.
 */
package com.netease.log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import android.content.Context;
import android.util.Log;

import com.netease.app.AppContext;

/**
 * 日志：写到logcat，同时追加到 filesDir/log/xone.log，供反馈时zipLogFile打包上传。
 */
public class Logger {
	private static final String LOG_DIR = "log";
	private static final String LOG_FILE = "xone.log";
	/**
	 * SimpleDateFormat keeps mutable state, and it is only used inside the synchronized write.
	 */
	private static final SimpleDateFormat sFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);

	public static void log(String tag, String msg) {
		write(Log.INFO, tag, msg);
	}

	public static void d(String tag, String msg) {
		write(Log.DEBUG, tag, msg);
	}

	public static void debug(String tag, String msg) {
		write(Log.DEBUG, tag, msg);
	}

	public static void trace(String tag, String msg) {
		write(Log.VERBOSE, tag, msg);
	}

	public static void verbose(String tag, String msg) {
		write(Log.VERBOSE, tag, msg);
	}

	public static void info(String tag, String msg) {
		write(Log.INFO, tag, msg);
	}

	public static void info(String msg) {
		write(Log.INFO, "Logger", msg);
	}

	public static void a(String tag, String msg) {
		write(Log.ASSERT, tag, msg);
	}

	public static void e(String tag, String msg) {
		write(Log.ERROR, tag, msg);
	}

	public static void error(String tag, String msg) {
		write(Log.ERROR, tag, msg);
	}

	/**
	 * 日志目录下名为name的文件（zipLogFile的结果）
	 */
	public static File getLogFile(String name) {
		File dir = getLogDir();
		return dir == null ? null : new File(dir, name);
	}

	/**
	 * 把日志文件压缩为日志目录下的name，成功返回true
	 */
	public static synchronized boolean zipLogFile(String name) {
		File dir = getLogDir();
		if (dir == null) {
			return false;
		}
		File log = new File(dir, LOG_FILE);
		ZipOutputStream out = null;
		InputStream in = null;
		try {
			out = new ZipOutputStream(new FileOutputStream(new File(dir, name)));
			out.putNextEntry(new ZipEntry(LOG_FILE));
			// A missing log file still yields a zip with one empty entry, and the call returns
			// true.
			if (log.exists()) {
				in = new FileInputStream(log);
				byte[] buf = new byte[4096];
				int n;
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
				}
			}
			out.closeEntry();
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Returns null until AppContext has a process context; mkdirs runs on every call and does
	 * nothing when the folder already exists.
	 */
	private static File getLogDir() {
		Context context = AppContext.process();
		if (context == null) {
			return null;
		}
		File dir = new File(context.getFilesDir(), LOG_DIR);
		dir.mkdirs();
		return dir;
	}

	private static synchronized void write(int priority, String tag, String msg) {
		// String.valueOf turns a null message into "null", since Log.println rejects null.
		Log.println(priority, tag, String.valueOf(msg));
		File dir = getLogDir();
		if (dir == null) {
			return;
		}
		FileWriter writer = null;
		try {
			// The file is opened in append mode and closed after each line; file errors are
			// swallowed so they never reach the caller.
			writer = new FileWriter(new File(dir, LOG_FILE), true);
			writer.write(sFormat.format(new Date()) + " " + tag + ": " + msg + "\n");
		} catch (Exception e) {
		} finally {
			try {
				if (writer != null) writer.close();
			} catch (Exception e) {
			}
		}
	}
}
