package com.belvivia.WhereIn.entity;

/**
 * EventBus message about a post: tag 1 shows the comments of post_name/post_link,
 * tag 2 reloads them.
 */
public class EventMessageTypeTwoBean {

    private int tag;
    private String post_name;
    private String post_link;

    public EventMessageTypeTwoBean(int tag, String post_name, String post_link) {
        this.tag = tag;
        this.post_name = post_name;
        this.post_link = post_link;
    }

    public int getTag() {
        return tag;
    }

    public String getPost_name() {
        return post_name;
    }

    public String getPost_link() {
        return post_link;
    }
}
