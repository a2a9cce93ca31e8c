package api;

import com.velderex.newlife.common.base.bean.RequestBean;
import com.velderex.newlife.common.bean.ShopDataBean;
import com.velderex.newlife.common.bean.WorkDataBean;
import com.velderex.newlife.common.net.utils.NetWorkCallback;
import com.velderex.newlife.common.net.utils.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import app.merchant.ApiUrls;

/**
 * The Analysis tab's requests: the daily totals of every shop, and the daily business of one
 * shop. Dates are "yyyy-MM-dd", both ends included.
 */
public class AnalysisApi {

    /** 门店统计: per day, the totals and each shop's income and refund. */
    public static void getShopData(String startTime, String endTime, NetWorkCallback<RequestBean<ShopDataBean>> callback) {
        Map<String, String> map = new HashMap<>(2);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        OkHttpUtils.getInstance().get(ApiUrls.shopDataUrl, map, callback);
    }

    /** 营业统计: per day, the income and refund of one shop. */
    public static void getWorkData(String shopId, String startTime, String endTime, NetWorkCallback<RequestBean<WorkDataBean>> callback) {
        Map<String, String> map = new HashMap<>(3);
        map.put("shopId", shopId);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        OkHttpUtils.getInstance().get(ApiUrls.businessDataUrl, map, callback);
    }
}
