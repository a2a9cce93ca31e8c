/*
 * Stand-in for the merchant API server, which can't be had here: a small working replacement on
 * the JDK's HTTP server. It answers the endpoints the app calls from the seeded data file
 * (stubs/server/data.json) and the request, and keeps state in memory. Requests arrive through
 * the app's HTTP proxy setting, for any host; the path after "/merchant-api" picks the endpoint.
 * Answers are the envelope {code, msg, data}: code "200", or "TOAST" with a message for the
 * person, or a specific failure code. Paths outside "/merchant-api" are the object storage that
 * pictures are uploaded to (PUT, signed with credentials from Oss) and read from (GET).
 */
package merchantstub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

public class MerchantServer {
    /** The data file the README names; tests and the start command load it. */
    public static final Path DATA = Path.of("stubs/server/data.json");
    private static final String PREFIX = "/merchant-api";

    private final HttpServer http;
    private final Gson gson = new Gson();
    /** The seeded data, as changed by the requests so far. */
    public final JsonObject data;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** Paths answered with raw bytes instead of the envelope. */
    private final Map<String, Supplier<byte[]>> files = new HashMap<>();
    /**
     * The object storage the app uploads pictures to (any path outside the API, on any host):
     * path → bytes, seeded from the files beside the data file in objects/.
     */
    public final Map<String, byte[]> objects = new HashMap<>();
    /** Hands out the credentials that uploads to the object storage must be signed with. */
    private Oss oss;
    /** token → the account's JSON object. */
    private final Map<String, JsonObject> sessions = new HashMap<>();

    /** A list as the app reads it: the count of all its rows and the rows sent. */
    static Map<String, Object> listAnswer(int total, List<?> rows) {
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("total", total);
        list.put("rows", rows);
        return list;
    }

    /** A request: its query and form parameters, and the account whose token it carries (or null). */
    public static class Request {
        public final Map<String, String> params;
        public final JsonObject account;

        Request(Map<String, String> params, JsonObject account) {
            this.params = params;
            this.account = account;
        }

        public String param(String name) {
            return params.getOrDefault(name, "");
        }

        /** The rows of the page asked for: pageNum from 1, pageSize rows each. */
        public <T> List<T> page(List<T> rows) {
            int size = Integer.parseInt(param("pageSize"));
            int from = Math.min((Integer.parseInt(param("pageNum")) - 1) * size, rows.size());
            return rows.subList(from, Math.min(from + size, rows.size()));
        }
    }

    /** A failure the endpoint answers with. */
    public static class Failure extends RuntimeException {
        final String code;

        public Failure(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Endpoint {
        Object answer(Request request);
    }

    private MerchantServer(int port, Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        Path seeded = dataFile.resolveSibling("objects");
        if (Files.isDirectory(seeded)) {
            try (var stored = Files.list(seeded)) {
                for (Path file : (Iterable<Path>) stored::iterator) {
                    objects.put("/" + file.getFileName(), Files.readAllBytes(file));
                }
            }
        }
        Accounts accounts = new Accounts(this);
        Home home = new Home(this, accounts);
        endpoints.put("/api/merchant/loginApp", accounts::login);
        endpoints.put("/api/merchant/businessVolume", home::businessVolume);
        endpoints.put("/api/messageInfo/messageInfoUnreadDesplay", home::unreadMessages);
        endpoints.put("/api/merchant/index/ebusinessOverview", home::ebusinessOverview);
        endpoints.put("/api/merchant/getEbusinessOrderList", home::ebusinessOrders);
        endpoints.put("/api/merchant/payBill/queryEffectivePayBill", home::effectivePayBill);
        endpoints.put("/api/merchant/appVersion/getNewestAppVersion", home::newestAppVersion);
        endpoints.put("/api/messageInfo/refreshPushToken", home::refreshPushToken);
        files.put("/download/merchant.apk", home::apk);
        Tabs tabs = new Tabs(accounts);
        endpoints.put("/api/merchant/shop/shopInfo", tabs::shopInfo);
        endpoints.put("/api/order/getOrderList", tabs::storeOrders);
        endpoints.put("/api/merchant/analysis/businessData", tabs::businessData);
        endpoints.put("/api/merchant/analysis/shopData", tabs::shopData);
        // Messages: the message centre and each category's list
        Messages messages = new Messages(accounts);
        endpoints.put("/api/messageInfo/messageList", messages::messageList);
        endpoints.put("/api/messageInfo/messageTotalNum", messages::messageTotalNum);
        // Activities: group-buy and coupon activities, their categories, stores and pin tiers
        Activities activities = new Activities(accounts);
        endpoints.put("/api/merchant/tuan/tuanList", activities::tuanList);
        endpoints.put("/api/merchant/tuan/ifOriginalSalesOpened", activities::originalSalesOpened);
        endpoints.put("/api/merchant/tuan/activityInfo", activities::activityInfo);
        endpoints.put("/api/merchant/tuan/categoryList", activities::categoryList);
        endpoints.put("/api/merchant/tuan/tuanshop", activities::tuanShop);
        endpoints.put("/api/merchant/tuan/tuanRequestId", activities::tuanRequestId);
        endpoints.put("/api/merchant/tuan/addActivity", activities::addActivity);
        endpoints.put("/api/merchant/tuan/editActivity", activities::editActivity);
        endpoints.put("/api/merchant/tuan/pin/pinScaleInfo", activities::pinScaleInfo);
        endpoints.put("/api/merchant/tuan/pin/modifyPinScale", activities::modifyPinScale);
        // Settlements (Mine tab)
        Settlements settlements = new Settlements(accounts);
        endpoints.put("/api/merchant/settle/settlementList", settlements::settlementList);
        endpoints.put("/api/merchant/settle/settlementInfo", settlements::settlementInfo);
        // Mine tab and Settings; picture uploads (OSS)
        oss = new Oss(this, accounts);
        endpoints.put("/api/assumeRole", oss::assumeRole);
        endpoints.put("/api/getObjectName", oss::objectNames);
        Mine mine = new Mine(accounts, oss);
        endpoints.put("/api/merchant/shop/editLogo", mine::editLogo);
        endpoints.put("/api/merchant/changePassword", mine::changePassword);
        endpoints.put("/api/merchant/getEmployeeInfo", mine::employeeInfo);
        endpoints.put("/api/messageInfo/removePushToken", mine::removePushToken);
        // Shop info and staff
        Staff staff = new Staff(accounts);
        endpoints.put("/api/merchant/shop/editShop", staff::editShop);
        endpoints.put("/api/employeeManage/getRoleList", staff::roleList);
        endpoints.put("/api/employeeManage/employeeList", staff::employeeList);
        endpoints.put("/api/employeeManage/add", staff::addEmployee);
        endpoints.put("/api/employeeManage/update", staff::updateEmployee);
        // Financial centre: balance, withdrawal accounts, withdrawing and its records
        Finance finance = new Finance(this, accounts);
        endpoints.put("/api/merchant/withdraw/history/getWithdrawHistoryInfo", finance::historyInfo);
        endpoints.put("/api/merchant/withdraw/account/getList", finance::accountList);
        endpoints.put("/api/merchant/withdraw/account/getInfo", finance::accountInfo);
        endpoints.put("/api/merchant/withdraw/account/saveAccount", finance::saveAccount);
        endpoints.put("/api/merchant/withdraw/account/updateBinding", finance::updateBinding);
        endpoints.put("/api/merchant/withdraw/account/newpayDownload", finance::newpayDownload);
        endpoints.put("/api/merchant/withdraw/checkAccountInfo", finance::checkAccount);
        endpoints.put("/api/merchant/withdraw/submitTransfer", finance::submitTransfer);
        endpoints.put("/api/merchant/withdraw/history/getWithdrawRecordList", finance::recordList);
        endpoints.put("/api/merchant/withdraw/history/getWithdrawRecordInfo", finance::recordInfo);
        // Net-store goods
        Goods goods = new Goods(this, accounts);
        endpoints.put("/realUrl", goods::realUrl);
        endpoints.put("/api/merchant/shop/openEbusiness", goods::openEbusiness);
        endpoints.put("/api/merchant/spu/spuList", goods::spuList);
        endpoints.put("/api/merchant/spu/spuDataInfo", goods::spuDataInfo);
        endpoints.put("/api/merchant/spu/spuInfo", goods::spuInfo);
        endpoints.put("/api/merchant/spu/stock/editSingleStock", goods::editSingleStock);
        endpoints.put("/api/merchant/spu/putOnSale", goods::putOnSale);
        endpoints.put("/api/merchant/spu/putOffSale", goods::putOffSale);
        endpoints.put("/api/merchant/spu/pin/pinScaleInfo", goods::pinScaleInfo);
        endpoints.put("/api/merchant/spu/pin/modifyPinScale", goods::modifyPinScale);
        // Tickets and payments (Home tab: scan, write off, take a payment)
        Payments payments = new Payments(this, accounts);
        endpoints.put("/api/merchant/ticketCode", payments::ticketCode);
        endpoints.put("/api/merchant/verification", payments::verification);
        endpoints.put("/api/merchant/payBill/receivePayment", payments::receivePayment);
        endpoints.put("/api/merchant/payBill/queryPayBillStatus", payments::queryPayBillStatus);
        endpoints.put("/api/merchant/payBill/consoleCancel", payments::consoleCancel);
        // Orders tab: online and in-store order details, shipping, refunds, logistics, pickup notice
        Orders orders = new Orders(accounts);
        endpoints.put("/api/merchant/getEbusinessOrderDetail", orders::ebusinessOrderDetail);
        endpoints.put("/api/ebusiness/order/sendGoods", orders::sendGoods);
        endpoints.put("/api/ebusiness/order/refundOrder", orders::refundOrder);
        endpoints.put("/api/merchant/ebusiness/getOrderRefundInfo", orders::refundInfo);
        endpoints.put("/api/ebusiness/order/logistics/logisticsInfo", orders::logisticsInfo);
        endpoints.put("/api/ebusiness/order/logistics/sendInfo", orders::sendInfo);
        endpoints.put("/api/ebusiness/order/logistics/pickupNotice", orders::pickupNotice);
        endpoints.put("/api/order/getOrderDetail", orders::storeOrderDetail);
        endpoints.put("/api/order/search", orders::search);
        endpoints.put("/api/order/getPayBillOrderDetail", orders::payBillDetail);
        endpoints.put("/api/merchant/payBill/refund", orders::refundPayBill);
        // Goods editing: categories, goods groups, adding and editing goods
        GoodsEdit goodsEdit = new GoodsEdit(this, accounts);
        endpoints.put("/api/merchant/spuGroup/getShopSpuGroupListById", goodsEdit::groupList);
        endpoints.put("/api/merchant/spuGroup/saveOrUpdate", goodsEdit::saveGroup);
        endpoints.put("/api/merchant/spuCategory/getSpuCategoryFristList", goodsEdit::categoryFirstList);
        endpoints.put("/api/merchant/spuCategory/getSpuCategorySecondList", goodsEdit::categorySecondList);
        endpoints.put("/api/merchant/spu/addSpu", goodsEdit::addSpu);
        endpoints.put("/api/merchant/spu/editSpu", goodsEdit::editSpu);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on port (0: a free one), seeded from dataFile. */
    public static MerchantServer start(int port, Path dataFile) throws IOException {
        return new MerchantServer(port, dataFile);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    String newSession(JsonObject account) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, account);
        return token;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.startsWith(PREFIX)) {
            if ("PUT".equals(exchange.getRequestMethod())) {
                byte[] body = exchange.getRequestBody().readAllBytes();
                if (!oss.accepts(exchange.getRequestHeaders().getFirst("Authorization"))) {
                    send(exchange, 403, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error>"
                            + "<Code>InvalidAccessKeyId</Code><Message>The credentials are unknown or expired.</Message>"
                            + "<RequestId>" + UUID.randomUUID() + "</RequestId><HostId>" + exchange.getRequestHeaders().getFirst("Host")
                            + "</HostId></Error>");
                    return;
                }
                objects.put(path, body);
                exchange.getResponseHeaders().set("ETag", "\"" + UUID.randomUUID() + "\"");
                send(exchange, 200, "text/plain", "");
            } else if (objects.containsKey(path)) {
                byte[] bytes = objects.get(path);
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            } else {
                send(exchange, 404, "text/plain", "no such object: " + path);
            }
            return;
        }
        if (path.startsWith(PREFIX) && files.containsKey(path.substring(PREFIX.length()))) {
            byte[] bytes = files.get(path.substring(PREFIX.length())).get();
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            return;
        }
        Endpoint endpoint = path.startsWith(PREFIX) ? endpoints.get(path.substring(PREFIX.length())) : null;
        if (endpoint == null) {
            send(exchange, 404, "text/plain", "no such endpoint: " + path);
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        Request request = new Request(params, sessions.get(exchange.getRequestHeaders().getFirst("Authorization")));
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            Object answer = endpoint.answer(request);
            envelope.put("code", "200");
            envelope.put("msg", "success");
            envelope.put("data", answer);
        } catch (Failure f) {
            envelope.put("code", f.code);
            envelope.put("msg", f.getMessage());
        }
        send(exchange, 200, "application/json", gson.toJson(envelope));
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
