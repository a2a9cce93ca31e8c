/*
 * Part of the merchant API stand-in (see MerchantServer): the merchant's tickets, looked up and
 * written off at a shop, and payments taken from a customer's pay code. A payment is a pay bill:
 * the shop's unfinished one is its "payBill" (what the Home tab offers to resume), closed ones go
 * to its "payBills". A bill's outcome comes from the customer's wallet ("wallets" in the data
 * file): a wallet whose owner must confirm on the phone ("confirmOnPhone") keeps the bill waiting,
 * one without the balance refuses it, any other pays it.
 */
package merchantstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Payments {
    private final MerchantServer server;
    private final Accounts accounts;
    private int billCount;

    Payments(MerchantServer server, Accounts accounts) {
        this.server = server;
        this.accounts = accounts;
    }

    private record Found(JsonObject shop, JsonObject bill) {
    }

    /** The merchant's ticket with the request's code, sold for the shop. */
    private JsonObject ticket(MerchantServer.Request request, String shopId) {
        accounts.shop(request, shopId);
        for (JsonElement t : accounts.merchantOf(request.account).getAsJsonArray("tickets")) {
            JsonObject ticket = t.getAsJsonObject();
            if (ticket.get("ticketCode").getAsString().equalsIgnoreCase(request.param("ticketCode"))) {
                if (!ticket.get("shopId").getAsString().equals(shopId)) {
                    throw new MerchantServer.Failure("TOAST", "This ticket is for another shop");
                }
                return ticket;
            }
        }
        throw new MerchantServer.Failure("TOAST", "No ticket has this code");
    }

    Object ticketCode(MerchantServer.Request request) {
        return ticket(request, request.param("shopId"));
    }

    /** Writes an unused ticket off: used from now on. */
    Object verification(MerchantServer.Request request) {
        JsonObject ticket = ticket(request, request.param("consumeShopId"));
        switch (ticket.get("ticketStatus").getAsString()) {
            case "2":
                throw new MerchantServer.Failure("TOAST", "This ticket has already been used");
            case "3":
                throw new MerchantServer.Failure("TOAST", "This ticket has been refunded");
            default:
        }
        if (Long.parseLong(ticket.get("tuanExpireDate").getAsString()) < System.currentTimeMillis()) {
            throw new MerchantServer.Failure("E5008", "This ticket has expired");
        }
        ticket.addProperty("ticketStatus", "2");
        ticket.addProperty("consumeTime", String.valueOf(System.currentTimeMillis()));
        Map<String, String> result = new LinkedHashMap<>();
        result.put("ticketCode", ticket.get("ticketCode").getAsString());
        result.put("consumeTime", ticket.get("consumeTime").getAsString());
        result.put("consumeUserId", ticket.get("userId").getAsString());
        return result;
    }

    private JsonObject wallet(String userCodeValue) {
        for (JsonElement w : server.data.getAsJsonArray("wallets")) {
            if (w.getAsJsonObject().get("userCodeValue").getAsString().equals(userCodeValue)) {
                return w.getAsJsonObject();
            }
        }
        throw new MerchantServer.Failure("TOAST", "This is not a payment code");
    }

    /** A new bill for the amount, to be paid from the scanned customer code: the shop's unfinished one. */
    Object receivePayment(MerchantServer.Request request) {
        JsonObject shop = accounts.shop(request, request.param("shopId"));
        if (!accounts.merchantOf(request.account).get("merchantId").getAsString().equals(request.param("merchantId"))) {
            throw new MerchantServer.Failure("TOAST", "No such merchant");
        }
        long amount;
        try {
            amount = Long.parseLong(request.param("orderAmt"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            throw new MerchantServer.Failure("TOAST", "Enter an amount above 0");
        }
        wallet(request.param("userCodeValue"));
        JsonObject bill = new JsonObject();
        bill.addProperty("orderNo", "PB" + System.currentTimeMillis() + (++billCount));
        bill.addProperty("orderTotalAmount", String.valueOf(amount));
        bill.addProperty("surplusTime", "600");
        bill.addProperty("userCodeValue", request.param("userCodeValue"));
        if (shop.has("payBill")) {
            closedBills(shop).add(shop.remove("payBill"));
        }
        shop.add("payBill", bill);
        Map<String, String> pay = new LinkedHashMap<>();
        pay.put("effective", "1");
        for (String field : new String[]{"orderNo", "orderTotalAmount", "surplusTime"}) {
            pay.put(field, bill.get(field).getAsString());
        }
        return pay;
    }

    private static JsonArray closedBills(JsonObject shop) {
        if (!shop.has("payBills")) {
            shop.add("payBills", new JsonArray());
        }
        return shop.getAsJsonArray("payBills");
    }

    private static String transStatus(JsonObject bill) {
        return bill.has("transStatus") ? bill.get("transStatus").getAsString() : "2";
    }

    /** The bill with the request's orderNo among the account's shops, its payment tried first. */
    private Found bill(MerchantServer.Request request) {
        for (JsonObject shop : accounts.shopsOf(Accounts.signedIn(request))) {
            List<JsonElement> bills = new ArrayList<>();
            if (shop.has("payBill")) {
                bills.add(shop.get("payBill"));
            }
            closedBills(shop).forEach(bills::add);
            for (JsonElement b : bills) {
                JsonObject bill = b.getAsJsonObject();
                if (bill.get("orderNo").getAsString().equals(request.param("orderNo"))) {
                    Found found = new Found(shop, bill);
                    settle(found);
                    return found;
                }
            }
        }
        throw new MerchantServer.Failure("TOAST", "No such payment");
    }

    /** A waiting bill is paid from the customer's wallet or refused, unless its owner has yet to confirm. */
    private void settle(Found found) {
        JsonObject bill = found.bill;
        if (!"2".equals(transStatus(bill)) || bill.has("cancelled")) {
            return;
        }
        JsonObject wallet = wallet(bill.get("userCodeValue").getAsString());
        if (wallet.get("confirmOnPhone").getAsBoolean()) {
            return;
        }
        long amount = Long.parseLong(bill.get("orderTotalAmount").getAsString());
        long balance = Long.parseLong(wallet.get("balance").getAsString());
        if (balance < amount) {
            bill.addProperty("transStatus", "0");
            bill.addProperty("TransInfo", "Insufficient balance");
        } else {
            wallet.addProperty("balance", String.valueOf(balance - amount));
            bill.addProperty("transStatus", "1");
            bill.addProperty("TransInfo", "Paid");
            bill.addProperty("paymentSerialNo", "SN" + bill.get("orderNo").getAsString().substring(2));
            bill.addProperty("payTime", String.valueOf(System.currentTimeMillis()));
        }
        close(found);
    }

    private static void close(Found found) {
        if (found.bill.equals(found.shop.get("payBill"))) {
            closedBills(found.shop).add(found.shop.remove("payBill"));
        }
    }

    private static Map<String, String> status(JsonObject bill) {
        Map<String, String> status = new LinkedHashMap<>();
        status.put("transStatus", transStatus(bill));
        status.put("orderNo", bill.get("orderNo").getAsString());
        status.put("orderActualAmount", bill.get("orderTotalAmount").getAsString());
        for (String field : new String[]{"TransInfo", "paymentSerialNo", "payTime"}) {
            status.put(field, bill.has(field) ? bill.get(field).getAsString() : "");
        }
        return status;
    }

    Object queryPayBillStatus(MerchantServer.Request request) {
        return status(bill(request).bill);
    }

    /** Cancels a bill that is not paid ("successStatus" "1"); a paid one stays paid ("0"). */
    Object consoleCancel(MerchantServer.Request request) {
        Found found = bill(request);
        Map<String, String> status = status(found.bill);
        if ("1".equals(transStatus(found.bill))) {
            status.put("successStatus", "0");
        } else {
            found.bill.addProperty("cancelled", true);
            close(found);
            status.put("successStatus", "1");
        }
        return status;
    }
}
