/*
 * Holds the Gson-filled response data.list of programme entries, each with its name, date text,
 * live status and audio info. It has only getters; Gson sets the private fields, and a key absent
 * from the JSON leaves the matching field null or 0.
 */
package com.dornevex.mobileplus.ui.liveroom.bean;

import java.util.List;

/**
 * Gson model of the programme list of an audio live room.
 */
public class AudioLiveRoomProgramBean {
    /**
     * Null when the response has no "data" object, so callers check it before calling getList().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String name;
            /**
             * The date is kept as the display string received and is not parsed.
             */
            private String playDateStr;
            // 1 not started, 2 live, 3 ended
            private int liveStatus;
            /**
             * Null when the entry has no "audioJson" object.
             */
            private AudioInfoBean audioJson;

            public String getName() {
                return name;
            }

            public String getPlayDateStr() {
                return playDateStr;
            }

            public int getLiveStatus() {
                return liveStatus;
            }

            public AudioInfoBean getAudioJson() {
                return audioJson;
            }

            public static class AudioInfoBean {
                private int id;
                // 0 when the programme has no audio content
                private int contentId;
                private int contentType;
                /**
                 * Kept as the raw integer; no meaning is assigned to it here.
                 */
                private int fromFlag;

                public int getId() {
                    return id;
                }

                public int getContentId() {
                    return contentId;
                }

                public int getContentType() {
                    return contentType;
                }

                public int getFromFlag() {
                    return fromFlag;
                }
            }
        }
    }
}
