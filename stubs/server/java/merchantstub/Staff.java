/*
 * Part of the merchant API stand-in (see MerchantServer): editing the shop's contact and hours,
 * and the merchant's staff, who are the accounts that log in (merchants[].accounts).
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

class Staff {
    private final Accounts accounts;

    Staff(Accounts accounts) {
        this.accounts = accounts;
    }

    /** The merchant's shop with this id. */
    private JsonObject shop(JsonObject merchant, String shopId) {
        for (JsonElement s : merchant.getAsJsonArray("shops")) {
            if (s.getAsJsonObject().get("shopId").getAsString().equals(shopId)) {
                return s.getAsJsonObject();
            }
        }
        throw new MerchantServer.Failure("TOAST", "No such shop");
    }

    Object editShop(MerchantServer.Request request) {
        JsonObject account = Accounts.signedIn(request);
        JsonObject shop = shop(accounts.merchantOf(account), request.param("shopId"));
        if (!accounts.shopsOf(account).contains(shop)) {
            throw new MerchantServer.Failure("TOAST", "No such shop");
        }
        shop.addProperty("telPrefix", request.param("telPrefix"));
        shop.addProperty("telephone", request.param("telephone"));
        shop.addProperty("introductionText", request.param("introductionText"));
        shop.add("openingTime", JsonParser.parseString(request.param("openingTimeStr")).getAsJsonArray());
        return null;
    }

    private static JsonObject role(JsonObject merchant, String roleId) {
        for (JsonElement r : merchant.getAsJsonArray("roles")) {
            if (r.getAsJsonObject().get("roleId").getAsString().equals(roleId)) {
                return r.getAsJsonObject();
            }
        }
        throw new MerchantServer.Failure("TOAST", "No such role");
    }

    Object roleList(MerchantServer.Request request) {
        List<Map<String, String>> roles = new ArrayList<>();
        for (JsonElement r : accounts.merchantOf(Accounts.signedIn(request)).getAsJsonArray("roles")) {
            roles.add(Map.of("roleId", r.getAsJsonObject().get("roleId").getAsString(),
                    "roleName", r.getAsJsonObject().get("roleName").getAsString()));
        }
        return roles;
    }

    /** A page of the merchant's accounts; an account's empId is its place in the list, from 1. */
    Object employeeList(MerchantServer.Request request) {
        JsonObject merchant = accounts.merchantOf(Accounts.signedIn(request));
        JsonArray all = merchant.getAsJsonArray("accounts");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            JsonObject a = all.get(i).getAsJsonObject();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("empId", i + 1);
            row.put("name", a.get("userName").getAsString());
            row.put("account", a.get("account").getAsString());
            JsonArray shopIds = a.getAsJsonArray("shopIds");
            boolean allShops = role(merchant, a.get("roleId").getAsString()).has("allShops");
            if (!allShops && shopIds.size() > 0) {
                JsonObject shop = shop(merchant, shopIds.get(0).getAsString());
                row.put("shopId", shop.get("shopId").getAsInt());
                row.put("shopName", shop.get("shopName").getAsString());
            }
            for (String field : new String[]{"roleId", "roleName", "telPrefix", "telephone"}) {
                row.put(field, a.get(field).getAsString());
            }
            row.put("freezed", a.get("freezed").getAsInt());
            rows.add(row);
        }
        return MerchantServer.listAnswer(rows.size(), request.page(rows));
    }

    /** Writes the form's fields into the account; a role for all shops takes every shop. */
    private void fill(JsonObject merchant, JsonObject account, MerchantServer.Request request) {
        JsonObject role = role(merchant, request.param("roleId"));
        JsonArray shopIds = new JsonArray();
        if (role.has("allShops")) {
            for (JsonElement s : merchant.getAsJsonArray("shops")) {
                shopIds.add(s.getAsJsonObject().get("shopId"));
            }
        } else {
            shopIds.add(shop(merchant, request.param("shopId")).get("shopId"));
        }
        JsonObject other = find(merchant, request.param("account"));
        if (other != null && other != account) {
            throw new MerchantServer.Failure("TOAST", "This account already exists");
        }
        account.addProperty("account", request.param("account"));
        if (request.params.containsKey("password")) {
            account.addProperty("password", Accounts.decrypt(request.param("password")));
        }
        account.addProperty("userName", request.param("name"));
        account.addProperty("roleId", role.get("roleId").getAsString());
        account.addProperty("roleName", role.get("roleName").getAsString());
        account.add("permissions", role.get("permissions").deepCopy());
        account.add("shopIds", shopIds);
        account.addProperty("telPrefix", request.param("telPrefix"));
        account.addProperty("telephone", request.param("telephone"));
        account.addProperty("freezed", Integer.parseInt(request.param("freezed")));
    }

    private static JsonObject find(JsonObject merchant, String name) {
        for (JsonElement a : merchant.getAsJsonArray("accounts")) {
            if (a.getAsJsonObject().get("account").getAsString().equals(name)) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    Object addEmployee(MerchantServer.Request request) {
        JsonObject merchant = accounts.merchantOf(Accounts.signedIn(request));
        JsonObject account = new JsonObject();
        account.addProperty("mustChangePwd", false);
        fill(merchant, account, request);
        merchant.getAsJsonArray("accounts").add(account);
        return null;
    }

    Object updateEmployee(MerchantServer.Request request) {
        JsonObject merchant = accounts.merchantOf(Accounts.signedIn(request));
        JsonArray all = merchant.getAsJsonArray("accounts");
        int index = Integer.parseInt(request.param("empId")) - 1;
        if (index < 0 || index >= all.size()) {
            throw new MerchantServer.Failure("TOAST", "No such employee");
        }
        fill(merchant, all.get(index).getAsJsonObject(), request);
        return null;
    }
}
