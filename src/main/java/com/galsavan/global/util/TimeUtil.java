/*
 * Formats the current time and does arithmetic on date strings with fixed SimpleDateFormat
 * patterns held per instance. Each method catches its own errors and prints the stack trace, then
 * returns a fallback: "" for strings and 0 for differences.
 */
package com.galsavan.global.util;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH");
	private SimpleDateFormat sdfd = new SimpleDateFormat("yyyy-MM-dd");
	private SimpleDateFormat sdfdms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private SimpleDateFormat sdfdm = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private SimpleDateFormat sdfsss = new SimpleDateFormat("yyyyMMddHHmmssSSS");

	/**
	 * Pads a one-character hour to two digits, e.g. "7" becomes "07". Strings of any other length
	 * come back unchanged, and null throws.
	 */
	public String getHHHour(String hour) {
		if (hour.length() == 1) {
			return "0".concat(hour);
		}
		return hour;
	}

	/**
	 * Works on the "yyyy-MM-dd HH" pattern of sdf. An input at hour 23 plus num 2 rolls into the
	 * next day at hour 01, and a negative num goes back. Unparseable input gives "".
	 */
	public String getDateAddHour(String input, int num) {
		String result = "";
		try {
			Date date = sdf.parse(input);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			cal.add(Calendar.HOUR, num);
			result = sdf.format(cal.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public String getCurrentDateHour() {
		String result = "";
		try {
			Calendar cal = Calendar.getInstance();
			result = sdf.format(cal.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public String getCurrentDate() {
		String result = "";
		try {
			Calendar cal = Calendar.getInstance();
			result = sdfd.format(cal.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	public String getCurrentDateTimeSSS() {
		String result = "";
		try {
			Calendar cal = Calendar.getInstance();
			result = sdfsss.format(cal.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	

	public String getCurrentDateTime() {
		String result = "";
		try {
			Calendar cal = Calendar.getInstance();
			result = sdfdms.format(cal.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public String getCurrentDateTimeHM() {
		String result = "";
		try {
			Calendar cal = Calendar.getInstance();
			result = sdfdm.format(cal.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Both strings must match "yyyy-MM-dd HH:mm:ss". The result is t1 minus t2 in whole seconds,
	 * negative when t1 is earlier; long division truncates toward zero before the int conversion.
	 */
	public int dateTimeDiff(String t1, String t2) {
		BigDecimal diff = new BigDecimal(0);
		try {
			Date date1 = sdfdms.parse(t1);
			Date date2 = sdfdms.parse(t2);
			diff = BigDecimal.valueOf((date1.getTime() - date2.getTime()) / 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return diff.intValue();
	}

	/**
	 * Divides by 3600 * 1000 ms, so the result is in hours, not days: dates one day apart give 24,
	 * and t1 earlier gives a negative value.
	 */
	public int dateDiff(String t1, String t2) {
		BigDecimal diff = new BigDecimal(0);
		try {
			Date date1 = sdfd.parse(t1);
			Date date2 = sdfd.parse(t2);
			diff = BigDecimal.valueOf((date1.getTime() - date2.getTime()) / (3600 * 1000));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return diff.intValue();
	}
}
