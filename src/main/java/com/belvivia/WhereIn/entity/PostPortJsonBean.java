package com.belvivia.WhereIn.entity;

import java.util.List;

/**
 * A post's json_metadata: tags, image URLs, the posting app ("name/version"), device and the
 * plain text of the post.
 */
public class PostPortJsonBean {

    private List<String> tags;
    private List<String> image;
    private String app;
    private String device;
    private String text;

    public List<String> getTags() {
        return tags;
    }

    public List<String> getImage() {
        return image;
    }

    public String getApp() {
        return app;
    }

    public String getDevice() {
        return device;
    }

    public String getText() {
        return text;
    }
}
