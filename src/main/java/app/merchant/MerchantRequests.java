/*
 * Provides static helpers that put request parameters into string maps and send them to fixed
 * endpoints from ApiUrls through the shared OkHttpUtils instance, which hands the parsed response
 * to the caller's callback. Ticket verification and payment are sent as POST, while order listing
 * and ticket lookup are sent as GET.
 */
package app.merchant;

import com.velderex.newlife.common.base.bean.CheckTicketBean;
import com.velderex.newlife.common.base.bean.RequestBean;
import com.velderex.newlife.common.base.bean.TicketBean;
import com.velderex.newlife.common.bean.DsOrderListBean;
import com.velderex.newlife.common.bean.PayBean;
import com.velderex.newlife.common.net.utils.NetWorkCallback;
import com.velderex.newlife.common.net.utils.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class MerchantRequests {

    /**
     *  核销票券
     */
    public static void verifyTicket(String shopId, String couponCode, NetWorkCallback<RequestBean<CheckTicketBean>> callback){
        // The shop id goes out under the key consumeShopId here, while queryTicket sends the same
        // kind of id as shopId.
        Map<String, String> map = new HashMap<>(2);
        map.put("consumeShopId", shopId);
        map.put("ticketCode", couponCode);
        OkHttpUtils.getInstance().post(ApiUrls.verificationUrl, map, callback);
    }


    /**
     * 店铺电商订单信息
     */
    public static void getEbusinessOrders(String orderStatus, String merchantId, String pageNum, String pageSize, NetWorkCallback<RequestBean<DsOrderListBean>> callback){
        Map<String, String> map = new HashMap<>(4);
        // Every value, including the paging numbers, is passed as a string, so the caller formats
        // pageNum and pageSize.
        map.put("orderStatus", orderStatus);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // The merchantId argument is sent under the key shopId.
        map.put("shopId", merchantId);
        OkHttpUtils.getInstance().get(ApiUrls.ebusinessOrderListUrl, map, callback);
    }

    public static void queryTicket(String shopId, String ticketCode, NetWorkCallback<RequestBean<TicketBean>> callback){
        Map<String, String> map = new HashMap<>(2);
        map.put("shopId", shopId);
        // The lookup sends the same ticketCode key that verifyTicket uses, so a code can be looked
        // up and then verified with the same value.
        map.put("ticketCode", ticketCode);
        OkHttpUtils.getInstance().get(ApiUrls.ticketCodeUrl, map, callback);
    }

    public static void receivePayment(String orderAmount, String payMethod, String scanType,
                                           String shopId, String merchantId, String authCode,
                                           NetWorkCallback<RequestBean<PayBean>> callback){
        // Field names differ from the parameters: scanType goes out as "orderFrom" and orderAmount
        // as "orderAmt". The server expects these keys.
        Map<String, String> map = new HashMap<>(6);
        map.put("orderAmt", orderAmount);
        map.put("payMethod", payMethod);
        map.put("orderFrom", scanType);
        map.put("shopId", shopId);
        map.put("merchantId", merchantId);
        // The scanned authorization code is sent as userCodeValue.
        map.put("userCodeValue", authCode);
        OkHttpUtils.getInstance().post(ApiUrls.receivePaymentUrl, map, callback);
    }

}
