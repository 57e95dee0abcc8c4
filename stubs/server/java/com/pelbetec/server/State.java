// Stand-in backend: the state in memory (catalogues, users and sessions, SMS codes, bookings, orders, messages, reviews, images), seeded from seed.json.
package com.pelbetec.server;

import com.google.gson.annotations.SerializedName;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Everything the server holds. Routes (of either half) read and change it only through the server's
 * dispatcher, which holds this object's lock while a route runs; tests read it through
 * {@code StubServer.state()}.
 *
 * Bookings ("make", 预约单): state 0 waiting for a translator, 1 taken (tranuserid set).
 * Orders (订单, half A's numbering): 0 unpaid, 2 unfinished (deposit paid), 3 to confirm (the translator
 * has finished), 4 to evaluate, 5 finished, 6 cancelled, 7 cancelled by the translator, to be confirmed.
 */
public class State {

    public static final int ORDER_UNPAID = 0;
    public static final int ORDER_UNFINISHED = 2;
    public static final int ORDER_TO_CONFIRM = 3;
    public static final int ORDER_TO_EVALUATE = 4;
    public static final int ORDER_FINISHED = 5;
    public static final int ORDER_CANCELLED = 6;
    public static final int ORDER_CANCEL_TO_CONFIRM = 7;
    /** Bookings and orders are billed for at least this many hours where an area names none. */
    public static final double DEFAULT_MIN_HOURS = 3;

    // ---- the catalogues (from the seed) ----
    /** Every area by id: countries (depth 1), provinces (2), cities (3). */
    public final Map<Integer, Area> areas = new LinkedHashMap<>();
    public final Map<Integer, Named> languages = new LinkedHashMap<>();
    public final Map<Integer, Named> specialties = new LinkedHashMap<>();
    public final Map<Integer, Named> serviceTypes = new LinkedHashMap<>();
    /** Pricing rules per country. */
    public final List<Rule> rules = new ArrayList<>();
    /** The deposit (定金) as a share of an order's fee, in percent. */
    public double depositPercent;
    public final List<CountryBox> countryBoxes = new ArrayList<>();
    /** Currency code (RMB, USD, JPY, EUR, KRW, NZD, GBP) → the RMB price of 100 units. */
    public final Map<String, Double> rates = new LinkedHashMap<>();
    /** Texts by id: help, protocols, pricing-rule notes. */
    public final Map<Integer, String> words = new LinkedHashMap<>();

    // ---- what the app changes ----
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final List<Make> makes = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Review> reviews = new ArrayList<>();
    public final List<Feedback> feedback = new ArrayList<>();
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    /** Uploaded (and placeholder) images by file name, served at /upload/&lt;name&gt;. */
    public final Map<String, byte[]> images = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();

    private int nextUserId = 1000;
    private int nextMakeId = 1;
    private int nextOrderId = 10001;
    private int nextMessageId = 1;
    private int nextReviewId = 1;
    private int nextImageId = 1;
    private final SecureRandom random = new SecureRandom();

    // ---- entities (field names are the seed's keys) ----

    public static class Area {
        public int id;
        public String name;
        public String eng;
        /** A country's ISO short name (CN, US...), as the geocode reply gives it. */
        @SerializedName("short")
        public String shortName;
        /** A country's language id (findLang). */
        public Integer language;
        public List<Area> children = new ArrayList<>();
        /** 0 for a country. */
        public transient int parent;
        /** 1 country, 2 province, 3 city. */
        public transient int depth;
    }

    public static class Named {
        public int id;
        public String name;
        public String eng;
    }

    public static class Price {
        public String name;
        /** Per hour, interpreter (level 2 and below). */
        public double price;
        /** Per hour, senior interpreter (level 3). */
        public double lprice;
    }

    public static class Rule {
        public int areaid;
        public double minhours;
        public String unit;
        public List<Price> prices = new ArrayList<>();

        /** The hourly rate for a translator level (the first price row). */
        public double rate(int level) {
            Price p = prices.get(0);
            return level >= 3 ? p.lprice : p.price;
        }
    }

    public static class CountryBox {
        @SerializedName("short")
        public String shortName;
        public double minlat;
        public double maxlat;
        public double minlng;
        public double maxlng;

        public boolean contains(double lat, double lng) {
            return lat >= minlat && lat <= maxlat && lng >= minlng && lng <= maxlng;
        }
    }

    public static class User {
        public int userid;
        /** The phone number, which is also the login name. */
        public String account;
        public String password;
        public String name;
        /** "1" man, "2" woman, null unset. */
        public String sex;
        /** yyyy-MM-dd, null unset. */
        public String birthday;
        /** A path under the image host ("upload/x.jpg"), "" for none. */
        public String headurl = "";
        public String recommend;
        public String createtime;
        public double balance;
        /** 0 until the first-login prompt has been acknowledged. */
        public int firstsign;
        public boolean translator;
        /** A translator's level: 2 interpreter, 3 senior interpreter. */
        public int level;
        public List<Integer> languages = new ArrayList<>();
        public List<Integer> specialties = new ArrayList<>();
        public String school;
        public String education;
        public String remark;
        /** A translator's own rate per hour (RMB). */
        public double price;
        public double starlevel;
        public Double lng;
        public Double lat;
        public Integer countryid;
        public Integer provinceid;
        public Integer cityid;
        /** The chat (RongIM) token. */
        public String apptoken;
        public int auditstate;
        /** Further fields that other routes keep for a user. */
        public Map<String, String> extra = new LinkedHashMap<>();
    }

    public static class Make {
        public int maketransid;
        public int userid;
        /** 0 waiting, 1 taken. */
        public int state;
        public int istimely;
        public String begintime;
        public String endtime;
        public String createtime;
        public int hours;
        public Integer countryid;
        public Integer provinceid;
        public Integer languageid;
        public Integer specialtyid;
        /** The level asked for: "2" interpreter, "3" senior. */
        public String level;
        public String address;
        public String remark;
        /** Tip in percent. */
        public String tip;
        /** "lng,lat" for an instant booking. */
        public String location;
        /** The translators the booking was sent to. */
        public List<Integer> candidates = new ArrayList<>();
        public int tranuserid;
        public String accepttime;
        /** The order made from this booking, if any. */
        public Integer orderid;
        public double money;
    }

    public static class Order {
        public int orderid;
        public int userid;
        public int tranuserid;
        public Integer maketransid;
        public int state;
        public int istimely;
        public String begintime;
        public String endtime;
        public String createtime;
        /** When the translator took it. */
        public String getbilltime;
        public int hours;
        public Integer countryid;
        public Integer provinceid;
        public Integer cityid;
        /** Null: the translator's languages. */
        public Integer languageid;
        public int level;
        public String address;
        public String remark;
        public String tip;
        public double money;
        public double bondmoney;
        public boolean paid;
        public int userconfirm;
        public int tranconfirm;
        /** 1 once the customer has reviewed it. */
        public int usersay;
        /** 1 once the translator has reviewed the customer. */
        public int transay;
        /** Deleted from the customer's list. */
        public boolean userdeleted;
        public Map<String, String> extra = new LinkedHashMap<>();
    }

    public static class Message {
        public int id;
        public int userid;
        public String title;
        public String content;
        public String createtime;
        public boolean read;
        /** Half B's notices: 2 to the user as translator (userType 2); otherwise to the user as customer. */
        public int usertype;
    }

    public static class Review {
        public int id;
        public int orderid;
        public int author;
        public int target;
        public double starlevel;
        public String content;
        public String createtime;
    }

    public static class Feedback {
        public int userid;
        public String content;
        public String createtime;
    }

    public static class Withdrawal {
        public int userid;
        public String paytype;
        public String account;
        public double money;
        public String createtime;
    }

    public static class Code {
        public String phone;
        public String code;
        public int type;
        public String createtime;
    }

    private static class Seed {
        List<Area> areas;
        List<Named> languages;
        List<Named> specialties;
        List<Named> servicetypes;
        double depositPercent;
        List<Rule> rules;
        List<CountryBox> countryboxes;
        Map<String, Double> rates;
        Map<String, String> words;
        List<User> users;
        List<Review> reviews;
        Version version;
    }

    // ---- seeding ----

    /** A fresh state from seed.json on the class path (stubs/server/data). */
    public static State seeded() {
        InputStream in = State.class.getClassLoader().getResourceAsStream("seed.json");
        if (in == null) {
            throw new IllegalStateException("seed.json is not on the class path (stubs/server/data)");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new State(reader);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public State(Reader seedJson) {
        Seed seed = Reply.GSON.fromJson(seedJson, Seed.class);
        for (Area country : seed.areas) {
            addArea(country, 0, 1);
        }
        for (Named n : seed.languages) {
            languages.put(n.id, n);
        }
        for (Named n : seed.specialties) {
            specialties.put(n.id, n);
        }
        for (Named n : seed.servicetypes) {
            serviceTypes.put(n.id, n);
        }
        depositPercent = seed.depositPercent;
        rules.addAll(seed.rules);
        countryBoxes.addAll(seed.countryboxes);
        rates.putAll(seed.rates);
        for (Map.Entry<String, String> e : seed.words.entrySet()) {
            words.put(Integer.valueOf(e.getKey()), e.getValue());
        }
        for (User u : seed.users) {
            users.put(u.userid, u);
            nextUserId = Math.max(nextUserId, u.userid + 1);
            if (u.apptoken == null) {
                u.apptoken = newAppToken(u.userid);
            }
            if (u.createtime == null) {
                u.createtime = fmt(now());
            }
            // a seeded head that has no image gets a plain placeholder of its own colour
            if (u.headurl.startsWith("upload/") && !images.containsKey(u.headurl.substring(7))) {
                images.put(u.headurl.substring(7), png(0x3060A0 + u.userid * 0x1F3B57 & 0xFFFFFF));
            }
        }
        if (seed.reviews != null) {
            for (Review r : seed.reviews) {
                r.id = nextReviewId++;
                reviews.add(r);
            }
        }
        version = seed.version;
    }

    private void addArea(Area area, int parent, int depth) {
        area.parent = parent;
        area.depth = depth;
        areas.put(area.id, area);
        for (Area child : area.children) {
            addArea(child, area.id, depth + 1);
        }
    }

    // ---- catalogue look-ups ----

    public Area area(Integer id) {
        return id == null ? null : areas.get(id);
    }

    public String areaName(Integer id) {
        Area a = area(id);
        return a == null ? null : a.name;
    }

    /** The areas under a parent; parent 0 gives the countries. */
    public List<Area> children(int parent) {
        List<Area> list = new ArrayList<>();
        for (Area a : areas.values()) {
            if (a.parent == parent) {
                list.add(a);
            }
        }
        return list;
    }

    public Area countryByShortName(String shortName) {
        for (Area a : areas.values()) {
            if (a.depth == 1 && a.shortName != null && a.shortName.equalsIgnoreCase(shortName)) {
                return a;
            }
        }
        return null;
    }

    /** The country (short name) whose box holds the position, or null. */
    public String countryAt(double lat, double lng) {
        for (CountryBox box : countryBoxes) {
            if (box.contains(lat, lng)) {
                return box.shortName;
            }
        }
        return null;
    }

    /** The names of these ids, joined with "、" ("" for none). */
    public static String names(Map<Integer, Named> catalogue, List<Integer> ids) {
        StringBuilder s = new StringBuilder();
        for (Integer id : ids) {
            Named n = catalogue.get(id);
            if (n != null) {
                s.append(s.length() == 0 ? "" : "、").append(n.name);
            }
        }
        return s.toString();
    }

    public String name(Map<Integer, Named> catalogue, Integer id) {
        Named n = id == null ? null : catalogue.get(id);
        return n == null ? null : n.name;
    }

    /** The pricing rule of a country (the first rule where the country has none). */
    public Rule rule(Integer countryId) {
        for (Rule r : rules) {
            if (countryId != null && r.areaid == countryId) {
                return r;
            }
        }
        return rules.get(0);
    }

    public boolean hasRule(Integer countryId) {
        for (Rule r : rules) {
            if (countryId != null && r.areaid == countryId) {
                return true;
            }
        }
        return false;
    }

    // ---- users, sessions, SMS codes ----

    public User user(int userid) {
        return users.get(userid);
    }

    public User userByAccount(String account) {
        for (User u : users.values()) {
            if (u.account != null && u.account.equals(account)) {
                return u;
            }
        }
        return null;
    }

    /** The user a session token belongs to, or null. */
    public User userByToken(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : users.get(id);
    }

    /** As {@link #userByToken}, refusing the request when the token is unknown. */
    public User signedIn(String token) {
        User u = userByToken(token);
        if (u == null) {
            throw new Reply.Fail("请先登录");
        }
        return u;
    }

    /** Opens a session for the user and returns its token. */
    public String login(User u) {
        String token = hex(16);
        sessions.put(token, u.userid);
        return token;
    }

    public User register(String phone, String password, String recommend) {
        User u = new User();
        u.userid = nextUserId++;
        u.account = phone;
        u.password = password;
        u.recommend = recommend;
        u.createtime = fmt(now());
        u.apptoken = newAppToken(u.userid);
        users.put(u.userid, u);
        message(u.userid, "欢迎注册", "欢迎使用翻译预约服务，请到个人中心完善您的资料。");
        return u;
    }

    /** Issues a six-digit SMS code for the phone (type: what it is for), logs it and returns it. */
    public String issueCode(String phone, int type) {
        Code c = new Code();
        c.phone = phone;
        c.code = String.format("%06d", random.nextInt(1000000));
        c.type = type;
        c.createtime = fmt(now());
        codes.put(phone, c);
        System.out.println("[stub-server] SMS code for " + phone + " (type " + type + "): " + c.code);
        return c.code;
    }

    /** The last code issued for the phone, or null. */
    public String lastCode(String phone) {
        Code c = codes.get(phone);
        return c == null ? null : c.code;
    }

    /** True (and the code is used up) when it is the last code issued for this phone and purpose. */
    public boolean takeCode(String phone, int type, String code) {
        Code c = codes.get(phone);
        if (c == null || c.type != type || code == null || !c.code.equals(code.trim())) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    private String newAppToken(int userid) {
        return "rc" + userid + "-" + hex(8);
    }

    // ---- translators ----

    public List<User> translators() {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            if (u.translator) {
                list.add(u);
            }
        }
        return list;
    }

    /** Translators with a position within km of this one, nearest first. */
    public List<User> translatorsNear(final double lat, final double lng, double km) {
        List<User> list = new ArrayList<>();
        for (User u : translators()) {
            if (u.lat != null && u.lng != null && km(lat, lng, u.lat, u.lng) <= km) {
                list.add(u);
            }
        }
        Collections.sort(list, new Comparator<User>() {
            @Override
            public int compare(User a, User b) {
                return Double.compare(km(lat, lng, a.lat, a.lng), km(lat, lng, b.lat, b.lng));
            }
        });
        return list;
    }

    /** Whether a translator fits a request; a null criterion matches any. Level is a minimum. */
    public static boolean fits(User t, Integer countryid, Integer provinceid, Integer languageid, Integer level,
                               Integer specialtyid, String sex) {
        return t.translator
                && (countryid == null || countryid.equals(t.countryid))
                && (provinceid == null || provinceid.equals(t.provinceid))
                && (languageid == null || t.languages.contains(languageid))
                && (level == null || t.level >= level)
                && (specialtyid == null || t.specialties.contains(specialtyid))
                && (sex == null || sex.equals(t.sex));
    }

    // ---- bookings ----

    public Make make(int maketransid) {
        for (Make m : makes) {
            if (m.maketransid == maketransid) {
                return m;
            }
        }
        return null;
    }

    /** A user's bookings, newest first. */
    public List<Make> makesOf(int userid) {
        List<Make> list = new ArrayList<>();
        for (int i = makes.size() - 1; i >= 0; i--) {
            if (makes.get(i).userid == userid) {
                list.add(makes.get(i));
            }
        }
        return list;
    }

    /**
     * What a new booking over [begin, end] meets: "1" an order or taken booking of the user's in that
     * time, "2" a booking still waiting (the new one would replace it), "3" nothing.
     */
    public String bookingState(int userid, LocalDateTime begin, LocalDateTime end) {
        for (Order o : ordersOf(userid)) {
            boolean active = o.state == ORDER_UNPAID || o.state == ORDER_UNFINISHED || o.state == ORDER_TO_CONFIRM
                    || o.state == ORDER_CANCEL_TO_CONFIRM;
            if (active && overlaps(o.begintime, o.endtime, begin, end)) {
                return "1";
            }
        }
        boolean waiting = false;
        for (Make m : makesOf(userid)) {
            if (m.state == 1 && m.orderid == null && overlaps(m.begintime, m.endtime, begin, end)) {
                return "1";
            }
            waiting |= m.state == 0;
        }
        return waiting ? "2" : "3";
    }

    /** Files a booking for its user, replacing the user's bookings that still wait. */
    public Make addMake(Make m) {
        for (Make old : makesOf(m.userid)) {
            if (old.state == 0) {
                makes.remove(old);
            }
        }
        m.maketransid = nextMakeId++;
        m.state = 0;
        m.createtime = fmt(now());
        Rule rule = rule(m.countryid);
        m.money = fee(rule.rate(parseInt(m.level, 2)), m.hours, rule.minhours, m.tip);
        makes.add(m);
        return m;
    }

    /** A translator takes a waiting booking: it becomes state 1 and its customer is told. */
    public Make acceptMake(int maketransid, int tranuserid) {
        Make m = make(maketransid);
        User t = user(tranuserid);
        if (m == null || t == null || !t.translator) {
            throw new Reply.Fail("预约单不存在");
        }
        if (m.state != 0) {
            throw new Reply.Fail("该预约单已被接单");
        }
        m.state = 1;
        m.tranuserid = tranuserid;
        m.accepttime = fmt(now());
        message(m.userid, "预约单已被接单", "翻译员" + t.name + "已接受您的预约单（" + m.begintime + "），请与其沟通并确认订单。");
        return m;
    }

    // ---- orders ----

    public Order order(int orderid) {
        for (Order o : orders) {
            if (o.orderid == orderid) {
                return o;
            }
        }
        return null;
    }

    /** A user's orders as customer, newest first. */
    public List<Order> ordersOf(int userid) {
        List<Order> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).userid == userid) {
                list.add(orders.get(i));
            }
        }
        return list;
    }

    /** The order with this id if it is the user's, else refused. */
    public Order orderOf(String orderid, User u) {
        Order o = order(parseInt(orderid, -1));
        if (o == null || o.userid != u.userid) {
            throw new Reply.Fail("订单不存在");
        }
        return o;
    }

    /** Files a new unpaid order; its fee and deposit are worked out from the translator and the area. */
    public Order addOrder(Order o) {
        o.orderid = nextOrderId++;
        o.state = ORDER_UNPAID;
        o.createtime = fmt(now());
        if (o.getbilltime == null) {
            o.getbilltime = o.createtime;
        }
        price(o);
        orders.add(o);
        return o;
    }

    /** The unpaid order for a booking its translator took, at the given level; the booking then names it. */
    public Order addOrder(Make m, int level) {
        Order o = new Order();
        o.userid = m.userid;
        o.tranuserid = m.tranuserid;
        o.level = level;
        o.maketransid = m.maketransid;
        o.istimely = m.istimely;
        o.begintime = m.begintime;
        o.endtime = m.endtime;
        o.hours = m.hours;
        o.countryid = m.countryid;
        o.provinceid = m.provinceid;
        o.languageid = m.languageid;
        o.address = m.address;
        o.remark = m.remark;
        o.tip = m.tip;
        o.getbilltime = m.accepttime;
        addOrder(o);
        m.orderid = o.orderid;
        return o;
    }

    /** The fee: the translator's own rate (else the area's) × billed hours, plus the tip; the deposit a share of it. */
    public void price(Order o) {
        User t = user(o.tranuserid);
        Rule rule = rule(o.countryid);
        double rate = t != null && t.price > 0 ? t.price : rule.rate(o.level);
        o.money = fee(rate, o.hours, rule.minhours, o.tip);
        o.bondmoney = round2(o.money * depositPercent / 100);
    }

    /** Pays an unpaid order's deposit from the user's balance. */
    public void payFromBalance(Order o, User u) {
        if (o.state != ORDER_UNPAID) {
            throw new Reply.Fail("该订单已支付");
        }
        if (u.balance < o.bondmoney) {
            throw new Reply.Fail("余额不足");
        }
        u.balance = round2(u.balance - o.bondmoney);
        o.paid = true;
        o.state = ORDER_UNFINISHED;
        message(u.userid, "支付成功", "订单" + o.orderid + "的定金" + Reply.money(o.bondmoney) + "元已从余额支付。");
    }

    /** Whether cancelling now gives the deposit back: before the service begins. */
    public boolean refundable(Order o) {
        LocalDateTime begin = time(o.begintime);
        return begin == null || now().isBefore(begin);
    }

    /** The customer cancels; a paid deposit comes back when {@link #refundable}. Returns whether it did. */
    public boolean cancelByUser(Order o) {
        if (o.state != ORDER_UNPAID && o.state != ORDER_UNFINISHED && o.state != ORDER_TO_CONFIRM) {
            throw new Reply.Fail("该订单不能取消");
        }
        if (o.state == ORDER_TO_CONFIRM && o.tranconfirm == 1) {
            throw new Reply.Fail("翻译已确认完成，不能取消");
        }
        boolean refund = o.paid && refundable(o);
        o.state = ORDER_CANCELLED;
        if (refund) {
            refund(o);
        }
        message(o.userid, "订单已取消", "订单" + o.orderid + "已取消" + (refund ? "，定金已退回您的余额。" : (o.paid ? "，定金不予退还。" : "。")));
        return refund;
    }

    /** The translator reports the service done: unfinished → to confirm. */
    public void finishByTranslator(Order o) {
        if (o.state != ORDER_UNFINISHED) {
            throw new Reply.Fail("订单状态不对");
        }
        o.tranconfirm = 1;
        o.state = ORDER_TO_CONFIRM;
    }

    /** The translator gives the order up: unfinished → cancelled, to be confirmed by the customer. */
    public void cancelByTranslator(Order o) {
        if (o.state != ORDER_UNFINISHED) {
            throw new Reply.Fail("订单状态不对");
        }
        o.state = ORDER_CANCEL_TO_CONFIRM;
        message(o.userid, "翻译员取消了订单", "订单" + o.orderid + "的翻译员因个人原因无法继续服务，请确认。");
    }

    /** The customer confirms the service done: to confirm → to evaluate. */
    public void confirmByUser(Order o) {
        if (o.state != ORDER_TO_CONFIRM) {
            throw new Reply.Fail("订单状态不对");
        }
        if (o.userconfirm == 1) {
            throw new Reply.Fail("您已经确认过了");
        }
        o.userconfirm = 1;
        o.state = ORDER_TO_EVALUATE;
        if (o.paid) {
            refund(o);
        }
    }

    /**
     * The customer accepts the translator's cancellation: the order is cancelled, its deposit comes back,
     * and the same request goes out again as a new booking to the other translators that fit it.
     */
    public Make acceptTranslatorCancel(Order o) {
        if (o.state != ORDER_CANCEL_TO_CONFIRM) {
            throw new Reply.Fail("订单状态不对");
        }
        o.state = ORDER_CANCELLED;
        if (o.paid) {
            refund(o);
        }
        Make m = new Make();
        m.userid = o.userid;
        m.istimely = o.istimely;
        m.begintime = o.begintime;
        m.endtime = o.endtime;
        m.hours = o.hours;
        m.countryid = o.countryid;
        m.provinceid = o.provinceid;
        m.languageid = o.languageid;
        m.level = String.valueOf(o.level);
        m.address = o.address;
        m.remark = o.remark;
        m.tip = o.tip;
        for (User t : translators()) {
            if (t.userid != o.tranuserid && fits(t, o.countryid, null, o.languageid, o.level, null, null)) {
                m.candidates.add(t.userid);
            }
        }
        addMake(m);
        message(o.userid, "系统已为您重新下单", "订单" + o.orderid + "已取消，系统已为您重新发布预约单。");
        return m;
    }

    private void refund(Order o) {
        User u = user(o.userid);
        if (u != null && o.paid) {
            u.balance = round2(u.balance + o.bondmoney);
            o.paid = false;
        }
    }

    /** A review of an order; the target's star level becomes the average of the reviews of them. */
    public Review review(int orderid, int author, int target, double starlevel, String content) {
        Review r = new Review();
        r.id = nextReviewId++;
        r.orderid = orderid;
        r.author = author;
        r.target = target;
        r.starlevel = starlevel;
        r.content = content;
        r.createtime = fmt(now());
        reviews.add(r);
        User t = user(target);
        if (t != null) {
            double sum = 0;
            int n = 0;
            for (Review each : reviews) {
                if (each.target == target) {
                    sum += each.starlevel;
                    n++;
                }
            }
            t.starlevel = Math.round(sum / n * 10) / 10.0;
        }
        return r;
    }

    // ---- messages ----

    public Message message(int userid, String title, String content) {
        Message m = new Message();
        m.id = nextMessageId++;
        m.userid = userid;
        m.title = title;
        m.content = content;
        m.createtime = fmt(now());
        messages.add(m);
        return m;
    }

    /** A user's messages, newest first. */
    public List<Message> messagesOf(int userid) {
        List<Message> list = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).userid == userid) {
                list.add(messages.get(i));
            }
        }
        return list;
    }

    public Message messageById(int id) {
        for (Message m : messages) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }

    // ---- half B (HalfBRoutes): trips booked from the drawer home, translators' applications, Alipay trades ----

    /** user/checkTrain's answers: no application, under audit, refused, passed (a translator), under audit again, refused again. */
    public static final int AUDIT_NONE = 0;
    public static final int AUDIT_PENDING = 1;
    public static final int AUDIT_REFUSED = 2;
    public static final int AUDIT_PASSED = 3;
    public static final int AUDIT_PENDING_AGAIN = 4;
    public static final int AUDIT_REFUSED_AGAIN = 5;
    /** The kind of the SMS codes that the SMSSDK stand-in asks for (app/sms/send) and half B's logins take. */
    public static final int CODE_SMS_LOGIN = 3;

    /** Bookings their customer cancelled in half B: taken out of {@link #makes}, listed as cancelled trips. */
    public final List<Make> cancelledMakes = new ArrayList<>();
    /** Alipay trades by out_trade_no: an order's fare or a translator's deposit; each is paid once. */
    public final Map<String, Trade> trades = new LinkedHashMap<>();
    /** The app's latest release (version/update), from the seed. */
    public Version version;

    public static class Trade {
        public String outTradeNo;
        public int userid;
        /** The order whose fare it pays; null for a translator's deposit. */
        public Integer orderid;
        public double amount;
        public boolean paid;
        public String createtime;
    }

    public static class Version {
        public String name;
        public String content;
        /** The package's path under the image host. */
        public String url;
    }

    /** Files a booking made in half B; unlike {@link #addMake}, the user's other waiting bookings stay. */
    public Make addTrip(Make m) {
        m.maketransid = nextMakeId++;
        m.state = 0;
        m.createtime = fmt(now());
        makes.add(m);
        return m;
    }

    /** A notice to the user as translator. */
    public Message notice(int userid, String title, String content) {
        Message m = message(userid, title, content);
        m.usertype = 2;
        return m;
    }

    /** What user/checkTrain answers: a translator has passed, anyone else is where their application is. */
    public int audit(User u) {
        return u.translator ? AUDIT_PASSED : u.auditstate;
    }

    /** The user's application under audit passes (tests drive the audit through this): they become a translator. */
    public void passAudit(int userid) {
        User u = underAudit(userid);
        u.auditstate = AUDIT_PASSED;
        u.translator = true;
        notice(userid, "审核通过", "您的翻译员资料已通过审核，现在可以接单了。");
    }

    /** The user's application under audit is refused; it may be sent again. */
    public void refuseAudit(int userid) {
        User u = underAudit(userid);
        u.auditstate = u.auditstate == AUDIT_PENDING_AGAIN ? AUDIT_REFUSED_AGAIN : AUDIT_REFUSED;
        message(userid, "审核未通过", "您的翻译员资料未通过审核，请修改后重新提交。");
    }

    private User underAudit(int userid) {
        User u = user(userid);
        if (u == null || u.translator || (u.auditstate != AUDIT_PENDING && u.auditstate != AUDIT_PENDING_AGAIN)) {
            throw new IllegalStateException("no application under audit for user " + userid);
        }
        return u;
    }

    /** A new Alipay trade: an order's fare (orderid), or a deposit (orderid null). */
    public Trade newTrade(int userid, Integer orderid, double amount) {
        Trade t = new Trade();
        t.outTradeNo = (orderid == null ? "D" + userid : "T" + orderid) + "-" + hex(4);
        t.userid = userid;
        t.orderid = orderid;
        t.amount = amount;
        t.createtime = fmt(now());
        trades.put(t.outTradeNo, t);
        return t;
    }

    // ---- images ----

    /** Stores uploaded bytes and returns their path under the image host ("upload/&lt;name&gt;"). */
    public String storeImage(byte[] bytes, String filename) {
        String ext = filename != null && filename.lastIndexOf('.') > 0 ? filename.substring(filename.lastIndexOf('.')) : ".jpg";
        String name = "img" + (nextImageId++) + "-" + hex(4) + ext.toLowerCase();
        images.put(name, bytes);
        return "upload/" + name;
    }

    /** A 16×16 PNG of one colour. */
    static byte[] png(int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < 16; y++) {
                    z.write(0);
                    for (int x = 0; x < 16; x++) {
                        z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    // ---- time, money, distance ----

    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern TIME = Pattern.compile(
            "(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:[ T](\\d{1,2})(?::(\\d{1,2}))?(?::(\\d{1,2}))?)?");

    public static LocalDateTime now() {
        return LocalDateTime.now().withNano(0);
    }

    public static String fmt(LocalDateTime t) {
        return t == null ? null : t.format(FORMAT);
    }

    /** Reads "yyyy-MM-dd[ HH[:mm[:ss]]]" (an hour of 24 is the next day's 00), else null. */
    public static LocalDateTime time(String text) {
        Matcher m = text == null ? null : TIME.matcher(text.trim());
        if (m == null || !m.lookingAt()) {
            return null;
        }
        try {
            LocalDateTime t = LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
                    Integer.parseInt(m.group(3))).atStartOfDay();
            return t.plusHours(m.group(4) == null ? 0 : Integer.parseInt(m.group(4)))
                    .plusMinutes(m.group(5) == null ? 0 : Integer.parseInt(m.group(5)))
                    .plusSeconds(m.group(6) == null ? 0 : Integer.parseInt(m.group(6)));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Whole hours from begin to end, a started hour counting as one. */
    public static int hours(LocalDateTime begin, LocalDateTime end) {
        long minutes = java.time.Duration.between(begin, end).toMinutes();
        return (int) Math.max(0, (minutes + 59) / 60);
    }

    private static boolean overlaps(String begin, String end, LocalDateTime b, LocalDateTime e) {
        LocalDateTime ob = time(begin);
        LocalDateTime oe = time(end);
        return ob != null && oe != null && b != null && e != null && ob.isBefore(e) && b.isBefore(oe);
    }

    /** rate × max(hours, minimum hours) × (1 + tip%). */
    public static double fee(double rate, int hours, double minhours, String tip) {
        double billed = Math.max(hours, minhours);
        return round2(rate * billed * (1 + parseInt(tip, 0) / 100.0));
    }

    public static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    public static int parseInt(String s, int otherwise) {
        try {
            return s == null ? otherwise : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** A number, or null for an absent, empty, "0" (none chosen) or non-numeric value. */
    public static Integer id(String s) {
        int v = parseInt(s, 0);
        return v == 0 ? null : v;
    }

    public static List<Integer> ids(String commaList) {
        List<Integer> list = new ArrayList<>();
        if (commaList != null) {
            for (String part : commaList.split(",")) {
                Integer v = id(part);
                if (v != null) {
                    list.add(v);
                }
            }
        }
        return list;
    }

    /** Great-circle distance in km. */
    public static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A page (1-based) of a list. */
    public static <T> List<T> page(List<T> list, int pageIndex, int size) {
        int from = Math.max(0, (pageIndex - 1) * size);
        if (from >= list.size() || size <= 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    public String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    static List<String> list(String... values) {
        return Arrays.asList(values);
    }
}
