/*
 * Part of the merchant API stand-in (see MerchantServer): what creating and editing net-store
 * goods reads and changes: the two-level goods category tree ("spuCategories" in the data file),
 * each shop's goods groups ("spuGroups", shop id → groups, names in Lao, Chinese and English),
 * and saving a group.
 */
package merchantstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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

    /** A page of the shop's goods groups, enabled and disabled. */
    Object groupList(MerchantServer.Request request) {
        List<JsonElement> rows = new ArrayList<>();
        groups(shopId(request)).forEach(rows::add);
        int pageSize = Integer.parseInt(request.param("pageSize"));
        int from = Math.min((Integer.parseInt(request.param("pageNum")) - 1) * pageSize, rows.size());
        return rows.subList(from, Math.min(from + pageSize, rows.size()));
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
}
