/*
 * Static logging front end over android.util.Log, with an optional copy appended to a file. Every
 * public overload funnels into log with a one-letter type. log picks a Log method by comparing
 * that type with the configured level. When writeToFile is set, it also appends a timestamped line
 * to a per-day file. All settings are private static fields with no setters here.
 */
package util;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger {

	private static Boolean enabled = true;

	private static Boolean writeToFile = false;

	private static String tag = "TAG";

	private static char level = 'v';

	private static int levelCode = 7;

	private static String filePrefix;

	private static String logDirectory;

	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");


	private static void log(String tag, String msg, Throwable tr, char type) {

		if (enabled) {
			// A type that fails its level test is not dropped but falls through to Log.v. With
			// level 'w', for example, an error call ends in Log.v. Info messages pass their test
			// only under level 'd' or 'v'.
			if (('e' == type) && (('e' == level) || ('v' == level))) {
				Log.e(tag, msg, tr);
			} else if (('w' == type) && (('w' == level) || ('v' == level))) {
				Log.w(tag, msg, tr);
			} else if (('d' == type) && (('d' == level) || ('v' == level))) {
				Log.d(tag, msg, tr);
			} else if (('i' == type) && (('d' == level) || ('v' == level))) {
				Log.i(tag, msg, tr);
			} else {
				Log.v(tag, msg, tr);
			}
			if (writeToFile) {
				String text = String.valueOf(type);
				writeToFileLog(text, tag, msg + (tr == null ? "" : "\n" + Log.getStackTraceString(tr)));
			}

		}
	}


	/**
	 * Synchronized so that concurrent writers neither interleave lines nor share the
	 * SimpleDateFormat instances, which are not thread-safe. Each day gets its own file, named
	 * filePrefix plus the date and opened in append mode.
	 */
	private static synchronized void writeToFileLog(String type, String tag, String msg) {
		Date now = new Date();
		String date = dateFormat.format(now);
		String fullName = filePrefix + date;
		String dataLogMsg = timeFormat.format(now) + ":" + type + ":" + tag + ":" + msg;
		File dirPath = new File(logDirectory);
		if (!dirPath.exists()) {
			dirPath.mkdirs();
		}

		File file = new File(logDirectory, fullName);
		try (FileWriter filerWriter = new FileWriter(file, true);
				BufferedWriter bufWriter = new BufferedWriter(filerWriter)) {

			bufWriter.write(dataLogMsg);
			bufWriter.newLine();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	public static void debug(Object msg) {
		debug(tag, msg);
	}

	public static void debug(String tag, Object msg) {
		debug(tag, msg, null);
	}

	public static void debug(String tag, Object msg, Throwable tr) {
		// msg must be non-null, because toString is called on it before logging.
		log(tag, msg.toString(), tr, 'd');
	}

	public static void error(Object msg) {
		error(tag, msg);
	}

	public static void error(String tag, Object msg) {
		error(tag, msg, null);
	}

	public static void error(String tag, Object msg, Throwable tr) {
		log(tag, msg.toString(), tr, 'e');
	}

	public static void info(Object msg) {
		info(tag, msg);
	}

	public static void info(String tag, Object msg) {
		info(tag, msg, null);
	}

	public static void info(String tag, Object msg, Throwable tr) {
		log(tag, msg.toString(), tr, 'i');
	}
}
