/*
 * Wraps a list of settlement entries. Each RowsBean holds a balance date, a positive flag and a
 * settlement amount, all as strings with no parsing.
 */
package com.velderex.newlife.moudle_user.model;

import java.util.List;

public class SettlementListBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        /**
         * A String rather than a boolean, so the class assigns no meaning to its values, and
         * readers must compare the text themselves.
         */
        private String positiveFlag;
        private String balanceDate;
        private String settlementAmount;

        public String getBalanceDate() {
            return balanceDate;
        }

        public String getPositiveFlag() {
            return positiveFlag;
        }

        public String getSettlementAmount() {
            return settlementAmount;
        }

        public void setBalanceDate(String balanceDate) {
            this.balanceDate = balanceDate;
        }

        public void setPositiveFlag(String positiveFlag) {
            this.positiveFlag = positiveFlag;
        }

        public void setSettlementAmount(String settlementAmount) {
            this.settlementAmount = settlementAmount;
        }

    }
}
