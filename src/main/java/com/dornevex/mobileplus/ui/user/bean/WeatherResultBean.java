/*
 * Gson-filled response of the daily weather query: suc carries the envelope status, and data holds
 * the current temperature plus a list of coming days, each with a date, a low/high temperature
 * text and a daytime weather code. There are only getters, so Gson fills the fields; any nested
 * object missing from the JSON stays null, so callers check data, realtime, future and wid before
 * reading through them.
 */
package com.dornevex.mobileplus.ui.user.bean;

import java.util.List;

/**
 * Gson model of getTodayWeatherInfoByCityName: the amc envelope with the current weather
 * and the coming days.
 */
public class WeatherResultBean {
    private int suc;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private RealTimeBean realtime;
        /**
         * Days keep the order the JSON lists them in; the list is null when the key is absent.
         */
        private List<FutureBean> future;

        public RealTimeBean getRealtime() {
            return realtime;
        }

        public List<FutureBean> getFuture() {
            return future;
        }
    }

    public static class RealTimeBean {
        // e.g. "18"
        private String temperature;

        public String getTemperature() {
            return temperature;
        }
    }

    public static class FutureBean {
        // yyyy-MM-dd
        private String date;
        // "low/high℃", e.g. "12/20℃"
        private String temperature;
        private WidBean wid;

        public String getDate() {
            return date;
        }

        public String getTemperature() {
            return temperature;
        }

        public WidBean getWid() {
            return wid;
        }

        public static class WidBean {
            // weather code by day
            private String day;

            public String getDay() {
                return day;
            }
        }
    }
}
