/*
 * Getter-only holder for one order's pay parameters. out_trade_no names the order on the merchant
 * side and prepay_id comes from the unified order. appid, mch_id, nonce_str and timestamp travel
 * with twoSign in the pay request. Every field is text, the timestamp included.
 */
package com.belvivia.WhereIn.entity;

/**
 * WeChat Pay order made by Http.Unified_order; twoSign is the signature of the pay request.
 */
public class OrderFormBean {

    private String out_trade_no;
    private String appid;
    private String mch_id;
    private String prepay_id;
    private String nonce_str;
    private String timestamp;
    private String twoSign;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getAppid() {
        return appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTwoSign() {
        return twoSign;
    }
}
