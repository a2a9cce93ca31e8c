/*
 * Part of the merchant API stand-in (see MerchantServer): the financial centre. Each shop's
 * balance, the NewPay accounts a phone number finds, the accounts bound to a shop for withdrawing,
 * withdrawals (checked, then submitted with the merchant's transaction password) and their records.
 */
package merchantstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Works on the finance object of server.data. Its balances map each shop id to a decimal string,
 * and bindings, newpayAccounts, orders and withdrawals are arrays searched one entry at a time.
 * Calls that name a shop pass it through accounts.shop first, so the signed-in account must be
 * able to see that shop. A withdrawal takes two calls. checkAccount checks the bound account and
 * that the amount is positive and no more than the balance, then stores an order numbered WD plus
 * the shop id plus 1001 plus the order count. submitTransfer decrypts the transaction password
 * with its own key and checks the balance again. It then subtracts the amount, removes the order
 * and appends a record stamped with the current time, which recordList matches to a month in the
 * system time zone. A shop with no balance entry counts as zero.
 */
class Finance {
    /** The app sends the transaction password AES-encrypted (ECB, PKCS5) under this key, in Base64. */
    private static final String TRANSFER_PASSWORD_KEY = "YOUR_16_BYTE_KEY";
    private final MerchantServer server;
    private final Accounts accounts;

    Finance(MerchantServer server, Accounts accounts) {
        this.server = server;
        this.accounts = accounts;
    }

    private JsonObject finance() {
        return server.data.getAsJsonObject("finance");
    }

    /** The signed-in account's shop with shopId. */
    private BigDecimal balance(String shopId) {
        JsonElement balance = finance().getAsJsonObject("balances").get(shopId);
        return balance == null ? BigDecimal.ZERO : new BigDecimal(balance.getAsString());
    }

    private JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject newpayAccount(String withdrawAccountId) {
        return find(finance().getAsJsonArray("newpayAccounts"), "withdrawAccountId", withdrawAccountId);
    }

    /** The shop's bound (bindingStatus 1) accounts. */
    private List<JsonObject> bound(String shopId) {
        List<JsonObject> bound = new ArrayList<>();
        for (JsonElement e : finance().getAsJsonArray("bindings")) {
            JsonObject binding = e.getAsJsonObject();
            if (binding.get("shopId").getAsString().equals(shopId) && binding.get("bindingStatus").getAsInt() == 1) {
                bound.add(binding);
            }
        }
        return bound;
    }

    private JsonObject boundAccount(String shopId, String id) {
        for (JsonObject binding : bound(shopId)) {
            if (binding.get("id").getAsString().equals(id)) {
                return binding;
            }
        }
        throw new MerchantServer.Failure("TOAST", "This account is not bound to the shop");
    }

    /** The shop's balance, and its first bound account as the withdrawal channel ("" without). */
    Object historyInfo(MerchantServer.Request request) {
        String shopId = accounts.shop(request, request.param("shopId")).get("shopId").getAsString();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("accountBalance", balance(shopId));
        List<JsonObject> bound = bound(shopId);
        if (bound.isEmpty()) {
            info.put("withdrawChannel", "");
        } else {
            JsonObject newpay = newpayAccount(bound.get(0).get("withdrawAccountId").getAsString());
            info.put("id", bound.get(0).get("id").getAsInt());
            info.put("withdrawChannel", "NewPay");
            info.put("telPrefix", newpay.get("telPrefix").getAsString());
            info.put("telephone", newpay.get("telephone").getAsString());
        }
        return info;
    }

    Object accountList(MerchantServer.Request request) {
        JsonObject shop = accounts.shop(request, request.param("shopId"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject binding : bound(shop.get("shopId").getAsString())) {
            JsonObject newpay = newpayAccount(binding.get("withdrawAccountId").getAsString());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", binding.get("id").getAsInt());
            row.put("shopName", shop.get("shopName").getAsString());
            row.put("withdrawChannel", binding.get("withdrawChannel").getAsInt());
            row.put("bindingStatus", 1);
            row.put("withdrawAccount", newpay.get("withdrawAccountId").getAsString());
            for (String field : new String[]{"telPrefix", "telephone", "headUrl", "withdrawNickname"}) {
                row.put(field, newpay.get(field).getAsString());
            }
            rows.add(row);
        }
        return MerchantServer.listAnswer(rows.size(), rows);
    }

    /** The NewPay account with this phone number. */
    Object accountInfo(MerchantServer.Request request) {
        Accounts.signedIn(request);
        String prefix = request.param("telPrefix").replace("+", "");
        for (JsonElement e : finance().getAsJsonArray("newpayAccounts")) {
            JsonObject newpay = e.getAsJsonObject();
            if (newpay.get("telPrefix").getAsString().equals(prefix)
                    && newpay.get("telephone").getAsString().equals(request.param("telephone"))) {
                JsonObject answer = newpay.deepCopy();
                answer.addProperty("withdrawChannel", 1);
                return answer;
            }
        }
        throw new MerchantServer.Failure("TOAST", "No NewPay account uses this phone number");
    }

    Object saveAccount(MerchantServer.Request request) {
        String shopId = accounts.shop(request, request.param("shopId")).get("shopId").getAsString();
        String withdrawAccountId = request.param("withdrawAccountId");
        if (newpayAccount(withdrawAccountId) == null) {
            throw new MerchantServer.Failure("TOAST", "No such NewPay account");
        }
        for (JsonObject binding : bound(shopId)) {
            if (binding.get("withdrawAccountId").getAsString().equals(withdrawAccountId)) {
                throw new MerchantServer.Failure("TOAST", "This account is already bound");
            }
        }
        JsonArray bindings = finance().getAsJsonArray("bindings");
        int id = 0;
        for (JsonElement e : bindings) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject binding = new JsonObject();
        binding.addProperty("id", id + 1);
        binding.addProperty("shopId", Long.parseLong(shopId));
        binding.addProperty("withdrawAccountId", withdrawAccountId);
        binding.addProperty("withdrawChannel", Integer.parseInt(request.param("withdrawChannel")));
        binding.addProperty("bindingStatus", 1);
        bindings.add(binding);
        return null;
    }

    Object updateBinding(MerchantServer.Request request) {
        JsonObject binding = find(finance().getAsJsonArray("bindings"), "id", request.param("id"));
        if (binding == null) {
            throw new MerchantServer.Failure("TOAST", "No such account");
        }
        accounts.shop(request, binding.get("shopId").getAsString());
        binding.addProperty("bindingStatus", Integer.parseInt(request.param("bindingStatus")));
        return null;
    }

    /** Checks the account and amount and opens a withdrawal order that the password then submits. */
    Object checkAccount(MerchantServer.Request request) {
        String shopId = accounts.shop(request, request.param("shopId")).get("shopId").getAsString();
        JsonObject binding = boundAccount(shopId, request.param("accountId"));
        BigDecimal amount;
        try {
            amount = new BigDecimal(request.param("transferAmount"));
        } catch (NumberFormatException e) {
            throw new MerchantServer.Failure("TOAST", "The amount must be a number");
        }
        if (amount.signum() <= 0 || amount.compareTo(balance(shopId)) > 0) {
            throw new MerchantServer.Failure("TOAST", "The amount is more than the balance");
        }
        JsonArray orders = finance().getAsJsonArray("orders");
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "WD" + shopId + (1001 + orders.size()));
        order.addProperty("shopId", Long.parseLong(shopId));
        order.addProperty("accountId", binding.get("id").getAsString());
        order.addProperty("amount", amount);
        orders.add(order);
        JsonObject newpay = newpayAccount(binding.get("withdrawAccountId").getAsString());
        Map<String, String> confirm = new LinkedHashMap<>();
        confirm.put("orderNo", order.get("orderNo").getAsString());
        confirm.put("withdrawAccountName", newpay.get("withdrawAccountName").getAsString());
        confirm.put("telephone", newpay.get("telPrefix").getAsString() + " " + newpay.get("telephone").getAsString());
        confirm.put("withdrawNickname", newpay.get("withdrawNickname").getAsString());
        confirm.put("headUrl", newpay.get("headUrl").getAsString());
        confirm.put("orderAmount", amount.toPlainString());
        return confirm;
    }

    /**
     * Submits a checked order: E0015 for a wrong transaction password (the order stays open for a
     * retry), E0014 when the balance no longer covers it. Success takes the amount off the balance
     * and records the withdrawal as being processed.
     */
    Object submitTransfer(MerchantServer.Request request) {
        JsonObject account = Accounts.signedIn(request);
        String shopId = accounts.shop(request, request.param("shopId")).get("shopId").getAsString();
        JsonObject order = find(finance().getAsJsonArray("orders"), "orderNo", request.param("withdrawNo"));
        if (order == null || !order.get("shopId").getAsString().equals(shopId)) {
            throw new MerchantServer.Failure("TOAST", "No such withdrawal");
        }
        String merchantId = accounts.merchantOf(account).get("merchantId").getAsString();
        String password = finance().getAsJsonObject("transactionPasswords").get(merchantId).getAsString();
        if (!password.equals(Accounts.decrypt(request.param("transferPassword"), TRANSFER_PASSWORD_KEY))) {
            throw new MerchantServer.Failure("E0015", "Wrong transaction password");
        }
        BigDecimal amount = order.get("amount").getAsBigDecimal();
        if (amount.compareTo(balance(shopId)) > 0) {
            finance().getAsJsonArray("orders").remove(order);
            throw new MerchantServer.Failure("E0014", "The balance is not enough for this withdrawal");
        }
        JsonObject binding = boundAccount(shopId, order.get("accountId").getAsString());
        JsonObject newpay = newpayAccount(binding.get("withdrawAccountId").getAsString());
        finance().getAsJsonObject("balances").addProperty(shopId, balance(shopId).subtract(amount).toPlainString());
        finance().getAsJsonArray("orders").remove(order);
        JsonObject record = new JsonObject();
        record.addProperty("id", order.get("orderNo").getAsString());
        record.addProperty("shopId", Long.parseLong(shopId));
        record.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        record.addProperty("businessWithdrawStatus", 2);
        record.addProperty("withdrawAmount", amount.toPlainString());
        record.addProperty("withdrawAmountLak", amount.toPlainString());
        record.addProperty("withdrawCurrency", "LAK");
        record.addProperty("withdrawChannel", 1);
        record.addProperty("isOverseasOrder", 0);
        record.addProperty("withdrawName", newpay.get("withdrawAccountName").getAsString());
        record.addProperty("telPrefix", newpay.get("telPrefix").getAsString());
        record.addProperty("telephone", newpay.get("telephone").getAsString());
        record.addProperty("withdrawalAccount", "");
        finance().getAsJsonArray("withdrawals").add(record);
        return null;
    }

    /** The shop's withdrawals made in the month searchYearMonth ("yyyy-MM"), newest first. */
    Object recordList(MerchantServer.Request request) {
        String shopId = accounts.shop(request, request.param("shopId")).get("shopId").getAsString();
        YearMonth month = YearMonth.parse(request.param("searchYearMonth"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : finance().getAsJsonArray("withdrawals")) {
            JsonObject record = e.getAsJsonObject();
            Instant made = Instant.ofEpochMilli(record.get("createTime").getAsLong());
            if (record.get("shopId").getAsString().equals(shopId)
                    && YearMonth.from(made.atZone(ZoneId.systemDefault())).equals(month)) {
                rows.add(record);
            }
        }
        rows.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        return MerchantServer.listAnswer(rows.size(), rows);
    }

    Object recordInfo(MerchantServer.Request request) {
        JsonObject record = find(finance().getAsJsonArray("withdrawals"), "id", request.param("id"));
        if (record == null) {
            throw new MerchantServer.Failure("TOAST", "No such withdrawal");
        }
        JsonObject detail = record.deepCopy();
        detail.addProperty("shopName", accounts.shop(request, record.get("shopId").getAsString()).get("shopName").getAsString());
        return detail;
    }

    Object newpayDownload(MerchantServer.Request request) {
        Map<String, String> link = new LinkedHashMap<>();
        link.put("download", finance().get("newpayDownload").getAsString());
        return link;
    }
}
