package api;

import com.velderex.newlife.common.base.bean.RequestBean;
import com.velderex.newlife.common.bean.PayBean;
import com.velderex.newlife.common.net.utils.NetWorkCallback;
import com.velderex.newlife.common.net.utils.OkHttpUtils;
import com.velderex.newlife.modul_home.bean.HomeBean;
import com.velderex.newlife.modul_home.bean.HomeWorkDataBean;
import com.velderex.newlife.modul_home.bean.MesaageListBean;
import com.velderex.newlife.modul_home.bean.MessageCenterBean;
import com.velderex.newlife.modul_home.bean.PayStatusBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.merchant.ApiUrls;

/**
 * The Home tab's requests: revenue, e-commerce overview, unread messages per shop, the message
 * list, and the unfinished payment with its status and cancelling.
 */
public class ApiRequests {

    /** 查询可收款的账单: the shop's payment still waiting to be paid, if any. */
    public static void getPayInfo(String merchantId, String shopId, NetWorkCallback<RequestBean<PayBean>> callback) {
        Map<String, String> map = new HashMap<>(2);
        map.put("merchantId", merchantId);
        map.put("shopId", shopId);
        OkHttpUtils.getInstance().get(ApiUrls.queryEffectivePayBillUrl, map, callback);
    }

    /** 营业额: an empty shopId asks for all the merchant's shops. */
    public static void getHomeData(String shopId, NetWorkCallback<RequestBean<HomeBean>> callback) {
        Map<String, String> map = new HashMap<>(1);
        map.put("shopId", shopId);
        OkHttpUtils.getInstance().get(ApiUrls.businessVolumeUrl, map, callback);
    }

    /** Unread messages per shop, for the shop ids given as a JSON array. */
    public static void getShopNameMap(String shopIdsJson, NetWorkCallback<RequestBean<HashMap<String, Integer>>> callback) {
        Map<String, String> map = new HashMap<>(1);
        map.put("shopIds", shopIdsJson);
        OkHttpUtils.getInstance().get(ApiUrls.unreadMessageCountUrl, map, callback);
    }

    /** 电商概况 for a shop ("0": all) over the chosen dates. */
    public static void getWorkData(String merchantId, String shopId, String dateOptions, NetWorkCallback<RequestBean<HomeWorkDataBean>> callback) {
        Map<String, String> map = new HashMap<>(3);
        map.put("merchantId", merchantId);
        map.put("shopId", shopId);
        map.put("dateOptions", dateOptions);
        OkHttpUtils.getInstance().get(ApiUrls.ebusinessOverviewUrl, map, callback);
    }

    public static void getMessages(String messageCategory, String pageNum, NetWorkCallback<RequestBean<MesaageListBean>> callback) {
        Map<String, String> map = new HashMap<>(2);
        map.put("messageCategory", messageCategory);
        map.put("pageNum", pageNum);
        OkHttpUtils.getInstance().get(ApiUrls.messageListUrl, map, callback);
    }

    /** 消息中心: each category with its newest message and unread count. */
    public static void getMessageCenter(NetWorkCallback<RequestBean<List<MessageCenterBean>>> callback) {
        OkHttpUtils.getInstance().get(ApiUrls.messageTotalNumUrl, callback);
    }

    public static void queryOrder(String orderNo, NetWorkCallback<RequestBean<PayStatusBean>> callback) {
        Map<String, String> map = new HashMap<>(1);
        map.put("orderNo", orderNo);
        OkHttpUtils.getInstance().get(ApiUrls.queryPayBillStatusUrl, map, callback);
    }

    public static void cancelOrder(String orderNo, NetWorkCallback<RequestBean<PayStatusBean>> callback) {
        Map<String, String> map = new HashMap<>(1);
        map.put("orderNo", orderNo);
        OkHttpUtils.getInstance().post(ApiUrls.consoleCancelUrl, map, callback);
    }
}
