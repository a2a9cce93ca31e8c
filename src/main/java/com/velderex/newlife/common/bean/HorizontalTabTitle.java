package com.velderex.newlife.common.bean;

/** A tab of a horizontal tab bar: its id and title. */
public class HorizontalTabTitle {
    private final int id;
    private final String title;

    public HorizontalTabTitle(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() { return id; }

    public String getTitle() { return title; }
}
