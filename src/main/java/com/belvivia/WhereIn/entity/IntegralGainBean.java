package com.belvivia.WhereIn.entity;

/**
 * One row of the points list, built from an IntegralBean record: source names the kind of
 * record, integral is the "+ x.xxx" text shown.
 */
public class IntegralGainBean {

    private String source;
    private String time;
    private String integral;
    private String postId;
    private String userName;
    private String author;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
