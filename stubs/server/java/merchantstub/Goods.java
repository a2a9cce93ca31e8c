/*
 * Part of the merchant API stand-in (see MerchantServer): the net-store goods of the merchant's
 * shops (the "goods" of a merchant in the data file, each shaped as the app reads a goods item),
 * their figures by date option, stock, sale state and pin tiers, whether a shop's e-business is
 * open, and the base URL under which the object storage serves the goods' images.
 */
package merchantstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Goods {
    private static final int ON_SALE = 1;
    private static final int OFF_SHELF = 0;
    private final MerchantServer server;
    private final Accounts accounts;

    Goods(MerchantServer server, Accounts accounts) {
        this.server = server;
        this.accounts = accounts;
    }

    /** The goods item named by the request's spuId, in one of the account's shops. */
    private JsonObject spu(MerchantServer.Request request) {
        for (JsonElement g : accounts.merchantOf(Accounts.signedIn(request)).getAsJsonArray("goods")) {
            JsonObject goods = g.getAsJsonObject();
            if (goods.get("spuId").getAsString().equals(request.param("spuId"))) {
                accounts.shop(request, goods.get("shopId").getAsString());
                return goods;
            }
        }
        throw new MerchantServer.Failure("TOAST", "No such goods");
    }

    private String imageBase() {
        return server.data.get("realUrl").getAsString();
    }

    /** Current stock: the single spec's, or the sum over the skus. */
    private static long stock(JsonObject goods) {
        if (goods.get("specType").getAsInt() == 0) {
            return goods.get("skuStock").getAsLong();
        }
        long stock = 0;
        for (JsonElement sku : goods.getAsJsonArray("skuList")) {
            stock += sku.getAsJsonObject().get("skuStock").getAsLong();
        }
        return stock;
    }

    /** The lowest and highest price over the skus (both the single spec's price for one spec). */
    private static String[] priceRange(JsonObject goods) {
        if (goods.get("specType").getAsInt() == 0) {
            return new String[]{goods.get("skuPrice").getAsString(), goods.get("skuPrice").getAsString()};
        }
        BigDecimal min = null;
        BigDecimal max = null;
        for (JsonElement sku : goods.getAsJsonArray("skuList")) {
            BigDecimal price = sku.getAsJsonObject().get("skuPrice").getAsBigDecimal();
            min = min == null || price.compareTo(min) < 0 ? price : min;
            max = max == null || price.compareTo(max) > 0 ? price : max;
        }
        return new String[]{min.toPlainString(), max.toPlainString()};
    }

    Object realUrl(MerchantServer.Request request) {
        return imageBase();
    }

    private boolean ebusinessOpen(MerchantServer.Request request, String shopId) {
        return accounts.merchantOf(request.account).getAsJsonArray("ebusinessOpenShops").contains(new JsonPrimitive(Long.parseLong(shopId)));
    }

    Object openEbusiness(MerchantServer.Request request) {
        return ebusinessOpen(request, accounts.shop(request, request.param("shopId")).get("shopId").getAsString()) ? "1" : "0";
    }

    /** A page of the shop's goods in the state asked for, with their all-time figures. */
    Object spuList(MerchantServer.Request request) {
        String shopId = accounts.shop(request, request.param("shopId")).get("shopId").getAsString();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement g : accounts.merchantOf(request.account).getAsJsonArray("goods")) {
            JsonObject goods = g.getAsJsonObject();
            if (goods.get("shopId").getAsString().equals(shopId)
                    && goods.get("spuState").getAsString().equals(request.param("spuState"))) {
                JsonObject all = goods.getAsJsonObject("sales").getAsJsonObject("2");
                String[] prices = priceRange(goods);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("spuId", goods.get("spuId").getAsInt());
                row.put("spuName", goods.get("spuName").getAsString());
                row.put("spuState", goods.get("spuState").getAsInt());
                row.put("spuListImg", imageBase() + goods.get("spuListImg").getAsString());
                row.put("pinStarted", goods.get("pinStarted").getAsString());
                row.put("minSkuPrice", prices[0]);
                row.put("maxSkuPrice", prices[1]);
                row.put("remainStock", String.valueOf(stock(goods)));
                row.put("soldCount", all.get("soldCount").getAsInt());
                row.put("receivedCount", all.get("receivedCount").getAsInt());
                row.put("refundCount", all.get("refundCount").getAsInt());
                rows.add(row);
            }
        }
        return MerchantServer.listAnswer(rows.size(), request.page(rows));
    }

    /** One goods item's figures for a date option ("0" today, "1" 7 days, "2" all), with its stock. */
    Object spuDataInfo(MerchantServer.Request request) {
        JsonObject goods = spu(request);
        JsonObject sales = goods.getAsJsonObject("sales").getAsJsonObject(request.param("dateOptions"));
        if (sales == null) {
            throw new MerchantServer.Failure("TOAST", "No such date option");
        }
        long stock = stock(goods);
        long activityStock = goods.get("activityStock").getAsLong();
        String[] prices = priceRange(goods);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("spuId", goods.get("spuId").getAsString());
        info.put("spuName", goods.get("spuName").getAsString());
        info.put("spuState", goods.get("spuState").getAsInt());
        info.put("spuListImg", imageBase() + goods.get("spuListImg").getAsString());
        info.put("shopName", accounts.shop(request, goods.get("shopId").getAsString()).get("shopName").getAsString());
        info.put("specType", goods.get("specType").getAsString());
        info.put("pinStarted", goods.get("pinStarted").getAsString());
        info.put("minSkuPrice", prices[0]);
        info.put("maxSkuPrice", prices[1]);
        info.put("salesPrice", sales.get("salesPrice").getAsString());
        info.put("soldCount", sales.get("soldCount").getAsString());
        info.put("refundCount", sales.get("refundCount").getAsString());
        info.put("stock", String.valueOf(stock));
        info.put("activityStock", String.valueOf(activityStock));
        info.put("allStock", String.valueOf(stock + activityStock));
        info.put("joinActivity", activityStock > 0 ? "1" : "0");
        return info;
    }

    /** The goods item as the app edits it: images as paths under realUrl, specs and skus. */
    Object spuInfo(MerchantServer.Request request) {
        JsonObject goods = spu(request).deepCopy();
        goods.addProperty("shopName", accounts.shop(request, goods.get("shopId").getAsString()).get("shopName").getAsString());
        goods.addProperty("pinScaleCount", String.valueOf(goods.remove("ebusinessPinScaleList").getAsJsonArray().size()));
        goods.remove("sales");
        goods.remove("activityStock");
        return goods;
    }

    /** Adds (stockType "0") or takes away ("1") stock of a single-spec goods item. */
    Object editSingleStock(MerchantServer.Request request) {
        JsonObject goods = spu(request);
        if (goods.get("specType").getAsInt() != 0) {
            throw new MerchantServer.Failure("TOAST", "Only single-spec goods take stock here");
        }
        long amount = Long.parseLong(request.param("skuStock").trim());
        long stock = goods.get("skuStock").getAsLong() + ("0".equals(request.param("stockType")) ? amount : -amount);
        if (stock < 0) {
            throw new MerchantServer.Failure("TOAST", "Not enough stock to take away");
        }
        goods.addProperty("skuStock", stock);
        return null;
    }

    private Object moveTo(MerchantServer.Request request, int from, int to) {
        JsonObject goods = spu(request);
        if (goods.get("spuState").getAsInt() != from) {
            throw new MerchantServer.Failure("TOAST", "The goods cannot change state now");
        }
        if (to == ON_SALE && !ebusinessOpen(request, goods.get("shopId").getAsString())) {
            throw new MerchantServer.Failure("TOAST", "E-business is not open for this shop");
        }
        goods.addProperty("spuState", to);
        return null;
    }

    Object putOnSale(MerchantServer.Request request) {
        return moveTo(request, OFF_SHELF, ON_SALE);
    }

    Object putOffSale(MerchantServer.Request request) {
        return moveTo(request, ON_SALE, OFF_SHELF);
    }

    Object pinScaleInfo(MerchantServer.Request request) {
        JsonObject info = new JsonObject();
        info.add("ebusinessPinScaleList", spu(request).getAsJsonArray("ebusinessPinScaleList"));
        return info;
    }

    /** Replaces the goods item's pin tiers (new ones get an id) and turns group buying on or off. */
    Object modifyPinScale(MerchantServer.Request request) {
        JsonObject goods = spu(request);
        JsonArray tiers = JsonParser.parseString(request.param("ebusinessPinScaleListStr")).getAsJsonArray();
        if (tiers.size() > 3) {
            throw new MerchantServer.Failure("TOAST", "At most 3 pin tiers");
        }
        long next = 7001;
        for (JsonElement g : accounts.merchantOf(request.account).getAsJsonArray("goods")) {
            for (JsonElement t : g.getAsJsonObject().getAsJsonArray("ebusinessPinScaleList")) {
                next = Math.max(next, t.getAsJsonObject().get("scaleId").getAsLong() + 1);
            }
        }
        for (JsonElement t : tiers) {
            JsonObject tier = t.getAsJsonObject();
            if (!tier.has("scaleId") || tier.get("scaleId").isJsonNull()) {
                tier.addProperty("scaleId", String.valueOf(next++));
            }
            if (!tier.has("skuId")) {
                tier.add("skuId", JsonNull.INSTANCE);
            }
        }
        goods.add("ebusinessPinScaleList", tiers);
        goods.addProperty("pinStarted", request.param("pinStarted"));
        return null;
    }
}
