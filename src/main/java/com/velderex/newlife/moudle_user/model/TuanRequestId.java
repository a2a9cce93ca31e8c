/*
 * Wraps one tuan request id string with a getter and setter; it starts as null.
 */
package com.velderex.newlife.moudle_user.model;

public class TuanRequestId {
    private String tuanRequestId;

    public String getTuanRequestId() {
        return tuanRequestId;
    }

    public void setTuanRequestId(String tuanRequestId) {
        this.tuanRequestId = tuanRequestId;
    }
}
