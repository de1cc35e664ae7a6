/*
 * Formats and parses dates with SimpleDateFormat in the default locale and time zone. A new
 * formatter is built on every call, so none is shared between threads. The current-time helpers
 * all go through currentTimeMillis and formatMillis. The today-based parsers build a "yyyy-MM-dd"
 * prefix from currentYear, currentMonth and currentDay. Weekday helpers return Monday as "1"
 * through Sunday as "7". The duration formatters split milliseconds into days, hours, minutes and
 * seconds.
 */
package com.galsadex.android.chianFM.util.publics;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期帮助类.
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {

  public static final String DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

  public static final String DATETIME_12H_PATTERN = "yyyy-MM-dd hh:mm:ss";
  public static final String DOT_DATE_MINUTE_PATTERN = "yyyy.MM.dd HH:mm";

  public static final String DATE_PATTERN = "yyyy-MM-dd";
  public static final String DOT_DATE_PATTERN = "yyyy.MM.dd";
  public static final String TIME_PATTERN = "HH:mm:ss";
  public static final String SHORT_TIME_PATTERN = "HH:mm";
  public static final String MINUTE_SECOND_PATTERN = "mm:ss";
  private static final long MINUTE_MILLIS = 1000 * 60;
  private static final long HOUR_MILLIS = MINUTE_MILLIS * 60;
  /**
   * 86,400,000 ms. The weekday helpers add or subtract this fixed span rather than a calendar day.
   */
  private static final long DAY_MILLIS = HOUR_MILLIS * 24;
  private static final long MONTH_MILLIS = DAY_MILLIS * 31;
  private static final long YEAR_MILLIS = MONTH_MILLIS * 12;



  public static String formatSmartDate(Date nowDate) {
    Calendar curCal = Calendar.getInstance();
    curCal.setTime(new Date());
    int year = curCal.get(Calendar.YEAR);
    int month = curCal.get(Calendar.MONTH) + 1;
    int week = curCal.get(Calendar.WEEK_OF_MONTH);
    int day = curCal.get(Calendar.DAY_OF_WEEK);
    int hour = curCal.get(Calendar.HOUR_OF_DAY);
    int min = curCal.get(Calendar.MINUTE);

    Calendar cal = Calendar.getInstance();
    if (null != nowDate) {
      cal.setTime(nowDate);
    } else {
      cal.setTime(new Date());
    }
    int sYear = cal.get(Calendar.YEAR);
    int sMonth = cal.get(Calendar.MONTH) + 1;
    int sWeek = cal.get(Calendar.WEEK_OF_MONTH);
    int sDay = cal.get(Calendar.DAY_OF_WEEK);
    int sHour = cal.get(Calendar.HOUR_OF_DAY);
    int sMin = cal.get(Calendar.MINUTE);

    // Year and day of year are compared. The same calendar day gives "HH:mm"; any other gives e.g.
    // "3月05日14:30" with no separator. nowDate must be non-null for the format calls.
    if (sYear == year && cal.get(Calendar.DAY_OF_YEAR) == curCal.get(Calendar.DAY_OF_YEAR)) {
      return new SimpleDateFormat("HH:mm").format(nowDate);
    } else {
      return new SimpleDateFormat("M月dd日").format(nowDate) + formatDate(nowDate,"HH:mm");
    }
  }

  /**
   * 判断日期的星期是否等于今天的星期
   */
  public static boolean isSameWeekday(Date nowDate) {
    // Only the day of the week is compared, so any two Mondays match. A null date is compared with
    // now and gives true.
    Calendar curCal = Calendar.getInstance();
    curCal.setTime(new Date());
    int day = curCal.get(Calendar.DAY_OF_WEEK);

    Calendar cal = Calendar.getInstance();
    if (null != nowDate) {
      cal.setTime(nowDate);
    } else {
      cal.setTime(new Date());
    }
    int sDay = cal.get(Calendar.DAY_OF_WEEK);
    return sDay == day;
  }
  
  public static long currentTimeMillis() {
    return Calendar.getInstance().getTimeInMillis();
  }
  
  /**
   * 格式化时间戳.
   */
  public static String formatDateTime12(long time) {
    // hh is 12-hour with no AM/PM marker, so 14:05:00 prints as "02:05:00", the same as 02:05 in
    // the morning.
    return formatMillis(time, DATETIME_12H_PATTERN);
  }

  /**
   * 格式化时间戳为时:分.
   */
  public static String formatShortTime(long time) {
    return formatMillis(time, SHORT_TIME_PATTERN);
  }

  public static Date now() {
    return new Date();
  }

  public static String formatNow(String pattern) {
    long now = currentTimeMillis();
    return formatMillis(now, pattern);
  }

  public static Date parseDate(String dateString, String pattern) {
    SimpleDateFormat sdf = new SimpleDateFormat(pattern);
    Date date = null;
    try {
      // Any ParseException leaves date null, so callers must check the result for null.
      date = sdf.parse(dateString);
    } catch (ParseException e) {
    }
    return date;
  }

  public static boolean isNotAfter(Date from, Date to) {
    try {
      // The fixed-width strings compare character by character in time order, down to the second.
      // Milliseconds are dropped, so two dates in the same second count as not after. A null date
      // throws inside formatDate and gives false.
      if (formatDate(from, DATETIME_PATTERN)
              .compareTo(formatDate(to, DATETIME_PATTERN)) <= 0) {
        return true;
      }
    } catch (Exception ex1) {
      return false;
    }
    return false;
  }

  public static String getOffsetDateTime(int offsetYear, int offsetMonth,
          int offsetDay, int offsetHour, int offsetMin, int offsetSec,
          String pattern) {
    Calendar cal = Calendar.getInstance();
    // Offsets are applied from the largest unit down, and the order matters. From 31 January,
    // adding one month gives the last day of February before the day offset is added.
    cal.add(Calendar.YEAR, offsetYear);
    cal.add(Calendar.MONTH, offsetMonth);
    cal.add(Calendar.DAY_OF_MONTH, offsetDay);
    cal.add(Calendar.HOUR_OF_DAY, offsetHour);
    cal.add(Calendar.MINUTE, offsetMin);
    cal.add(Calendar.SECOND, offsetSec);
    // A null pattern falls back to DATETIME_PATTERN.
    if (pattern == null) {
      return formatMillis(cal.getTimeInMillis(), DATETIME_PATTERN);
    }
    return formatMillis(cal.getTimeInMillis(), pattern);
  }

  /**
   * 格式化时间戳.
   */
  public static String formatMillis(long time, String pattern) {
    // time is epoch milliseconds, shown in the default time zone.
    return new SimpleDateFormat(pattern).format(new Date(time));
  }

  /**
   * 格式化日期.
   */
  public static String formatDate(Date date, String pattern) {
    return new SimpleDateFormat(pattern).format(date);
  }

  /**
   * 当前年.
   */
  public static String currentYear() {
    return formatMillis(currentTimeMillis(), "yyyy");
  }

  /**
   * 当前月.
   */
  public static String currentMonth() {
    return formatMillis(currentTimeMillis(), "MM");
  }

  /**
   * 当前日.
   */
  public static String currentDay() {
    return formatMillis(currentTimeMillis(), "dd");
  }

  /**
   * 当前时.
   */
  public static String currentHour() {
    return formatMillis(currentTimeMillis(), "HH");
  }

  /**
   * 当前分.
   */
  public static String currentMinute() {
    return formatMillis(currentTimeMillis(), "mm");
  }

  public static String getWeekdayNumber(Date now) {
    Calendar cal = Calendar.getInstance();
    cal.setTime(now);
    cal.get(Calendar.YEAR);// 获取年份
    int month = cal.get(Calendar.MONTH) + 1;// 获取月份
    int day = cal.get(Calendar.DATE);// 获取日
    int week = cal.get(Calendar.DAY_OF_WEEK);// 获取星期
    String weekNumber = null;
    // Calendar counts Sunday as 1 and Saturday as 7. This switch maps them to Monday "1" through
    // Sunday "7", so SUNDAY (1) becomes "7" and MONDAY (2) becomes "1".
    switch (week) {
    case 1:
      weekNumber = "7";
      break;
    case 2:
      weekNumber = "1";
      break;
    case 3:
      weekNumber = "2";
      break;
    case 4:
      weekNumber = "3";
      break;
    case 5:
      weekNumber = "4";
      break;
    case 6:
      weekNumber = "5";
      break;
    case 7:
      weekNumber = "6";
      break;
    }

    return weekNumber;
  }

  /**
   * 判断指定时间是否在时间范围内.
   * 
   *
   * @return -1参数有误，0指定时间小于开始时间，1在范围之内，2指定时间大于结束时间
   */
  public static int checkTimeRange(Long nowTime, String slot1,String slot2) {
    final int ERROR = -1;
    final int MIN = 0;
    final int NORMAL = 1;
    final int MAX = 2;

    final String TIME = " ";

    // slot1 and slot2 must be in "HH:mm:ss" form, such as "08:00:00", to parse after today's date.
    // Any other form returns -1.
    String sTime = currentYear() + "-" + currentMonth() + "-" + currentDay()
            + TIME + slot1;
    String eTime = currentYear() + "-" + currentMonth() + "-" + currentDay()
            + TIME + slot2;
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date sDate = null;
    Date eDate = null;

    long sTimeMills;
    long eTimeMills;

    Calendar calendar = Calendar.getInstance();

    try {
      sDate = df.parse(sTime);
      eDate = df.parse(eTime);

      calendar.setTime(sDate);
      sTimeMills = calendar.getTimeInMillis();

       calendar.setTime(eDate);
      eTimeMills = calendar.getTimeInMillis();

      LogUtils.info("TAG------>" + sTimeMills + "]]]" + eTimeMills);
    } catch (ParseException e) {
      e.printStackTrace();
      return ERROR;
    }
    // A null nowTime means the current time.
    Long checkTime = nowTime != null ? nowTime : currentTimeMillis();

    // 0 is treated as an error value, and that includes a check time of exactly the epoch.
    if (sTimeMills == 0 || eTimeMills == 0 || checkTime == 0) {
      return ERROR;
    }

    // Both ends are inclusive. With slots 08:00:00 and 10:00:00, a time of 09:00 or exactly 10:00
    // gives 1, and 07:59 gives 0. Both bounds fall on today, so a range such as 22:00:00 to
    // 02:00:00 never gives 1.
    if (checkTime < sTimeMills) {
      return MIN;
    } else if (checkTime > eTimeMills) {
      return MAX;
    } else {
      return NORMAL;
    }
  }

  /*
   * 获得明天星期
   */
  public static String getTomorrowWeekday() {
    Long tomorrow = currentTimeMillis() + DAY_MILLIS;
    Date date = new Date(tomorrow);
    return getWeekdayNumber(date);
  }

  /**
   * 获得指定时间次日的星期
   */
  public static String getNextDayWeekday(long createTime) {
    Date date = new Date(DAY_MILLIS + createTime);
    return getWeekdayNumber(date);
  }

  /**
   * 获得昨天的星期
   */
  public static String getYesterdayWeekday() {
    Long tomorrow = currentTimeMillis() - DAY_MILLIS;
    Date date = new Date(tomorrow);
    return getWeekdayNumber(date);
  }

  public static long parseTodayTimeMillis(String slot) {
    // slot is in "HH:mm" form and ":00" is appended, so "07:30" gives today at 07:30:00 in
    // milliseconds.
    String sTime = currentYear() + "-" + currentMonth() + "-" + currentDay()
            + " " + slot + ":00";
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date sDate = null;
    long time = 0l;
    try {
      sDate = df.parse(sTime);
    } catch (ParseException e) {
      // 0 doubles as the failure value, so it can't be told apart from the epoch.
      return time;
    }
    time = sDate.getTime();
    return time;
  }

  public static long parseDateTimeMillis(String slot) {
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date sDate = null;
    long time = 0l;
    try {
      // Expects the full "yyyy-MM-dd HH:mm:ss" form and returns 0 if the text doesn't parse.
      sDate = df.parse(slot);
    } catch (ParseException e) {
      return time;
    }
    time = sDate.getTime();
    return time;
  }

  public static String formatHms(long ms) {
    final int MSECONDS_IN_SECOND = 1000;
    final int SECONDS_IN_MINUTE = 60;
    final int MINUTES_IN_HOUR = 60;

    int seconds, minutes, hours;
    // Hours are not wrapped at 24: 3,725,000 ms gives "01:02:05", and 90,000,000 ms gives
    // "25:00:00".
    seconds = (int) (ms / MSECONDS_IN_SECOND);
    minutes = seconds / SECONDS_IN_MINUTE;
    seconds = seconds % SECONDS_IN_MINUTE;
    hours = minutes / MINUTES_IN_HOUR;
    minutes = minutes % MINUTES_IN_HOUR;
    return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
            .toString();

  }

  public static String formatDuration(long ms) {

    final int MSECONDS_IN_S = 1000;
    final int SECONDS_IN_MINUTE = 60;
    final int MINUTES_IN_HOUR = 60;
    final int HOURS_IN_DAY = 24;

    long seconds, minutes, hours, days;
    seconds = (ms / MSECONDS_IN_S);
    minutes = seconds / SECONDS_IN_MINUTE;
    hours = minutes / MINUTES_IN_HOUR;
    days = hours / HOURS_IN_DAY;
    minutes = minutes % MINUTES_IN_HOUR;
    seconds = seconds % SECONDS_IN_MINUTE;

    String text;
    // %2d pads single digits with a space. For example, 90,061,000 ms is 1 day, 1 hour, 1 minute
    // and 1 second, giving " 1天 1时01分01秒".
    if (days > 0) {
      text = String.format("%2d天%2d时%02d分%02d秒", days, hours % HOURS_IN_DAY, minutes, seconds);
    } else if (hours != 0) {
      text = String.format("%2d时%02d分%02d秒", hours, minutes, seconds);
    } else if (minutes > 0) {
      text = String.format("%02d分%02d秒", minutes, seconds);
    } else {
      text = String.format("%02d秒", seconds);
    }
    return text;
  }

  /**
   * 格式化毫秒,返回分秒有效
   *
   * @param ms
   *            毫秒
   * @return 文本
   */
  public static String formatMinSec(long ms) {

    final int MSECONDS_IN_S = 1000;
    final int SECONDS_IN_MINUTE = 60;
    final int MINUTES_IN_HOUR = 60;
    final int HOURS_IN_DAY = 24;

    long seconds, minutes, hours, days;
    seconds = (ms / MSECONDS_IN_S);
    minutes = seconds / SECONDS_IN_MINUTE;
    hours = minutes / MINUTES_IN_HOUR;
    days = hours / HOURS_IN_DAY;
    minutes = minutes % MINUTES_IN_HOUR;
    seconds = seconds % SECONDS_IN_MINUTE;

    String text;
    if (hours != 0) {
      // Hours are folded back into minutes, so 3,725,000 ms gives "62分05秒". Whole days count too,
      // because hours is never reduced modulo 24.
      minutes += hours * 60;
      text = String.format("%02d分%02d秒", minutes, seconds);
    } else if (minutes > 0) {
      text = String.format("%02d分%02d秒", minutes, seconds);
    } else {
      text = String.format("%02d秒", seconds);
    }
    return text;
  }



}
