package com.belvivia.WhereIn.entity;

/**
 * Query of the discussion lists, sent as JSON in "?query="; unset fields are left out.
 * limit is text ("20"); start_author and permlink name the post a next page starts at.
 */
public class GetJsonPromBean {

    private String tag;
    private String limit;
    private String start_author;
    private String permlink;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setStart_author(String start_author) {
        this.start_author = start_author;
    }

    public void setPermlink(String permlink) {
        this.permlink = permlink;
    }
}
