package com.belvivia.WhereIn.entity;

import java.util.List;

/**
 * Answer of the SMS code and order lookup calls: code 1 means done, otherwise message[0] says why.
 */
public class GetCodeResultBean {

    private int code;
    private List<ResultBean> message;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getMessage() {
        return message;
    }

    public static class ResultBean {

        private String message;

        public String getMessage() {
            return message;
        }
    }
}
