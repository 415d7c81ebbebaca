/*
 * Models the programme video index response. suc and message form the status envelope, and data
 * carries the play date, the special and the whole-programme video. Each setter only stores its
 * value. message has no getter, so callers can read only suc and data.
 */
package com.dornevex.mobileplus.ui.shiting.bean;

/**
 * Programme video index (JsonParser.parseProgramVideoMaterialIndexInfo): the amc envelope
 * with the special and the whole-programme video.
 */
public class ProgramVideoMaterialIndexInfoBean {
    private int suc;
    private String message;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public void setSuc(int suc) {
        this.suc = suc;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * This play date is independent of the programPlayDateStr on
         * ProgramWholeProgramVideoMaterialBean; the two can hold different values.
         */
        private String programPlayDateStr;
        private ProgramSpecialJSONBean specialJSON;
        private ProgramWholeProgramVideoMaterialBean wholeProgramVideoMaterial;

        public String getProgramPlayDateStr() {
            return programPlayDateStr;
        }

        public void setProgramPlayDateStr(String programPlayDateStr) {
            this.programPlayDateStr = programPlayDateStr;
        }

        public ProgramSpecialJSONBean getSpecialJSON() {
            return specialJSON;
        }

        public void setSpecialJSON(ProgramSpecialJSONBean specialJSON) {
            this.specialJSON = specialJSON;
        }

        public ProgramWholeProgramVideoMaterialBean getWholeProgramVideoMaterial() {
            return wholeProgramVideoMaterial;
        }

        public void setWholeProgramVideoMaterial(ProgramWholeProgramVideoMaterialBean wholeProgramVideoMaterial) {
            this.wholeProgramVideoMaterial = wholeProgramVideoMaterial;
        }
    }
}
