/*
 * Holds the top categories in rows. Each RowsBean holds more of its own type in child, so the tree
 * goes as deep as the data does.
 */
package com.velderex.newlife.moudle_user.model;

import java.util.List;

/**
 * The activity categories, each with its sub-categories in child.
 */
public class CategoryListBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private int categoryId;
        private String categoryName;
        /**
         * The same type as its parent. A leaf may have a null or empty child list.
         */
        private List<RowsBean> child;

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public List<RowsBean> getChild() {
            return child;
        }
    }
}
