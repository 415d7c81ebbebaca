/*
 * Describes one day's weather for the hot list header, and converts a weather code string into a
 * drawable id, with 0 meaning no icon, which is the form the weatherIcon field holds. The
 * constructor sets every field once and they are only read afterwards.
 */
package com.dornevex.mobileplus.ui.user.bean;

import com.dornevex.mobileplus.R;

/**
 * Weather of one day in the 24-hour hot list header.
 */
public class HotWeatherBean {
    // temperature text shown large
    private String des;
    private String lowTemperature;
    private String highTemperature;
    // drawable id, 0 = none
    private int weatherIcon;

    public HotWeatherBean(String des, String lowTemperature, String highTemperature, int weatherIcon) {
        this.des = des;
        this.lowTemperature = lowTemperature;
        this.highTemperature = highTemperature;
        this.weatherIcon = weatherIcon;
    }

    /**
     * Icon for a weather code ("wid", e.g. "00" sunny, "07" light rain, "14" light snow, "53" haze);
     * 0 for a missing or unknown code.
     */
    public static int covertWidToIcon(String wid) {
        int code;
        try {
            // Null becomes the empty string, which fails to parse like any other non-numeric code,
            // so both return 0; trim lets " 07 " parse as 7.
            code = Integer.parseInt(wid == null ? "" : wid.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
        if (code == 0) {
            return R.drawable.weather_icon_sunny;
        } else if (code == 1) {
            return R.drawable.weather_icon_cloudy;
        } else if (code == 2) {
            return R.drawable.weather_icon_overcast;
        } else if (code == 6 || code == 13 || (code >= 14 && code <= 17) || (code >= 26 && code <= 28)) {
            return R.drawable.weather_icon_snow;
        } else if ((code >= 3 && code <= 12) || code == 19 || (code >= 21 && code <= 25)) {
            return R.drawable.weather_icon_rain;
        } else if (code == 18 || code == 20 || (code >= 29 && code <= 31) || code == 53) {
            return R.drawable.weather_icon_fog;
        }
        // Any other value, such as a negative code or 32, gives 0.
        return 0;
    }

    public String getDes() {
        return des;
    }

    public String getLowTemperature() {
        return lowTemperature;
    }

    public String getHighTemperature() {
        return highTemperature;
    }

    public int getWeatherIcon() {
        return weatherIcon;
    }
}
