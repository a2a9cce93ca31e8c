/*
 * Part of the merchant API stand-in (see MerchantServer): what creating and editing net-store
 * goods reads and changes: the two-level goods category tree ("spuCategories" in the data file),
 * each shop's goods groups ("spuGroups", shop id → groups, names in Lao, Chinese and English),
 * saving a group, and adding goods (off the shelf) and changing them, in the merchant's "goods".
 */
package merchantstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class GoodsEdit {
    private final MerchantServer server;
    private final Accounts accounts;

    GoodsEdit(MerchantServer server, Accounts accounts) {
        this.server = server;
        this.accounts = accounts;
    }

    private String shopId(MerchantServer.Request request) {
        for (JsonObject shop : accounts.shopsOf(Accounts.signedIn(request))) {
            if (shop.get("shopId").getAsString().equals(request.param("shopId"))) {
                return request.param("shopId");
            }
        }
        throw new MerchantServer.Failure("TOAST", "No such shop");
    }

    private JsonArray groups(String shopId) {
        JsonObject all = server.data.getAsJsonObject("spuGroups");
        if (!all.has(shopId)) {
            all.add(shopId, new JsonArray());
        }
        return all.getAsJsonArray(shopId);
    }

    /**
     * All of the shop's goods groups, enabled and disabled, whatever page is asked for: the group
     * screens show each answer as the whole list, on a refresh and a load-more alike.
     */
    Object groupList(MerchantServer.Request request) {
        List<JsonElement> rows = new ArrayList<>();
        groups(shopId(request)).forEach(rows::add);
        return rows;
    }

    /** Adds a group (no id) or changes the names and status of the one with the id. */
    Object saveGroup(MerchantServer.Request request) {
        JsonArray groups = groups(shopId(request));
        if (request.param("spuGroupName").trim().isEmpty()) {
            throw new MerchantServer.Failure("TOAST", "The group needs a name");
        }
        JsonObject group = null;
        if (request.param("id").isEmpty()) {
            long next = 1;
            for (Map.Entry<String, JsonElement> shopGroups : server.data.getAsJsonObject("spuGroups").entrySet()) {
                for (JsonElement g : shopGroups.getValue().getAsJsonArray()) {
                    next = Math.max(next, g.getAsJsonObject().get("id").getAsLong() + 1);
                }
            }
            group = new JsonObject();
            group.addProperty("id", String.valueOf(next));
            groups.add(group);
        } else {
            for (JsonElement g : groups) {
                if (g.getAsJsonObject().get("id").getAsString().equals(request.param("id"))) {
                    group = g.getAsJsonObject();
                }
            }
            if (group == null) {
                throw new MerchantServer.Failure("TOAST", "No such group");
            }
        }
        for (String field : new String[]{"spuGroupName", "spuGroupNameZh", "spuGroupNameEn", "spuGroupStatus"}) {
            group.addProperty(field, request.param(field).trim());
        }
        return group;
    }

    /** The first level of the goods category tree. */
    Object categoryFirstList(MerchantServer.Request request) {
        Accounts.signedIn(request);
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonElement c : server.data.getAsJsonArray("spuCategories")) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("id", c.getAsJsonObject().get("id").getAsString());
            row.put("pName", c.getAsJsonObject().get("pName").getAsString());
            rows.add(row);
        }
        return rows;
    }

    /** The second level under the first-level category spuCategoryId. */
    Object categorySecondList(MerchantServer.Request request) {
        Accounts.signedIn(request);
        for (JsonElement c : server.data.getAsJsonArray("spuCategories")) {
            if (c.getAsJsonObject().get("id").getAsString().equals(request.param("spuCategoryId"))) {
                return c.getAsJsonObject().getAsJsonArray("children");
            }
        }
        throw new MerchantServer.Failure("TOAST", "No such category");
    }

    private JsonObject category(String subCategoryId) {
        for (JsonElement c : server.data.getAsJsonArray("spuCategories")) {
            for (JsonElement sub : c.getAsJsonObject().getAsJsonArray("children")) {
                if (sub.getAsJsonObject().get("id").getAsString().equals(subCategoryId)) {
                    JsonObject found = sub.getAsJsonObject().deepCopy();
                    found.addProperty("pid", c.getAsJsonObject().get("id").getAsString());
                    return found;
                }
            }
        }
        throw new MerchantServer.Failure("TOAST", "No such category");
    }

    /** Writes the form's fields into the goods item; the skus get ids where they have none. */
    private void fill(JsonObject goods, MerchantServer.Request request, String shopId) {
        if (request.param("spuName").trim().isEmpty() || request.param("spuListImg").isEmpty()) {
            throw new MerchantServer.Failure("TOAST", "The goods need a name and a main image");
        }
        JsonObject category = category(request.param("subSpuCategoryId"));
        String groupName = "";
        for (JsonElement g : groups(shopId)) {
            if (g.getAsJsonObject().get("id").getAsString().equals(request.param("spuGroupId"))) {
                groupName = g.getAsJsonObject().get("spuGroupName").getAsString();
            }
        }
        goods.addProperty("spuName", request.param("spuName").trim());
        goods.addProperty("businessType", Integer.parseInt(request.param("businessType")));
        goods.addProperty("spuGroupId", Integer.parseInt(request.param("spuGroupId")));
        goods.addProperty("spuGroupName", groupName);
        goods.addProperty("mainSpuCategoryId", Integer.parseInt(category.get("pid").getAsString()));
        goods.addProperty("subSpuCategoryId", Integer.parseInt(category.get("id").getAsString()));
        goods.addProperty("subSpuCategoryName", category.get("spuCategoryName").getAsString());
        goods.addProperty("spuBuyLimit", Integer.parseInt(request.param("spuBuyLimit")));
        goods.addProperty("spuBuyCount", request.param("spuBuyCount").isEmpty() ? 0 : Integer.parseInt(request.param("spuBuyCount")));
        goods.addProperty("spuListImg", request.param("spuListImg"));
        goods.add("spuPublicityImgs", JsonParser.parseString(request.param("spuPublicityImgsStr")));
        goods.add("spuIntroductionImgs", JsonParser.parseString(request.param("spuIntroductionImgsStr")));
        goods.addProperty("spuIntroductionText", request.param("spuIntroductionText"));
        int specType = Integer.parseInt(request.param("specType"));
        goods.addProperty("specType", specType);
        if (specType == 0) {
            goods.addProperty("skuStock", Long.parseLong(request.param("skuStock")));
            goods.addProperty("skuPrice", request.param("skuPrice"));
            goods.addProperty("skuWeight", request.param("skuWeight"));
            goods.add("specsList", new JsonArray());
            goods.add("skuList", new JsonArray());
        } else {
            JsonArray skus = JsonParser.parseString(request.param("skuListStr")).getAsJsonArray();
            long next = 5001;
            for (JsonElement g : accounts.merchantOf(request.account).getAsJsonArray("goods")) {
                for (JsonElement sku : g.getAsJsonObject().getAsJsonArray("skuList")) {
                    next = Math.max(next, sku.getAsJsonObject().get("skuId").getAsLong() + 1);
                }
            }
            for (JsonElement sku : skus) {
                JsonElement id = sku.getAsJsonObject().get("skuId");
                if (id == null || id.isJsonNull() || id.getAsString().isEmpty()) {
                    sku.getAsJsonObject().addProperty("skuId", String.valueOf(next++));
                }
            }
            goods.add("specsList", JsonParser.parseString(request.param("specsListStr")));
            goods.add("skuList", skus);
        }
    }

    /** Adds a goods item to the shop, off the shelf, with no sales yet; answers its id. */
    Object addSpu(MerchantServer.Request request) {
        String shopId = shopId(request);
        JsonArray all = accounts.merchantOf(request.account).getAsJsonArray("goods");
        long next = 1001;
        for (JsonElement g : all) {
            next = Math.max(next, g.getAsJsonObject().get("spuId").getAsLong() + 1);
        }
        JsonObject goods = new JsonObject();
        goods.addProperty("spuId", next);
        goods.addProperty("shopId", Long.parseLong(shopId));
        goods.addProperty("spuState", 0);
        fill(goods, request, shopId);
        goods.addProperty("sortValue", all.size() + 1);
        goods.addProperty("activityStock", 0);
        goods.addProperty("pinStarted", "0");
        goods.add("ebusinessPinScaleList", new JsonArray());
        JsonObject sales = new JsonObject();
        for (String option : new String[]{"0", "1", "2"}) {
            JsonObject none = new JsonObject();
            for (String field : new String[]{"soldCount", "salesPrice", "refundCount", "receivedCount"}) {
                none.addProperty(field, "0");
            }
            sales.add(option, none);
        }
        goods.add("sales", sales);
        all.add(goods);
        return String.valueOf(next);
    }

    /** Changes the goods item the request's spuId names, in one of the account's shops. */
    Object editSpu(MerchantServer.Request request) {
        String shopId = shopId(request);
        for (JsonElement g : accounts.merchantOf(request.account).getAsJsonArray("goods")) {
            JsonObject goods = g.getAsJsonObject();
            if (goods.get("spuId").getAsString().equals(request.param("spuId")) && goods.get("shopId").getAsString().equals(shopId)) {
                fill(goods, request, shopId);
                return null;
            }
        }
        throw new MerchantServer.Failure("TOAST", "No such goods");
    }
}
