package com.velderex.newlife.common.bean;

/** An EventBus message: an action name and an optional payload. */
public class Event<T> {
    private final String action;
    private T data;

    public Event(String action) {
        this.action = action;
    }

    public Event(String action, T data) {
        this.action = action;
        this.data = data;
    }

    public String getAction() { return action; }

    public T getData() { return data; }
}
