package com.belvivia.WhereIn.entity;

/**
 * Answer of Http.REG: code "1" (text) means the account was created.
 */
public class RegisterResultBean {

    private String code;

    public String getCode() {
        return code;
    }
}
