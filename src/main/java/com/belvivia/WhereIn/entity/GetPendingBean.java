package com.belvivia.WhereIn.entity;

/**
 * Answer of Http.SurplusAccount: code 1 and the number of accounts still on offer.
 */
public class GetPendingBean {

    private int code;
    private int result;

    public int getCode() {
        return code;
    }

    public int getResult() {
        return result;
    }
}
