package com.belvivia.WhereIn.entity;

/**
 * Answer of Http.ValidateCode: result true when the SMS code is right.
 */
public class VerificationCodeBean {

    private boolean result;

    public boolean getResult() {
        return result;
    }
}
