/*
 * Carries one page of group-buy rows and a total count. Each RowsBean holds a store, end time,
 * name, expire date and id, all as strings. Both classes only store and return values.
 */
package com.velderex.newlife.moudle_user.model;

import java.util.List;

public class TuanListBean {

    /**
     * An int that defaults to 0 and is set separately from rows, so nothing here ties it to
     * rows.size().
     */
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String store;
        /**
         * tuanEndTime and expireDate are both kept as unparsed text, so comparing them as points
         * in time needs the caller to parse them.
         */
        private String tuanEndTime;
        private String tuanName;
        private String expireDate;
        private String tuanId;

        public String getExpireDate() {
            return expireDate;
        }

        public String getStore() {
            return store;
        }

        public String getTuanEndTime() {
            return tuanEndTime;
        }

        public String getTuanId() {
            return tuanId;
        }

        public String getTuanName() {
            return tuanName;
        }


        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public void setStore(String store) {
            this.store = store;
        }

        public void setTuanEndTime(String tuanEndTime) {
            this.tuanEndTime = tuanEndTime;
        }

        public void setTuanId(String tuanId) {
            this.tuanId = tuanId;
        }

        public void setTuanName(String tuanName) {
            this.tuanName = tuanName;
        }

    }
}
