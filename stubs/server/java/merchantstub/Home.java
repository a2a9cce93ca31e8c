/*
 * Part of the merchant API stand-in (see MerchantServer): the Home tab's figures, the online
 * orders, the payment waiting to be paid, the app's newest version and the push token.
 */
package merchantstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Home {
    private final MerchantServer server;
    private final Accounts accounts;

    Home(MerchantServer server, Accounts accounts) {
        this.server = server;
        this.accounts = accounts;
    }

    /** The account's shops named by shopId, or all of them for an empty one or "0". */
    private List<JsonObject> shops(MerchantServer.Request request, String shopId) {
        List<JsonObject> shops = new ArrayList<>();
        for (JsonObject shop : accounts.shopsOf(Accounts.signedIn(request))) {
            if (shopId.isEmpty() || "0".equals(shopId) || shop.get("shopId").getAsString().equals(shopId)) {
                shops.add(shop);
            }
        }
        if (shops.isEmpty()) {
            throw new MerchantServer.Failure("TOAST", "No such shop");
        }
        return shops;
    }

    private static String sum(List<JsonObject> parts, String field) {
        long total = 0;
        for (JsonObject part : parts) {
            total += Long.parseLong(part.get(field).getAsString());
        }
        return String.valueOf(total);
    }

    Object businessVolume(MerchantServer.Request request) {
        List<JsonObject> revenues = new ArrayList<>();
        for (JsonObject shop : shops(request, request.param("shopId"))) {
            revenues.add(shop.getAsJsonObject("revenue"));
        }
        Map<String, Object> home = new LinkedHashMap<>();
        for (String field : new String[]{"totalAmount", "couponTotalAmount", "tuanTotalAmount"}) {
            home.put(field, sum(revenues, field));
        }
        // Days newest first, each the sum over the shops.
        List<Map<String, String>> days = new ArrayList<>();
        int count = revenues.get(0).getAsJsonArray("lastDays").size();
        for (int i = 0; i < count; i++) {
            long amount = 0;
            for (JsonObject revenue : revenues) {
                amount += Long.parseLong(revenue.getAsJsonArray("lastDays").get(i).getAsJsonArray().get(1).getAsString());
            }
            Map<String, String> day = new LinkedHashMap<>();
            day.put("time", revenues.get(0).getAsJsonArray("lastDays").get(i).getAsJsonArray().get(0).getAsString());
            day.put("amountValue", String.valueOf(amount));
            days.add(day);
        }
        home.put("lastDaysTotalAmountList", days);
        return home;
    }

    Object unreadMessages(MerchantServer.Request request) {
        Map<String, Integer> unread = new LinkedHashMap<>();
        for (JsonElement id : JsonParser.parseString(request.param("shopIds")).getAsJsonArray()) {
            for (JsonObject shop : shops(request, id.getAsString())) {
                unread.put(shop.get("shopId").getAsString(), Messages.unread(accounts.merchantOf(request.account), shop.get("shopId").getAsString()));
            }
        }
        return unread;
    }

    Object ebusinessOverview(MerchantServer.Request request) {
        List<JsonObject> figures = new ArrayList<>();
        for (JsonObject shop : shops(request, request.param("shopId"))) {
            JsonObject byDate = shop.getAsJsonObject("ecommerce").getAsJsonObject(request.param("dateOptions"));
            if (byDate == null) {
                throw new MerchantServer.Failure("TOAST", "Unknown date option");
            }
            figures.add(byDate);
        }
        Map<String, String> overview = new LinkedHashMap<>();
        for (String field : new String[]{"salesCount", "refundedCount", "salesPrice"}) {
            overview.put(field, sum(figures, field));
        }
        return overview;
    }

    /** A page of the shop's online orders with the status asked for ("6", refunds: refunding ones too). */
    Object ebusinessOrders(MerchantServer.Request request) {
        String shopId = shops(request, request.param("shopId")).get(0).get("shopId").getAsString();
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement order : accounts.merchantOf(request.account).getAsJsonArray("ebusinessOrders")) {
            JsonObject o = order.getAsJsonObject();
            if (o.get("shopId").getAsString().equals(shopId) && (o.get("orderStatus").getAsString().equals(request.param("orderStatus"))
                    || "6".equals(request.param("orderStatus")) && "5".equals(o.get("orderStatus").getAsString()))) {
                matching.add(o);
            }
        }
        return MerchantServer.listAnswer(matching.size(), request.page(matching));
    }

    /** The shop's payment still waiting to be paid: effective "1" with it, "0" without. */
    Object effectivePayBill(MerchantServer.Request request) {
        JsonObject shop = shops(request, request.param("shopId")).get(0);
        Map<String, String> pay = new LinkedHashMap<>();
        JsonObject bill = shop.getAsJsonObject("payBill");
        pay.put("effective", bill == null ? "0" : "1");
        if (bill != null) {
            for (String field : new String[]{"orderNo", "orderTotalAmount", "surplusTime"}) {
                pay.put(field, bill.get(field).getAsString());
            }
        }
        return pay;
    }

    Object newestAppVersion(MerchantServer.Request request) {
        return server.data.getAsJsonObject("appVersion");
    }

    Object refreshPushToken(MerchantServer.Request request) {
        JsonObject account = Accounts.signedIn(request);
        account.addProperty("pushToken", request.param("deviceToken"));
        account.addProperty("pushType", request.param("pushType"));
        return null;
    }

    /** The app's installer: as many bytes as the version says. */
    byte[] apk() {
        // The array is filled with a counting byte pattern. A download therefore has the length
        // the version's apkSize names, but it is not an Android package that could be installed. A
        // real installer is a signed archive the system can install.
        byte[] apk = new byte[server.data.getAsJsonObject("appVersion").get("apkSize").getAsInt()];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        return apk;
    }
}
