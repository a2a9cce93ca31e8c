/*
 * Holds rows of per-date totals; each RowsBean carries a currentDate, a total amount, a total
 * refund and a per-shop breakdown list. RowsBean implements raw Comparable, so a list of rows can
 * be sorted by currentDate read as a number. Rows lacking a date are placed last.
 */
package com.velderex.newlife.common.bean;

import android.text.TextUtils;

import java.util.List;

public class ShopDataBean {


  private List<RowsBean> rows;

  public List<RowsBean> getRows() {
    return rows;
  }

  public void setRows(List<RowsBean> rows) {
    this.rows = rows;
  }

  /**
   * Raw Comparable means compareTo takes Object, and the type is checked at run time instead of
   * through a type parameter.
   */
  public static class RowsBean implements Comparable{

    private String currentDate;
    private String currentDateTotalAmount;
    private String currentDateTotalRefund;
    private List<ShopDataListBean> shopDataList;


    @Override
    public int compareTo(Object o) {
      // Any argument that is not a RowsBean, including null, ends in the ClassCastException below.
      if (o instanceof RowsBean) {
        RowsBean rowsBean = (RowsBean) o;
        // Rows with a null or empty currentDate come after all rows that have one.
        boolean noDate = TextUtils.isEmpty(currentDate);
        boolean otherNoDate = TextUtils.isEmpty(rowsBean.getCurrentDate());
        // Boolean.compare(true, false) is 1, so a dateless row sorts after a dated one, and two
        // dateless rows compare equal. For dated rows, "5" against "12" gives Long.compare(5, 12)
        // = -1, so 5 comes first, where a string comparison would put "12" first.
        if (noDate || otherNoDate)
          return Boolean.compare(noDate, otherNoDate);
        // currentDate must hold digits; other text makes Long.valueOf throw NumberFormatException.
        // The earlier value sorts first.
        return Long.compare(Long.valueOf(currentDate), Long.valueOf(rowsBean.getCurrentDate()));
      }
      else throw new ClassCastException("分析页不能转换为BarchartBean类型的对象...");
    }

    public String getCurrentDate() {
      return currentDate;
    }

    public String getCurrentDateTotalAmount() {
      return currentDateTotalAmount;
    }

    public String getCurrentDateTotalRefund() {
      return currentDateTotalRefund;
    }

    public List<ShopDataListBean> getShopDataList() {
      return shopDataList;
    }

    public void setCurrentDate(String currentDate) {
      this.currentDate = currentDate;
    }

    public void setCurrentDateTotalAmount(String currentDateTotalAmount) {
      this.currentDateTotalAmount = currentDateTotalAmount;
    }

    public void setCurrentDateTotalRefund(String currentDateTotalRefund) {
      this.currentDateTotalRefund = currentDateTotalRefund;
    }

    public void setShopDataList(List<ShopDataListBean> shopDataList) {
      this.shopDataList = shopDataList;
    }

    public static class ShopDataListBean {

      /**
       * shopId is an int, so it reads 0 until set, unlike the string fields, which read null.
       */
      private int shopId;
      private String shopIncome;
      private String shopName;
      private String shopRefund;

      public int getShopId() {
        return shopId;
      }

      public String getShopIncome() {
        return shopIncome;
      }

      public String getShopName() {
        return shopName;
      }

      public String getShopRefund() {
        return shopRefund;
      }

      public void setShopId(int shopId) {
        this.shopId = shopId;
      }

      public void setShopIncome(String shopIncome) {
        this.shopIncome = shopIncome;
      }

      public void setShopName(String shopName) {
        this.shopName = shopName;
      }

      public void setShopRefund(String shopRefund) {
        this.shopRefund = shopRefund;
      }
    }
  }
}
