/*
 * Wraps the order-related backend calls. Each method packs its arguments into a string map under
 * the server's parameter names and hands it, with an ApiUrls endpoint and the caller's callback,
 * to the shared OkHttpUtils instance. completeOrder, applyRefund, shipOrder and submitForm send
 * POST requests; all other methods send GET. The RequestBean type argument on each callback names
 * the bean the response is parsed into. completeOrder, applyRefund and shipOrder use a raw
 * RequestBean, and submitForm uses Object. No method keeps state, so calls can be made in any
 * order.
 */
package order;

import android.text.TextUtils;

import com.velderex.newlife.common.base.bean.RequestBean;
import com.velderex.newlife.common.bean.ShopInfoBean;
import com.velderex.newlife.common.net.utils.NetWorkCallback;
import com.velderex.newlife.common.net.utils.OkHttpUtils;
import com.velderex.newlife.module_order.bean.DSLogisticsDetailBean;
import com.velderex.newlife.module_order.bean.DeliveryInfoBean;
import com.velderex.newlife.module_order.bean.DsOrderDetailBean;
import com.velderex.newlife.module_order.bean.OrderDetailBean;
import com.velderex.newlife.module_order.bean.OrderListBean;
import com.velderex.newlife.module_order.bean.OrderSearchBean;
import com.velderex.newlife.module_order.bean.PayBillOrderDetailBean;
import com.velderex.newlife.module_order.bean.RefundProgressBean;

import java.util.HashMap;
import java.util.Map;

import app.merchant.ApiUrls;

public class OrderApi {

    public static void getShopInfo(String shopNo, NetWorkCallback<RequestBean<ShopInfoBean>> callback) {
        Map<String, String> map = new HashMap<>();
        // The shop number is sent under the server key shopId.
        map.put("shopId", shopNo);
        OkHttpUtils.getInstance().get(ApiUrls.shopInfoUrl, map, callback);
    }

    public static void getDsOrderDetail(String orderNo, NetWorkCallback<RequestBean<DsOrderDetailBean>> callback) {
        Map<String, String> map = new HashMap<>(1);
        map.put("orderNo", orderNo);
        OkHttpUtils.getInstance().get(ApiUrls.ebusinessOrderDetailUrl, map, callback);
    }

    public static void getRefundProgress(String orderNo, NetWorkCallback<RequestBean<RefundProgressBean>> callback) {
        Map<String, String> map = new HashMap<>(1);
        map.put("orderNo", orderNo);
        OkHttpUtils.getInstance().get(ApiUrls.orderRefundInfoUrl, map, callback);
    }

    public static void getOrderDetail(String ticketCode, NetWorkCallback<RequestBean<OrderDetailBean>> callback) {
        Map<String, String> map = new HashMap<>(1);
        // This detail is looked up by ticket code, not by order number.
        map.put("ticketCode", ticketCode);
        OkHttpUtils.getInstance().get(ApiUrls.orderDetailUrl, map, callback);
    }

    public static void queryOrders(String shopNo, String type, String businessType, String businessTypeId, int pageNum, int pageSize, NetWorkCallback<RequestBean<OrderListBean>> callback) {
        Map<String, String> map = new HashMap<>(6);
        // Parameters are renamed on the way out: type becomes orderStatus, businessType becomes
        // orderType and businessTypeId becomes consumeTime. The page values are turned into
        // decimal strings, so pageNum 2 is sent as "2".
        map.put("shopId", shopNo);
        map.put("orderStatus", type);
        map.put("orderType", businessType);
        map.put("consumeTime", businessTypeId);
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        OkHttpUtils.getInstance().get(ApiUrls.orderListUrl, map, callback);
    }

    public static void searchOrder(String shopNo, String ticketCode, NetWorkCallback<RequestBean<OrderSearchBean>> callback) {
        Map<String, String> map = new HashMap<>(2);
        // Searches within one shop by sending both shopId and the ticket code.
        map.put("shopId", shopNo);
        map.put("ticketCode", ticketCode);
        OkHttpUtils.getInstance().get(ApiUrls.orderSearchUrl, map, callback);
    }

    public static void getPayBillOrderDetail(String orderNo, NetWorkCallback<RequestBean<PayBillOrderDetailBean>> callback) {
        Map<String, String> map = new HashMap<>(1);
        map.put("orderNo", orderNo);
        OkHttpUtils.getInstance().get(ApiUrls.payBillOrderDetailUrl, map, callback);
    }

    public static void completeOrder(String orderNo, NetWorkCallback<RequestBean> callback) {
        Map<String, String> map = new HashMap<>(1);
        map.put("orderNo", orderNo);
        OkHttpUtils.getInstance().post(ApiUrls.refundOrderUrl, map, callback);
    }

    public static void applyRefund(String orderNo, String refundAmount, NetWorkCallback<RequestBean> callback) {
        Map<String, String> map = new HashMap<>(2);
        map.put("orderNo", orderNo);
        // refundAmount is forwarded as the caller's string, with no parsing or formatting.
        map.put("refundAmount", refundAmount);
        OkHttpUtils.getInstance().post(ApiUrls.refundPayBillUrl, map, callback);
    }

    public static void shipOrder(String orderNo, String deliveryNo, String deliveryRemark, NetWorkCallback<RequestBean> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        // TextUtils.isEmpty is true for both null and "", so either value leaves the key out of
        // the request rather than sending a blank.
        if (!TextUtils.isEmpty(deliveryNo))
            map.put("deliveryNo", deliveryNo);
        if (!TextUtils.isEmpty(deliveryRemark))
            map.put("deliveryRemark", deliveryRemark);
        OkHttpUtils.getInstance().post(ApiUrls.sendGoodsUrl, map, callback);
    }

    /**
     * 获取寄件人信息
     */
    public static void getDeliveryInfo(Map<String, String> params, NetWorkCallback<RequestBean<DeliveryInfoBean>> callback) {
        // The caller builds the whole parameter map, and it is passed on without additions.
        OkHttpUtils.getInstance().get(ApiUrls.logisticsSendInfoUrl, params, callback);
    }

    //获取物流信息
    public static void getLogisticsDetail(Map<String, String> params, NetWorkCallback<RequestBean<DSLogisticsDetailBean>> callback) {
        OkHttpUtils.getInstance().get(ApiUrls.logisticsInfoUrl, params, callback);
    }

    /**
     * Posts the caller's map unchanged; the response body is typed only as Object.
     */
    public static void submitForm(Map<String, String> params, NetWorkCallback<RequestBean<Object>> callback) {
        OkHttpUtils.getInstance().post(ApiUrls.pickupNoticeUrl, params, callback);
    }
}
