/*
 * A LinearLayoutManager that refuses vertical scrolling, so a RecyclerView using it cannot scroll
 * up or down.
 */
package com.velderex.newlife.common.view;

import androidx.recyclerview.widget.LinearLayoutManager;

public class MyLinearLayoutManager extends LinearLayoutManager {

    protected MyLinearLayoutManager() {
        super(null);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
