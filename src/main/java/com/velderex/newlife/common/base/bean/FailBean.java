package com.velderex.newlife.common.base.bean;

/**
 * A failed request as the view models report it: code is how to show it ("TOAST", "NET_ERROR",
 * or the server's code), msg the text, type which request or case failed (0 unless said).
 */
public class FailBean {
    private final String code;
    private final String msg;
    private final int type;

    public FailBean(String code, String msg, int type) {
        this.code = code;
        this.msg = msg;
        this.type = type;
    }

    public FailBean(String code, String msg) {
        this(code, msg, 0);
    }

    public String getCode() { return code; }

    public String getMsg() { return msg; }

    public int getType() { return type; }
}
