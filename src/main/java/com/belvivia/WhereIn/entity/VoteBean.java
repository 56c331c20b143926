package com.belvivia.WhereIn.entity;

/**
 * Body of a "vote" history op; weight is in hundredths of a percent (0 = vote removed), time is
 * copied in from the history entry.
 */
public class VoteBean {

    private String voter;
    private String author;
    private String permlink;
    private int weight;
    private String time;

    public String getVoter() {
        return voter;
    }

    public String getAuthor() {
        return author;
    }

    public String getPermlink() {
        return permlink;
    }

    public int getWeight() {
        return weight;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
