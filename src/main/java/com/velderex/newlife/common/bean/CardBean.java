package com.velderex.newlife.common.bean;

import com.contrarywind.interfaces.IPickerViewData;

/** One option of a picker: its id and the text shown. */
public class CardBean implements IPickerViewData {
    private final int id;
    private final String content;

    public CardBean(int id, String content) {
        this.id = id;
        this.content = content;
    }

    public int getId() { return id; }

    public String getContent() { return content; }

    @Override
    public String getPickerViewText() { return content; }
}
