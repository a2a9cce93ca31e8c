/*
 * Builds the option lists that screens show in pickers and tabs, and reads and writes the current
 * shop selection kept in UserPrefs. Each list is a new ArrayList of beans that pair a code with a
 * label resolved from the application's string resources when the method is called. hasPermission
 * gates some entries on the stored permissions JSON. getSavedShopList parses the stored shop JSON
 * and, when no shop name is saved yet, hands the first shop to saveShop, which updates UserPrefs
 * and posts a shop-change event on the EventBus.
 */
package app.common;

import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velderex.newlife.common.base.R;
import com.velderex.newlife.common.base.app.BaseApplication;
import com.velderex.newlife.common.bean.CardBean;
import com.velderex.newlife.common.bean.Event;
import com.velderex.newlife.common.bean.HorizontalTabTitle;
import com.velderex.newlife.common.bean.ShopListBean;
import com.velderex.newlife.common.bean.ShopNameBean;

import app.prefs.UserPrefs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DataOptions {
    /**
     * Plain substring test on the stored permissions JSON. The wildcard "*:*:*" grants every
     * permission; otherwise any occurrence of the permission text counts, so "business:data:all"
     * anywhere in the JSON passes.
     */
    public static boolean hasPermission(String permission) {
        String json = UserPrefs.getInstance().getPermissionsJson();
        return json.contains("*:*:*") || json.contains(permission);
    }

    /**
     * Code 1 comes before code 0, so list position and code differ here.
     */
    public static List<CardBean> getCardBeans() {
        List<CardBean> cardBeans = new ArrayList<>();
        cardBeans.add(new CardBean(1, BaseApplication.getInstance().getString(R.string.home_group_buy)));
        cardBeans.add(new CardBean(0, BaseApplication.getInstance().getString(R.string.home_coupon)));
        return cardBeans;
    }

    /**
     * Entry "0" is always present, and "1" is added only with "business:data:all", so the list
     * holds one or two entries.
     */
    public static List<ShopNameBean> getWorkDataTypes() {
        List<ShopNameBean> typeBeans = new ArrayList<>();
        typeBeans.add(new ShopNameBean("0", BaseApplication.getInstance().getString(R.string.work_data)));
        if (hasPermission("business:data:all")) {
            typeBeans.add(new ShopNameBean("1", BaseApplication.getInstance().getString(R.string.shop_data)));
        }
        return typeBeans;
    }

    public static List<CardBean> getWeekendCardBeans() {
        List<CardBean> cardBeans = new ArrayList<>();
        cardBeans.add(new CardBean(0, BaseApplication.getInstance().getString(R.string.weekend_fdj_use)));
        cardBeans.add(new CardBean(1, BaseApplication.getInstance().getString(R.string.weekend_no_use)));
        cardBeans.add(new CardBean(2, BaseApplication.getInstance().getString(R.string.fdj_no_use)));
        cardBeans.add(new CardBean(3, BaseApplication.getInstance().getString(R.string.weekend_fdj_no_use)));
        return cardBeans;
    }

    /**
     * Codes start at 1, so position i holds code i+1.
     */
    public static List<CardBean> getLimitBuyCards() {
        List<CardBean> cardBeans = new ArrayList<>();
        cardBeans.add(new CardBean(1, BaseApplication.getInstance().getString(R.string.no_limit_buy)));
        cardBeans.add(new CardBean(2, BaseApplication.getInstance().getString(R.string.limit_buy_max)));
        cardBeans.add(new CardBean(3, BaseApplication.getInstance().getString(R.string.limit_buy_day_max)));
        return cardBeans;
    }

    /**
     * Only year, month and day are set on start, so it keeps the current time of day. Called at
     * 15:30, the range starts at 15:30 on 1 January 2021.
     */
    public static Pair<Calendar, Calendar> getDateRange(boolean includeToday) {
        Calendar start = Calendar.getInstance();
        start.set(2021, Calendar.JANUARY, 1);

        Calendar end = Calendar.getInstance();
        // The range ends now when includeToday is true and one day earlier otherwise.
        end.add(Calendar.DATE, includeToday ? 0 : -1);
        return new Pair<>(start, end);
    }

    /**
     * Tab 0 appears only with "index:income:all". Without it the list holds just tab 1 at position
     * 0, so callers must read the tab code, not its position.
     */
    public static List<HorizontalTabTitle> getHomeTabTitles() {
        List<HorizontalTabTitle> tabTitles = new ArrayList<>();
        if (hasPermission("index:income:all")) {
            tabTitles.add(new HorizontalTabTitle(0, BaseApplication.getInstance().getString(R.string.home_all_revenue)));
        }
        tabTitles.add(new HorizontalTabTitle(1, BaseApplication.getInstance().getString(R.string.home_shop_revenue)));
        return tabTitles;
    }

    public static List<ShopNameBean> getOrderStatusOptions() {
        List<ShopNameBean> options = new ArrayList<>();
        options.add(new ShopNameBean("0", BaseApplication.getInstance().getString(R.string.all_text)));
        options.add(new ShopNameBean("1", BaseApplication.getInstance().getString(R.string.home_group_buy)));
        options.add(new ShopNameBean("2", BaseApplication.getInstance().getString(R.string.home_coupon)));
        options.add(new ShopNameBean("3", BaseApplication.getInstance().getString(R.string.home_pay2)));
        options.add(new ShopNameBean("4", BaseApplication.getInstance().getString(R.string.refound)));
        return options;
    }

    public static List<ShopNameBean> getGroupBuyOrderOptions() {
        List<ShopNameBean> options = new ArrayList<>();
        options.add(new ShopNameBean("0", BaseApplication.getInstance().getString(R.string.ds_group_buy_order)));
        options.add(new ShopNameBean("1", BaseApplication.getInstance().getString(R.string.group_buy_order)));
        return options;
    }

    /**
     * Codes are out of order: position 2 holds "3" and position 3 holds "2", so look entries up by
     * code, not by index.
     */
    public static List<ShopNameBean> getPayChannelOptions() {
        List<ShopNameBean> options = new ArrayList<>();
        options.add(new ShopNameBean("0", BaseApplication.getInstance().getString(R.string.all_text)));
        options.add(new ShopNameBean("1", BaseApplication.getInstance().getString(R.string.home_group_buy)));
        options.add(new ShopNameBean("3", BaseApplication.getInstance().getString(R.string.net_store3)));
        options.add(new ShopNameBean("2", BaseApplication.getInstance().getString(R.string.home_pay2)));

        return options;
    }

    public static List<ShopListBean> parseShopList(String json) {
        // The anonymous TypeToken subclass keeps the List<ShopListBean> element type, which a
        // plain Class argument would lose to erasure.
        return new Gson().fromJson(json, new TypeToken<List<ShopListBean>>() {
        }.getType());
    }

    public static List<ShopNameBean> parseShopNameList(String json) {

        return new Gson().fromJson(json, new TypeToken<List<ShopNameBean>>() {
        }.getType());
    }

    /**
     * Never returns null: a null or empty parse gives a new empty list. When shops exist but no
     * current shop name is stored, the first shop becomes current as a side effect, and that also
     * posts the change event.
     */
    public static List<ShopNameBean> getSavedShopList() {
        List<ShopNameBean> shopList = parseShopNameList(UserPrefs.getInstance().getShopListJson());
        if (shopList != null && shopList.size() > 0) {
            if (TextUtils.isEmpty(UserPrefs.getInstance().getCurrentShopName())) {
                saveShop(shopList.get(0));
            }
            return shopList;
        }
        return new ArrayList<>();
    }

    /**
     * The id is stored before the name and the event is posted last, so subscribers to
     * "event_shop_id_changed" read both new values from UserPrefs.
     */
    public static void saveShop(ShopNameBean shopNameBean) {
        UserPrefs.getInstance().setCurrentShopId(shopNameBean.getShopId());
        UserPrefs.getInstance().setCurrentShopName(shopNameBean.getShopName());
        EventBusUtils.postEvent(new Event<>("event_shop_id_changed"));
    }

    /**
     * timestamp must be in milliseconds, as Date expects. A seconds value lands in January 1970.
     */
    public static Calendar toCalendar(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timestamp));
        return calendar;
    }
}
