/*
 * Models the start-up cover reply as nested read-only holders. The outer object carries the status
 * code and message, DataBean wraps the arrJson list, and each ArrJsonBean gives a resource type, a
 * picture address, a video picture address and a ResultContentBean with the content id. Nothing in
 * these classes assigns the fields, so any field left unfilled stays 0 or null. A caller walking
 * getData().getArrJson() must therefore expect null at each step.
 */
package com.dornevex.mobileplus.bean;

import java.util.List;

/**
 * Start-up cover pictures / videos: {suc, message, data: {arrJson: [...]}}.
 */
public class LookCoverBean {
    private int suc;
    private String message;
    private DataBean data;

    public static class DataBean {
        private List<ArrJsonBean> arrJson;

        public static class ArrJsonBean {
            private int resourceType;
            private String startPictureUrl;
            private String videoPictureUrl;
            private ResultContentBean resultContent;

            public static class ResultContentBean {
                private int contentId;

                public int getContentId() {
                    return contentId;
                }
            }

            public int getResourceType() {
                return resourceType;
            }

            public String getStartPictureUrl() {
                return startPictureUrl;
            }

            public String getVideoPictureUrl() {
                return videoPictureUrl;
            }

            public ResultContentBean getResultContent() {
                return resultContent;
            }
        }

        public List<ArrJsonBean> getArrJson() {
            return arrJson;
        }
    }

    @Override
    public String toString() {
        // Prints only suc and message, so the cover list never appears in a printed LookCoverBean.
        return "LookCoverBean{suc=" + suc + ", message=" + message + "}";
    }

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }
}
