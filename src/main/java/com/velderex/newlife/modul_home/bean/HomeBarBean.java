/*
 * Holds one time/amount point of the home screen's bar data, both kept as strings, and orders
 * points by time so a list of them can be sorted.
 */
package com.velderex.newlife.modul_home.bean;

import android.text.TextUtils;

public class HomeBarBean implements Comparable{
    private String time;
    private String amountValue;
    
    public HomeBarBean(String time, String amountValue) {
        this.time = time;
        this.amountValue = amountValue;
    }

    public String getAmountValue() {
        return amountValue;
    }

    public String getTime() {
        return time;
    }

    public void setAmountValue(String amountValue) {
        this.amountValue = amountValue;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * 按time数值升序比较，time为空时视为相等
     * @param o the object to be compared.
     * @return
     */
    @Override
    public int compareTo(Object o) {
        if (!(o instanceof HomeBarBean)) {
            throw new ClassCastException("首页不能转换为HomeBarBean类型的对象...");
        }
        HomeBarBean barBean = (HomeBarBean) o;
        if (!TextUtils.isEmpty(time) && !TextUtils.isEmpty(barBean.getTime())) {
            // Parses both times as longs and returns their difference as an int, e.g. 20 against
            // 15 gives 5 and 15 against 20 gives -5; a non-numeric time makes Long.valueOf throw
            // NumberFormatException.
            return (int) (Long.valueOf(time) - Long.valueOf(barBean.getTime()));
        }
        return 0;
    }
}
