// Stand-in for the app's server (test host only): serves every path of the app's Port and
// PortMethods that the app calls, from state kept in memory (Store). Started in-process by tests,
// or by main() from the README.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static stubserver.Json.m;
import static stubserver.Json.ok;

/**
 * The app's server replacement. Answers are the envelope {"errcode","errmsg","rsp"}, computed from
 * the Store; a request whose access_token is unknown or stale gets errcode 10002.
 */
public class StubServer {

    /** The client credentials the app sends to /oauth2/token. */
    public static final String CLIENT_ID = "YOUR_CLIENT_ID";
    public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    static final String TOKEN_PATH = "/oauth2/token";

    interface Handler {
        Object handle(Request r) throws Exception;
    }

    private final Store store = new Store();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private ExecutorService executor;
    private Path uploadDir;
    private String baseUrl;

    // ================================================================ public API

    /** Starts a server on 127.0.0.1 (port 0 = a free port). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.uploadDir = Files.createTempDirectory("stubserver-uploads");
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.baseUrl = "http://127.0.0.1:" + s.http.getAddress().getPort();
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.createContext("/", s::handle);
        s.routes();
        s.seed();
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Registers a member (type 0 customer, 1 artisan) and returns it; its fields may be adjusted. */
    public Store.Member addMember(String mobile, String password, int type) {
        synchronized (store) {
            if (store.memberByMobile(mobile) != null) throw new IllegalArgumentException("registered: " + mobile);
            Store.Member m = new Store.Member();
            m.member_id = store.nextId();
            m.mobile = mobile;
            m.password = password;
            m.type = type;
            m.member_name = (type == 1 ? "工匠" : "用户") + mobile.substring(Math.max(0, mobile.length() - 4));
            m.portrait = saveBytes("avatar_" + m.member_id + ".png", png(64, 64, 0x5599CC + Integer.parseInt(m.member_id) * 7919 % 0x3333));
            store.members.put(m.member_id, m);
            return m;
        }
    }

    /**
     * Adds three verified artisans with different levels, prices, distances, scores and order
     * counts (passwords "123456"): 13900000001 王师傅, 13900000002 赵师傅, 13900000003 刘师傅.
     */
    public List<Store.Member> seedArtisans() {
        List<Store.Member> list = new ArrayList<>();
        list.add(artisan("13900000001", "王师傅", "王建国", 3, "80", "1.2", 35, 18, 17, 19, 16, 18));
        list.add(artisan("13900000002", "赵师傅", "赵立新", 2, "60", "3.5", 72, 15, 19, 16, 18, 15));
        list.add(artisan("13900000003", "刘师傅", "刘长海", 4, "120", "4.6", 58, 20, 15, 17, 19, 20));
        return list;
    }

    /** Makes every token issued so far stale: the next call with it gets errcode 10002. */
    public void expireTokens() {
        synchronized (store) {
            for (Map.Entry<String, Boolean> e : store.tokens.entrySet()) e.setValue(false);
        }
    }

    /** While set, each token the server issues is stale at once: every call with it gets errcode 10002. */
    public volatile boolean staleTokens;

    /** The last SMS code sent to this mobile (any type), or null. */
    public String lastCode(String mobile) {
        synchronized (store) {
            return store.lastCodes.get(mobile);
        }
    }

    public Store.Member member(String mobile) {
        synchronized (store) {
            return store.memberByMobile(mobile);
        }
    }

    /** The order with this order_sn (or order_id), or null. */
    public Store.Order order(String orderSn) {
        synchronized (store) {
            return store.findOrder(orderSn);
        }
    }

    /** A work type (category, group or service) by its id. */
    public Store.WorkType workType(String id) {
        synchronized (store) {
            return store.workTypes.get(id);
        }
    }

    /** All orders, oldest first. */
    public List<Store.Order> orders() {
        synchronized (store) {
            return new ArrayList<>(store.orders.values());
        }
    }

    /** Files a complaint (status 处理中) by the order's customer. */
    public Store.Complaint addComplaint(String orderSn, String complaintType, String reason) {
        synchronized (store) {
            Store.Order o = store.findOrder(orderSn);
            if (o == null) throw new IllegalArgumentException("no order " + orderSn);
            Store.Complaint c = new Store.Complaint();
            c.complaint_id = store.nextId();
            c.complaint_sn = store.nextSn("SS");
            c.order_sn = o.order_sn;
            c.member_id = o.member_id;
            c.complaint_type = complaintType;
            c.synopsis = reason;
            c.add_date = Store.now();
            c.attach.addAll(o.photos);
            store.complaints.add(c);
            return c;
        }
    }

    /** Sends a notice (message_type "1") to the member. */
    public Store.Message addNotice(String mobile, String title, String synopsis) {
        synchronized (store) {
            Store.Member m = store.memberByMobile(mobile);
            if (m == null) throw new IllegalArgumentException("no member " + mobile);
            Store.Message msg = message(m, "1", title, synopsis);
            msg.message_status = "";
            return msg;
        }
    }

    /** Credits the member's wallet with an income record. */
    public void addIncome(String mobile, String amount, String name) {
        synchronized (store) {
            Store.Member m = store.memberByMobile(mobile);
            if (m == null) throw new IllegalArgumentException("no member " + mobile);
            credit(m, new BigDecimal(amount), name, "");
        }
    }

    /** The version the update check reports (the app's versionCode is 1). */
    public void setVersion(int number, int isForce, String title) {
        synchronized (store) {
            store.versionNumber = number;
            store.versionForce = isForce;
            store.versionTitle = title;
        }
    }

    /** While set, the home page (/api/v1/findHome) answers HTTP 500, as a server that is down. */
    public volatile boolean homeDown;

    /** The state itself; lock it while reading or changing it from another thread. */
    public Store store() {
        return store;
    }

    /** Starts the server on the given port (default 8080) with a demo customer and artisan. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        Store.Member customer = s.addMember("13800000001", "123456", 0);
        customer.member_name = "张先生";
        Store.Member artisan = s.addMember("13800000002", "123456", 1);
        artisan.member_name = "李师傅";
        artisan.real_name = "李卫东";
        artisan.is_checked = "1";
        artisan.level = 2;
        artisan.price = "70";
        artisan.distance = "2.0";
        artisan.baseOrders = 20;
        artisan.baseScores = new int[]{16, 16, 18, 17, 16};
        s.addIncome("13800000002", "1200.00", "订单收入");
        s.addNotice("13800000002", "欢迎加入", "欢迎成为平台工匠，请完善接活偏好设置。");
        s.seedArtisans();
        System.out.println("Stub server at " + s.baseUrl());
        System.out.println("Demo customer: 13800000001 / 123456");
        System.out.println("Demo artisan:  13800000002 / 123456 (verified; more artisans 13900000001..3 / 123456)");
    }

    // ================================================================ HTTP

    private void handle(HttpExchange ex) throws IOException {
        Json.Reply reply;
        try {
            reply = dispatch(Request.parse(ex));
        } catch (Exception e) {
            e.printStackTrace();
            reply = Json.Reply.json(500, Json.err(500, "系统出错了"));
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    /** While set, this path answers HTTP 500, as a server whose part is down. */
    public volatile String downPath;
    /** While set, this path answers 200 with an empty body. */
    public volatile String emptyPath;

    private Json.Reply dispatch(Request r) throws Exception {
        String path = r.path;
        if (path.startsWith("/upload/")) return uploaded(path.substring(8));
        if (path.startsWith("/download/")) return download(path.substring(10));
        if (path.startsWith("/price/")) return pricePage(path.substring(7));
        if (path.startsWith("/agreement/")) return agreementPage(path.substring(11));
        Handler h = routes.get(path);
        if (h == null) return Json.Reply.json(404, Json.err(404, "接口不存在"));
        if (path.equals(downPath)) return Json.Reply.json(500, Json.err(500, "系统出错了"));
        if (path.equals(emptyPath)) return new Json.Reply(200, "application/json;charset=utf-8", new byte[0]);
        Object body;
        synchronized (store) {
            if (!path.equals(TOKEN_PATH) && !Boolean.TRUE.equals(store.tokens.get(r.token()))) {
                body = Json.err(10002, "access_token已过期");
            } else {
                try {
                    body = h.handle(r);
                } catch (Json.ApiError e) {
                    body = Json.err(e.code, e.getMessage());
                }
            }
        }
        if (body instanceof Json.Reply) return (Json.Reply) body;
        if (body instanceof Map) System.out.println("[stubserver] " + path + " -> " + ((Map<?, ?>) body).get("errcode"));
        return Json.Reply.json(200, body);
    }

    private void routes() {
        routes.put(TOKEN_PATH, this::token);
        routes.put("/api/v1/common/sendMobileCode", this::sendMobileCode);
        routes.put("/api/v1/master/registerMobileLogin", this::login);
        routes.put("/api/v1/master/soonLogin", this::soonLogin);
        routes.put("/api/v1/member/register", r -> register(r, 0));
        routes.put("/api/v1/master/craftsmanRegister", r -> register(r, 1));
        routes.put("/api/v1/master/forgetPsd", this::forgetPsd);
        routes.put("/api/v1/reservation/findHome", this::memberSummary);
        routes.put("/api/v1/member/updateMemberInfo", this::updateMemberInfo);
        routes.put("/api/v1/member/updatePortrait", this::updatePortrait);
        routes.put("/api/v1/master/identify", this::identify);
        routes.put("/api/v1/master/getWorkTypeList", this::workTypesOfArtisan);
        routes.put("/api/v1/master/setWorkType", this::setWorkType);
        routes.put("/api/v1/master/getWorkPlaceList", this::workPlaces);
        routes.put("/api/v1/master/setWorkPlace", this::setWorkPlace);
        routes.put("/api/v1/findHome", this::homePage);
        routes.put("/api/v1/member/getWorkTypeList", this::workTypesForBooking);
        routes.put("/api/v1/reservation/version", this::version);
        routes.put("/api/v1/reservation/addOrder", this::addOrder);
        routes.put("/api/v1/reservation/craftsmanScreen", this::craftsmanScreen);
        routes.put("/api/v1/reservation/craftsman", this::chooseArtisan);
        routes.put("/api/v1/reservation/findOrderList", this::orderList);
        routes.put("/api/v1/reservation/findOrderDetail", this::orderDetail);
        routes.put("/api/v1/pay/aliPay", this::aliPay);
        routes.put("/api/v1/pay/waPay", this::offlinePay);
        routes.put("/api/v1/reservation/cancel", this::cancel);
        routes.put("/api/v1/reservation/redesign", this::redesign);
        routes.put("/api/v1/reservation/completion", this::completion);
        routes.put("/api/v1/reservation/evaluate", this::evaluate);
        routes.put("/api/v1/reservation/deleteOrder", r -> deleteOrders(r, r.p("member_id"), false));
        routes.put("/api/v1/reservation/deleteCraftsmanOrder", r -> deleteOrders(r, r.p("craftsman_member_id"), true));
        routes.put("/api/v1/reservation/craftsmanReceipt", this::craftsmanReceipt);
        routes.put("/api/v1/reservation/doorCraftsmanOrder", this::door);
        routes.put("/api/v1/reservation/retainageOrder", this::retainage);
        routes.put("/api/v1/findMessage", this::messages);
        routes.put("/api/v1/findMessageDetail", this::messageDetail);
        routes.put("/api/v1/comment", this::reviewList);
        routes.put("/api/v1/reservation/findComplaintList", this::complaintList);
        routes.put("/api/v1/reservation/findComplaint", this::complaintDetail);
        routes.put("/api/v1/reservation/cancelComplaint", this::cancelComplaint);
        routes.put("/api/v1/findTotalBalance", this::balance);
        routes.put("/api/v1/findPayments", this::payments);
        routes.put("/api/v1/addApplication", this::withdraw);
        routes.put("/api/v1/findDeposit", this::cards);
        routes.put("/api/v1/addDeposit", this::addCard);
        routes.put("/api/v1/styleList", this::styleList);
        routes.put("/api/v1/styleDetails", this::styleDetails);
        routes.put("/api/v1/addStyle", this::addStyle);
    }

    // ================================================================ token, SMS, login

    private Object token(Request r) {
        if (!CLIENT_ID.equals(r.p("client_id")) || !CLIENT_SECRET.equals(r.p("client_secret"))) {
            return Json.Reply.json(401, m("error", "invalid_client", "error_description", "客户端认证失败"));
        }
        if (!"client_credentials".equals(r.p("grant_type"))) {
            return Json.Reply.json(400, m("error", "unsupported_grant_type", "error_description", "不支持的授权方式"));
        }
        String t = UUID.randomUUID().toString().replace("-", "");
        store.tokens.put(t, !staleTokens);
        // The expires_in of 7200 follows the OAuth 2.0 client-credentials reply, where it gives
        // the token's lifetime in seconds, but this stub never counts that time down: a token it
        // issues stays accepted until expireTokens marks it stale, or is stale from the start if
        // staleTokens was set when it was issued.
        return m("access_token", t, "token_type", "bearer", "expires_in", 7200, "scope", "api");
    }

    /**
     * SMS types as the app sends them: 0 booking, 1 artisan registration, 2 password reset,
     * 3 quick login, 6 customer registration, 7 bank card.
     */
    private Object sendMobileCode(Request r) {
        String mobile = r.p("mobile");
        String type = r.p("type");
        checkMobile(mobile);
        if (!type.matches("[0-7]")) throw new Json.ApiError(20006, "验证码发送失败");
        Store.Member m = store.memberByMobile(mobile);
        if ((type.equals("1") || type.equals("6")) && m != null) throw new Json.ApiError(30002, "该手机号已注册");
        if ((type.equals("2") || type.equals("3")) && m == null) throw new Json.ApiError(30003, "该手机号暂未注册");
        String key = mobile + "#" + type;
        Store.SmsCode old = store.codes.get(key);
        if (old != null && System.currentTimeMillis() - old.sentAt < 60_000) {
            throw new Json.ApiError(20005, "短信已发,一分钟再试");
        }
        Store.SmsCode c = new Store.SmsCode();
        c.code = String.format("%06d", random.nextInt(1_000_000));
        c.sentAt = System.currentTimeMillis();
        store.codes.put(key, c);
        store.lastCodes.put(mobile, c.code);
        System.out.println("SMS code for " + mobile + " (type " + type + "): " + c.code);
        return ok("验证码发送成功", null);
    }

    /** Accepts the code once, within ten minutes of sending; otherwise errcode 11001. */
    private void checkCode(String mobile, String type, String code) {
        String key = mobile + "#" + type;
        Store.SmsCode c = store.codes.get(key);
        if (c == null || !c.code.equals(code) || System.currentTimeMillis() - c.sentAt > 600_000) {
            throw new Json.ApiError(11001, "短信验证码不正确或已过期");
        }
        store.codes.remove(key);
    }

    private static void checkMobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw new Json.ApiError(20004, "手机号格式不正确");
    }

    private Object login(Request r) {
        Store.Member m = store.memberByMobile(r.p("mobile"));
        if (m == null) throw new Json.ApiError(30003, "该手机号暂未注册");
        if (!m.password.equals(r.p("password"))) throw new Json.ApiError(30004, "密码错误");
        return ok("登录成功", Collections.singletonList(loginInfo(m)));
    }

    private Object soonLogin(Request r) {
        Store.Member m = store.memberByMobile(r.p("mobile"));
        if (m == null) throw new Json.ApiError(30003, "该手机号暂未注册");
        checkCode(m.mobile, "3", r.p("code"));
        return ok("登录成功", Collections.singletonList(loginInfo(m)));
    }

    /** The login record; the member's id and name go under both camelCase and snake_case keys. */
    private Map<String, Object> loginInfo(Store.Member m) {
        return m("memberId", m.member_id, "member_id", m.member_id,
                "memberName", m.member_name, "member_name", m.member_name,
                "mobile", m.mobile, "type", m.type, "sex", m.sex, "birthday", m.birthday,
                "location", m.location, "address", m.address, "portrait", m.portrait);
    }

    private Object register(Request r, int type) {
        String mobile = r.p("mobile");
        String pwd = r.p("password");
        checkMobile(mobile);
        if (store.memberByMobile(mobile) != null) throw new Json.ApiError(30002, "该手机号已注册");
        if (pwd.isEmpty()) throw new Json.ApiError(30006, "请输入密码");
        if (!pwd.equals(r.p("passwordRep"))) throw new Json.ApiError(30005, "两次输入的密码不一致");
        checkCode(mobile, type == 1 ? "1" : "6", r.p("code"));
        return ok("注册成功", addMember(mobile, pwd, type).member_id);
    }

    private Object forgetPsd(Request r) {
        Store.Member m = store.memberByMobile(r.p("mobile"));
        if (m == null) throw new Json.ApiError(30003, "该手机号暂未注册");
        String pwd = r.p("password");
        if (pwd.isEmpty()) throw new Json.ApiError(30006, "请输入密码");
        if (!pwd.equals(r.p("rePassword"))) throw new Json.ApiError(30005, "两次输入的密码不一致");
        checkCode(m.mobile, "2", r.p("code"));
        m.password = pwd;
        // the app reads rsp as a result of its own: {errcode, errmsg}
        return ok("密码修改成功", ok("密码修改成功", null));
    }

    // ================================================================ members and preferences

    /** The member named by the param: 10003 when absent, 10004 when unknown. */
    private Store.Member memberById(String id) {
        if (id.isEmpty()) throw new Json.ApiError(10003, "未知错误");
        Store.Member m = store.members.get(id);
        if (m == null) throw new Json.ApiError(10004, "用户不存在");
        return m;
    }

    private Store.Member me(Request r) {
        return memberById(r.p("member_id"));
    }

    private static String displayName(Store.Member m) {
        return m.real_name.isEmpty() ? m.member_name : m.real_name;
    }

    /** The Me page and message centre summary (GongJiangUserInfo). */
    private Object memberSummary(Request r) {
        Store.Member m = me(r);
        boolean artisan = m.type == 1;
        boolean working = false;
        int unread = 0;
        for (Store.Order o : store.ordersOf(m)) {
            if (o.order_status.equals("2") || o.order_status.equals("3")) working = true;
        }
        for (Store.Message msg : m.messages) {
            if (msg.is_status.equals("0")) unread++;
        }
        return ok(m("level_name", artisan ? Store.levelName(m) : "",
                "deposit", m.deposit, "faith", m.faith,
                "order_number", String.valueOf(artisan ? m.baseOrders + store.orderNumber(m) : store.ordersOf(m).size()),
                "total", artisan ? store.rate(m) : "",
                "body_pic", m.body_pic.isEmpty() ? m.portrait : m.body_pic,
                "real_name", displayName(m),
                "wallet", Store.money(m.balance),
                "work_ids", String.join(",", m.work_ids),
                "is_checked", m.is_checked,
                "checked", Store.checkedText(m.is_checked),
                "realState", Store.checkedText(m.is_checked),
                "noPay", String.valueOf(artisan ? 0 : store.countTab(m, "0")),
                "noComplete", String.valueOf(artisan ? 0 : store.countTab(m, "1")),
                "noDoor", String.valueOf(artisan ? store.countTab(m, "0") : 0),
                "goDoor", String.valueOf(artisan ? store.countTab(m, "1") : 0),
                "complete", String.valueOf(store.countTab(m, "2")),
                "cancel", String.valueOf(store.countTab(m, "3")),
                "working", working ? "1" : "0",
                "unread", String.valueOf(unread),
                "serviceHotline", Store.SERVICE_HOTLINE,
                "portrait", m.portrait,
                "mobile", m.mobile,
                "agreement_url", baseUrl + "/agreement/" + m.type,
                "type_id", String.valueOf(m.type)));
    }

    private Object updateMemberInfo(Request r) {
        Store.Member m = me(r);
        String mobile = r.p("mobile");
        if (!mobile.isEmpty() && !mobile.equals(m.mobile)) {
            checkMobile(mobile);
            if (store.memberByMobile(mobile) != null) throw new Json.ApiError(30002, "该手机号已被注册");
            m.mobile = mobile;
        }
        if (r.p("member_name").isEmpty()) throw new Json.ApiError(19002, "请填写姓名");
        m.member_name = r.p("member_name");
        m.birthday = r.p("birthday");
        m.sex = "1".equals(r.p("sex")) ? "1" : "0";
        m.location = r.p("location");
        m.address = r.p("address");
        return ok("修改成功", null);
    }

    /** Multipart: member_id, type, file "portrait"; rsp is the new image URL. */
    private Object updatePortrait(Request r) {
        Store.Member m = me(r);
        Request.Upload u = r.file("portrait");
        if (u == null || u.data.length == 0) throw new Json.ApiError(19001, "请选择头像");
        m.portrait = save(u);
        return ok("上传成功", m.portrait);
    }

    /** Multipart: member_id, ID, real_name, files card_pic_up, card_pic_down, body_pic. */
    private Object identify(Request r) {
        Store.Member m = me(r);
        if (m.is_checked.equals("1")) throw new Json.ApiError(13003, "已通过实名认证");
        if (r.p("real_name").isEmpty()) throw new Json.ApiError(13002, "请填写真实姓名");
        if (r.p("ID").isEmpty()) throw new Json.ApiError(13004, "请填写身份证号");
        Request.Upload up = r.file("card_pic_up");
        Request.Upload down = r.file("card_pic_down");
        Request.Upload body = r.file("body_pic");
        if (up == null || down == null || body == null) throw new Json.ApiError(13001, "请上传完整的认证照片");
        m.real_name = r.p("real_name");
        m.id_number = r.p("ID");
        m.card_pic_up = save(up);
        m.card_pic_down = save(down);
        m.body_pic = save(body);
        m.is_checked = "2";
        return ok("提交成功，等待审核", null);
    }

    /** Categories with their leaf work types flattened, each marked is_selected 0/1. */
    private Object workTypesOfArtisan(Request r) {
        Store.Member m = me(r);
        List<Object> list = new ArrayList<>();
        for (Store.WorkType c : store.categories) {
            List<Object> content = new ArrayList<>();
            for (Store.WorkType sub : c.children) {
                for (Store.WorkType leaf : sub.children) {
                    content.add(m("work_id", leaf.work_id, "work_name", leaf.work_name, "company", leaf.company,
                            "is_selected", m.work_ids.contains(leaf.work_id) ? 1 : 0));
                }
            }
            list.add(m("work_id", c.work_id, "work_name", c.work_name, "english_name", c.english_name, "content", content));
        }
        return ok(list);
    }

    private Object setWorkType(Request r) {
        Store.Member m = me(r);
        List<String> ids = split(r.p("work_ids"));
        if (ids.isEmpty()) throw new Json.ApiError(12002, "请选择活儿类型");
        for (String id : ids) {
            if (store.leafType(id) == null) throw new Json.ApiError(12001, "工种不存在");
        }
        m.work_ids.clear();
        m.work_ids.addAll(ids);
        return ok("设置成功", null);
    }

    /** rsp is the list of district names, or [""] when none is set. */
    private Object workPlaces(Request r) {
        Store.Member m = me(r);
        return ok(m.work_places.isEmpty() ? Collections.singletonList("") : new ArrayList<>(m.work_places));
    }

    private Object setWorkPlace(Request r) {
        Store.Member m = me(r);
        List<String> places = split(r.p("work_place"));
        if (places.isEmpty()) throw new Json.ApiError(12003, "请选择地址");
        m.work_places.clear();
        m.work_places.addAll(places);
        return ok("设置成功", null);
    }

    private static List<String> split(String s) {
        List<String> list = new ArrayList<>();
        for (String part : s.split(",")) {
            if (!part.trim().isEmpty() && !list.contains(part.trim())) list.add(part.trim());
        }
        return list;
    }

    // ================================================================ home page, catalogue, version

    /** The whole body is the HomePageInfo: solution, banner and center beside errcode. */
    private Object homePage(Request r) {
        if (homeDown) return Json.Reply.json(500, Json.err(500, "系统出错了"));
        List<Object> solution = new ArrayList<>();
        for (Store.WorkType c : store.categories) {
            solution.add(m("work_id", c.work_id, "work_name", c.work_name, "ad_img", store.categoryImages.get(c.work_id)));
        }
        List<Object> banner = new ArrayList<>();
        for (Store.Banner b : store.banners) banner.add(m("ad_name", b.ad_name, "ad_img", b.ad_img));
        List<Object> center = new ArrayList<>();
        for (Store.Banner b : store.center) center.add(m("ad_name", b.ad_name, "ad_img", b.ad_img));
        Map<String, Object> body = ok(null);
        body.put("solution", solution);
        body.put("banner", banner);
        body.put("center", center);
        return body;
    }

    /** Three levels: categories, their groups (with price_url) and the bookable leaves. */
    private Object workTypesForBooking(Request r) {
        List<Object> list = new ArrayList<>();
        for (Store.WorkType c : store.categories) {
            List<Object> groups = new ArrayList<>();
            for (Store.WorkType g : c.children) {
                List<Object> leaves = new ArrayList<>();
                for (Store.WorkType leaf : g.children) {
                    leaves.add(m("work_id", leaf.work_id, "work_name", leaf.work_name, "company", leaf.company,
                            "price", Store.money(leaf.price), "root_id", c.work_id));
                }
                groups.add(m("work_id", g.work_id, "work_name", g.work_name, "english_name", g.english_name,
                        "price_url", baseUrl + "/price/" + g.work_id, "root_id", c.work_id, "content", leaves));
            }
            list.add(m("work_id", c.work_id, "work_name", c.work_name, "english_name", c.english_name,
                    "price_url", baseUrl + "/price/" + c.work_id, "content", groups));
        }
        return ok(list);
    }

    private Object version(Request r) {
        return ok(m("version_number", store.versionNumber, "is_force", store.versionForce,
                "version_title", store.versionTitle, "version_url", baseUrl + "/download/" + apkName()));
    }

    // ================================================================ orders

    private Store.Order orderOf(String key) {
        Store.Order o = store.findOrder(key);
        if (o == null) throw new Json.ApiError(11010, "订单不存在");
        return o;
    }

    private Store.Order ownOrder(Request r) {
        Store.Order o = orderOf(r.p("order_sn"));
        if (!o.member_id.equals(me(r).member_id)) throw new Json.ApiError(11011, "无权操作该订单");
        return o;
    }

    /**
     * Multipart: member_id, service_id, door_address, door_number, door_time, synopsis, mobile,
     * mobileCode (SMS type 0), rank_id, company_count, files0..N. rsp is the new order_sn.
     */
    private Object addOrder(Request r) {
        Store.Member m = me(r);
        Store.WorkType leaf = store.leafType(r.p("service_id"));
        if (leaf == null) throw new Json.ApiError(11002, "服务项目不存在");
        if (r.p("door_address").isEmpty()) throw new Json.ApiError(11004, "请选择您的地址");
        checkMobile(r.p("mobile"));
        checkDoorTime(r.p("door_time"));
        checkCode(r.p("mobile"), "0", r.p("mobileCode"));
        BigDecimal count;
        try {
            count = new BigDecimal(r.p("company_count"));
        } catch (NumberFormatException e) {
            count = BigDecimal.ONE;
        }
        Store.Order o = new Store.Order();
        o.order_id = store.nextId();
        o.order_sn = store.nextSn("DD");
        o.member_id = m.member_id;
        o.service_id = leaf.work_id;
        o.service_name = leaf.work_name;
        o.service_parent_name = leaf.parent.work_name;
        o.door_address = r.p("door_address");
        o.door_number = r.p("door_number");
        o.door_time = r.p("door_time");
        o.synopsis = r.p("synopsis");
        o.mobile = r.p("mobile");
        o.rank_id = r.p("rank_id");
        o.company = leaf.company;
        o.company_count = count.toPlainString();
        o.order_amount = leaf.price.multiply(count).setScale(2, RoundingMode.HALF_UP);
        o.add_date = Store.now();
        for (Request.Upload u : r.filesStartingWith("files")) o.photos.add(save(u));
        store.orders.put(o.order_sn, o);
        return ok("预约成功", o.order_sn);
    }

    private static final Pattern DATE = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})(?:\\D+(\\d{1,2})(?:\\D+(\\d{1,2}))?)?");

    /** A visit time before now gives 11031; a text without a date is refused with 11032. */
    private static void checkDoorTime(String time) {
        Matcher mt = DATE.matcher(time);
        if (!mt.find()) throw new Json.ApiError(11032, "请选择上门服务时间");
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(mt.group(1)), Integer.parseInt(mt.group(2)) - 1, Integer.parseInt(mt.group(3)),
                mt.group(4) == null ? 23 : Integer.parseInt(mt.group(4)), mt.group(5) == null ? 59 : Integer.parseInt(mt.group(5)));
        if (c.getTimeInMillis() < System.currentTimeMillis()) throw new Json.ApiError(11031, "预约时间不可以小于当前时间哦！");
    }

    /** An artisan can be (re)chosen until one has accepted, while the order is unpaid or paid. */
    private static boolean choosable(Store.Order o) {
        return (o.order_status.equals("0") || o.order_status.equals("1")) && !"1".equals(o.is_receipt);
    }

    /**
     * Verified artisans who serve the order's district and work type (an artisan with no work
     * places or types set serves all) and whose level is at least the order's rank_id, sorted by
     * the tab: 0 综合, 1 距离, 2 接单, 3 履约, 4 工期, 5 态度, 6 专业, 7 质量.
     */
    private Object craftsmanScreen(Request r) {
        Store.Order o = store.findOrder(r.p("order_id"));
        if (o == null || !choosable(o)) throw new Json.ApiError(11023, "订单状态已改变，请返回上一页");
        String area = r.p("area").isEmpty() ? o.door_address : r.p("area");
        int rank = parseInt(o.rank_id, 0);
        List<Store.Member> list = new ArrayList<>();
        for (Store.Member a : store.members.values()) {
            if (a.type != 1 || !a.is_checked.equals("1") || a.level < rank) continue;
            if (!a.work_places.isEmpty() && !a.work_places.contains(area)) continue;
            if (!a.work_ids.isEmpty() && !a.work_ids.contains(o.service_id)) continue;
            list.add(a);
        }
        final int tab = parseInt(r.p("status"), 0);
        Comparator<Store.Member> order;
        if (tab == 1) {
            order = Comparator.comparingDouble(a -> parseDouble(a.distance));
        } else if (tab == 2) {
            order = Comparator.comparingInt((Store.Member a) -> a.baseOrders + store.orderNumber(a)).reversed();
        } else if (tab >= 3 && tab <= 7) {
            order = Comparator.comparingInt((Store.Member a) -> store.score(a, tab - 3)).reversed();
        } else {
            order = Comparator.comparingInt((Store.Member a) -> store.totalScore(a)).reversed()
                    .thenComparing(Comparator.comparingInt((Store.Member a) -> a.baseOrders + store.orderNumber(a)).reversed());
        }
        list.sort(order);
        List<Object> out = new ArrayList<>();
        for (Store.Member a : page(list, r)) {
            out.add(m("member_id", a.member_id, "member_name", a.member_name, "portrait", a.portrait,
                    "price", a.price, "total", store.rate(a),
                    "order_number", String.valueOf(a.baseOrders + store.orderNumber(a)),
                    "distanceCoordinateKm", a.distance + "km",
                    "performance", String.valueOf(store.score(a, 0)), "timeLimit", String.valueOf(store.score(a, 1)),
                    "attitude", String.valueOf(store.score(a, 2)), "major", String.valueOf(store.score(a, 3)),
                    "quality", String.valueOf(store.score(a, 4))));
        }
        return ok(out);
    }

    /** order_id, craftsman_id: the artisan gets an order message and five minutes to answer. */
    private Object chooseArtisan(Request r) {
        Store.Order o = orderOf(r.p("order_id"));
        if (!choosable(o)) throw new Json.ApiError(11021, "订单当前状态不能选择工匠");
        Store.Member a = store.members.get(r.p("craftsman_id"));
        if (a == null || a.type != 1) throw new Json.ApiError(11022, "工匠不存在");
        orderMessages(o, "3");
        o.craftsman_id = a.member_id;
        o.is_receipt = "0";
        o.assignedAt = System.currentTimeMillis();
        Store.Message msg = message(a, "2", "新订单通知", "客户预约了" + o.service_name + "，请及时确认接单");
        msg.order_sn = o.order_sn;
        msg.mobile = o.mobile;
        msg.door_address = o.door_address + o.door_number;
        msg.door_time = o.door_time;
        msg.service_name = o.service_name;
        msg.message_status = "1";
        return ok("选择工匠成功", null);
    }

    /** Sets message_status on the order's messages that still wait for an answer ("1"). */
    private void orderMessages(Store.Order o, String status) {
        if (o.craftsman_id.isEmpty()) return;
        Store.Member a = store.members.get(o.craftsman_id);
        for (Store.Message msg : a.messages) {
            if (msg.order_sn.equals(o.order_sn) && msg.message_status.equals("1")) msg.message_status = status;
        }
    }

    private Store.Message message(Store.Member to, String type, String title, String synopsis) {
        Store.Message msg = new Store.Message();
        msg.message_id = store.nextId();
        msg.member_id = to.member_id;
        msg.member_type = String.valueOf(to.type);
        msg.message_sn = store.nextSn("XX");
        msg.message_name = title;
        msg.synopsis = synopsis;
        msg.message_type = type;
        msg.add_date = Store.now();
        to.messages.add(msg);
        return msg;
    }

    /** member_type decides the tabs; order_status is the tab (see Store.inTab). */
    private Object orderList(Request r) {
        Store.Member m = me(r);
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order o : store.ordersOf(m)) {
            if (Store.inTab(o, m.type, r.p("order_status"))) list.add(o);
        }
        List<Object> out = new ArrayList<>();
        for (Store.Order o : page(list, r)) {
            Store.Member a = o.craftsman_id.isEmpty() ? null : store.members.get(o.craftsman_id);
            out.add(m("order_id", o.order_id, "order_sn", o.order_sn, "order_status", o.order_status,
                    "service_name", o.service_name, "service_parent_name", o.service_parent_name,
                    "craftsman_member_name", a == null ? "" : a.member_name,
                    "door_address", o.door_address, "door_number", o.door_number,
                    "mobile", otherPartyMobile(o, m), "door_time", o.door_time, "is_receipt", o.is_receipt));
        }
        return ok(out);
    }

    /** The customer sees the artisan's phone once one is chosen; the artisan sees the order's contact. */
    private String otherPartyMobile(Store.Order o, Store.Member viewer) {
        if (viewer.type == 1 || o.craftsman_id.isEmpty()) return o.mobile;
        return store.members.get(o.craftsman_id).mobile;
    }

    /**
     * The whole body is the OrderDetailInfo: rsp and, beside it, attach [{src}]. "craftsman" is an
     * object once an artisan is chosen and the string "" before, as the app's fallback parse expects.
     */
    private Object orderDetail(Request r) {
        Store.Order o = orderOf(r.p("order_sn"));
        Store.Member viewer = me(r);
        if (!o.member_id.equals(viewer.member_id) && !o.craftsman_id.equals(viewer.member_id)) {
            throw new Json.ApiError(11011, "无权查看该订单");
        }
        Store.Member customer = store.members.get(o.member_id);
        Store.Member a = o.craftsman_id.isEmpty() ? null : store.members.get(o.craftsman_id);
        Object craftsman = a == null ? "" : m("member_id", a.member_id, "member_name", a.member_name,
                "portrait", a.portrait, "total", store.rate(a),
                "order_number", String.valueOf(a.baseOrders + store.orderNumber(a)),
                "coordinate", a.distance + "km", "mobile", a.mobile);
        Map<String, Object> rsp = m("order_id", o.order_id, "order_sn", o.order_sn, "order_status", o.order_status,
                "status", Store.statusText(o), "service_name", o.service_name, "service_parent_name", o.service_parent_name,
                "craftsman_member_id", o.craftsman_id, "craftsman", craftsman,
                "door_address", o.door_address, "door_number", o.door_number, "door_time", o.door_time,
                "synopsis", o.synopsis, "mobile", otherPartyMobile(o, viewer), "member_name", customer.member_name,
                "add_date", o.add_date, "order_amount", Store.money(o.order_amount), "freight", Store.money(o.freight),
                "retainage", Store.money(o.retainage), "retainage_synopsis", o.retainage_synopsis,
                "is_receipt", o.is_receipt, "receipt_date", String.valueOf(Store.receiptSeconds(o)),
                "pay_way", o.pay_way, "serviceHotline", Store.SERVICE_HOTLINE);
        List<Object> attach = new ArrayList<>();
        for (String src : o.photos) attach.add(m("src", src));
        Map<String, Object> body = ok(rsp);
        body.put("attach", attach);
        return body;
    }

    private static BigDecimal payAmount(Store.Order o, String payType) {
        if ("0".equals(payType)) {
            if (!o.order_status.equals("0")) throw new Json.ApiError(11030, "订单当前状态无需支付");
            return o.order_amount.add(o.freight);
        }
        if ("1".equals(payType)) {
            if (!o.order_status.equals("3") || !o.retainageSet) throw new Json.ApiError(11030, "订单当前状态无需支付");
            return o.retainage;
        }
        throw new Json.ApiError(11033, "支付类型不正确");
    }

    /** Deposit paid: status 1 (2 when the artisan already accepted). Balance paid: status 4. */
    private void pay(Store.Order o, String payType, String way) {
        payAmount(o, payType);
        if ("0".equals(payType)) {
            o.pay_way = way;
            o.order_status = "1".equals(o.is_receipt) ? "2" : "1";
        } else {
            o.order_status = "4";
            settle(o);
        }
    }

    /** The artisan is paid order_amount + freight + retainage once, when the order reaches status 4. */
    private void settle(Store.Order o) {
        if (o.settled || o.craftsman_id.isEmpty()) return;
        o.settled = true;
        credit(store.members.get(o.craftsman_id), o.order_amount.add(o.freight).add(o.retainage), "订单收入", o.order_sn);
    }

    private void credit(Store.Member m, BigDecimal amount, String name, String orderSn) {
        m.balance = m.balance.add(amount).setScale(2, RoundingMode.HALF_UP);
        m.payments.add(payment(m, "0", name, amount, orderSn));
    }

    private Store.Payment payment(Store.Member m, String type, String name, BigDecimal amount, String orderSn) {
        Store.Payment p = new Store.Payment();
        p.payments_id = store.nextId();
        p.member_id = m.member_id;
        p.member_type = String.valueOf(m.type);
        p.payments_sn = store.nextSn("ZF");
        p.order_sn = orderSn;
        p.payments_name = name;
        p.payments_type = type;
        p.payments_amount = Store.money(amount);
        p.add_date = Store.now();
        return p;
    }

    /** rsp is a plain Alipay order string; the Alipay stand-in never pays it. */
    private Object aliPay(Request r) {
        Store.Order o = ownOrder(r);
        String payType = r.p("pay_type");
        return ok("out_trade_no=" + o.order_sn + "_" + payType + "&total_amount=" + Store.money(payAmount(o, payType)));
    }

    /** 线下付款: the payment is recorded at once. */
    private Object offlinePay(Request r) {
        pay(ownOrder(r), r.p("pay_type"), "线下付款");
        return ok("已选择线下付款", null);
    }

    /** Unpaid orders become -1, paid ones still waiting for an artisan 6. */
    private Object cancel(Request r) {
        Store.Order o = ownOrder(r);
        if (o.order_status.equals("-1") || o.order_status.equals("6")) throw new Json.ApiError(11016, "订单已取消");
        if (o.order_status.equals("0")) {
            o.order_status = "-1";
        } else if (o.order_status.equals("1") && !"1".equals(o.is_receipt)) {
            o.order_status = "6";
        } else {
            throw new Json.ApiError(11013, "订单已在服务中，不能取消");
        }
        orderMessages(o, "3");
        return ok("取消成功", null);
    }

    private Object redesign(Request r) {
        Store.Order o = orderOf(r.p("order_sn"));
        if (!o.order_status.equals("0") && !o.order_status.equals("1") && !o.order_status.equals("2")) {
            throw new Json.ApiError(11034, "订单当前状态不能修改上门时间");
        }
        checkDoorTime(r.p("door_time"));
        o.door_time = r.p("door_time");
        if (!o.craftsman_id.isEmpty()) {
            for (Store.Message msg : store.members.get(o.craftsman_id).messages) {
                if (msg.order_sn.equals(o.order_sn)) msg.door_time = o.door_time;
            }
        }
        return ok("修改成功", null);
    }

    /** The customer accepts the work (status 1 once accepted, 2 or 3): status 4, the artisan is paid. */
    private Object completion(Request r) {
        Store.Order o = ownOrder(r);
        boolean accepted = o.order_status.equals("1") && "1".equals(o.is_receipt);
        if (!accepted && !o.order_status.equals("2") && !o.order_status.equals("3")) throw new Json.ApiError(11012, "订单当前状态不能验收");
        o.order_status = "4";
        settle(o);
        return ok("验收成功", null);
    }

    /** Scores 0..20 each for 履约, 工期, 态度, 专业, 质量; status 4 becomes 5. */
    private Object evaluate(Request r) {
        Store.Order o = ownOrder(r);
        if (!o.order_status.equals("4")) throw new Json.ApiError(11014, "订单当前状态不能评价");
        Store.Review rv = new Store.Review();
        String[] keys = {"performance", "timeLimit", "attitude", "major", "quality"};
        for (int i = 0; i < 5; i++) {
            int v;
            try {
                v = (int) Double.parseDouble(r.p(keys[i]));
            } catch (NumberFormatException e) {
                throw new Json.ApiError(11015, "评分不正确");
            }
            if (v < 0 || v > 20) throw new Json.ApiError(11015, "评分不正确");
            rv.scores[i] = v;
        }
        rv.evaluate_id = store.nextId();
        rv.order_sn = o.order_sn;
        rv.customer_id = o.member_id;
        rv.craftsman_id = o.craftsman_id;
        rv.add_date = Store.now();
        store.reviews.add(rv);
        o.order_status = "5";
        return ok("评价成功", null);
    }

    /** order_sn may list several, comma-separated; deleting hides the orders from this party only. */
    private Object deleteOrders(Request r, String memberId, boolean artisanOnly) {
        Store.Member m = memberById(memberId);
        List<Store.Order> list = new ArrayList<>();
        for (String sn : split(r.p("order_sn"))) {
            Store.Order o = orderOf(sn);
            boolean customer = !artisanOnly && o.member_id.equals(m.member_id);
            if (!customer && !o.craftsman_id.equals(m.member_id)) throw new Json.ApiError(11011, "无权操作该订单");
            list.add(o);
        }
        if (list.isEmpty()) throw new Json.ApiError(11010, "订单不存在");
        for (Store.Order o : list) {
            if (!artisanOnly && o.member_id.equals(m.member_id)) o.deletedByMember = true;
            else o.deletedByCraftsman = true;
        }
        return ok("删除成功", null);
    }

    /**
     * message_id carries the order_sn (a message_id is accepted too); is_receipt "1" accepts (the
     * status stays), "2" declines or gives the order back, which frees it for another artisan.
     */
    private Object craftsmanReceipt(Request r) {
        String key = r.p("message_id");
        Store.Order o = store.findOrder(key);
        if (o == null) {
            Store.Message msg = findMessage(key);
            if (msg != null) o = store.findOrder(msg.order_sn);
        }
        if (o == null) throw new Json.ApiError(11010, "订单不存在");
        if (o.craftsman_id.isEmpty()) throw new Json.ApiError(11020, "订单状态已改变");
        if ("1".equals(r.p("is_receipt"))) {
            if (!"0".equals(o.is_receipt) || !choosable(o)) throw new Json.ApiError(11020, "订单状态已改变");
            o.is_receipt = "1";
            orderMessages(o, "2");
        } else if ("2".equals(r.p("is_receipt"))) {
            if (!o.order_status.equals("0") && !o.order_status.equals("1") && !o.order_status.equals("2")) {
                throw new Json.ApiError(11020, "订单状态已改变");
            }
            orderMessages(o, "3");
            o.craftsman_id = "";
            o.is_receipt = "0";
            if (o.order_status.equals("2")) o.order_status = "1";
        } else {
            throw new Json.ApiError(11024, "参数错误");
        }
        return ok("操作成功", null);
    }

    private Store.Order artisanOrder(Request r) {
        Store.Order o = orderOf(r.p("order_sn"));
        if (!o.craftsman_id.equals(memberById(r.p("craftsman_member_id")).member_id)) {
            throw new Json.ApiError(11011, "无权操作该订单");
        }
        return o;
    }

    private Object door(Request r) {
        Store.Order o = artisanOrder(r);
        if (!"1".equals(o.is_receipt) || !(o.order_status.equals("1") || o.order_status.equals("2"))) {
            throw new Json.ApiError(11035, "订单当前状态不能确认上门");
        }
        o.order_status = "3";
        return ok("上门成功", null);
    }

    /** The artisan sets the balance (retainage) once at the door (status 3). */
    private Object retainage(Request r) {
        Store.Order o = artisanOrder(r);
        if (!o.order_status.equals("3")) throw new Json.ApiError(11036, "订单当前状态不能填写服务金额");
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.p("retainage"));
        } catch (NumberFormatException e) {
            throw new Json.ApiError(14001, "金额格式不正确");
        }
        if (amount.signum() < 0) throw new Json.ApiError(14001, "金额格式不正确");
        o.retainage = amount.setScale(2, RoundingMode.HALF_UP);
        o.retainageSet = true;
        o.retainage_synopsis = r.p("retainage_synopsis");
        return ok("填写服务金额成功", null);
    }

    // ================================================================ messages, reviews, complaints

    private Store.Message findMessage(String id) {
        for (Store.Member m : store.members.values()) {
            for (Store.Message msg : m.messages) {
                if (msg.message_id.equals(id)) return msg;
            }
        }
        return null;
    }

    private Object messages(Request r) {
        List<Store.Message> list = new ArrayList<>(me(r).messages);
        Collections.reverse(list);
        return ok(page(list, r));
    }

    /** Reading a message marks it read. */
    private Object messageDetail(Request r) {
        Store.Message msg = findMessage(r.p("message_id"));
        if (msg == null) throw new Json.ApiError(18001, "消息不存在");
        msg.is_status = "1";
        return ok(msg);
    }

    /** Artisans get the reviews they received (named by the customer), customers those they wrote. */
    private Object reviewList(Request r) {
        Store.Member m = me(r);
        List<Store.Review> list = new ArrayList<>();
        for (Store.Review rv : store.reviews) {
            if ((m.type == 1 ? rv.craftsman_id : rv.customer_id).equals(m.member_id)) list.add(0, rv);
        }
        List<Object> out = new ArrayList<>();
        for (Store.Review rv : page(list, r)) {
            Store.Member other = store.members.get(m.type == 1 ? rv.customer_id : rv.craftsman_id);
            int total = 0;
            for (int s : rv.scores) total += s;
            out.add(m("evaluate_id", rv.evaluate_id, "order_sn", rv.order_sn,
                    "performance", rv.scores[0], "timeLimit", rv.scores[1], "attitude", rv.scores[2],
                    "major", rv.scores[3], "quality", rv.scores[4], "total", String.valueOf(total),
                    "member_name", other.member_name, "portrait", other.portrait, "add_date", rv.add_date));
        }
        return ok(out);
    }

    /** type "0": pending (处理中); "1": handled or withdrawn. */
    private Object complaintList(Request r) {
        Store.Member m = me(r);
        boolean pending = "0".equals(r.p("type"));
        List<Store.Complaint> list = new ArrayList<>();
        for (Store.Complaint c : store.complaints) {
            if (c.member_id.equals(m.member_id) && c.complaint_status.equals("处理中") == pending) list.add(0, c);
        }
        List<Object> out = new ArrayList<>();
        for (Store.Complaint c : page(list, r)) {
            out.add(m("complaint_id", c.complaint_id, "complaint_sn", c.complaint_sn, "order_sn", c.order_sn,
                    "complaint_status", c.complaint_status, "add_date", c.add_date, "serviceHotline", Store.SERVICE_HOTLINE));
        }
        return ok(out);
    }

    private Store.Complaint ownComplaint(Request r) {
        for (Store.Complaint c : store.complaints) {
            if (c.complaint_sn.equals(r.p("complaint_sn"))) {
                if (!c.member_id.equals(me(r).member_id)) throw new Json.ApiError(16003, "无权查看该申诉");
                return c;
            }
        }
        throw new Json.ApiError(16002, "申诉不存在");
    }

    /** The whole body is the ComplaintsDetailInfo: rsp and, beside it, attach [{src}]. */
    private Object complaintDetail(Request r) {
        Store.Complaint c = ownComplaint(r);
        List<Object> attach = new ArrayList<>();
        for (String src : c.attach) attach.add(m("src", src));
        Map<String, Object> body = ok(m("complaint_sn", c.complaint_sn, "order_sn", c.order_sn,
                "release_date", c.add_date, "complaint_type", c.complaint_type, "synopsis", c.synopsis,
                "complaint_status", c.complaint_status, "serviceHotline", Store.SERVICE_HOTLINE));
        body.put("attach", attach);
        return body;
    }

    private Object cancelComplaint(Request r) {
        Store.Complaint c = ownComplaint(r);
        if (!c.complaint_status.equals("处理中")) throw new Json.ApiError(16001, "申诉已处理，不能撤销");
        c.complaint_status = "已撤销";
        // the lists read rsp as a result of its own, the detail reads the envelope
        return ok("取消成功", ok("取消成功", null));
    }

    // ================================================================ wallet and bank cards

    private Object balance(Request r) {
        return ok(Store.money(me(r).balance));
    }

    /** payments_type "0" income, "1" expenditure; newest first. */
    private Object payments(Request r) {
        List<Store.Payment> list = new ArrayList<>();
        for (Store.Payment p : me(r).payments) {
            if (p.payments_type.equals(r.p("payments_type"))) list.add(0, p);
        }
        return ok(page(list, r));
    }

    /** A withdrawal: refused above the balance; otherwise recorded and paid out of the balance. */
    private Object withdraw(Request r) {
        Store.Member m = me(r);
        BigDecimal money;
        try {
            money = new BigDecimal(r.p("money"));
        } catch (NumberFormatException e) {
            throw new Json.ApiError(15002, "提现金额不正确");
        }
        if (money.signum() <= 0) throw new Json.ApiError(15002, "提现金额不正确");
        if (money.compareTo(m.balance) > 0) throw new Json.ApiError(15001, "提现金额超过可用余额");
        Store.Application a = new Store.Application();
        a.application_id = store.nextId();
        a.member_id = m.member_id;
        a.money = Store.money(money);
        a.mobile = r.p("mobile");
        a.member_name = r.p("member_name");
        a.status = r.p("status");
        a.is_wallet = r.p("is_wallet");
        a.add_date = Store.now();
        m.applications.add(a);
        m.balance = m.balance.subtract(money).setScale(2, RoundingMode.HALF_UP);
        m.payments.add(payment(m, "1", "提现", money, ""));
        return ok("提现申请已提交", null);
    }

    private Object cards(Request r) {
        return ok(new ArrayList<>(me(r).cards));
    }

    /** deposit_type is the bank's index (0 工商银行 .. 5 招商银行); the list answers its name. */
    private Object addCard(Request r) {
        Store.Member m = me(r);
        int bank = parseInt(r.p("deposit_type"), -1);
        if (bank < 0 || bank >= Store.BANKS.length) throw new Json.ApiError(15004, "请选择银行");
        if (r.p("deposit_name").isEmpty()) throw new Json.ApiError(15005, "请填写姓名");
        if (!r.p("deposit_number").matches("\\d{12,19}")) throw new Json.ApiError(15003, "卡号格式不正确");
        checkMobile(r.p("mobile"));
        checkCode(r.p("mobile"), "7", r.p("code"));
        Store.Card c = new Store.Card();
        c.deposit_id = store.nextId();
        c.member_id = m.member_id;
        c.deposit_type = Store.BANKS[bank];
        c.deposit_name = r.p("deposit_name");
        c.deposit_number = r.p("deposit_number");
        c.deposit_open = r.p("deposit_open");
        c.mobile = r.p("mobile");
        c.add_date = Store.now();
        m.cards.add(c);
        return ok("添加成功", null);
    }

    // ================================================================ styles

    private Object styleList(Request r) {
        List<Object> out = new ArrayList<>();
        for (Store.Style s : me(r).styles) {
            out.add(0, m("style_id", s.style_id, "title", s.title, "synopsis", s.synopsis, "add_date", s.add_date));
        }
        return ok(out);
    }

    /** The whole body is the StyleDetailInfo: rsp and, beside it, attach [{src}]. */
    private Object styleDetails(Request r) {
        for (Store.Member m : store.members.values()) {
            for (Store.Style s : m.styles) {
                if (!s.style_id.equals(r.p("style_id"))) continue;
                List<Object> attach = new ArrayList<>();
                for (String src : s.attach) attach.add(m("src", src));
                Map<String, Object> body = ok(m("style_id", s.style_id, "title", s.title, "synopsis", s.synopsis, "add_date", s.add_date));
                body.put("attach", attach);
                return body;
            }
        }
        throw new Json.ApiError(17003, "风采不存在");
    }

    /** Multipart: member_id, title, synopsis, files0..N; rsp is the new style_id. */
    private Object addStyle(Request r) {
        Store.Member m = me(r);
        if (r.p("title").isEmpty()) throw new Json.ApiError(17001, "请填写标题");
        Store.Style s = new Store.Style();
        s.style_id = store.nextId();
        s.member_id = m.member_id;
        s.title = r.p("title");
        s.synopsis = r.p("synopsis");
        s.add_date = Store.now();
        for (Request.Upload u : r.filesStartingWith("files")) s.attach.add(save(u));
        m.styles.add(s);
        return ok("发布成功", s.style_id);
    }

    // ================================================================ files and pages

    /** Saves an uploaded file and returns its URL under /upload/. */
    private String save(Request.Upload u) {
        String name = u.filename == null || u.filename.isEmpty() ? u.field + ".jpg" : u.filename;
        return saveBytes(store.nextId() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_"), u.data);
    }

    private String saveBytes(String name, byte[] data) {
        try {
            Files.write(uploadDir.resolve(name), data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return baseUrl + "/upload/" + name;
    }

    private Json.Reply uploaded(String name) throws IOException {
        Path p = uploadDir.resolve(name).normalize();
        if (name.contains("/") || !p.startsWith(uploadDir) || !Files.isRegularFile(p)) {
            return Json.Reply.json(404, Json.err(404, "文件不存在"));
        }
        String type = name.endsWith(".png") ? "image/png" : name.matches("(?i).*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
        return new Json.Reply(200, type, Files.readAllBytes(p));
    }

    private String apkName() {
        return "decoration-" + store.versionNumber + ".apk";
    }

    /** The update file of the current version (generated bytes, about 100 KB). */
    private Json.Reply download(String name) {
        synchronized (store) {
            if (!name.equals(apkName())) return Json.Reply.json(404, Json.err(404, "文件不存在"));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] line = ("decoration update " + store.versionNumber + " " + store.versionTitle + "\n").getBytes(StandardCharsets.UTF_8);
            while (out.size() < 100_000) out.write(line, 0, line.length);
            return new Json.Reply(200, "application/vnd.android.package-archive", out.toByteArray());
        }
    }

    /** 服务价格表: the bookable work types under a category or group, with unit prices. */
    private Json.Reply pricePage(String id) {
        synchronized (store) {
            Store.WorkType w = store.workTypes.get(id);
            if (w == null) return Json.Reply.json(404, Json.err(404, "页面不存在"));
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>服务价格表</title></head><body><h3>")
                    .append(w.work_name).append(" 服务价格表</h3><table border=\"1\"><tr><th>服务</th><th>价格</th></tr>");
            List<Store.WorkType> pending = new ArrayList<>(Collections.singletonList(w));
            while (!pending.isEmpty()) {
                Store.WorkType x = pending.remove(0);
                if (x.children.isEmpty()) {
                    html.append("<tr><td>").append(x.work_name).append("</td><td>¥").append(Store.money(x.price))
                            .append("/").append(x.company).append("</td></tr>");
                }
                pending.addAll(x.children);
            }
            return Json.Reply.html(html.append("</table></body></html>").toString());
        }
    }

    private Json.Reply agreementPage(String type) {
        String title = "1".equals(type) ? "工匠服务协议" : "用户服务协议";
        return Json.Reply.html("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>客服热线：" + Store.SERVICE_HOTLINE + "</p></body></html>");
    }

    // ================================================================ seed and helpers

    private void seed() {
        store.seedCatalogue();
        int[] colors = {0xE57373, 0x64B5F6, 0x81C784, 0xFFB74D};
        for (int i = 0; i < store.categories.size(); i++) {
            Store.WorkType c = store.categories.get(i);
            store.categoryImages.put(c.work_id, saveBytes("category_" + c.work_id + ".png", png(96, 96, colors[i % colors.length])));
        }
        String[] names = {"新春装修季", "卫浴焕新", "专业维修"};
        for (int i = 0; i < names.length; i++) {
            Store.Banner b = new Store.Banner();
            b.ad_name = names[i];
            b.ad_img = saveBytes("banner_" + (i + 1) + ".png", png(320, 160, colors[(i + 1) % colors.length]));
            store.banners.add(b);
        }
        Store.Banner center = new Store.Banner();
        center.ad_name = "品质服务";
        center.ad_img = saveBytes("center_1.png", png(320, 120, 0x0093DD));
        store.center.add(center);
    }

    private Store.Member artisan(String mobile, String name, String realName, int level, String price,
                                 String distance, int orders, int... scores) {
        Store.Member a = addMember(mobile, "123456", 1);
        synchronized (store) {
            a.member_name = name;
            a.real_name = realName;
            a.is_checked = "1";
            a.level = level;
            a.price = price;
            a.distance = distance;
            a.baseOrders = orders;
            a.baseScores = scores;
            a.deposit = "500.00";
        }
        return a;
    }

    private static <T> List<T> page(List<T> all, Request r) {
        int page = Math.max(1, parseInt(r.p("page"), 1));
        int size = Math.max(1, parseInt(r.p("pageSize"), 10));
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static double parseDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(int w, int h, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16 & 0xFF);
                raw.write(rgb >> 8 & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) idat.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int n = data.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n}, 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, n);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c}, 0, 4);
    }
}
