/*
 * Part of the merchant API stand-in (see MerchantServer): what the Orders, Analysis and Mine tabs
 * load when they open: shop profile, in-store orders, and revenue by day.
 */
package merchantstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Tabs {
    private final Accounts accounts;

    Tabs(Accounts accounts) {
        this.accounts = accounts;
    }

    private JsonObject shop(MerchantServer.Request request) {
        String shopId = request.param("shopId");
        for (JsonObject shop : accounts.shopsOf(Accounts.signedIn(request))) {
            if (shop.get("shopId").getAsString().equals(shopId)) {
                return shop;
            }
        }
        throw new MerchantServer.Failure("TOAST", "No such shop");
    }

    Object shopInfo(MerchantServer.Request request) {
        JsonObject shop = shop(request);
        JsonObject info = new JsonObject();
        for (String field : new String[]{"shopId", "shopName", "shopAddress", "logo", "shopCategoryName", "telPrefix",
                "telephone", "openingTime", "introductionText", "deliveryType", "shopProvince", "shopCity"}) {
            info.add(field, shop.get(field));
        }
        return info;
    }

    /** A page of the shop's in-store orders with the status, type ("0": all) and day asked for. */
    Object storeOrders(MerchantServer.Request request) {
        String shopId = shop(request).get("shopId").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement o : accounts.merchantOf(request.account).getAsJsonArray("storeOrders")) {
            JsonObject order = o.getAsJsonObject();
            if (order.get("shopId").getAsString().equals(shopId)
                    && order.get("orderStatus").getAsString().equals(request.param("orderStatus"))
                    && ("0".equals(request.param("orderType")) || order.get("orderType").getAsString().equals(request.param("orderType")))
                    && Orders.onDay(order, request.param("consumeTime"))) {
                rows.add(order);
            }
        }
        int pageSize = Integer.parseInt(request.param("pageSize"));
        int from = Math.min((Integer.parseInt(request.param("pageNum")) - 1) * pageSize, rows.size());
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", rows.size());
        page.put("rows", rows.subList(from, Math.min(from + pageSize, rows.size())));
        return page;
    }

    /** The days of startTime..endTime ("yyyy-MM-dd") that the data has, as [day, index] pairs. */
    private static List<Object[]> days(MerchantServer.Request request, JsonObject revenue) {
        LocalDate start = LocalDate.parse(request.param("startTime"));
        LocalDate end = LocalDate.parse(request.param("endTime"));
        List<Object[]> days = new ArrayList<>();
        JsonArray lastDays = revenue.getAsJsonArray("lastDays");
        for (int i = lastDays.size() - 1; i >= 0; i--) {
            LocalDate day = LocalDate.parse(lastDays.get(i).getAsJsonArray().get(0).getAsString());
            if (!day.isBefore(start) && !day.isAfter(end)) {
                days.add(new Object[]{day, i});
            }
        }
        return days;
    }

    private static String amount(JsonObject revenue, int i) {
        return revenue.getAsJsonArray("lastDays").get(i).getAsJsonArray().get(1).getAsString();
    }

    private static String refund(JsonObject revenue, int i) {
        return revenue.getAsJsonArray("lastDaysRefund").get(i).getAsString();
    }

    /** The shop's income and refunds per day. */
    Object businessData(MerchantServer.Request request) {
        JsonObject revenue = shop(request).getAsJsonObject("revenue");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Object[] day : days(request, revenue)) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("businessTime", String.valueOf(((LocalDate) day[0]).atStartOfDay(ZoneOffset.ofHours(7)).toInstant().toEpochMilli()));
            row.put("income", amount(revenue, (Integer) day[1]));
            row.put("refundTotalAmount", refund(revenue, (Integer) day[1]));
            rows.add(row);
        }
        return Map.of("rows", rows);
    }

    /** Every shop's income and refunds per day, with the day's totals. */
    Object shopData(MerchantServer.Request request) {
        List<JsonObject> shops = accounts.shopsOf(Accounts.signedIn(request));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object[] day : days(request, shops.get(0).getAsJsonObject("revenue"))) {
            int i = (Integer) day[1];
            long income = 0;
            long refunds = 0;
            List<Map<String, Object>> perShop = new ArrayList<>();
            for (JsonObject shop : shops) {
                JsonObject revenue = shop.getAsJsonObject("revenue");
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("shopId", Integer.parseInt(shop.get("shopId").getAsString().replaceAll("\\D", "")));
                s.put("shopName", shop.get("shopName").getAsString());
                s.put("shopIncome", amount(revenue, i));
                s.put("shopRefund", refund(revenue, i));
                income += Long.parseLong(amount(revenue, i));
                refunds += Long.parseLong(refund(revenue, i));
                perShop.add(s);
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("currentDate", String.valueOf(((LocalDate) day[0]).atStartOfDay(ZoneOffset.ofHours(7)).toInstant().toEpochMilli()));
            row.put("currentDateTotalAmount", String.valueOf(income));
            row.put("currentDateTotalRefund", String.valueOf(refunds));
            row.put("shopDataList", perShop);
            rows.add(row);
        }
        return Map.of("rows", rows);
    }
}
