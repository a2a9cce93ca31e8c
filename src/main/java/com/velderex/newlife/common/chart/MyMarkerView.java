package com.velderex.newlife.common.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.velderex.newlife.common.base.R;
import com.velderex.newlife.common.bean.ShopDataBean;
import com.velderex.newlife.common.bean.WorkDataBean;

import java.util.ArrayList;
import java.util.List;

import app.common.NumberFormatUtils;

/**
 * The analysis chart's marker: the income and the refund of the touched bar group. The lists are
 * the rows the chart was built from, in chart order, so the group index (the whole part of the
 * entry's x) is the row index. Work rows are used when there are any, otherwise shop rows.
 */
public class MyMarkerView extends MarkerView {
    private final TextView incomeView;
    private final TextView refundView;
    private List<WorkDataBean.RowsBean> listWork = new ArrayList<>();
    private List<ShopDataBean.RowsBean> listShop = new ArrayList<>();

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        incomeView = findViewById(R.id.tv_content);
        refundView = findViewById(R.id.tv_text);
    }

    public List<WorkDataBean.RowsBean> getListWork() {
        return listWork;
    }

    public void setListWork(List<WorkDataBean.RowsBean> listWork) {
        this.listWork = listWork;
    }

    public List<ShopDataBean.RowsBean> getListShop() {
        return listShop;
    }

    public void setListShop(List<ShopDataBean.RowsBean> listShop) {
        this.listShop = listShop;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        int index = (int) e.getX();
        Object income = null;
        Object refund = null;
        if (listWork != null && !listWork.isEmpty()) {
            if (index >= 0 && index < listWork.size()) {
                income = listWork.get(index).getIncome();
                refund = listWork.get(index).getRefundTotalAmount();
            }
        } else if (listShop != null && index >= 0 && index < listShop.size()) {
            income = listShop.get(index).getCurrentDateTotalAmount();
            refund = listShop.get(index).getCurrentDateTotalRefund();
        }
        incomeView.setText(formatAmount(income));
        refundView.setText(formatAmount(refund));
        super.refreshContent(e, highlight);
    }

    /** A missing amount (a padding group without a row) shows as 0. */
    private String formatAmount(Object amount) {
        String number = NumberFormatUtils.formatDecimalString(amount == null ? null : String.valueOf(amount));
        return String.format(getContext().getString(R.string.money_unit_lo), number);
    }
}
