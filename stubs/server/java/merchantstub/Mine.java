/*
 * Part of the merchant API stand-in (see MerchantServer): the Mine tab and Settings: the shop's
 * logo, the password, the account's role and shops, and dropping the device's push token.
 */
package merchantstub;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

class Mine {
    private final Accounts accounts;
    private final Oss oss;

    Mine(Accounts accounts, Oss oss) {
        this.accounts = accounts;
        this.oss = oss;
    }

    /** Sets the shop's logo to the uploaded object the request names. */
    Object editLogo(MerchantServer.Request request) {
        for (JsonObject shop : accounts.shopsOf(Accounts.signedIn(request))) {
            if (shop.get("shopId").getAsString().equals(request.param("shopId"))) {
                if (request.param("logo").isEmpty()) {
                    throw new MerchantServer.Failure("TOAST", "No logo given");
                }
                shop.addProperty("logo", oss.urlOf(request.param("logo")));
                return null;
            }
        }
        throw new MerchantServer.Failure("TOAST", "No such shop");
    }

    /** Both passwords arrive encrypted as at login; the old one must be the account's. */
    Object changePassword(MerchantServer.Request request) {
        JsonObject account = Accounts.signedIn(request);
        if (!account.get("password").getAsString().equals(Accounts.decrypt(request.param("oldPassword")))) {
            throw new MerchantServer.Failure("TOAST", "The old password is wrong");
        }
        String newPassword = Accounts.decrypt(request.param("newPassword"));
        if (newPassword.isEmpty()) {
            throw new MerchantServer.Failure("TOAST", "No new password given");
        }
        account.addProperty("password", newPassword);
        account.addProperty("mustChangePwd", false);
        return null;
    }

    /** The account's role and shops, as they are now. */
    Object employeeInfo(MerchantServer.Request request) {
        JsonObject account = Accounts.signedIn(request);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("roleName", account.get("roleName").getAsString());
        info.put("shopList", accounts.shopList(account));
        return info;
    }

    /** The device of this session gets no more pushes. */
    Object removePushToken(MerchantServer.Request request) {
        JsonObject account = Accounts.signedIn(request);
        account.remove("pushToken");
        account.remove("pushType");
        return null;
    }
}
