package com.belvivia.WhereIn.entity;

/**
 * App version info (Http.Device); code 1 means data is filled, otherwise msg says why.
 */
public class ConfigBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String Android_Version;
        private String Tag_Mapping_Version;
        private String Android_Update_Date;
        /** Update notes, one line per "|"-separated part. */
        private String Android_Update_Content;

        public String getAndroid_Version() {
            return Android_Version;
        }

        public String getTag_Mapping_Version() {
            return Tag_Mapping_Version;
        }

        public String getAndroid_Update_Date() {
            return Android_Update_Date;
        }

        public String getAndroid_Update_Content() {
            return Android_Update_Content;
        }
    }
}
