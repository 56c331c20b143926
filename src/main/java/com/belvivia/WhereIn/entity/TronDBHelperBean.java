package com.belvivia.WhereIn.entity;

/**
 * Row of the T_WHEREIN table: a Tron address bound to an account; secret is the encrypted key.
 */
public class TronDBHelperBean {

    private String account;
    private String address;
    private String secret;
    private String state;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
