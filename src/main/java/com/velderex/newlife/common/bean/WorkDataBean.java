package com.velderex.newlife.common.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * One shop's business per day: the income and the refunds of each day in the asked range.
 */
public class WorkDataBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One day. businessTime is a timestamp string (seconds, or milliseconds when 13 digits long);
     * the amounts are numeric strings.
     */
    public static class RowsBean implements Comparable<RowsBean> {

        private String businessTime;
        private String income;
        private String refundTotalAmount;

        /** Earlier days first; rows without a time come after all rows that have one. */
        @Override
        public int compareTo(RowsBean o) {
            boolean noTime = TextUtils.isEmpty(businessTime);
            boolean otherNoTime = TextUtils.isEmpty(o.getBusinessTime());
            if (noTime || otherNoTime)
                return Boolean.compare(noTime, otherNoTime);
            return Long.compare(toMillis(businessTime), toMillis(o.getBusinessTime()));
        }

        private static long toMillis(String time) {
            long value = Long.parseLong(time);
            return time.length() == 13 ? value : value * 1000L;
        }

        public String getBusinessTime() {
            return businessTime;
        }

        public String getIncome() {
            return income;
        }

        public String getRefundTotalAmount() {
            return refundTotalAmount;
        }

        public void setBusinessTime(String businessTime) {
            this.businessTime = businessTime;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public void setRefundTotalAmount(String refundTotalAmount) {
            this.refundTotalAmount = refundTotalAmount;
        }
    }
}
