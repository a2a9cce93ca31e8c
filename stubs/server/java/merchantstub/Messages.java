/*
 * Part of the merchant API stand-in (see MerchantServer): the message centre. Each message of a
 * merchant's "messages" belongs to a shop and a category ("1" system, "2" activity, "3"
 * delivery); an account sees those of its shops. A page of a category's list is answered with each
 * message as it stood, and the messages on it are read from then on.
 */
package merchantstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Messages {
    private static final int PAGE_SIZE = 10;
    private static final String[] CATEGORIES = {"1", "2", "3"};
    private final Accounts accounts;

    Messages(Accounts accounts) {
        this.accounts = accounts;
    }

    /** The account's messages of a category, newest first as stored. */
    private List<JsonObject> messagesOf(JsonObject account, String category) {
        List<String> shopIds = new ArrayList<>();
        for (JsonObject shop : accounts.shopsOf(account)) {
            shopIds.add(shop.get("shopId").getAsString());
        }
        List<JsonObject> messages = new ArrayList<>();
        for (JsonElement m : accounts.merchantOf(account).getAsJsonArray("messages")) {
            JsonObject message = m.getAsJsonObject();
            if (shopIds.contains(message.get("shopId").getAsString()) && message.get("messageCategory").getAsString().equals(category)) {
                messages.add(message);
            }
        }
        return messages;
    }

    /** The shop's unread messages, of every category. */
    static int unread(JsonObject merchant, String shopId) {
        int unread = 0;
        for (JsonElement m : merchant.getAsJsonArray("messages")) {
            JsonObject message = m.getAsJsonObject();
            if (message.get("shopId").getAsString().equals(shopId) && "0".equals(message.get("hasRead").getAsString())) {
                unread++;
            }
        }
        return unread;
    }

    Object messageList(MerchantServer.Request request) {
        List<JsonObject> messages = messagesOf(Accounts.signedIn(request), request.param("messageCategory"));
        int from = Math.min((Integer.parseInt(request.param("pageNum")) - 1) * PAGE_SIZE, messages.size());
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonObject message : messages.subList(from, Math.min(from + PAGE_SIZE, messages.size()))) {
            Map<String, String> row = new LinkedHashMap<>();
            for (String field : new String[]{"messageId", "title", "content", "createTime", "hasRead"}) {
                row.put(field, message.get(field).getAsString());
            }
            row.put("skipParam", message.get("skipParam").toString());
            rows.add(row);
            message.addProperty("hasRead", "1");
        }
        return MerchantServer.listAnswer(messages.size(), rows);
    }

    /** Each category with its newest message and its unread count. */
    Object messageTotalNum(MerchantServer.Request request) {
        List<Map<String, String>> centre = new ArrayList<>();
        for (String category : CATEGORIES) {
            List<JsonObject> messages = messagesOf(Accounts.signedIn(request), category);
            int unread = 0;
            for (JsonObject message : messages) {
                unread += "0".equals(message.get("hasRead").getAsString()) ? 1 : 0;
            }
            Map<String, String> entry = new LinkedHashMap<>();
            entry.put("messageType", category);
            entry.put("title", messages.isEmpty() ? "" : messages.get(0).get("title").getAsString());
            entry.put("createTime", messages.isEmpty() ? "" : messages.get(0).get("createTime").getAsString());
            entry.put("unreadNum", String.valueOf(unread));
            centre.add(entry);
        }
        return centre;
    }
}
