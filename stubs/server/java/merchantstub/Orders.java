/*
 * Part of the merchant API stand-in (see MerchantServer): the Orders tab behind its lists: online
 * order details, shipping, refunds and their progress, logistics and the pickup notice; in-store
 * ticket details, the ticket search, pay-bill details and their refunds.
 */
package merchantstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.LinkedHashMap;
import java.util.Map;

class Orders {
    private final Accounts accounts;

    Orders(Accounts accounts) {
        this.accounts = accounts;
    }

    /** The row of the merchant's list (key) whose field is value, in a shop the account sees. */
    private JsonObject find(MerchantServer.Request request, String key, String field, String value) {
        for (JsonElement e : accounts.merchantOf(Accounts.signedIn(request)).getAsJsonArray(key)) {
            JsonObject row = e.getAsJsonObject();
            if (row.get(field).getAsString().equals(value)) {
                accounts.shop(request, row.get("shopId").getAsString());
                return row;
            }
        }
        throw new MerchantServer.Failure("TOAST", "No such order");
    }

    private static void permitted(MerchantServer.Request request, String permission) {
        JsonArray permissions = Accounts.signedIn(request).getAsJsonArray("permissions");
        if (!permissions.toString().contains("\"*:*:*\"") && !permissions.toString().contains("\"" + permission + "\"")) {
            throw new MerchantServer.Failure("TOAST", "No permission");
        }
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis());
    }

    private JsonObject ebusinessOrder(MerchantServer.Request request) {
        return find(request, "ebusinessOrders", "orderNo", request.param("orderNo"));
    }

    /** An online order with its buyer, sender, amounts and the merchant's overseas flag. */
    Object ebusinessOrderDetail(MerchantServer.Request request) {
        JsonObject order = ebusinessOrder(request);
        JsonObject shop = accounts.shop(request, order.get("shopId").getAsString());
        JsonObject detail = order.deepCopy();
        detail.addProperty("consignee", order.get("userName").getAsString());
        detail.addProperty("shoppingAddress", order.get("userAddress").getAsString());
        detail.addProperty("totalAmount", order.get("actualAmount").getAsString());
        long goods = 0;
        for (JsonElement spu : order.getAsJsonArray("spuList")) {
            goods += spu.getAsJsonObject().get("finalPrice").getAsLong() * spu.getAsJsonObject().get("skuCount").getAsLong();
        }
        detail.addProperty("spuTotalAmount", String.valueOf(goods));
        detail.addProperty("shopName", shop.get("shopName").getAsString());
        detail.addProperty("shopTelPrefix", shop.get("telPrefix").getAsString());
        detail.addProperty("shopPhone", shop.get("telephone").getAsString());
        detail.addProperty("overseasMerchant", accounts.merchantOf(request.account).get("overseas").getAsBoolean() ? 1 : 0);
        JsonObject sender = shop.getAsJsonObject("sender");
        if (sender != null) {
            detail.addProperty("deliveryUserName", sender.get("deliveryUserName").getAsString());
            detail.addProperty("deliveryTelPrefix", sender.get("telPrefix").getAsString());
            detail.addProperty("deliveryPhone", sender.get("phone").getAsString());
            detail.addProperty("deliveryAddress", senderArea(sender));
            detail.addProperty("detailAddress", sender.get("detailAddress").getAsString());
        }
        return detail;
    }

    private static String senderArea(JsonObject sender) {
        return sender.get("provinceName").getAsString() + " " + sender.get("cityName").getAsString() + " "
                + sender.get("districtName").getAsString();
    }

    /** Ships (or re-ships) an order waiting to ship, keeping the tracking number and remark sent. */
    Object sendGoods(MerchantServer.Request request) {
        JsonObject order = ebusinessOrder(request);
        if (!"9".equals(order.get("orderStatus").getAsString())) {
            throw new MerchantServer.Failure("TOAST", "The order can't be shipped");
        }
        if (accounts.merchantOf(request.account).get("overseas").getAsBoolean()) {
            throw new MerchantServer.Failure("TOAST", "Ship overseas orders from the merchant back office");
        }
        order.addProperty("deliveryStatus", "2");
        order.addProperty("deliveryNo", request.param("deliveryNo"));
        order.addProperty("deliveryRemark", request.param("deliveryRemark"));
        return null;
    }

    /** Refunds an order paid online and not yet received: it is refunding from now on. */
    Object refundOrder(MerchantServer.Request request) {
        permitted(request, "shop:ebusiness:refund");
        JsonObject order = ebusinessOrder(request);
        if (!"9".equals(order.get("orderStatus").getAsString()) || !"1".equals(order.get("payChannel").getAsString())) {
            throw new MerchantServer.Failure("TOAST", "The order can't be refunded");
        }
        order.addProperty("orderStatus", "5");
        order.addProperty("refundApplyTime", now());
        return null;
    }

    Object refundInfo(MerchantServer.Request request) {
        JsonObject order = ebusinessOrder(request);
        if (!order.has("refundApplyTime")) {
            throw new MerchantServer.Failure("TOAST", "The order has no refund");
        }
        Map<String, String> info = new LinkedHashMap<>();
        info.put("applyTime", order.get("refundApplyTime").getAsString());
        info.put("refundAmount", order.get("actualAmount").getAsString());
        info.put("refundStatus", "6".equals(order.get("orderStatus").getAsString()) ? "1" : "0");
        info.put("refundTime", order.has("refundTime") ? order.get("refundTime").getAsString() : "");
        return info;
    }

    Object logisticsInfo(MerchantServer.Request request) {
        JsonObject order = ebusinessOrder(request);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("deliveryNo", order.get("deliveryNo").getAsString());
        info.put("orderNo", order.get("orderNo").getAsString());
        info.put("receiveAddress", order.get("province").getAsString());
        info.put("detailAddress", order.get("userAddress").getAsString());
        info.put("receiveUserName", order.get("userName").getAsString());
        info.put("receiveUserPhone", "+" + order.get("userTelPrefix").getAsString().replace("+", "") + " " + order.get("userPhone").getAsString());
        info.put("logisticsInfoList", order.has("logisticsInfoList") ? order.get("logisticsInfoList") : new JsonArray());
        return info;
    }

    /** The shop's sender details for a Flash pickup. */
    Object sendInfo(MerchantServer.Request request) {
        JsonObject sender = accounts.shop(request, request.param("shopId")).getAsJsonObject("sender");
        if (sender == null) {
            throw new MerchantServer.Failure("TOAST", "The shop has no Flash delivery");
        }
        JsonObject info = sender.deepCopy();
        info.addProperty("deliveryAddress", senderArea(sender));
        return info;
    }

    /** Asks Flash to pick up the shop's packages; the sender details become the shop's new ones. */
    Object pickupNotice(MerchantServer.Request request) {
        JsonObject shop = accounts.shop(request, request.param("shopId"));
        if (!request.param("estimatePackages").matches("[1-9][0-9]*")) {
            throw new MerchantServer.Failure("TOAST", "Estimated packages must be a number above 0");
        }
        JsonObject notice = new JsonObject();
        for (String field : new String[]{"deliveryUserName", "telPrefix", "phone", "provinceName", "cityName", "districtName",
                "detailAddress", "postalCode", "estimatePackages"}) {
            notice.addProperty(field, request.param(field));
        }
        shop.add("sender", notice.deepCopy());
        notice.addProperty("time", now());
        shop.getAsJsonArray("pickupNotices").add(notice);
        return null;
    }

    /** A redeemed group-buy or coupon ticket. */
    Object storeOrderDetail(MerchantServer.Request request) {
        JsonObject row = find(request, "storeOrders", "code", request.param("ticketCode"));
        Map<String, String> detail = new LinkedHashMap<>();
        detail.put("ticketCode", row.get("code").getAsString());
        for (String field : new String[]{"businessType", "consumeTime", "consumeUserId", "count", "orderNo", "payChannel",
                "payTime", "tuanName", "tuanPrice"}) {
            detail.put(field, row.get(field).getAsString());
        }
        return detail;
    }

    /** The shop's ticket with that code, or nothing. */
    Object search(MerchantServer.Request request) {
        String shopId = accounts.shop(request, request.param("shopId")).get("shopId").getAsString();
        for (JsonElement e : accounts.merchantOf(request.account).getAsJsonArray("storeOrders")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("shopId").getAsString().equals(shopId) && row.has("tuanName")
                    && row.get("code").getAsString().equalsIgnoreCase(request.param("ticketCode"))) {
                Map<String, String> found = new LinkedHashMap<>();
                found.put("ticketCode", row.get("code").getAsString());
                found.put("tuanName", row.get("tuanName").getAsString());
                found.put("tuanType", "1".equals(row.get("orderType").getAsString()) ? "1" : "0");
                found.put("amount", row.get("amount").getAsString());
                found.put("consumeTime", row.get("consumeTime").getAsString());
                return found;
            }
        }
        return null;
    }

    Object payBillDetail(MerchantServer.Request request) {
        JsonObject bill = find(request, "payBills", "orderNo", request.param("orderNo")).deepCopy();
        bill.addProperty("businessType", "3");
        bill.addProperty("shopName", accounts.shop(request, bill.get("shopId").getAsString()).get("shopName").getAsString());
        return bill;
    }

    /** Refunds a pay-bill: it is refunded, with the refund in its history and in the day's list. */
    Object refundPayBill(MerchantServer.Request request) {
        permitted(request, "shop:order:refund");
        JsonObject bill = find(request, "payBills", "orderNo", request.param("orderNo"));
        BigDecimal amount;
        try {
            amount = new BigDecimal(request.param("refundAmount"));
        } catch (NumberFormatException e) {
            throw new MerchantServer.Failure("TOAST", "Enter the refund amount");
        }
        if ("6".equals(bill.get("orderStatus").getAsString()) || amount.signum() <= 0 || amount.compareTo(bill.get("amount").getAsBigDecimal()) > 0) {
            throw new MerchantServer.Failure("TOAST", "The order can't be refunded");
        }
        JsonObject refund = new JsonObject();
        refund.addProperty("refundAmount", amount.toPlainString());
        refund.addProperty("refundSerialNo", "RF" + bill.get("orderNo").getAsString().substring(2));
        refund.addProperty("refundTime", now());
        bill.getAsJsonArray("refundList").add(refund);
        bill.addProperty("orderStatus", "6");
        JsonObject row = new JsonObject();
        row.add("shopId", bill.get("shopId"));
        row.addProperty("orderStatus", "2");
        row.addProperty("code", bill.get("orderNo").getAsString());
        row.addProperty("orderType", "4");
        row.addProperty("amount", amount.toPlainString());
        row.addProperty("count", "1");
        row.addProperty("icon", "");
        row.addProperty("consumeTime", now());
        accounts.merchantOf(request.account).getAsJsonArray("storeOrders").add(row);
        return null;
    }

    /** Whether a row's consumeTime falls on the day ("yyyy-MM-dd", in the server's time zone). */
    static boolean onDay(JsonObject row, String day) {
        return day.isEmpty() || LocalDate.parse(day).equals(Instant.ofEpochMilli(row.get("consumeTime").getAsLong())
                .atZone(ZoneId.systemDefault()).toLocalDate());
    }
}
