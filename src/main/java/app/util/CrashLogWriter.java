/*
 * Writes a report for an uncaught error and then ends the app's own process. writeCrashLog builds
 * a header from logType, the device model, the OS release, the current time and the app build, and
 * prunes the exception folder under the data path. It then appends the header and stack trace to a
 * per-day log file, waits one second and kills the process.
 */
package app.util;

import android.content.Context;
import android.os.Build;

import com.zendevo.zendevo.ActivityStack;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import log.Logger2;

/**
 * Function	:	未处理异常工具类
 */

public class CrashLogWriter {

	private Context context;
	/**
	 * A value of 0 or 1 selects one of two named header lines; any other value gets a third.
	 */
	private int logType;

	public CrashLogWriter(Context context, int logType) {
		this.context = context;
		this.logType = logType;
	}

	public void writeCrashLog(Throwable e) {
		StringBuilder logBuilder = new StringBuilder();
		if (logType == 0) {
			logBuilder.append("\u5f02\u5e38\u7c7b\u578b\uff1aANR\n");
		} else if (logType == 1) {
			logBuilder.append("\u5f02\u5e38\u7c7b\u578b\uff1aCrash\n");
		} else {
			logBuilder.append("\u5f02\u5e38\u7c7b\u578b\uff1a\u672a\u77e5\n");
		}
		logBuilder.append("\u624b\u673a\u578b\u53f7:").append(Build.MODEL).append("\n");
		// 手机版本
		logBuilder.append("\u624b\u673a\u7cfb\u7edf\u7248\u672c:").append(Build.VERSION.RELEASE).append("\n");
		// 当前时间
		logBuilder.append("\u65f6\u95f4:").append(DateUtils.format("yyyy\u5e74MM\u6708dd\u65e5 HH:mm:ss")).append("\n");
		// apk版本号
		logBuilder.append("\u7248\u672c\u53f7:").append("836\n");
		// apk版本名
		logBuilder.append("\u7248\u672c\u540d:").append("4.8.13\n");
		// 格式
		logBuilder.append("{");

		// 构建日志文件夹
		File logDir = new File(ActivityStack.dataPath + File.separator + "IvySmart_Log" + File.separator + "exception");
		if (!logDir.exists()) {
			logDir.mkdir();
		} else {
			File[] files = logDir.listFiles();
			// With more than seven files, the smallest eight-character date found just before an
			// extension is taken as the oldest, and every file whose name contains it is deleted.
			if (files.length > 7) {
				// 目录下超过7个文件时，删除日期最早的日志
				int miniTime = Integer.parseInt(files[0].getName().substring(files[0].getName().lastIndexOf(".") - 8, files[0].getName().lastIndexOf(".")).replace("_", ""));
				for (File file : files) {
					String temp = file.getName();
					int time = Integer.parseInt(temp.substring(temp.lastIndexOf(".") - 8, temp.lastIndexOf(".")));
					if (miniTime > time) {
						miniTime = time;
					}
				}
				for (File file : files) {
					if (file.getName().contains("" + miniTime)) {
						file.delete();
					}
				}
			}

		}

		// 构建日志文件
		File logFile = new File(logDir, "exception_" + DateUtils.format("yyyyMMdd") + ".log");
		try {
			// 已经有日志文件，继续写入，没有则创建后写入
			if (!logFile.exists()) {
				logFile.createNewFile();
			}
			// Append mode is on when the file exists, which it does after the step above, so
			// earlier reports from the same day are kept.
			FileOutputStream outputStream = new FileOutputStream(logFile, logFile.exists());
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			String exceptionTrace = sw.toString();
			logBuilder.append("errlog:").append(exceptionTrace).append("}\n\n");
			outputStream.write(logBuilder.toString().getBytes());
			outputStream.flush();
			outputStream.close();
		} catch (FileNotFoundException fileNotFoundException) {
			Logger2.error("WriteLogUtils", "\u6587\u4ef6\u672a\u627e\u5230", fileNotFoundException);
		} catch (IOException ioException) {
			Logger2.error("WriteLogUtils", "\u6587\u4ef6\u8bfb\u53d6\u5f02\u5e38", ioException);
		}
		try {
			// This runs whether or not the write succeeded; after the pause the process kills
			// itself, so callers should not expect this method to return.
			Thread.sleep(1000L);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
