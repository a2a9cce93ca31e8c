/*
 * Part of the merchant API stand-in (see MerchantServer): the merchant's group-buy ("1") and
 * coupon ("0") activities in its "tuans", their two-level "tuanCategories", the stores they are
 * used in and their pin (group-buy) tiers. An activity's run state follows from its on/off status
 * and its times: "5" taken down, "1" not started, "2" running, "4" ended.
 */
package merchantstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Reads and rewrites the tuans array of the signed-in account's merchant in place. The list
 * filters by type, run state and a case-insensitive name match, and puts matches newest first by
 * prepending each one before paging. Run state is worked out on each call from tuanStatus and the
 * start and end times, which may be held in ms or in seconds. Adding needs a request id from
 * tuanRequestId; the id is removed when used, so submitting it again fails. A new activity's id is
 * T followed by 2001 plus the current count. Editing fills the stored fields again, and the pin
 * call replaces the tier array, giving a fresh UUID to each tier sent without a scaleId.
 */
class Activities {
    /** The fields a form sends and the detail answers under the same name. */
    private static final String[] FIELDS = {"tuanName", "tuanType", "originalPrice", "tuanPrice", "tuanSerial",
            "mainCategoryId", "subCategoryId", "store", "tuanIntroduction", "tuanStartTimes", "tuanEndTimes",
            "expireDates", "timeLimit", "warmPrompt", "buyLimit", "buyCount", "originalSales", "tuanStatus"};
    private final Accounts accounts;
    /** Request ids handed out and not yet used by an add. */
    private final Set<String> requestIds = new HashSet<>();

    Activities(Accounts accounts) {
        this.accounts = accounts;
    }

    private JsonObject merchant(MerchantServer.Request request) {
        return accounts.merchantOf(Accounts.signedIn(request));
    }

    private JsonObject tuan(MerchantServer.Request request) {
        for (JsonElement t : merchant(request).getAsJsonArray("tuans")) {
            if (t.getAsJsonObject().get("tuanId").getAsString().equals(request.param("tuanId"))) {
                return t.getAsJsonObject();
            }
        }
        throw new MerchantServer.Failure("TOAST", "No such activity");
    }

    static String runState(JsonObject tuan) {
        long now = System.currentTimeMillis();
        if (!"1".equals(tuan.get("tuanStatus").getAsString())) {
            return "5";
        }
        if (now < millis(tuan, "tuanStartTimes")) {
            return "1";
        }
        return now < millis(tuan, "tuanEndTimes") ? "2" : "4";
    }

    /** A time of the activity in ms: the data file holds ms (13 digits), the form sends seconds. */
    private static long millis(JsonObject tuan, String field) {
        String time = tuan.get(field).getAsString();
        return time.length() == 13 ? Long.parseLong(time) : Long.parseLong(time) * 1000;
    }

    /** A page of the activities of a type, run state ("0" or none: all) and name, newest first. */
    Object tuanList(MerchantServer.Request request) {
        String runState = request.param("runState");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement t : merchant(request).getAsJsonArray("tuans")) {
            JsonObject tuan = t.getAsJsonObject();
            if ((!request.params.containsKey("tuanType") || tuan.get("tuanType").getAsString().equals(request.param("tuanType")))
                    && (runState.isEmpty() || "0".equals(runState) || runState.equals(runState(tuan)))
                    && tuan.get("tuanName").getAsString().toLowerCase().contains(request.param("tuanName").toLowerCase())) {
                found.add(0, tuan);
            }
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonObject tuan : request.page(found)) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("tuanId", tuan.get("tuanId").getAsString());
            row.put("tuanName", tuan.get("tuanName").getAsString());
            row.put("store", tuan.get("store").getAsString());
            row.put("tuanEndTime", tuan.get("tuanEndTimes").getAsString());
            row.put("expireDate", tuan.get("expireDates").getAsString());
            rows.add(row);
        }
        return MerchantServer.listAnswer(found.size(), rows);
    }

    Object originalSalesOpened(MerchantServer.Request request) {
        return Map.of("originalSalesOpened", merchant(request).get("originalSalesOpened").getAsBoolean());
    }

    Object categoryList(MerchantServer.Request request) {
        return Map.of("rows", merchant(request).getAsJsonArray("tuanCategories"));
    }

    /** The stores an activity can be used in: the account's shops. */
    Object tuanShop(MerchantServer.Request request) {
        return Map.of("rows", stores(accounts.shopsOf(Accounts.signedIn(request)), null));
    }

    private static List<Map<String, String>> stores(List<JsonObject> shops, JsonArray only) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonObject shop : shops) {
            if (only == null || only.contains(shop.get("shopId"))) {
                Map<String, String> row = new LinkedHashMap<>();
                for (String field : new String[]{"shopId", "shopName", "shopAddress", "logo"}) {
                    row.put(field, shop.get(field).getAsString());
                }
                rows.add(row);
            }
        }
        return rows;
    }

    Object tuanRequestId(MerchantServer.Request request) {
        Accounts.signedIn(request);
        String id = UUID.randomUUID().toString();
        requestIds.add(id);
        return Map.of("tuanRequestId", id);
    }

    Object activityInfo(MerchantServer.Request request) {
        JsonObject merchant = merchant(request);
        JsonObject tuan = tuan(request);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("tuanId", tuan.get("tuanId").getAsString());
        for (String field : FIELDS) {
            info.put(field, tuan.has(field) ? tuan.get(field).getAsString() : null);
        }
        for (JsonElement c : merchant.getAsJsonArray("tuanCategories")) {
            JsonObject main = c.getAsJsonObject();
            if (main.get("categoryId").getAsString().equals(tuan.get("mainCategoryId").getAsString())) {
                info.put("mainCategoryName", main.get("categoryName").getAsString());
                for (JsonElement s : main.getAsJsonArray("child")) {
                    if (s.getAsJsonObject().get("categoryId").getAsString().equals(tuan.get("subCategoryId").getAsString())) {
                        info.put("subCategoryName", s.getAsJsonObject().get("categoryName").getAsString());
                    }
                }
            }
        }
        info.put("tuanImgList", tuan.get("tuanImgList"));
        List<JsonObject> shops = new ArrayList<>();
        for (JsonElement shop : merchant.getAsJsonArray("shops")) {
            shops.add(shop.getAsJsonObject());
        }
        info.put("shopList", stores(shops, tuan.getAsJsonArray("shopIds")));
        info.put("pinStarted", tuan.get("pinStarted").getAsString());
        info.put("pinScaleCount", String.valueOf(tuan.getAsJsonArray("tuanPinScaleList").size()));
        return info;
    }

    /** Takes the form's fields into the activity. */
    private static void fill(JsonObject tuan, MerchantServer.Request request) {
        for (String field : FIELDS) {
            if (request.params.containsKey(field)) {
                tuan.addProperty(field, request.param(field));
            }
        }
        tuan.add("tuanImgList", JsonParser.parseString(request.param("tuanImgListStr")));
        JsonArray shopIds = new JsonArray();
        for (JsonElement id : JsonParser.parseString(request.param("shopIdListStr")).getAsJsonArray()) {
            shopIds.add(id.getAsLong()); // the app sends the ids as strings, the data holds numbers
        }
        tuan.add("shopIds", shopIds);
    }

    Object addActivity(MerchantServer.Request request) {
        JsonObject merchant = merchant(request);
        if (!requestIds.remove(request.param("tuanRequestId"))) {
            throw new MerchantServer.Failure("TOAST", "This activity has already been submitted");
        }
        JsonArray tuans = merchant.getAsJsonArray("tuans");
        JsonObject tuan = new JsonObject();
        tuan.addProperty("tuanId", "T" + (2001 + tuans.size()));
        fill(tuan, request);
        tuan.addProperty("pinStarted", "0");
        tuan.add("tuanPinScaleList", new JsonArray());
        tuans.add(tuan);
        return tuan.get("tuanId").getAsString();
    }

    Object editActivity(MerchantServer.Request request) {
        fill(tuan(request), request);
        return null;
    }

    Object pinScaleInfo(MerchantServer.Request request) {
        return Map.of("tuanPinScaleList", tuan(request).getAsJsonArray("tuanPinScaleList"));
    }

    /** Replaces the tiers; a tier sent without a scaleId is given one. */
    Object modifyPinScale(MerchantServer.Request request) {
        JsonObject tuan = tuan(request);
        JsonArray tiers = JsonParser.parseString(request.param("tuanPinScaleListStr")).getAsJsonArray();
        for (JsonElement t : tiers) {
            JsonObject tier = t.getAsJsonObject();
            if (!tier.has("scaleId") || tier.get("scaleId").isJsonNull() || tier.get("scaleId").getAsString().isEmpty()) {
                tier.addProperty("scaleId", UUID.randomUUID().toString());
            }
            tier.addProperty("tuanId", tuan.get("tuanId").getAsString());
        }
        tuan.add("tuanPinScaleList", tiers);
        tuan.addProperty("pinStarted", request.param("pinStarted"));
        return null;
    }
}
