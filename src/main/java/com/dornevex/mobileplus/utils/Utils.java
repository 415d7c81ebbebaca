package com.dornevex.mobileplus.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Date, size and text helpers of the app.
 */
public class Utils {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A mainland mobile number: 11 digits starting with 13-19.
     */
    public static boolean isAllMobileNumber(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean isValidEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    /**
     * The date part of a "yyyy-MM-dd HH:mm:ss" time, e.g. "2024-05-01 08:30:00" gives
     * "2024-05-01". Shorter or null text is returned as it is.
     */
    public static String cutDate(String time) {
        if (time == null || time.length() <= 10) {
            return time;
        }
        return time.substring(0, 10);
    }

    /**
     * Milliseconds since the epoch as "yyyy-MM-dd HH:mm:ss" local time.
     */
    public static String formatData(long millis) {
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(new Date(millis));
    }

    /**
     * A play position in milliseconds as "mm:ss", or "H:mm:ss" from one hour on.
     */
    public static String formatTime(int millis) {
        int seconds = Math.max(millis, 0) / 1000;
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /**
     * Seconds since local midnight.
     */
    public static int getCurrentSeconds() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND);
    }

    /**
     * "HH:mm:ss", "mm:ss" or plain seconds as a number of seconds; unreadable text gives 0.
     */
    public static int timeToSeconds(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        int total = 0;
        try {
            for (String part : time.trim().split(":")) {
                total = total * 60 + Integer.parseInt(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return total;
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" time told relative to now: 刚刚, N分钟前, N小时前, 昨天 HH:mm,
     * MM-dd HH:mm this year, else yyyy-MM-dd. Text that is not such a time is returned unchanged.
     */
    public static String getHumanizationTime(String time) {
        Date date = parse(time);
        if (date == null) {
            return time;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 3600 * 1000L) {
            return diff / 60000 + "分钟前";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        if (diff < 24 * 3600 * 1000L && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return diff / 3600000 + "小时前";
        }
        now.add(Calendar.DAY_OF_YEAR, -1);
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        if (Calendar.getInstance().get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * The same as getHumanizationTime for the report lists, which also accept the time as
     * milliseconds since the epoch.
     */
    public static String getHumanizationTimeBL(String time) {
        if (time != null && time.matches("\\d{12,}")) {
            time = formatData(Long.parseLong(time));
        }
        return getHumanizationTime(time);
    }

    /**
     * Number of days in the month of "yyyy-M" (or "yyyy-MM-dd"); 30 when it cannot be read.
     */
    public static int getMonthDayNum(String yearMonth) {
        try {
            String[] parts = yearMonth.split("-");
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()) - 1, 1);
            return c.getActualMaximum(Calendar.DAY_OF_MONTH);
        } catch (RuntimeException e) {
            return 30;
        }
    }

    /**
     * The day of the month of "yyyy-MM-dd", e.g. "2024-05-09" gives 9; 1 when it cannot be read.
     */
    public static int getTodayPosition(String date) {
        try {
            return Integer.parseInt(date.substring(date.lastIndexOf('-') + 1).trim());
        } catch (RuntimeException e) {
            return 1;
        }
    }

    /**
     * A byte count as "N B", "N.NKB" or "N.NMB".
     */
    public static String byteToKbOrMb(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", bytes / 1024f);
        }
        return String.format(Locale.US, "%.1fMB", bytes / (1024f * 1024f));
    }

    /**
     * PNG bytes of a bitmap (used for share thumbnails); the bitmap is recycled when asked.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            bmp.recycle();
        }
        return out.toByteArray();
    }

    /**
     * The file path of a video picked from the media store, or the uri's own path for file uris.
     */
    public static String getVideoPathForUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Video.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    private static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            return new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
