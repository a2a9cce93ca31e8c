/*
 * Part of the merchant API stand-in (see MerchantServer): logging in.
 */
package merchantstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Finds accounts and their merchants by walking the merchants in server.data and each merchant's
 * accounts array. merchantOf matches by object identity, so it only finds account objects taken
 * from that same tree. Login looks the account up by name and compares its stored password with
 * the AES-decrypted one. It then rejects frozen accounts, opens a session and answers with the
 * merchant, the role, the permissions and the shops whose shopId is in the account's shopIds.
 * Every failure is thrown as a MerchantServer.Failure with the code TOAST.
 */
class Accounts {
    /** The app sends passwords AES-encrypted (ECB, PKCS5) under this key, in Base64. */
    private static final String PASSWORD_KEY = "YOUR_AES_KEY_16B";
    private final MerchantServer server;

    Accounts(MerchantServer server) {
        this.server = server;
    }

    /** The merchant that holds the account, or null. */
    JsonObject merchantOf(JsonObject account) {
        for (JsonElement m : server.data.getAsJsonArray("merchants")) {
            for (JsonElement a : m.getAsJsonObject().getAsJsonArray("accounts")) {
                if (a == account) {
                    return m.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The shops the account may see. */
    List<JsonObject> shopsOf(JsonObject account) {
        List<JsonObject> shops = new ArrayList<>();
        JsonArray shopIds = account.getAsJsonArray("shopIds");
        for (JsonElement shop : merchantOf(account).getAsJsonArray("shops")) {
            if (shopIds.contains(shop.getAsJsonObject().get("shopId"))) {
                shops.add(shop.getAsJsonObject());
            }
        }
        return shops;
    }

    /** The shop of this id among those the request's account may see. */
    JsonObject shop(MerchantServer.Request request, String shopId) {
        for (JsonObject shop : shopsOf(signedIn(request))) {
            if (shop.get("shopId").getAsString().equals(shopId)) {
                return shop;
            }
        }
        throw new MerchantServer.Failure("TOAST", "No such shop");
    }

    /** The account's shops as the app's shop list holds them. */
    List<Map<String, String>> shopList(JsonObject account) {
        List<Map<String, String>> shops = new ArrayList<>();
        for (JsonObject shop : shopsOf(account)) {
            Map<String, String> s = new LinkedHashMap<>();
            for (String field : new String[]{"shopId", "shopName", "shopAddress", "logo"}) {
                s.put(field, shop.get(field).getAsString());
            }
            shops.add(s);
        }
        return shops;
    }

    /** The account a request's token belongs to. */
    static JsonObject signedIn(MerchantServer.Request request) {
        if (request.account == null) {
            throw new MerchantServer.Failure("TOAST", "Please log in again");
        }
        return request.account;
    }

    private JsonObject find(String name) {
        for (JsonElement m : server.data.getAsJsonArray("merchants")) {
            for (JsonElement a : m.getAsJsonObject().getAsJsonArray("accounts")) {
                if (a.getAsJsonObject().get("account").getAsString().equals(name)) {
                    return a.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static String decrypt(String base64) {
        return decrypt(base64, PASSWORD_KEY);
    }

    /** A password the app sent AES-encrypted with this key, in Base64. */
    static String decrypt(String base64, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new MerchantServer.Failure("TOAST", "The password could not be read");
        }
    }

    Object login(MerchantServer.Request request) {
        JsonObject account = find(request.param("account"));
        if (account == null || !account.get("password").getAsString().equals(decrypt(request.param("password")))) {
            throw new MerchantServer.Failure("TOAST", "Wrong account or password");
        }
        if (account.has("freezed") && account.get("freezed").getAsInt() == 1) {
            throw new MerchantServer.Failure("TOAST", "This account is frozen");
        }
        JsonObject merchant = merchantOf(account);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("token", server.newSession(account));
        user.put("merchantId", merchant.get("merchantId").getAsString());
        user.put("userName", account.get("userName").getAsString());
        user.put("roleName", account.get("roleName").getAsString());
        user.put("overseasMerchant", merchant.get("overseas").getAsBoolean());
        user.put("needChangePwd", account.get("mustChangePwd").getAsBoolean());
        user.put("shopList", shopList(account));
        user.put("permissions", account.getAsJsonArray("permissions"));
        return user;
    }
}
