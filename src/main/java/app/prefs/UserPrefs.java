/*
 * Wraps one private SharedPreferences file behind typed getters and setters, one key per value.
 * Each call fetches the file from the application again, so BaseApplication must be set up before
 * any use, and every write goes through apply. String values read as an empty string when never
 * set. The getSp names read the same keys as their plain twins.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.velderex.newlife.common.base.app.BaseApplication;

/**
 * The session and the app's settings, kept in SharedPreferences.
 */
public class UserPrefs {
    private static final String FILE = "user_prefs";
    /**
     * Holds no state of its own; every value lives in the preferences file.
     */
    private static final UserPrefs INSTANCE = new UserPrefs();

    public static UserPrefs getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return BaseApplication.getInstance().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private String get(String key) {
        // A missing key reads as "", so callers test for empty.
        return sp().getString(key, "");
    }

    private void put(String key, String value) {
        // apply writes to disk in the background, while the new value is readable at once from the
        // same file.
        sp().edit().putString(key, value).apply();
    }

    public String getUrlType() { return get("urlType"); }

    /**
     * True until something stores false.
     */
    public boolean isFirstOpen() { return sp().getBoolean("firstOpen", true); }

    public void setFirstOpen(boolean firstOpen) { sp().edit().putBoolean("firstOpen", firstOpen).apply(); }

    /**
     * False on a fresh install and after clearSession, which removes the key.
     */
    public boolean isLogin() { return sp().getBoolean("isLogin", false); }

    public void setLogin(boolean login) { sp().edit().putBoolean("isLogin", login).apply(); }

    public String getUserToken() { return get("userToken"); }

    public void setUserToken(String token) { put("userToken", token); }

    public String getMerchantId() { return get("merchantId"); }

    public String getSpMerchantId() { return getMerchantId(); }

    public void setMerchantId(String merchantId) { put("merchantId", merchantId); }

    public String getCurrentShopId() { return get("currentShopId"); }

    public String getSpCurrentShopId() { return getCurrentShopId(); }

    public void setCurrentShopId(String shopId) { put("currentShopId", shopId); }

    public String getCurrentShopName() { return get("currentShopName"); }

    public void setCurrentShopName(String shopName) { put("currentShopName", shopName); }

    public String getShopListJson() { return get("shopListJson"); }

    public void setShopListJson(String json) { put("shopListJson", json); }

    public String getPermissionsJson() { return get("permissionsJson"); }

    public void setPermissionsJson(String json) { put("permissionsJson", json); }

    public String getRoleName() { return get("roleName"); }

    public void setRoleName(String roleName) { put("roleName", roleName); }

    public String getUserName() { return get("userName"); }

    public void setUserName(String userName) { put("userName", userName); }

    /**
     * Defaults to false, also after clearSession.
     */
    public boolean isOverseasMerchant() { return sp().getBoolean("overseasMerchant", false); }

    public void setOverseasMerchant(boolean overseas) { sp().edit().putBoolean("overseasMerchant", overseas).apply(); }

    public String getLastCheckupTime() { return get("lastCheckupTime"); }

    public void setLastCheckupTime(String time) { put("lastCheckupTime", time); }

    /** Logging out drops the session; the settings (url type, first open, last update check) stay. */
    public void clearSession() {
        // One editor and one apply, so all ten removals land together.
        sp().edit().remove("isLogin").remove("userToken").remove("merchantId").remove("currentShopId")
                .remove("currentShopName").remove("shopListJson").remove("permissionsJson")
                .remove("roleName").remove("userName").remove("overseasMerchant").apply();
    }
}
