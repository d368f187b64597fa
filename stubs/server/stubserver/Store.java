// Stand-in for the app's server (test host only): the server's state, kept in memory.
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Members, tokens, SMS codes, orders, messages, reviews, complaints, wallets, cards, styles, the
 * work-type catalogue and the home page. Fields are public so tests can read and adjust them.
 */
public class Store {

    public static class Member {
        public String member_id;
        public String mobile;
        public String password;
        /** 0 customer, 1 artisan. */
        public int type;
        public String member_name = "";
        public String portrait = "";
        /** "0" 男, "1" 女. */
        public String sex = "0";
        public String birthday = "";
        public String location = "";
        public String address = "";
        /** Artisan level 1..5. */
        public int level = 1;
        /** 质保金 paid, and the amount required. */
        public String deposit = "0.00";
        public String faith = "500.00";
        /** Real-name verification: "0" 未认证, "1" 已认证, "2" 认证中, "3" 认证失败. */
        public String is_checked = "0";
        public String real_name = "";
        public String id_number = "";
        public String card_pic_up = "";
        public String card_pic_down = "";
        public String body_pic = "";
        /** Preferences: leaf work type ids and district names; empty means no restriction. */
        public final List<String> work_ids = new ArrayList<>();
        public final List<String> work_places = new ArrayList<>();
        /** The artisan's visit price and distance in km, shown when customers choose an artisan. */
        public String price = "0";
        public String distance = "0.0";
        /** Orders accepted before this server's memory began (added to the computed count). */
        public int baseOrders;
        /** Scores 0..20 (履约, 工期, 态度, 专业, 质量) of the baseOrders earlier orders. */
        public int[] baseScores = {0, 0, 0, 0, 0};
        public BigDecimal balance = BigDecimal.ZERO.setScale(2);
        public final List<Payment> payments = new ArrayList<>();
        public final List<Application> applications = new ArrayList<>();
        public final List<Card> cards = new ArrayList<>();
        public final List<Style> styles = new ArrayList<>();
        public final List<Message> messages = new ArrayList<>();
    }

    public static class Order {
        public String order_id;
        public String order_sn;
        /** The customer. */
        public String member_id;
        public String service_id;
        public String service_name;
        public String service_parent_name;
        public String door_address;
        public String door_number;
        public String door_time;
        public String synopsis;
        public String mobile;
        public String rank_id;
        public String company;
        public String company_count;
        /**
         * -1 cancelled unpaid, 0 unpaid, 1 paid (no artisan, waiting for the artisan, or accepted after
         * paying: is_receipt "1"), 2 accepted before paying,
         * 3 artisan came, 4 accepted by the customer (to evaluate), 5 evaluated, 6 cancelled paid.
         */
        public String order_status = "0";
        /** "0" waiting for the artisan's answer, "1" the artisan accepted. */
        public String is_receipt = "0";
        public String craftsman_id = "";
        public long assignedAt;
        public BigDecimal order_amount = BigDecimal.ZERO.setScale(2);
        public BigDecimal freight = BigDecimal.ZERO.setScale(2);
        public BigDecimal retainage = BigDecimal.ZERO.setScale(2);
        public boolean retainageSet;
        public String retainage_synopsis = "";
        public String pay_way = "";
        public boolean settled;
        public final List<String> photos = new ArrayList<>();
        public String add_date;
        public boolean deletedByMember;
        public boolean deletedByCraftsman;
    }

    public static class Message {
        public String message_id;
        public String member_id;
        public String member_type;
        public String message_sn;
        public String order_sn = "";
        public String mobile = "";
        public String message_name;
        public String door_address = "";
        public String door_time = "";
        public String service_name = "";
        public String synopsis;
        /** "1" notice, "2" order. */
        public String message_type;
        /** "0" unread, "1" read. */
        public String is_status = "0";
        public String add_date;
        /** Order messages: "1" waiting for the answer, "2" accepted, "3" declined or withdrawn. */
        public String message_status = "";
    }

    public static class Review {
        public String evaluate_id;
        public String order_sn;
        public String customer_id;
        public String craftsman_id;
        /** 履约, 工期, 态度, 专业, 质量, each 0..20. */
        public int[] scores = new int[5];
        public String add_date;
    }

    public static class Complaint {
        public String complaint_id;
        public String complaint_sn;
        public String order_sn;
        public String member_id;
        public String complaint_type;
        public String synopsis;
        /** "处理中" (pending), "已处理", "已撤销". */
        public String complaint_status = "处理中";
        public String add_date;
        public final List<String> attach = new ArrayList<>();
    }

    public static class Payment {
        public String payments_id;
        public String member_id;
        public String member_type;
        public String payments_sn;
        public String order_sn = "";
        public String payments_name;
        /** "0" income, "1" expenditure. */
        public String payments_type;
        public String payments_amount;
        public String add_date;
    }

    public static class Application {
        public String application_id;
        public String member_id;
        public String money;
        public String mobile;
        public String member_name;
        /** Payout way as sent ("0" Alipay). */
        public String status;
        public String is_wallet;
        public String state = "审核中";
        public String add_date;
    }

    public static class Card {
        public String deposit_id;
        public String member_id;
        /** The bank's name. */
        public String deposit_type;
        public String deposit_name;
        public String deposit_number;
        public String deposit_open;
        public String mobile;
        public String add_date;
    }

    public static class Style {
        public String style_id;
        public String member_id;
        public String title;
        public String synopsis;
        public String add_date;
        public final List<String> attach = new ArrayList<>();
    }

    public static class WorkType {
        public String work_id;
        public String work_name;
        public String english_name = "";
        /** Leaves only: unit and price per unit. */
        public String company = "";
        public BigDecimal price = BigDecimal.ZERO;
        public WorkType parent;
        public final List<WorkType> children = new ArrayList<>();
    }

    public static class Banner {
        public String ad_name;
        public String ad_img;
    }

    static class SmsCode {
        String code;
        long sentAt;
    }

    public static final String[] BANKS = {"工商银行", "建设银行", "中国银行", "交通银行", "农业银行", "招商银行"};
    public static final String SERVICE_HOTLINE = "400-800-1234";

    final Map<String, Member> members = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Review> reviews = new ArrayList<>();
    final List<Complaint> complaints = new ArrayList<>();
    final Map<String, Boolean> tokens = new LinkedHashMap<>();
    final Map<String, SmsCode> codes = new LinkedHashMap<>();
    final Map<String, String> lastCodes = new LinkedHashMap<>();
    final List<WorkType> categories = new ArrayList<>();
    final Map<String, WorkType> workTypes = new LinkedHashMap<>();
    final List<Banner> banners = new ArrayList<>();
    final List<Banner> center = new ArrayList<>();
    final Map<String, String> categoryImages = new LinkedHashMap<>();

    int versionNumber = 1;
    int versionForce = 0;
    String versionTitle = "";

    private int seq = 1000;

    String nextId() {
        return String.valueOf(++seq);
    }

    /** A serial number: prefix, time stamp and a running counter. */
    String nextSn(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++seq);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    Member memberByMobile(String mobile) {
        for (Member m : members.values()) {
            if (m.mobile.equals(mobile)) return m;
        }
        return null;
    }

    Order findOrder(String key) {
        Order o = orders.get(key);
        if (o != null) return o;
        for (Order x : orders.values()) {
            if (x.order_id.equals(key)) return x;
        }
        return null;
    }

    // ---------------------------------------------------------------- catalogue

    void seedCatalogue() {
        WorkType install = category("1", "找安装", "Installation");
        WorkType lamps = sub(install, "11", "灯具安装", "Lamps");
        leaf(lamps, "111", "吊灯安装", "个", "80");
        leaf(lamps, "112", "吸顶灯安装", "个", "50");
        leaf(lamps, "113", "筒灯安装", "个", "20");
        WorkType bath = sub(install, "12", "卫浴安装", "Bathroom");
        leaf(bath, "121", "马桶安装", "个", "120");
        leaf(bath, "122", "花洒安装", "套", "80");
        leaf(bath, "123", "浴室柜安装", "套", "150");

        WorkType decorate = category("2", "找装修", "Decoration");
        WorkType walls = sub(decorate, "21", "墙面装修", "Walls");
        leaf(walls, "211", "墙面刷漆", "平方米", "25");
        leaf(walls, "212", "贴墙纸", "平方米", "30");
        WorkType floors = sub(decorate, "22", "地面装修", "Floors");
        leaf(floors, "221", "铺地砖", "平方米", "60");
        leaf(floors, "222", "铺木地板", "平方米", "45");

        WorkType repair = category("3", "找维修", "Repair");
        WorkType wiring = sub(repair, "31", "水电维修", "Plumbing and wiring");
        leaf(wiring, "311", "水管维修", "处", "60");
        leaf(wiring, "312", "电路维修", "处", "80");
        WorkType furniture = sub(repair, "32", "家具维修", "Furniture");
        leaf(furniture, "321", "门窗维修", "扇", "70");
        leaf(furniture, "322", "柜子维修", "个", "60");

        WorkType other = category("4", "找其他", "Other");
        WorkType cleaning = sub(other, "41", "清洁服务", "Cleaning");
        leaf(cleaning, "411", "开荒保洁", "平方米", "8");
        leaf(cleaning, "412", "油烟机清洗", "台", "100");
        WorkType moving = sub(other, "42", "搬运服务", "Moving");
        leaf(moving, "421", "家具搬运", "件", "50");
    }

    private WorkType category(String id, String name, String english) {
        WorkType w = node(null, id, name, english);
        categories.add(w);
        return w;
    }

    private WorkType sub(WorkType parent, String id, String name, String english) {
        return node(parent, id, name, english);
    }

    private void leaf(WorkType parent, String id, String name, String unit, String price) {
        WorkType w = node(parent, id, name, "");
        w.company = unit;
        w.price = new BigDecimal(price);
    }

    private WorkType node(WorkType parent, String id, String name, String english) {
        WorkType w = new WorkType();
        w.work_id = id;
        w.work_name = name;
        w.english_name = english;
        w.parent = parent;
        if (parent != null) parent.children.add(w);
        workTypes.put(id, w);
        return w;
    }

    WorkType leafType(String id) {
        WorkType w = workTypes.get(id);
        return w != null && w.children.isEmpty() && w.parent != null ? w : null;
    }

    // ---------------------------------------------------------------- computed views

    List<Review> reviewsOf(Member artisan) {
        List<Review> list = new ArrayList<>();
        for (Review r : reviews) {
            if (r.craftsman_id.equals(artisan.member_id)) list.add(r);
        }
        return list;
    }

    /**
     * Score i (0..20): the average over the artisan's reviews, where the base score counts as the
     * rating of each of the baseOrders earlier orders (and alone when there are no reviews).
     */
    int score(Member artisan, int i) {
        List<Review> list = reviewsOf(artisan);
        if (list.isEmpty()) return artisan.baseScores[i];
        long sum = (long) artisan.baseScores[i] * artisan.baseOrders;
        for (Review r : list) sum += r.scores[i];
        return Math.round((float) sum / (list.size() + artisan.baseOrders));
    }

    int totalScore(Member artisan) {
        int t = 0;
        for (int i = 0; i < 5; i++) t += score(artisan, i);
        return t;
    }

    /** 好评率: the five scores summed (0..100) as a percentage. */
    String rate(Member artisan) {
        return totalScore(artisan) + "%";
    }

    /** Orders the artisan has accepted here (see also Member.baseOrders). */
    int orderNumber(Member artisan) {
        int n = 0;
        for (Order o : orders.values()) {
            if (o.craftsman_id.equals(artisan.member_id) && "1".equals(o.is_receipt)) n++;
        }
        return n;
    }

    static String levelName(Member m) {
        String[] n = {"一", "二", "三", "四", "五"};
        return n[Math.max(1, Math.min(5, m.level)) - 1] + "级工匠";
    }

    static String checkedText(String state) {
        switch (state) {
            case "1":
                return "已认证";
            case "2":
                return "审核中";
            case "3":
                return "认证失败";
            default:
                return "未认证";
        }
    }

    static String statusText(Order o) {
        switch (o.order_status) {
            case "-1":
                return "已取消";
            case "0":
                return "待付款";
            case "1":
                if (o.craftsman_id.isEmpty()) return "待选择工匠";
                return "1".equals(o.is_receipt) ? "待上门" : "待工匠接单";
            case "2":
                return "待上门";
            case "3":
                return "已上门";
            case "4":
                return "待评价";
            case "5":
                return "已完成";
            case "6":
                return "已取消";
            default:
                return "";
        }
    }

    /**
     * The order-list tabs (order_status 0..3). Customers: 待付款 {0}, 未完成 {1,2,3}, 已完成 {4,5},
     * 已取消 {-1,6}. Artisans: 待上门 {1,2}, 已上门 {3}, 已完成 {4,5}, 已取消 {-1,6}.
     */
    static boolean inTab(Order o, int memberType, String tab) {
        String s = o.order_status;
        switch (tab) {
            case "0":
                return memberType == 1 ? s.equals("1") || s.equals("2") : s.equals("0");
            case "1":
                return memberType == 1 ? s.equals("3") : s.equals("1") || s.equals("2") || s.equals("3");
            case "2":
                return s.equals("4") || s.equals("5");
            case "3":
                return s.equals("-1") || s.equals("6");
            default:
                return false;
        }
    }

    /** The member's orders, newest first, without those the member deleted. */
    List<Order> ordersOf(Member m) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            boolean mine = m.type == 1
                    ? o.craftsman_id.equals(m.member_id) && !o.deletedByCraftsman
                    : o.member_id.equals(m.member_id) && !o.deletedByMember;
            if (mine) list.add(0, o);
        }
        return list;
    }

    int countTab(Member m, String tab) {
        int n = 0;
        for (Order o : ordersOf(m)) {
            if (inTab(o, m.type, tab)) n++;
        }
        return n;
    }

    /** Remaining seconds of the artisan's five minutes to answer, 0 when none is pending. */
    static long receiptSeconds(Order o) {
        if (o.craftsman_id.isEmpty() || !"0".equals(o.is_receipt)) return 0;
        return Math.max(0, 300 - (System.currentTimeMillis() - o.assignedAt) / 1000);
    }
}
