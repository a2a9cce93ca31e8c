/*
 * Part of the merchant API stand-in (see MerchantServer): what the Orders, Analysis and Mine tabs
 * load when they open: shop profile, in-store orders, and revenue by day.
 */
package merchantstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class Tabs {
    private final Accounts accounts;

    Tabs(Accounts accounts) {
        this.accounts = accounts;
    }

    Object shopInfo(MerchantServer.Request request) {
        JsonObject shop = accounts.shop(request, request.param("shopId"));
        JsonObject info = new JsonObject();
        for (String field : new String[]{"shopId", "shopName", "shopAddress", "logo", "shopCategoryName", "telPrefix",
                "telephone", "openingTime", "introductionText", "deliveryType", "shopProvince", "shopCity"}) {
            info.add(field, shop.get(field));
        }
        return info;
    }

    /** A page of the shop's in-store orders with the status, type ("0": all) and day asked for. */
    Object storeOrders(MerchantServer.Request request) {
        String shopId = accounts.shop(request, request.param("shopId")).get("shopId").getAsString();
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
        return MerchantServer.listAnswer(rows.size(), request.page(rows));
    }

    /**
     * The shop's income and refund by day, oldest first: the newest days (lastDays with
     * lastDaysRefund, which the Home tab shows) and the days before them (earlierDays: day, income,
     * refund).
     */
    private static TreeMap<LocalDate, String[]> figures(JsonObject revenue) {
        TreeMap<LocalDate, String[]> figures = new TreeMap<>();
        JsonArray lastDays = revenue.getAsJsonArray("lastDays");
        for (int i = 0; i < lastDays.size(); i++) {
            JsonArray day = lastDays.get(i).getAsJsonArray();
            figures.put(LocalDate.parse(day.get(0).getAsString()), new String[]{day.get(1).getAsString(),
                    revenue.getAsJsonArray("lastDaysRefund").get(i).getAsString()});
        }
        for (JsonElement earlier : revenue.getAsJsonArray("earlierDays")) {
            JsonArray day = earlier.getAsJsonArray();
            figures.put(LocalDate.parse(day.get(0).getAsString()), new String[]{day.get(1).getAsString(), day.get(2).getAsString()});
        }
        return figures;
    }

    /** The figures of the days of startTime..endTime ("yyyy-MM-dd") that the data has. */
    private static Map<LocalDate, String[]> days(MerchantServer.Request request, JsonObject revenue) {
        return figures(revenue).subMap(LocalDate.parse(request.param("startTime")), true, LocalDate.parse(request.param("endTime")), true);
    }

    /** The start of day in milliseconds, as a string, in the zone of the device (this JVM). */
    static String millis(LocalDate day) {
        return String.valueOf(day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
    }

    /** The shop's income and refunds per day. */
    Object businessData(MerchantServer.Request request) {
        JsonObject revenue = accounts.shop(request, request.param("shopId")).getAsJsonObject("revenue");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map.Entry<LocalDate, String[]> day : days(request, revenue).entrySet()) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("businessTime", millis(day.getKey()));
            row.put("income", day.getValue()[0]);
            row.put("refundTotalAmount", day.getValue()[1]);
            rows.add(row);
        }
        return Map.of("rows", rows);
    }

    /** Every shop's income and refunds per day, with the day's totals. */
    Object shopData(MerchantServer.Request request) {
        List<JsonObject> shops = accounts.shopsOf(Accounts.signedIn(request));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (LocalDate day : days(request, shops.get(0).getAsJsonObject("revenue")).keySet()) {
            long income = 0;
            long refunds = 0;
            List<Map<String, Object>> perShop = new ArrayList<>();
            for (JsonObject shop : shops) {
                String[] figures = figures(shop.getAsJsonObject("revenue")).getOrDefault(day, new String[]{"0", "0"});
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("shopId", shop.get("shopId").getAsInt());
                s.put("shopName", shop.get("shopName").getAsString());
                s.put("shopIncome", figures[0]);
                s.put("shopRefund", figures[1]);
                income += Long.parseLong(figures[0]);
                refunds += Long.parseLong(figures[1]);
                perShop.add(s);
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("currentDate", millis(day));
            row.put("currentDateTotalAmount", String.valueOf(income));
            row.put("currentDateTotalRefund", String.valueOf(refunds));
            row.put("shopDataList", perShop);
            rows.add(row);
        }
        return Map.of("rows", rows);
    }
}
