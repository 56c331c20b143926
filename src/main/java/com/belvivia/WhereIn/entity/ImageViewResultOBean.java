package com.belvivia.WhereIn.entity;

/**
 * Answer of Http.UploadImage: code 1 with the image URL in data, otherwise msg says why.
 */
public class ImageViewResultOBean {

    private int code;
    private String data;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
