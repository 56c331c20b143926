// Stand-in for com.ypx.imagepicker.bean.PickerError: why a pick ended without images.
package com.ypx.imagepicker.bean;

public enum PickerError {
    CANCEL(-1, "cancelled");

    private final int code;
    private final String message;

    PickerError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
