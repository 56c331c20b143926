package com.belvivia.WhereIn.entity;

/**
 * Body of a "transfer" history op; time is copied in from the history entry.
 */
public class TransferOPBean {

    private String from;
    private String to;
    private String amount;
    private String memo;
    private String time;

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getAmount() {
        return amount;
    }

    public String getMemo() {
        return memo;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
