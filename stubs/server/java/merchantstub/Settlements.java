/*
 * Part of the merchant API stand-in (see MerchantServer): a shop's settlements, by day and by
 * business type (1 group-buy, 2 pay-bill, 3 net store; 0 asks for all). Each seeded record has a
 * priceType: "1" money in, "2" money out.
 */
package merchantstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Settlements {
    private final Accounts accounts;

    Settlements(Accounts accounts) {
        this.accounts = accounts;
    }

    /** The settlement days of the signed-in account's shop named by shopId. */
    private List<JsonObject> days(MerchantServer.Request request) {
        for (JsonObject shop : accounts.shopsOf(Accounts.signedIn(request))) {
            if (shop.get("shopId").getAsString().equals(request.param("shopId"))) {
                List<JsonObject> days = new ArrayList<>();
                for (JsonElement day : shop.getAsJsonArray("settlements")) {
                    days.add(day.getAsJsonObject());
                }
                return days;
            }
        }
        throw new MerchantServer.Failure("TOAST", "No such shop");
    }

    /** The records' sum, money out counted negative. */
    private static long net(List<JsonObject> records) {
        long net = 0;
        for (JsonObject record : records) {
            long amount = Long.parseLong(record.get("amount").getAsString());
            net += "2".equals(record.get("priceType").getAsString()) ? -amount : amount;
        }
        return net;
    }

    private static List<JsonObject> records(JsonObject day, String businessType) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement r : day.getAsJsonArray("records")) {
            JsonObject record = r.getAsJsonObject();
            if ("0".equals(businessType) || record.get("businessType").getAsString().equals(businessType)) {
                records.add(record);
            }
        }
        return records;
    }

    /** The days of startTime..endTime ("yyyy-MM-dd") with settlements, newest first, each with its net amount. */
    Object settlementList(MerchantServer.Request request) {
        LocalDate start = LocalDate.parse(request.param("startTime"));
        LocalDate end = LocalDate.parse(request.param("endTime"));
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonObject day : days(request)) {
            LocalDate date = LocalDate.parse(day.get("balanceDate").getAsString());
            if (!date.isBefore(start) && !date.isAfter(end)) {
                long net = net(records(day, "0"));
                Map<String, String> row = new LinkedHashMap<>();
                row.put("balanceDate", Tabs.millis(date));
                row.put("settlementAmount", String.valueOf(Math.abs(net)));
                row.put("positiveFlag", net >= 0 ? "0" : "1");
                rows.add(row);
            }
        }
        return Map.of("rows", rows);
    }

    /** A page of one day's records of the business type asked for, with their net amount. */
    Object settlementInfo(MerchantServer.Request request) {
        LocalDate date = Instant.ofEpochMilli(Long.parseLong(request.param("balanceDate"))).atZone(ZoneId.systemDefault()).toLocalDate();
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject day : days(request)) {
            if (LocalDate.parse(day.get("balanceDate").getAsString()).equals(date)) {
                records = records(day, request.param("businessType"));
            }
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonObject record : request.page(records)) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("businessType", record.get("businessType").getAsString());
            row.put("paymentTradeNo", record.get("paymentTradeNo").getAsString());
            row.put("updateTime", String.valueOf(date.atTime(LocalTime.parse(record.get("time").getAsString()))
                    .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()));
            row.put("priceType", record.get("priceType").getAsString());
            row.put("amount", record.get("amount").getAsString());
            rows.add(row);
        }
        long net = net(records);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", String.valueOf(records.size()));
        page.put("settlementAmount", String.valueOf(Math.abs(net)));
        page.put("priceType", net >= 0 ? "1" : "2");
        page.put("rows", rows);
        return page;
    }
}
