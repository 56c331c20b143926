package com.belvivia.WhereIn.entity;

/**
 * EventBus message: subscribers switch on the tag and read the text (e.g. 1 "t" after login,
 * 2 "" after logout, 8 the home tag, 110 a search word).
 */
public class EventMessageBean {

    private int tag;
    private String message;

    public EventMessageBean(int tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    public int getTag() {
        return tag;
    }

    public String getMesssage() {
        return message;
    }
}
