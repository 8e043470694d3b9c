/*
 * Converts between Unix timestamps in seconds, formatted date strings, and counts of days, minutes
 * or hours, and compares formatted dates. Each method builds its own formatter with the default
 * locale and time zone. Several methods chain: daysBetweenStrings parses and then calls
 * daysBetweenDates, isBeforeNow compares against getNowDateTime, and getDaysRemaining goes through
 * formatTime and records its result in the shared static remainingDays.
 */
package app.util;

import android.text.format.Time;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

	/**
	 * Parses both yyyy-MM-dd strings. A parse failure is only logged, and the date that failed
	 * stays null when it is passed on.
	 */
	public static int daysBetweenStrings(String smdate, String bdate) {

		SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd");
		Date sDate = null;
		Date bDate = null;
		try {
			sDate = sdf.parse(smdate);
			bDate = sdf.parse(bdate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return daysBetweenDates(sDate, bDate);
	}

	public static int daysBetweenDates(Date smdate, Date bdate) {

		// Both dates are truncated to local midnight so that only calendar days count. The result
		// is bdate minus smdate, which is negative when bdate is earlier.
		Calendar calendar1 = Calendar.getInstance();
		calendar1.setTime(smdate);
		calendar1.set(Calendar.HOUR_OF_DAY, 0);
		calendar1.set(Calendar.MINUTE, 0);
		calendar1.set(Calendar.SECOND, 0);
		calendar1.set(Calendar.MILLISECOND, 0);
		Calendar calendar2 = Calendar.getInstance();
		calendar2.setTime(bdate);
		calendar2.set(Calendar.HOUR_OF_DAY, 0);
		calendar2.set(Calendar.MINUTE, 0);
		calendar2.set(Calendar.SECOND, 0);
		calendar2.set(Calendar.MILLISECOND, 0);

		int daysDiff;
		long quot;
		quot = calendar2.getTime().getTime()
				- calendar1.getTime().getTime();
		// Rounding to the nearest whole day absorbs daylight-saving shifts. Example: the 1st to the
		// 31st of one month gives 30.
		quot = Math.round(quot / (1000.0 * 60 * 60 * 24));
		daysDiff = (int) quot;

		return daysDiff;
	}
 
    // 不足两位时补零
    public static String padZero(int datePart) {
		// padZero(7) gives 07, while values of 10 or more, such as 2024, pass through unchanged.
		return  datePart < 10 ? "0" + datePart : "" + datePart;
	}


    /**
     * Returns 1 when endTime is earlier, 2 when the times are equal, 3 when endTime is later, and
     * 0 when either string fails to parse. The MM-dd HH:mm pattern has no year, so both sides get
     * the same default year and only month, day and time matter.
     */
    public static int compareMonthMinute(String startTime, String endTime) {
        SimpleDateFormat myFmt = new SimpleDateFormat("MM-dd HH:mm");
        int flag = 0;
        try {
            Date dateStart = myFmt.parse(startTime);
            Date dateEnd = myFmt.parse(endTime);
            if (dateEnd.getTime() < dateStart.getTime()) {
                flag = 1;
            } else if (dateEnd.getTime() == dateStart.getTime()) {
            	flag = 2;
            } else if (dateEnd.getTime() > dateStart.getTime()) {
            	flag = 3;
            }
        } catch (Exception e) {
        }
        return flag;
    }

    /**
     * Uses the same 0/1/2/3 codes on yyyy-MM-dd strings, so the time of day takes no part in the
     * comparison.
     */
    public static int compareDate(String startTime, String endTime) {
        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
        int flag = 0;
        try {
            Date dateStart = myFmt.parse(startTime);
            Date dateEnd = myFmt.parse(endTime);
            if (dateEnd.getTime() < dateStart.getTime()) {
                flag = 1;
            } else if (dateEnd.getTime() == dateStart.getTime()) {
            	flag = 2;
            } else if (dateEnd.getTime() > dateStart.getTime()) {
            	flag = 3;
            }
        } catch (Exception e) {
        }
        return flag;
    }
    
    /**
     * Uses the same 0/1/2/3 codes at second precision. For example, an end time one second before
     * the start gives 1.
     */
    public static int compareDateTime(String startTime, String endTime) {
        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int flag = 0;
        try {
            Date dateStart = myFmt.parse(startTime);
            Date dateEnd = myFmt.parse(endTime);
            if (dateEnd.getTime() < dateStart.getTime()) {
                flag = 1;
            } else if (dateEnd.getTime() == dateStart.getTime()) {
            	flag = 2;
            } else if (dateEnd.getTime() > dateStart.getTime()) {
            	flag = 3;
            }
        } catch (Exception e) {
        }
        return flag;
    }

    /**
     * Takes a timestamp in seconds written as decimal text and formats it as MM-dd HH:mm.
     * Non-numeric text throws NumberFormatException, and so does a value outside int range,
     * because of parseInt.
     */
    public static String formatShortTime(String datestr) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        long lcc_time = Long.valueOf(datestr);
        int time = Integer.parseInt(datestr);
        String times = sdf.format(new Date(time * 1000L));
        return times;
    }

    /**
     * Returns the total minutes, truncated. For example, 3725 seconds gives 62, the same result as
     * toMinutes.
     */
    public static int getMinutesPart(int totalSeconds) {
        int part1 = totalSeconds/3600;
        int part2 = totalSeconds/60;
        int second=totalSeconds%60;
        return part2;
    }
    public static int toMinutes(int seconds) {
        return seconds/60;
    }
    
    /**
     * Holds the day count from the last getDaysRemaining call that parsed successfully. It is
     * shared by all callers and keeps its old value when a later call fails.
     */
    public static long remainingDays;
   /**
    * Formats the timestamp with patten and reparses the result as yyyy-MM-dd HH:mm, so patten must
    * produce that layout. Returns true when the time is at or after the current minute. Returns
    * false when the time is earlier or parsing fails.
    */
   public static boolean isBeforeNow(int timestamp, String patten) {
        SimpleDateFormat format = new SimpleDateFormat(patten);
        String dateString = format.format(new Date(timestamp * 1000L));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        boolean  b = false;
        try {
            Date date = sdf.parse(dateString);
            Date nowDate = sdf.parse(getNowDateTime());
            if(nowDate.getTime() - date.getTime()>0){
                b = false;
            }else{
                b = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return b;
    }
    /**
     * Counts whole days from today's local midnight to the given seconds timestamp, truncating
     * toward zero. For example, 2.5 days after midnight gives 2. A time of 0 makes formatTime
     * return an empty string, the parse fails, and the previous remainingDays is returned.
     */
    public static String getDaysRemaining(int time) {
        Date nowDate=new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar d1 = Calendar.getInstance();
        d1.set(d1.get(Calendar.YEAR), d1.get(Calendar.MONTH), d1.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        String d2 = sdf.format(d1.getTime());
        String remaining = DateUtil.formatTime("yyyy-MM-dd HH:mm:ss",time);
        DateFormat formator = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long days;
        try {
            Date date2 = formator.parse(d2);
            Date date1 = formator.parse(remaining);

            long l = date1.getTime() - date2.getTime();

             days = l / (24 * 60 * 60 * 1000);
            remainingDays = days;

            // 剩余小时
             long hours = (l / (60 * 60 * 1000) - days * 24);

            // 剩余分钟
             long mins = ((l / (60 * 1000)) - days * 24 * 60 - hours * 60);
        } catch (Exception e) {
        }
        return  ""+remainingDays;
    }
    /**
     * @param formatString 格式化字符串
     * @param time         时间
     */
    public static String formatTime(String formatString, long time) {
        if (time == 0) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(formatString);
        String dateString = format.format(new Date(time * 1000L));
        return dateString;
    }
    /**
     * 获取现在时间
     *
     * @return 返回短时间字符串格式MM-dd HH:mm
     */
    public static String getCurrentShortTime() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm");
        return df.format(date);
    }
    public static long getCurrentTimestamp() {
        return System.currentTimeMillis() / 1000L;
    }
    /**
     * Converts H:mm text to minutes since midnight; for example, 09:30 gives 570. Null or empty
     * text gives 0. Text without a colon throws ArrayIndexOutOfBoundsException.
     */
    public static int parseHourMinute(String time) {
        int value = 0;
        if (time != null && !time.equals("")) {
            String arr[] = time.split(":");
            value = Integer.valueOf(arr[0]) * 60 + Integer.valueOf(arr[1]);
        }
        return value;
    }
    /**
     * Rounds to whole hours with halves going up, except that any positive amount under an hour
     * counts as 1. For example, 20 gives 1, 89 gives 1, 90 gives 2 and 0 gives 0.
     */
    public static int roundMinutesToHours(int totalMinute){
        if(totalMinute>0&&totalMinute<60){
            return 1;
        }
        int hours = totalMinute / 60;
        int minutes = totalMinute % 60;
        return minutes>=30?hours+1:hours;
    }
    /**
     * Time.month is zero-based, hence the +1. padZero keeps every field at least two digits wide
     * so that the string parses under yyyy-MM-dd HH:mm in isBeforeNow.
     */
    public static String getNowDateTime() {
        Time mTime=new Time();
        mTime.setToNow();
        String time = padZero(mTime.year)+"-"+padZero(mTime.month+1)+"-"+padZero(mTime.monthDay)+" "+padZero(mTime.hour)+":"+padZero(mTime.minute);

        return time;
    }
    public static String formatDateOffset(int day) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dNow = new Date();   //当前时间
        Date dBefore = null;
        Calendar calendar = Calendar.getInstance(); //得到日历
        calendar.setTime(dNow);//把当前时间赋给日历
        // Adding day to the DATE field lets the lenient Calendar roll across month and year ends.
        // Negative values move backwards in time.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + day);  //偏移day天
        try {
            dBefore = sdf.parse(sdf.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String tt = "前7天=="+sdf.format(dBefore);
        return sdf.format(dBefore);
    }
    public static long getTimeOffsetMillis(int agoDate){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dBefore = null;
        Date dNow=new Date();
        Calendar calendar = Calendar.getInstance(); //得到日历
        calendar.setTime(dNow);//把当前时间赋给日历
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + agoDate);  //偏移agoDate天
        try {
            // The format-and-parse round trip truncates to local midnight. The result is therefore
            // the epoch milliseconds at the start of that day, not the current time of day
            // shifted.
            dBefore = sdf.parse(sdf.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String tt = "前7天=="+sdf.format(dBefore);
        return dBefore.getTime();
    }
    /**
     * The formatters from here on take seconds and multiply by 1000L, so the product is computed
     * as a long and cannot overflow int.
     */
    public static String formatHourMinute(int totalSecond) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String times = sdf.format(new Date(totalSecond * 1000L));
        return times;
    }
    public static String formatDateMinute(int totalSecond) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String times = sdf.format(new Date(totalSecond * 1000L));
        return times;
    }
    public static String formatDateTime(int totalSecond) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String times = sdf.format(new Date(totalSecond * 1000L));
        return times;
    }
    public static String formatChineseDateMinute(int totalSecond) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        String times = sdf.format(new Date(totalSecond * 1000L));
        return times;
    }
    public static String formatDate(int totalSecond) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String times = sdf.format(new Date(totalSecond * 1000L));
        return times;
    }

    /**
     * Returns whole minutes from dateString to remaining, truncated toward zero: 90 seconds gives
     * 1, and -90 gives -1. Unparseable text throws ParseException to the caller.
     */
    public static long minutesBetween(String dateString, String remaining) throws ParseException {
        SimpleDateFormat formator = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = formator.parse(remaining).getTime();
        long time1 = formator.parse(dateString).getTime();
        long second = (time - time1) / 1000;
        long minutes = second / 60;
        return minutes;
    }
    public static void logTimeDifference(int startTime, int endTime) {
        String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(startTime * 1000L));
        String remaining = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(endTime * 1000L));
        SimpleDateFormat formator = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date1 = formator.parse(dateString);
            Date date2 = formator.parse(remaining);

            long l = date1.getTime() - date2.getTime();
            Long day = l / (24 * 60 * 60 * 1000);
            Long hour = (l / (60 * 60 * 1000) - day * 24);
            Long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
            Long s = (l / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }
    public static String formatChineseDate(int totalSecond) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        String times = sdf.format(new Date(totalSecond * 1000L));
        return times;
    }
    public static boolean isCurrentYear(int year){
        Calendar calendar = Calendar.getInstance();
        int yearNow = calendar.get(Calendar.YEAR);
        if(yearNow == Integer.valueOf(year)){
            return true;
        }
        return false;
    }
    /**
     * day is in seconds. Returns true when day and the current time render to the same string
     * under patten, so the pattern sets the precision: yyyy-MM-dd means the same day, and yyyy-MM
     * means the same month.
     */
    public static boolean isSameDay(long day, String patten) {
        Long lcc_time = new Long(day);
        long dayLong =  new Long(lcc_time);
        Date dataTime = new Date(dayLong * 1000);
        SimpleDateFormat format = new SimpleDateFormat(patten);
        String dateString = format.format(dataTime);
        SimpleDateFormat sdf = new SimpleDateFormat(patten);
        Date currentDate  = new Date();
        String currentDateString = sdf.format(currentDate);
        if(dateString.equals(currentDateString)){
            return true;
        }
        return false;
    }
    /**
     * Uses exact string equality, so an unpadded 5 does not match the 05 that a dd field produces.
     */
    public static boolean matchesToday(String day, String patten) {
        SimpleDateFormat sdf = new SimpleDateFormat(patten);
        Date currentDate  = new Date();
        String currentDateString = sdf.format(currentDate);
        if(day.equals(currentDateString)){
            return true;
        }
        return false;
    }
    public static boolean isToday(long day) {
        return isSameDay(day,"yyyy-MM-dd");
    }
    public static boolean isTodayChinese(String day) {
        return matchesToday(day,"yyyy年MM月dd日");
    }
}
