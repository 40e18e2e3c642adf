/*
 * Models one log file by the device MAC, yyyyMMdd date and sequence number parsed from its name,
 * and builds new names in the same layout. listLogFiles turns each matching file in a directory
 * into an instance. findLatest picks today's highest-numbered file for a device, and listExpired
 * returns files dated on or before a cutoff so LogManager can delete them. Parse errors are caught
 * and leave 0 or null rather than throwing.
 */
package com.calrovia.plugin.ble.link.logging;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 针对日志文件的信息模型
 */
public class LogFileInfo {

	/**
	 * 日志文件名称的正则表达式
	 */
	public static final String FILE_NAME_PATTERN = "^\\w{12}-\\d{8}_.*.txt$";
	/**
	 * 文件名称的后缀
	 */
	public static final String FILE_NAME_END_FORMAT = ".txt";
	/**
	 * 文件的匹配正则表达式
	 */
	public static final String FILE_NAME_MORE_PATTERN = "\\(\\d+\\).txt";
	/**
	 * 文件名称的格式(包括次数)
	 */
	public static final String FILE_NAME_FORMAT = "%s-%s_%s(%s).txt";
	/**
	 * 日期的格式化工具类
	 */
	@SuppressLint("SimpleDateFormat")
	public static final SimpleDateFormat fileDateFormat = new SimpleDateFormat("yyyyMMdd");
	/**
	 * 设备MAC
	 */
	private String deviceMac = "FFFFFFFFFFFF";
	/**
	 * 对应工作线程创建的日志文件，从1开始统计，首次为1
	 */
	private int number = 1;
	/**
	 * 日志文件的路径
	 */
	private String filePath;
	/**
	 * 日志文件创建的日期
	 */
	private long date;
	/**
	 * 版本号
	 */
	private String version = "000";

	public LogFileInfo() {
	}

	public LogFileInfo(File file) {
		// Only an existing regular file is parsed; otherwise filePath stays null, and listExpired
		// skips entries without a path.
		if (file != null && file.isFile() && file.exists()) {
			this.filePath = file.getAbsolutePath();
			String fileName = file.getName();
			// A name without the MAC-date block gives a null MAC and date 0, and one without
			// "(n).txt" gives number 0.
			this.deviceMac = parseDeviceMac(fileName);
			this.date = parseDate(fileName);
			this.number = parseNumber(fileName);
		}
	}

	public static LogFileInfo findLatest(File dir, String deviceMac) {
		try {
			List list = listLogFiles(dir);
			if (null == list || list.size() == 0 || TextUtils.isEmpty(deviceMac)) return null;
			// Today's date as a yyyyMMdd number, the same form parseDate produces, so the two
			// compare directly.
			long date = Long.parseLong(fileDateFormat.format(new Date(System.currentTimeMillis())));
			int lateNumber = 0;
			LogFileInfo latestFile = null;
			Iterator iterator = list.iterator();
			while (iterator.hasNext()) {
				LogFileInfo item = (LogFileInfo) iterator.next();
				if (date == item.getDate()) {
					if (deviceMac.equalsIgnoreCase(item.getDeviceMac())) {
						// The first match is always taken, even at number 0, and then the highest
						// number wins; with >= a tie goes to the file listed later.
						if (null == latestFile || item.getNumber() >= lateNumber) {
							latestFile = item;
							lateNumber = item.getNumber();
						}
					}
				}
			}
			return latestFile;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static List listLogFiles(File dir) {
		// Returns null, not an empty list, for a missing directory, a listing failure or no
		// matching files, so callers check both null and size 0.
		if (null == dir || !dir.exists() || !dir.isDirectory()) return null;
		File[] files = null;
		try {
			FileFilter fileFilter = new LogFileFilter();
			files = dir.listFiles(fileFilter);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		List list = null;
		if (null != files && files.length > 0) {
			list = new ArrayList();
			for (File file : files) {
				LogFileInfo item = new LogFileInfo(file);
				list.add(item);
			}
		}
		return list;
	}

	/**
	 * 获取过期文件
	 */
	public static List listExpired(File dir, int expire) {
		try {
			List list = listLogFiles(dir);
			if (null == list || list.size() == 0)
				return null;
			// The cutoff is expire days back from now, e.g. 7 days is 604,800,000 ms, and
			// formatting reduces it to a yyyyMMdd day.
			Date expireDate = new Date(System.currentTimeMillis() - (long) expire * 24 * 60 * 60 * 1000);//极限日期
			long expireDateLong = Long.parseLong(fileDateFormat.format(expireDate));
			List resultList = new ArrayList();
			Iterator iterator = list.iterator();
			while (iterator.hasNext()) {
				LogFileInfo item = (LogFileInfo) iterator.next();
				// Files dated on or before the cutoff day count as expired; a name whose date
				// could not be parsed has date 0 and qualifies whenever its path is known.
				if (item.getDate() <= expireDateLong && null != item.getFilePath())
					resultList.add(new File(item.getFilePath()));
			}
			return resultList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static boolean isLogFileName(String fileName) {
		return matchesName(fileName);
	}

	private static boolean matchesName(String fileName) {
		Pattern pattern = Pattern.compile(FILE_NAME_PATTERN);
		Matcher matcher = pattern.matcher(fileName);
		return matcher.matches();
	}

	/**
	 * 获取文件命名的日期
	 */
	private long parseDate(String fileName) {
		long date = 0;
		try {
			// \w cannot match '-', so splitting the first match on '-' yields the 12-character MAC
			// and the 8 date digits, e.g. "<12 chars>-yyyyMMdd" gives yyyyMMdd as a long.
			Pattern pattern = Pattern.compile("\\w{12}-\\d{8}");
			Matcher matcher = pattern.matcher(fileName);
			if (null != matcher && matcher.find()) {
				String temp = matcher.group();
				String[] array = temp.split("-");
				if (array.length >= 2) {
					date = Long.parseLong(array[1].substring(0, 8));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 获取文件命名的次数
	 */
	private int parseNumber(String fileName) {
		int num = 0;
		try {
			Pattern pattern = Pattern.compile(FILE_NAME_MORE_PATTERN);
			Matcher matcher = pattern.matcher(fileName);
			// find() takes the first "(digits).txt" group and parses the text between the
			// parentheses, e.g. "(3).txt" gives 3.
			if (matcher.find()) {
				String group = matcher.group();
				num = Integer.parseInt(group.substring(group.indexOf("(") + 1, group.indexOf(")")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return num;
	}

	/**
	 * 获取文件命名的设备mac
	 */
	private String parseDeviceMac(String fileName) {
		String mac = null;
		try {
			Pattern pattern = Pattern.compile("\\w{12}-\\d{8}");
			Matcher matcher = pattern.matcher(fileName);
			if (null != matcher && matcher.find()) {
				String temp = matcher.group();
				String[] array = temp.split("-");
				if (array.length >= 2) {
					// Same block as parseDate; the case is kept as written, and findLatest
					// compares it case-insensitively.
					mac = array[0];
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mac;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getDeviceMac() {
		return deviceMac;
	}

	public void setDeviceMac(String deviceMac) {
		this.deviceMac = deviceMac;
	}

	public long getDate() {
		return date;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public int getNumber() {
		return number;
	}

	public String buildFileName(String path) {
		// The name always uses the current date, not the date field; with the default version and
		// number it is path/<mac>-<yyyyMMdd>_000(1).txt.
		String nowDate = fileDateFormat.format(new Date(System.currentTimeMillis()));
		String fileName = String.format(FILE_NAME_FORMAT, this.deviceMac, nowDate, this.version, Integer.valueOf(this.number));

		return new StringBuilder().append(path).append(File.separator).append(fileName).toString();
	}

	@Override
	public String toString() {
		return new StringBuilder().append("LogFileInfo [filePath=")
				.append(this.filePath)
				.append(", deviceMac=")
				.append(this.deviceMac)
				.append(", date=").append(this.date)
				.append(", version=").append(this.version)
				.append(", number=")
				.append(this.number).append("]").toString();
	}

}
