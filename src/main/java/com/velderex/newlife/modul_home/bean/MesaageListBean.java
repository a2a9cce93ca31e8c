/*
 * One page of the message centre. The list has no initialiser and stays null until filled. Only
 * hasRead has a setter, so a row can be marked read in place without reloading the page.
 */
package com.velderex.newlife.modul_home.bean;

import java.util.List;

/**
 * One page of the message centre. skipParam is the JSON of a SkipParamBean, where a tap leads.
 */
public class MesaageListBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String messageId;
        private String title;
        private String content;
        private String createTime;
        /**
         * A String, not a boolean, so callers compare its text.
         */
        private String hasRead;
        private String skipParam;

        public String getMessageId() {
            return messageId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getHasRead() {
            return hasRead;
        }

        public void setHasRead(String hasRead) {
            this.hasRead = hasRead;
        }

        public String getSkipParam() {
            return skipParam;
        }
    }
}
