// Stand-in backend: half B's paths (MyOkHttp's forms from the drawer home, the trips and the translator screens; the SMS code; the exchange rates), answered in CommonListBean's envelope.
package com.pelbetec.server;

import com.pelbetec.server.Reply.Fail;
import com.pelbetec.server.Reply.Row;
import com.pelbetec.server.State.Area;
import com.pelbetec.server.State.Make;
import com.pelbetec.server.State.Message;
import com.pelbetec.server.State.Named;
import com.pelbetec.server.State.Order;
import com.pelbetec.server.State.Review;
import com.pelbetec.server.State.Trade;
import com.pelbetec.server.State.User;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.pelbetec.server.State.fmt;
import static com.pelbetec.server.State.id;
import static com.pelbetec.server.State.now;
import static com.pelbetec.server.State.parseInt;
import static com.pelbetec.server.State.time;

/**
 * Half B names the user by "userId" (or "userid", "tranId") in every form; there is no session token.
 * Replies are {"state": 0, "msg", "data": [...]}, a refusal (Fail) {"state": 1, "msg"}. Image fields are
 * paths under the image host ("upload/x.png"): the callers put the host before them. "eng" ("CN"/"US")
 * picks Chinese or English names.
 *
 * A trip (TripBean.state) is read from the bookings and orders that both halves share: 1 booked and
 * waiting, 2 taken by a translator, 3 confirmed (make/affirmOrder), to pay, 4 paid, before its start,
 * 5 in service (or reported done by the translator), 6 completed by the customer, to rate, 7 rated,
 * 8 cancelled.
 */
final class HalfBRoutes {

    private static final int PAGE = 10;
    /** Order.extra: the fare paid through Alipay in half B. */
    private static final String PAID = "paymoney";
    /** User.extra keys. */
    private static final String PROFESSION = "profession";
    private static final String AGE = "age";
    private static final String TYPES = "types";
    private static final String PHOTOS = "identificationPhoto";
    private static final String GUARANTY = "guaranty";
    private static final String OPENID = "openid";
    private static final String PUSHCODE = "pushcode";
    /** The deposit pay/RechargeByAlipay takes (typeId 2). */
    private static final String DEPOSIT_TYPE = "2";
    /** The currencies the exchange-rate reply names, by the seed's codes. */
    private static final Map<String, String> CURRENCIES = new LinkedHashMap<>();

    static {
        String[] pairs = {"USD", "美元", "EUR", "欧元", "HKD", "港币", "JPY", "日元", "GBP", "英镑", "AUD", "澳大利亚元",
                "CAD", "加拿大元", "THB", "泰国铢", "SGD", "新加坡元", "CHF", "瑞士法郎", "SEK", "瑞典克朗", "NOK", "挪威克朗",
                "DKK", "丹麦克朗", "TWD", "新台币", "PHP", "菲律宾比索", "MOP", "澳门元", "NZD", "新西兰元", "ZAR", "南非兰特",
                "MYR", "林吉特", "RUB", "卢布", "KRW", "韩国元"};
        for (int i = 0; i < pairs.length; i += 2) {
            CURRENCIES.put(pairs[i], pairs[i + 1]);
        }
    }

    private final State s;

    private HalfBRoutes(State state) {
        this.s = state;
    }

    static void register(StubServer server, State state) {
        HalfBRoutes b = new HalfBRoutes(state);
        // accounts, the translator's application
        server.on("app/sms/send", b::smsSend);
        server.onForm("app/user/login", b::login);
        server.onForm("app/user/getLoginUserInfo", b::getLoginUserInfo);
        server.on("app/user/wechatLoginForAndroid", b::wechatLogin);
        server.on("app/user/findByOpenId", b::findByOpenId);
        server.on("app/chat/getToken", b::getToken);
        server.on("app/user/checkTrain", b::checkTrain);
        server.on("app/user/applyTranInfo", b::application);
        server.on("app/user/updateTranInfo", b::application);
        server.on("app/user/upload", b::upload);
        server.on("app/user/updateUserInfo", b::updateUserInfo);
        server.on("app/user/getInviteInfo", b::getInviteInfo);
        server.on("app/user/invite", b::invite);
        server.on("app/user/jpush", b::jpush);
        // catalogues, texts, rates
        server.on("app/area/getArea", b::getArea);
        server.on("app/area/getHotCity", b::getHotCity);
        server.on("app/language/getLanguage", b::getLanguage);
        server.on("app/usertype/getusertype", b::getUserType);
        server.on("app/word/getAllSpecialty", b::getAllSpecialty);
        server.on("app/word/findWord", b::findWord);
        server.on("app/article/appPush", b::appPush);
        server.on("/article/", b::article);
        server.on("app/version/update", b::versionUpdate);
        server.on("/finance/exchange/rmbquot", b::exchangeRates);
        server.on("app/comment/addComment", b::addComment);
        // notices
        server.on("app/inform/getMessageListApp", b::getMessageListApp);
        server.on("app/inform/getUnreadCount", b::getUnreadCount);
        server.on("app/inform/deleteMessage", b::deleteMessage);
        // trips
        server.on("app/order/getfare", b::getFare);
        server.on("app/make/confirmMake", b::confirmMake);
        server.onForm("app/order/findOrderListApp", b::findOrderListApp);
        server.on("app/make/findOrderList", b::findOrderList);
        server.on("app/make/receiveOrder", b::receiveOrder);
        server.on("app/make/affirmOrder", b::affirmOrder);
        server.on("app/order/cancelOrderByUser", b::cancelOrderByUser);
        server.on("app/order/CompleteOrder", b::completeOrder);
        server.on("app/order/insertOrderComment", b::insertOrderComment);
        server.on("app/order/findOrderTranListApp", b::findOrderTranListApp);
        server.on("app/comment/getOrderCommentList", b::getOrderCommentList);
        // payment, balance, deposit
        server.on("app/pay/getAlipaySign", b::getAlipaySign);
        server.on("app/order/judgePay", b::judgePay);
        server.on("app/pay/RechargeByAlipay", b::rechargeByAlipay);
        server.on("app/order/judgeRecharge", b::judgeRecharge);
        server.on("app/user/applyWithdrawCash", b::applyWithdrawCash);
    }

    // ---------------------------------------------------------------- accounts

    /** The SMSSDK stand-in: issues a code for the phone (logged; State.lastCode gives it to tests). */
    private Reply smsSend(Req r) {
        String phone = r.get("phone");
        if (phone == null || !phone.trim().matches("\\d{5,15}")) {
            throw new Fail("手机号码有误");
        }
        s.issueCode(phone.trim(), State.CODE_SMS_LOGIN);
        return ok("验证码已发送");
    }

    /** The phone's user (made on its first login) once the SMS code checks out. */
    private User byCode(Req r) {
        String phone = r.get("account");
        String code = r.get("code");
        if (phone == null || phone.trim().isEmpty()) {
            throw new Fail("请输入手机号");
        }
        if (code == null || code.trim().isEmpty()) {
            throw new Fail("请输入验证码");
        }
        phone = phone.trim();
        if (!s.takeCode(phone, State.CODE_SMS_LOGIN, code)) {
            throw new Fail("验证码错误");
        }
        User u = s.userByAccount(phone);
        if (u == null) {
            u = s.register(phone, null, null);
        }
        String push = r.get("pushCode", "pushcode");
        if (push != null && !push.isEmpty()) {
            u.extra.put(PUSHCODE, push);
        }
        return u;
    }

    private Reply login(Req r) {
        return ok("登录成功", userRow(byCode(r)));
    }

    /** UserBean: what the logins keep. */
    private static Row userRow(User u) {
        return Reply.row().with("userid", u.userid).with("name", nz(u.name)).with("headurl", nz(u.headurl))
                .with("account", u.account);
    }

    private Reply getLoginUserInfo(Req r) {
        User u = user(r, "userId", "userid");
        String push = r.get("pushcode", "pushCode");
        if (push != null && !push.isEmpty()) {
            u.extra.put(PUSHCODE, push);
        }
        boolean en = en(r);
        return ok("成功", Reply.row()
                .with("userid", u.userid)
                .with("account", nz(u.account))
                .with("name", nz(u.name))
                .with("headurl", nz(u.headurl))
                .with("sex", sexText(u.sex, en))
                .with("age", nz(u.extra.get(AGE)))
                .with("profession", nz(u.extra.get(PROFESSION)))
                .with("position", nz(u.extra.get(PROFESSION)))
                .with("school", nz(u.school))
                .with("major", names(s.specialties, u.specialties, en))
                .with("countryname", areaName(u.countryid, en))
                .with("provincename", areaName(u.provinceid, en))
                .with("languagename", names(s.languages, u.languages, en))
                .with("leveltext", names(s.serviceTypes, types(u), en))
                .with("guaranty", Reply.num(guaranty(u)))
                .with("balance", Reply.num(u.balance))
                .with("identificationPhoto", nz(u.extra.get(PHOTOS)))
                .with("auditstate", s.audit(u)));
    }

    /** Binds a WeChat account (openid) to the phone that the SMS code proves, then logs in. */
    private Reply wechatLogin(Req r) {
        String openid = r.get("openid");
        if (openid == null || openid.trim().isEmpty()) {
            throw new Fail("微信授权信息有误");
        }
        User bound = byOpenId(openid);
        if (bound != null && bound != s.userByAccount(r.get("account") == null ? null : r.get("account").trim())) {
            throw new Fail("该微信已绑定其他账号");
        }
        User u = byCode(r);
        u.extra.put(OPENID, openid);
        if (u.name == null || u.name.isEmpty()) {
            u.name = r.get("name");
        }
        if (u.sex == null) {
            u.sex = sexCode(r.get("sex"));
        }
        return ok("登录成功", userRow(u));
    }

    private Reply findByOpenId(Req r) {
        String openid = r.get("openid");
        if (openid == null || openid.trim().isEmpty()) {
            throw new Fail("微信授权信息有误");
        }
        User u = byOpenId(openid);
        if (u != null && r.get("pushcode") != null && !r.get("pushcode").isEmpty()) {
            u.extra.put(PUSHCODE, r.get("pushcode"));
        }
        return ok("成功", Reply.row().with("result", u == null ? 0 : 1).with("userid", u == null ? 0 : u.userid));
    }

    private User byOpenId(String openid) {
        for (User u : s.users.values()) {
            if (openid.equals(u.extra.get(OPENID))) {
                return u;
            }
        }
        return null;
    }

    private Reply getToken(Req r) {
        User u = user(r, "userId", "userid");
        return ok("成功", Reply.row().with("token", u.apptoken).with("userid", u.userid));
    }

    private Reply checkTrain(Req r) {
        return ok("成功", Reply.row().with("result", s.audit(user(r, "userId", "userid"))));
    }

    /**
     * applyTranInfo / updateTranInfo: the translator's application (multipart, photos under "imagefile").
     * The profile takes it at once and it goes under audit: 1 the first time, 4 when sent again.
     */
    private Reply application(Req r) {
        User u = user(r, "userid", "userId");
        int audit = s.audit(u);
        if (audit == State.AUDIT_PENDING || audit == State.AUDIT_PENDING_AGAIN) {
            throw new Fail("您的资料正在审核中");
        }
        Area country = area(r.get("countryid"), 1, null, "请选择国家");
        Area city = area(r.get("provinceid"), 2, country, "请选择城市");
        List<Integer> languages = known(s.languages, r.get("needlanguageid"), "请选择语言");
        List<Integer> types = known(s.serviceTypes, r.get("level"), "请选择服务类型");
        String name = required(r, "name", "请填写姓名");
        String profession = required(r, "profession", "请填写职业");
        String school = required(r, "school", "请填写毕业院校");
        String remark = required(r, "remark", "请填写个人简介");
        Integer major = id(r.get("majorid"));
        if (major == null || !s.specialties.containsKey(major)) {
            throw new Fail("请选择专业");
        }
        String sex = sexCode(r.get("sex"));
        if (sex == null) {
            throw new Fail("请选择性别");
        }
        String age = required(r, "age", "请选择年龄");
        List<String> photos = new ArrayList<>();
        for (Req.Upload file : r.uploads) {
            if (file.bytes.length > 0) {
                photos.add(s.storeImage(file.bytes, file.filename));
            }
        }
        if (photos.isEmpty() && u.extra.get(PHOTOS) == null) {
            throw new Fail("请上传证件照片");
        }
        u.name = name;
        u.sex = sex;
        u.school = school;
        u.remark = remark;
        u.countryid = country.id;
        u.provinceid = city.id;
        u.languages = languages;
        u.specialties = new ArrayList<>(Collections.singletonList(major));
        u.level = Collections.max(types);
        u.extra.put(PROFESSION, profession);
        u.extra.put(AGE, age);
        u.extra.put(TYPES, join(types));
        if (!photos.isEmpty()) {
            u.extra.put(PHOTOS, String.join(",", photos));
        }
        u.translator = false;
        u.auditstate = audit == State.AUDIT_NONE ? State.AUDIT_PENDING : State.AUDIT_PENDING_AGAIN;
        return ok("提交成功，请等待审核");
    }

    /** The avatar (multipart "imagefile"): stored, served at /upload/, and made the user's head. */
    private Reply upload(Req r) {
        User u = user(r, "userId", "userid");
        Req.Upload file = r.files.get("imagefile");
        if (file == null && !r.files.isEmpty()) {
            file = r.files.values().iterator().next();
        }
        if (file == null || file.bytes.length == 0) {
            throw new Fail("没有收到图片");
        }
        u.headurl = s.storeImage(file.bytes, file.filename);
        return ok("上传成功", Reply.row().with("headurl", u.headurl));
    }

    private Reply updateUserInfo(Req r) {
        User u = user(r, "userId", "userid");
        String name = r.get("name");
        String profession = r.get("profession");
        if (name == null && profession == null) {
            throw new Fail("没有要修改的内容");
        }
        if (name != null && name.trim().isEmpty()) {
            throw new Fail("姓名不能为空");
        }
        if (name != null) {
            u.name = name.trim();
        }
        if (profession != null) {
            u.extra.put(PROFESSION, profession.trim());
        }
        return ok("修改成功");
    }

    /** A user's own invite code: six letters and digits, one per user. */
    static String inviteCode(User u) {
        long mixed = (u.userid * 2654435761L) % 2176782336L;
        String code = Long.toString(mixed, 36).toUpperCase();
        return "000000".substring(code.length()) + code;
    }

    private Reply getInviteInfo(Req r) {
        User u = user(r, "userId", "userid");
        String mine = inviteCode(u);
        int count = 0;
        for (User other : s.users.values()) {
            count += mine.equals(other.recommend) ? 1 : 0;
        }
        boolean invited = u.recommend != null && !u.recommend.isEmpty();
        return ok("成功", Reply.row().with("code", mine).with("count", count).with("isInvited", invited ? 1 : 0)
                .with("invitedCode", invited ? u.recommend : ""));
    }

    /** Enters the code of the user who invited this one; once only. */
    private Reply invite(Req r) {
        User u = user(r, "userId", "userid");
        String code = r.get("code") == null ? "" : r.get("code").trim().toUpperCase();
        if (code.isEmpty()) {
            throw new Fail("邀请码不能为空");
        }
        if (u.recommend != null && !u.recommend.isEmpty()) {
            throw new Fail("您已填写过邀请码");
        }
        if (code.equals(inviteCode(u))) {
            throw new Fail("不能填写自己的邀请码");
        }
        User inviter = null;
        for (User other : s.users.values()) {
            if (code.equals(inviteCode(other))) {
                inviter = other;
            }
        }
        if (inviter == null) {
            throw new Fail("邀请码不存在");
        }
        u.recommend = code;
        s.message(inviter.userid, "邀请成功", "用户" + display(u) + "填写了您的邀请码。");
        return ok("填写成功");
    }

    /** A push to the devices with this registration id: each one's user gets the message. */
    private Reply jpush(Req r) {
        String push = r.get("pushCode", "pushcode");
        String title = r.get("title");
        String content = r.get("content");
        int sent = 0;
        for (User u : s.users.values()) {
            if (push != null && push.equals(u.extra.get(PUSHCODE))) {
                s.message(u.userid, nz(title), nz(content));
                sent++;
            }
        }
        if (sent == 0) {
            throw new Fail("推送目标不存在");
        }
        return ok("推送成功");
    }

    // ---------------------------------------------------------------- catalogues, texts, rates

    /** The countries (areaId 0) or the cities of a country. */
    private Reply getArea(Req r) {
        int parent = r.integer(0, 0, "areaId", "areaid");
        if (parent != 0 && s.area(parent) == null) {
            throw new Fail("地区不存在");
        }
        boolean en = en(r);
        List<Row> rows = new ArrayList<>();
        for (Area a : s.children(parent)) {
            rows.add(Reply.row().with("areaid", a.id).with("areaname", name(a, en)).with("exist", 1));
        }
        return ok("成功", rows);
    }

    /** The cities with the most translators and trips, with their countries. */
    private Reply getHotCity(Req r) {
        final Map<Integer, Integer> count = new LinkedHashMap<>();
        for (User t : s.translators()) {
            bump(count, t.provinceid);
        }
        for (Make m : s.makes) {
            bump(count, m.provinceid);
        }
        for (Order o : s.orders) {
            if (o.maketransid == null) {
                bump(count, o.provinceid);
            }
        }
        List<Integer> cities = new ArrayList<>(count.keySet());
        Collections.sort(cities, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return count.get(b) - count.get(a);
            }
        });
        boolean en = en(r);
        List<Row> rows = new ArrayList<>();
        for (Integer id : cities.subList(0, Math.min(6, cities.size()))) {
            Area city = s.area(id);
            Area country = s.area(city.parent);
            rows.add(Reply.row().with("areaid", country.id).with("areaname", name(country, en))
                    .with("cityid", city.id).with("cityname", name(city, en)));
        }
        return ok("成功", rows);
    }

    private void bump(Map<Integer, Integer> count, Integer areaId) {
        Area a = s.area(areaId);
        if (a != null && a.depth == 2) {
            count.put(a.id, count.containsKey(a.id) ? count.get(a.id) + 1 : 1);
        }
    }

    /** The languages; exist 0 marks the user's own. */
    private Reply getLanguage(Req r) {
        User u = s.user(parseInt(r.get("userId"), -1));
        boolean en = en(r);
        List<Row> rows = new ArrayList<>();
        for (Named n : s.languages.values()) {
            rows.add(Reply.row().with("languageid", n.id).with("languagename", name(n, en))
                    .with("exist", u != null && u.languages.contains(n.id) ? 0 : 1));
        }
        return ok("成功", rows);
    }

    /** The service types; exist 0 marks the ones the user offers. */
    private Reply getUserType(Req r) {
        User u = s.user(parseInt(r.get("userId"), -1));
        boolean en = en(r);
        List<Row> rows = new ArrayList<>();
        for (Named n : s.serviceTypes.values()) {
            rows.add(Reply.row().with("typeid", n.id).with("typename", name(n, en))
                    .with("exist", u != null && types(u).contains(n.id) ? 0 : 1));
        }
        return ok("成功", rows);
    }

    private Reply getAllSpecialty(Req r) {
        boolean en = en(r);
        List<Row> rows = new ArrayList<>();
        for (Named n : s.specialties.values()) {
            rows.add(Reply.row().with("specialtyid", n.id).with("specialtyname", name(n, en)));
        }
        return ok("成功", rows);
    }

    /** Help: type 0 every text the server holds, each with its title; another type the text of that id. */
    private Reply findWord(Req r) {
        int type = r.integer(0, 0, "type");
        List<Row> rows = new ArrayList<>();
        for (Map.Entry<Integer, String> w : s.words.entrySet()) {
            if (type == 0 || type == w.getKey()) {
                rows.add(Reply.row().with("id", w.getKey()).with("title", title(w.getValue()))
                        .with("content", body(w.getValue())));
            }
        }
        if (rows.isEmpty()) {
            throw new Fail("没有该内容");
        }
        return ok("成功", rows);
    }

    /** The home banner: the server's texts as articles, each with its page and a picture. */
    private Reply appPush(Req r) {
        List<Row> rows = new ArrayList<>();
        for (Map.Entry<Integer, String> w : s.words.entrySet()) {
            String image = "article" + w.getKey() + ".png";
            if (!s.images.containsKey(image)) {
                s.images.put(image, State.png(0x2E7D32 + w.getKey() * 0x3A2F61 & 0xFFFFFF));
            }
            rows.add(Reply.row().with("id", w.getKey()).with("title", title(w.getValue()))
                    .with("url", r.base() + "article/" + w.getKey()).with("image_url", "upload/" + image));
        }
        return ok("成功", rows);
    }

    /** An article's page (/article/&lt;id&gt;), which the banner opens. */
    private Reply article(Req r) {
        String text = s.words.get(parseInt(r.path.substring("/article/".length()), -1));
        if (text == null) {
            return Reply.notFound(r.path);
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title(text))
                + "</title></head><body><h3>" + escape(title(text)) + "</h3><p>" + escape(body(text))
                + "</p></body></html>";
        return Reply.bytes("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** Whether a newer release than the app's version exists. */
    private Reply versionUpdate(Req r) {
        State.Version latest = s.version;
        boolean newer = latest != null && compareVersions(latest.name, r.get("version")) > 0;
        return ok("成功", Reply.row().with("flag", newer).with("version", latest == null ? "" : latest.name)
                .with("content", newer ? nz(latest.content) : "").with("url", newer ? nz(latest.url) : ""));
    }

    static int compareVersions(String a, String b) {
        String[] x = a == null || a.trim().isEmpty() ? new String[0] : a.trim().split("\\.");
        String[] y = b == null || b.trim().isEmpty() ? new String[0] : b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? parseInt(x[i], 0) : -1) - (i < y.length ? parseInt(y[i], 0) : -1);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** The reply of the exchange-rate service ExchangeActivity reads: the RMB price of 100 of each currency. */
    private Reply exchangeRates(Req r) {
        Row reply = Reply.row();
        if (r.get("key") == null || r.get("key").trim().isEmpty()) {
            return Reply.json(reply.with("resultcode", "101").with("reason", "错误的请求KEY").with("error_code", 10001));
        }
        String date = fmt(now());
        Row rates = Reply.row();
        for (Map.Entry<String, String> c : CURRENCIES.entrySet()) {
            Double rate = s.rates.get(c.getKey());
            if (rate != null) {
                rates.with(c.getValue(), Reply.row().with("name", c.getValue()).with("code", c.getKey())
                        .with("bankConversionPri", Reply.money(rate)).with("date", date.substring(0, 10))
                        .with("time", date.substring(11)));
            }
        }
        return Reply.json(reply.with("resultcode", "200").with("reason", "SUCCESSED!")
                .with("result", Collections.singletonList(rates)).with("error_code", 0));
    }

    private Reply addComment(Req r) {
        User u = user(r, "userId", "userid");
        String content = r.get("content");
        if (content == null || content.trim().isEmpty()) {
            throw new Fail("内容不能为空");
        }
        State.Feedback f = new State.Feedback();
        f.userid = u.userid;
        f.content = content;
        f.createtime = fmt(now());
        s.feedback.add(f);
        return ok("提交成功");
    }

    // ---------------------------------------------------------------- notices

    /** userType 2: the notices to the user as translator; otherwise (3) the customer's. */
    private List<Message> notices(User u, boolean translator) {
        List<Message> list = new ArrayList<>();
        for (Message m : s.messagesOf(u.userid)) {
            if ((m.usertype == 2) == translator) {
                list.add(m);
            }
        }
        return list;
    }

    /** A page of notices, newest first; the ones listed are read. */
    private Reply getMessageListApp(Req r) {
        User u = user(r, "userId", "userid");
        List<Row> rows = new ArrayList<>();
        for (Message m : State.page(notices(u, "2".equals(r.get("userType"))), r.integer(0, 1, "pageIndex"),
                r.integer(0, PAGE, "pageSize"))) {
            m.read = true;
            rows.add(Reply.row().with("messageuserid", m.id).with("title", m.title).with("content", m.content)
                    .with("createtime", m.createtime));
        }
        return ok("成功", rows);
    }

    /** The customer's unread notices. */
    private Reply getUnreadCount(Req r) {
        int unread = 0;
        for (Message m : notices(user(r, "userId", "userid"), false)) {
            unread += m.read ? 0 : 1;
        }
        return ok("成功", Reply.row().with("usercount", unread));
    }

    private Reply deleteMessage(Req r) {
        User u = user(r, "userId", "userid");
        Message m = s.messageById(parseInt(r.get("id"), -1));
        if (m == null || m.userid != u.userid) {
            throw new Fail("消息不存在");
        }
        s.messages.remove(m);
        return ok("删除成功");
    }

    // ---------------------------------------------------------------- trips

    /** The fare: the country's hourly rate for the service type × the hours (at least the country's minimum). */
    private double fare(Area country, int type, int hours) {
        State.Rule rule = s.rule(country.id);
        return Math.round(State.fee(rule.rate(type), hours, rule.minhours, "0"));
    }

    private Reply getFare(Req r) {
        Area country = area(r.get("countryid"), 1, null, "请选择国家");
        int type = serviceType(r.get("type"));
        int hours = parseInt(r.get("hour"), 0);
        if (hours <= 0) {
            throw new Fail("请选择服务时长");
        }
        boolean en = en(r);
        State.Rule rule = s.rule(country.id);
        double rate = rule.rate(type);
        double billed = Math.max(hours, rule.minhours);
        long total = (long) fare(country, type, hours);
        String detail = en
                ? name(s.serviceTypes.get(type), true) + ": " + Reply.money(rate) + " RMB/hour × " + Reply.money(billed)
                + " hours = " + total + " RMB" + (hours < rule.minhours ? " (billed for at least " + Reply.money(rule.minhours) + " hours)" : "")
                : name(s.serviceTypes.get(type), false) + "：" + Reply.money(rate) + rule.unit + "/小时 × " + Reply.money(billed)
                + "小时 = " + total + rule.unit + (hours < rule.minhours ? "（不足" + Reply.money(rule.minhours) + "小时按"
                + Reply.money(rule.minhours) + "小时计费）" : "");
        return ok("成功", Reply.row().with("totalfare", total).with("detail", detail));
    }

    /** A booking from the home's order form; it waits for a translator (trip 1). */
    private Reply confirmMake(Req r) {
        User u = user(r, "userid", "userId");
        Area country = area(r.get("countryid"), 1, null, "请选择国家");
        Area city = area(r.get("provinceid"), 2, country, "请选择城市");
        int type = serviceType(r.get("level"));
        Integer language = id(r.get("needLanguageid"));
        if (language == null || !s.languages.containsKey(language)) {
            throw new Fail("请选择语言");
        }
        LocalDateTime begin = time(r.get("begintime"));
        if (begin == null) {
            throw new Fail("请选择开始时间");
        }
        if (!begin.isAfter(now())) {
            throw new Fail("开始时间不得早于现在");
        }
        int hours = parseInt(r.get("hour"), 0);
        if (hours <= 0) {
            throw new Fail("请选择服务时长");
        }
        String address = r.get("address");
        if (address == null || address.trim().isEmpty()) {
            throw new Fail("请填写见面地址");
        }
        Make m = new Make();
        m.userid = u.userid;
        m.istimely = parseInt(r.get("istimely"), 0);
        m.begintime = fmt(begin);
        m.endtime = fmt(begin.plusHours(hours));
        m.hours = hours;
        m.countryid = country.id;
        m.provinceid = city.id;
        m.languageid = language;
        m.level = String.valueOf(type);
        m.address = address.trim();
        m.remark = r.get("remark") == null ? "" : r.get("remark");
        m.tip = "0";
        m.location = r.get("location");
        m.money = fare(country, type, hours);
        s.addTrip(m);
        return ok("提交成功", Reply.row().with("maketransid", m.maketransid).with("totalfare", Reply.num(m.money)));
    }

    /** The customer's trips (state filter "1,2,…"), newest first, 10 a page. */
    private Reply findOrderListApp(Req r) {
        User u = user(r, "userid", "userId");
        List<Trip> trips = new ArrayList<>();
        for (Make m : s.makesOf(u.userid)) {
            if (m.orderid == null) {
                trips.add(new Trip(m, null, m.state == 0 ? 1 : 2));
            }
        }
        for (Make m : s.cancelledMakes) {
            if (m.userid == u.userid) {
                trips.add(new Trip(m, null, 8));
            }
        }
        for (Order o : s.ordersOf(u.userid)) {
            if (!o.userdeleted) {
                trips.add(new Trip(linked(o), o, tripState(o)));
            }
        }
        return ok("成功", tripRows(r, trips, false));
    }

    /** The translator's trips: taken (2) and on from there. */
    private Reply findOrderTranListApp(Req r) {
        User t = user(r, "userId", "userid");
        List<Trip> trips = new ArrayList<>();
        for (Make m : s.makes) {
            if (m.state == 1 && m.tranuserid == t.userid && m.orderid == null) {
                trips.add(new Trip(m, null, 2));
            }
        }
        for (Make m : s.cancelledMakes) {
            if (m.state == 1 && m.tranuserid == t.userid) {
                trips.add(new Trip(m, null, 8));
            }
        }
        for (Order o : s.orders) {
            if (o.tranuserid == t.userid) {
                trips.add(new Trip(linked(o), o, tripState(o)));
            }
        }
        return ok("成功", tripRows(r, trips, true));
    }

    /** A trip: its booking and/or its order, and its state. */
    private static final class Trip {
        final Make make;
        final Order order;
        final int state;

        Trip(Make make, Order order, int state) {
            this.make = make;
            this.order = order;
            this.state = state;
        }

        String createtime() {
            return make != null ? make.createtime : order.createtime;
        }

        int id() {
            return make != null ? make.maketransid : order.orderid;
        }
    }

    private Make linked(Order o) {
        if (o.maketransid == null) {
            return null;
        }
        Make m = s.make(o.maketransid);
        return m != null && m.orderid != null && m.orderid == o.orderid ? m : null;
    }

    static int tripState(Order o) {
        switch (o.state) {
            case State.ORDER_UNPAID:
                return 3;
            case State.ORDER_UNFINISHED:
                LocalDateTime begin = time(o.begintime);
                return begin != null && !now().isBefore(begin) ? 5 : 4;
            case State.ORDER_TO_CONFIRM:
            case State.ORDER_CANCEL_TO_CONFIRM:
                return 5;
            case State.ORDER_TO_EVALUATE:
                return 6;
            case State.ORDER_FINISHED:
                return 7;
            default:
                return 8;
        }
    }

    /** TripBean rows of the trips that pass the request's state filter, newest first, one page. */
    private List<Row> tripRows(Req r, List<Trip> trips, boolean forTranslator) {
        Set<Integer> states = new HashSet<>(State.ids(r.get("state")));
        List<Trip> list = new ArrayList<>();
        for (Trip t : trips) {
            if (states.isEmpty() || states.contains(t.state)) {
                list.add(t);
            }
        }
        Collections.sort(list, new Comparator<Trip>() {
            @Override
            public int compare(Trip a, Trip b) {
                int c = nz(b.createtime()).compareTo(nz(a.createtime()));
                return c != 0 ? c : b.id() - a.id();
            }
        });
        boolean en = en(r);
        List<Row> rows = new ArrayList<>();
        for (Trip t : State.page(list, r.integer(0, 1, "pageIndex"), r.integer(0, PAGE, "pageSize"))) {
            rows.add(tripRow(t, forTranslator, en));
        }
        return rows;
    }

    /** TripBean; tranname and headurl are the other party's (the translator's for the customer, and back). */
    private Row tripRow(Trip t, boolean forTranslator, boolean en) {
        Make m = t.make;
        Order o = t.order;
        int customer = o != null ? o.userid : m.userid;
        int translator = o != null ? o.tranuserid : m.tranuserid;
        User other = s.user(forTranslator ? customer : translator);
        Integer language = o != null ? o.languageid : m.languageid;
        User tr = s.user(translator);
        String languages = language != null ? nz(name(s.languages.get(language), en))
                : tr == null ? "" : names(s.languages, tr.languages, en);
        int type = o != null ? o.level : parseInt(m.level, 1);
        return Reply.row()
                .with("userid", String.valueOf(customer))
                .with("maketransid", m != null ? String.valueOf(m.maketransid) : o.maketransid == null ? null : String.valueOf(o.maketransid))
                .with("orderid", o == null ? null : String.valueOf(o.orderid))
                .with("state", t.state)
                .with("statename", tripStateName(t.state, en))
                .with("begintime", o != null ? o.begintime : m.begintime)
                .with("endtime", o != null ? o.endtime : m.endtime)
                .with("totalfare", Reply.num(o != null ? o.money : m.money))
                .with("remark", nz(o != null ? o.remark : m.remark))
                .with("languagename", languages)
                .with("leveltext", nz(name(s.serviceTypes.get(type), en)))
                .with("countryn", areaName(o != null ? o.countryid : m.countryid, en))
                .with("provincen", areaName(o != null ? o.provinceid : m.provinceid, en))
                .with("address", nz(o != null ? o.address : m.address))
                .with("tranuserid", translator)
                .with("tranname", other == null ? "" : display(other))
                .with("headurl", other == null ? "" : nz(other.headurl))
                .with("transay", o == null ? 0 : o.transay);
    }

    static String tripStateName(int state, boolean en) {
        String[] zh = {"", "待接单", "已接单", "待付款", "待服务", "服务中", "待评价", "已完成", "已取消"};
        String[] us = {"", "Waiting", "Accepted", "To pay", "Paid", "In service", "To rate", "Finished", "Cancelled"};
        return state > 0 && state < zh.length ? (en ? us : zh)[state] : "";
    }

    /** Whether a waiting booking is offered to this translator: the ones it was sent to, else any that fits. */
    private static boolean offered(Make m, User t) {
        if (m.state != 0 || m.orderid != null || m.userid == t.userid || !t.translator) {
            return false;
        }
        return m.candidates.isEmpty()
                ? State.fits(t, m.countryid, null, m.languageid, parseInt(m.level, 1), null, null)
                : m.candidates.contains(t.userid);
    }

    /** The bookings open to this translator (OrderBean), newest first. */
    private Reply findOrderList(Req r) {
        User t = user(r, "tranId", "userId");
        if (!t.translator) {
            throw new Fail("您还不是翻译员");
        }
        boolean en = en(r);
        List<Row> rows = new ArrayList<>();
        for (int i = s.makes.size() - 1; i >= 0; i--) {
            Make m = s.makes.get(i);
            if (offered(m, t)) {
                User c = s.user(m.userid);
                int type = parseInt(m.level, 1);
                rows.add(Reply.row()
                        .with("maketransid", m.maketransid)
                        .with("userid", m.userid)
                        .with("name", c == null ? "" : display(c))
                        .with("sex", c == null ? "" : sexText(c.sex, en))
                        .with("headurl", c == null ? "" : nz(c.headurl))
                        .with("state", m.state)
                        .with("isordered", 0)
                        .with("istimely", m.istimely)
                        .with("begintime", m.begintime)
                        .with("hour", m.hours)
                        .with("level", type)
                        .with("leveltext", nz(name(s.serviceTypes.get(type), en)))
                        .with("needlanguageid", m.languageid == null ? 0 : m.languageid)
                        .with("languagename", m.languageid == null ? "" : nz(name(s.languages.get(m.languageid), en)))
                        .with("remark", nz(m.remark))
                        .with("countryid", m.countryid == null ? 0 : m.countryid)
                        .with("countryn", areaName(m.countryid, en))
                        .with("provinceid", m.provinceid == null ? 0 : m.provinceid)
                        .with("provincen", areaName(m.provinceid, en))
                        .with("address", nz(m.address))
                        .with("createtime", m.createtime));
            }
        }
        return ok("成功", rows);
    }

    /** The translator takes a booking offered to them (trip 2); its customer is told. */
    private Reply receiveOrder(Req r) {
        User t = user(r, "tranId", "userId");
        Make m = s.make(parseInt(r.get("maketransId", "maketransid"), -1));
        if (m == null) {
            throw new Fail("预约单不存在");
        }
        if (m.state != 0 || m.orderid != null) {
            throw new Fail("该预约单已被接单");
        }
        if (!offered(m, t)) {
            throw new Fail("该预约单不适合您");
        }
        s.acceptMake(m.maketransid, t.userid);
        return ok("接单成功", Reply.row().with("maketransid", m.maketransid));
    }

    /**
     * Confirms the customer's trip with this translator: a booking the translator has taken becomes an
     * order at its quoted fare, to pay (trip 3). With none, the pair's order in progress is answered as it is.
     */
    private Reply affirmOrder(Req r) {
        User u = user(r, "userId", "userid");
        User t = user(r, "tranId");
        for (Make m : s.makesOf(u.userid)) {
            if (m.state == 1 && m.tranuserid == t.userid && m.orderid == null) {
                Order o = s.addOrder(m, parseInt(m.level, 1));
                o.money = m.money;
                o.bondmoney = State.round2(o.money * s.depositPercent / 100);
                s.message(u.userid, "订单已确认", "您与翻译员" + display(t) + "的订单" + o.orderid + "已确认，请支付"
                        + Reply.money(o.money) + "元。");
                return ok("确认成功", ordersRow(o));
            }
        }
        for (Order o : s.ordersOf(u.userid)) {
            if (o.tranuserid == t.userid && tripState(o) >= 3 && tripState(o) <= 5) {
                return ok("成功", ordersRow(o));
            }
        }
        throw new Fail("没有待确认的订单");
    }

    /** OrdersBean: the order to pay (state is the trip's). */
    private static Row ordersRow(Order o) {
        return Reply.row().with("orderid", String.valueOf(o.orderid)).with("state", tripState(o))
                .with("totalfare", Reply.num(o.money)).with("maketransid", o.maketransid)
                .with("userid", o.userid).with("tranuserid", o.tranuserid);
    }

    /**
     * The customer cancels a trip, named by its order id (trips 3–5) or its booking id (trips 1–2). An
     * order paid in half B gives its fare back to the balance when cancelled before it begins.
     */
    private Reply cancelOrderByUser(Req r) {
        int id = parseInt(r.get("orderid", "orderId"), -1);
        Order o = s.order(id);
        if (o == null) {
            Make m = s.make(id);
            if (m == null) {
                throw new Fail("订单不存在");
            }
            if (m.orderid == null) {
                s.makes.remove(m);
                s.cancelledMakes.add(m);
                if (m.state == 1) {
                    s.notice(m.tranuserid, "预约单已取消", "客户取消了您接下的预约单（" + m.begintime + "）。");
                }
                return ok("取消成功");
            }
            o = s.order(m.orderid);
            if (o == null) {
                throw new Fail("订单不存在");
            }
        }
        String msg;
        if (o.extra.containsKey(PAID)) {
            if (o.state != State.ORDER_UNFINISHED && o.state != State.ORDER_TO_CONFIRM
                    && o.state != State.ORDER_CANCEL_TO_CONFIRM) {
                throw new Fail("该订单不能取消");
            }
            boolean refund = o.state == State.ORDER_CANCEL_TO_CONFIRM || s.refundable(o);
            double paid = Double.parseDouble(o.extra.get(PAID));
            o.state = State.ORDER_CANCELLED;
            if (refund) {
                User c = s.user(o.userid);
                c.balance = State.round2(c.balance + paid);
                o.paid = false;
            }
            msg = refund ? "订单已取消，已退款" + Reply.money(paid) + "元" : "订单已取消，服务已开始，费用不予退还";
            s.message(o.userid, "订单已取消", "订单" + o.orderid + "已取消" + (refund ? "，" + Reply.money(paid)
                    + "元已退回您的余额。" : "，服务已开始，费用不予退还。"));
        } else {
            msg = s.cancelByUser(o) ? "订单已取消，定金已退回" : "订单已取消";
        }
        s.notice(o.tranuserid, "订单已取消", "客户取消了订单" + o.orderid + "（" + o.begintime + "）。");
        return ok(msg);
    }

    /** The customer confirms the service done (trips 4–5 → 6); the fare paid goes to the translator's balance. */
    private Reply completeOrder(Req r) {
        Order o = s.order(parseInt(r.get("orderId", "orderid"), -1));
        if (o == null) {
            throw new Fail("订单不存在");
        }
        if ((o.state != State.ORDER_UNFINISHED && o.state != State.ORDER_TO_CONFIRM) || !o.paid) {
            throw new Fail("该订单不能确认完成");
        }
        o.userconfirm = 1;
        o.state = State.ORDER_TO_EVALUATE;
        User t = s.user(o.tranuserid);
        String paid = o.extra.get(PAID);
        if (t != null && paid != null) {
            t.balance = State.round2(t.balance + Double.parseDouble(paid));
            s.notice(t.userid, "订单已完成", "客户已确认订单" + o.orderid + "完成，" + paid + "元已转入您的余额。");
        }
        return ok("订单已完成");
    }

    /** A rating: usertype 1 the customer rates the translator (trip 6 → 7), 2 the translator the customer (once). */
    private Reply insertOrderComment(Req r) {
        User author = user(r, "userId", "userid");
        Order o = s.order(parseInt(r.get("orderId", "orderid"), -1));
        String content = r.get("content");
        double star;
        try {
            star = Double.parseDouble(r.get("starlevel"));
        } catch (RuntimeException e) {
            star = 0;
        }
        boolean byCustomer = !"2".equals(r.get("usertype"));
        if (o == null || (byCustomer ? o.userid : o.tranuserid) != author.userid) {
            throw new Fail("订单不存在");
        }
        if (content == null || content.trim().isEmpty()) {
            throw new Fail("评价内容不能为空");
        }
        if (star < 1 || star > 5) {
            throw new Fail("请选择评分");
        }
        if (byCustomer) {
            if (o.state != State.ORDER_TO_EVALUATE) {
                throw new Fail("该订单不能评价");
            }
            if (o.usersay == 1) {
                throw new Fail("您已经评价过了");
            }
            s.review(o.orderid, author.userid, o.tranuserid, star, content);
            o.usersay = 1;
            o.state = State.ORDER_FINISHED;
            s.notice(o.tranuserid, "收到新评价", "客户对订单" + o.orderid + "作出了评价。");
        } else {
            if (o.state != State.ORDER_TO_EVALUATE && o.state != State.ORDER_FINISHED) {
                throw new Fail("该订单不能评价");
            }
            if (o.transay == 1) {
                throw new Fail("您已经评价过了");
            }
            s.review(o.orderid, author.userid, o.userid, star, content);
            o.transay = 1;
        }
        return ok("评价成功");
    }

    /** Ratings about the user: type 2 as translator (by customers), 1 as customer (by translators). */
    private Reply getOrderCommentList(Req r) {
        User u = user(r, "userId", "userid");
        boolean asTranslator = "2".equals(r.get("type"));
        List<Review> list = new ArrayList<>();
        for (int i = s.reviews.size() - 1; i >= 0; i--) {
            Review each = s.reviews.get(i);
            if (each.target == u.userid && translatorOf(each) == (asTranslator ? u.userid : each.author)) {
                list.add(each);
            }
        }
        List<Row> rows = new ArrayList<>();
        for (Review each : State.page(list, r.integer(0, 1, "pageIndex"), r.integer(0, PAGE, "pageSize"))) {
            User translator = s.user(translatorOf(each));
            User customer = s.user(translatorOf(each) == each.target ? each.author : each.target);
            rows.add(Reply.row().with("starlevel", Reply.num(each.starlevel)).with("content", each.content)
                    .with("createtime", each.createtime)
                    .with("username", customer == null ? "" : display(customer))
                    .with("user_headurl", customer == null ? "" : nz(customer.headurl))
                    .with("tranname", translator == null ? "" : display(translator))
                    .with("tran_headurl", translator == null ? "" : nz(translator.headurl)));
        }
        return ok("成功", rows);
    }

    /** The translator of a review's order (or, with no order, whichever of the two is a translator). */
    private int translatorOf(Review review) {
        Order o = s.order(review.orderid);
        if (o != null) {
            return o.tranuserid;
        }
        User target = s.user(review.target);
        return target != null && target.translator ? review.target : review.author;
    }

    // ---------------------------------------------------------------- payment, balance, deposit

    /** An Alipay order string for the trade (the app hands it to PayTask; its out_trade_no comes back). */
    private String alipaySign(Trade t, String subject) {
        String biz = "{\"out_trade_no\":\"" + t.outTradeNo + "\",\"total_amount\":\"" + Reply.money(t.amount)
                + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        // The app_id is a fixed placeholder and not an id registered with Alipay, so this order
        // string only means something to this server.
        String unsigned = "app_id=stand-in&biz_content=" + encode(biz) + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&sign_type=RSA2&timestamp=" + encode(t.createtime) + "&version=1.0";
        // The sign is the lowercase hex SHA-256 of the URL-encoded string, computed with no key.
        // Alipay's RSA2 uses a Base64 SHA256withRSA signature made with the merchant's private
        // key, so this string would not pass Alipay's own signature check.
        return unsigned + "&sign=" + encode(sha256(unsigned));
    }

    private static void checkAmount(String sent, double expected) {
        if (sent == null || sent.trim().isEmpty()) {
            return;
        }
        try {
            if (Math.abs(Double.parseDouble(sent.trim()) - expected) > 0.001) {
                throw new Fail("支付金额有误");
            }
        } catch (NumberFormatException e) {
            throw new Fail("支付金额有误");
        }
    }

    /** An Alipay trade for an unpaid order's fare (trip 3). */
    private Reply getAlipaySign(Req r) {
        Order o = s.order(parseInt(r.get("orderId", "orderid"), -1));
        if (o == null) {
            throw new Fail("订单不存在");
        }
        if (o.state != State.ORDER_UNPAID) {
            throw new Fail("该订单已支付");
        }
        checkAmount(r.get("totalAmount"), o.money);
        Trade t = s.newTrade(o.userid, o.orderid, o.money);
        return ok("成功", Reply.row().with("AlipaySign", alipaySign(t, "翻译订单" + o.orderid))
                .with("out_trade_no", t.outTradeNo));
    }

    private Trade trade(Req r, boolean forOrder) {
        Trade t = s.trades.get(r.get("out_trade_no"));
        if (t == null || (t.orderid != null) != forOrder) {
            throw new Fail("交易不存在");
        }
        if (t.paid) {
            throw new Fail("该交易已支付");
        }
        return t;
    }

    /** After Alipay reports the trade paid (the app asks only then): the order is paid (trip 4). */
    private Reply judgePay(Req r) {
        Trade t = trade(r, true);
        Order o = s.order(t.orderid);
        if (o == null || o.state != State.ORDER_UNPAID) {
            throw new Fail("订单状态不对");
        }
        t.paid = true;
        o.paid = true;
        o.state = State.ORDER_UNFINISHED;
        o.extra.put(PAID, Reply.money(t.amount));
        s.message(o.userid, "支付成功", "订单" + o.orderid + "已支付" + Reply.money(t.amount) + "元。");
        s.notice(o.tranuserid, "客户已付款", "订单" + o.orderid + "（" + o.begintime + "）客户已付款，请按时赴约。");
        return ok("支付成功");
    }

    /** An Alipay trade for the translator's deposit (typeId 2). */
    private Reply rechargeByAlipay(Req r) {
        User u = user(r, "userId", "userid");
        if (!DEPOSIT_TYPE.equals(r.get("typeId"))) {
            throw new Fail("充值类型有误");
        }
        double amount;
        try {
            amount = State.round2(Double.parseDouble(r.get("totalAmount")));
        } catch (RuntimeException e) {
            amount = 0;
        }
        if (amount <= 0) {
            throw new Fail("金额有误");
        }
        if (guaranty(u) > 0) {
            throw new Fail("您已缴纳保证金");
        }
        Trade t = s.newTrade(u.userid, null, amount);
        return ok("成功", Reply.row().with("AlipaySign", alipaySign(t, "翻译员保证金")).with("out_trade_no", t.outTradeNo));
    }

    /** After Alipay reports the deposit paid: the translator holds it. */
    private Reply judgeRecharge(Req r) {
        Trade t = trade(r, false);
        User u = s.user(t.userid);
        t.paid = true;
        u.extra.put(GUARANTY, Reply.money(guaranty(u) + t.amount));
        s.notice(u.userid, "保证金已缴纳", "您已缴纳保证金" + Reply.money(t.amount) + "元。");
        return ok("缴纳成功");
    }

    /** type 0: a withdrawal from the balance; type 1: the deposit back. */
    private Reply applyWithdrawCash(Req r) {
        User u = user(r, "userid", "userId");
        String account = r.get("account");
        if (account == null || account.trim().isEmpty()) {
            throw new Fail("请输入收款账号");
        }
        String platform = "1".equals(r.get("platform")) ? "wechat" : "alipay";
        double money;
        if ("1".equals(r.get("type"))) {
            money = guaranty(u);
            if (money <= 0) {
                throw new Fail("您没有缴纳保证金");
            }
            u.extra.put(GUARANTY, "0");
        } else {
            try {
                money = State.round2(Double.parseDouble(r.get("money")));
            } catch (RuntimeException e) {
                money = 0;
            }
            if (money <= 0) {
                throw new Fail("金额有误");
            }
            if (money > u.balance) {
                throw new Fail("余额不足");
            }
            u.balance = State.round2(u.balance - money);
        }
        State.Withdrawal w = new State.Withdrawal();
        w.userid = u.userid;
        w.paytype = platform;
        w.account = account.trim();
        w.money = money;
        w.createtime = fmt(now());
        s.withdrawals.add(w);
        s.notice(u.userid, "1".equals(r.get("type")) ? "保证金退还申请已提交" : "提现申请已提交",
                Reply.money(money) + "元将转入您的" + ("wechat".equals(platform) ? "微信" : "支付宝") + "账户" + w.account + "。");
        return ok("申请成功");
    }

    // ---------------------------------------------------------------- helpers

    private static Reply ok(String msg, List<?> data) {
        return Reply.state(0, msg, data);
    }

    private static Reply ok(String msg, Row row) {
        return ok(msg, Collections.singletonList(row));
    }

    private static Reply ok(String msg) {
        return ok(msg, Collections.emptyList());
    }

    /** The user the request names; refused when it names none. */
    private User user(Req r, String... keys) {
        String id = r.get(keys);
        if (id == null || id.trim().isEmpty()) {
            throw new Fail("请先登录");
        }
        User u = s.user(parseInt(id, -1));
        if (u == null) {
            throw new Fail("用户不存在");
        }
        return u;
    }

    private static boolean en(Req r) {
        String eng = r.get("eng", "areaEng", "languageEng", "typeEng");
        return eng != null && (eng.equalsIgnoreCase("US") || eng.toLowerCase().startsWith("en"));
    }

    private static String name(Named n, boolean en) {
        return n == null ? null : en && n.eng != null ? n.eng : n.name;
    }

    private static String name(Area a, boolean en) {
        return a == null ? null : en && a.eng != null ? a.eng : a.name;
    }

    private String areaName(Integer id, boolean en) {
        return nz(name(s.area(id), en));
    }

    private static String names(Map<Integer, Named> catalogue, List<Integer> ids, boolean en) {
        StringBuilder text = new StringBuilder();
        for (Integer id : ids) {
            String n = name(catalogue.get(id), en);
            if (n != null) {
                text.append(text.length() == 0 ? "" : en ? ", " : "、").append(n);
            }
        }
        return text.toString();
    }

    /** The area with this id at this depth (under the parent given), else refused with the message. */
    private Area area(String id, int depth, Area parent, String refusal) {
        Area a = s.area(id(id));
        if (a == null || a.depth != depth || (parent != null && a.parent != parent.id)) {
            throw new Fail(refusal);
        }
        return a;
    }

    private int serviceType(String id) {
        Integer type = id(id);
        if (type == null || !s.serviceTypes.containsKey(type)) {
            throw new Fail("请选择服务类型");
        }
        return type;
    }

    /** The ids in a comma list, each known to the catalogue; refused when none is. */
    private static List<Integer> known(Map<Integer, Named> catalogue, String commaList, String refusal) {
        List<Integer> ids = new ArrayList<>();
        for (Integer id : State.ids(commaList)) {
            if (catalogue.containsKey(id) && !ids.contains(id)) {
                ids.add(id);
            }
        }
        if (ids.isEmpty()) {
            throw new Fail(refusal);
        }
        return ids;
    }

    private static String required(Req r, String key, String refusal) {
        String value = r.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new Fail(refusal);
        }
        return value.trim();
    }

    /** The service types a user offers: the ones applied for, else (a seeded translator) those up to their level. */
    private List<Integer> types(User u) {
        if (u.extra.get(TYPES) != null) {
            return State.ids(u.extra.get(TYPES));
        }
        List<Integer> list = new ArrayList<>();
        if (u.translator) {
            for (Integer type : s.serviceTypes.keySet()) {
                if (type <= u.level) {
                    list.add(type);
                }
            }
        }
        return list;
    }

    private static double guaranty(User u) {
        try {
            return u.extra.get(GUARANTY) == null ? 0 : Double.parseDouble(u.extra.get(GUARANTY));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String sexText(String sex, boolean en) {
        return "1".equals(sex) ? (en ? "Male" : "男") : "2".equals(sex) ? (en ? "Female" : "女") : "";
    }

    /** "男"/"Male"/"m"/"1" → "1", "女"/"Female"/"f"/"2" → "2", else null. */
    private static String sexCode(String sex) {
        String v = sex == null ? "" : sex.trim().toLowerCase();
        if (v.equals("男") || v.equals("male") || v.equals("m") || v.equals("1")) {
            return "1";
        }
        if (v.equals("女") || v.equals("female") || v.equals("f") || v.equals("2")) {
            return "2";
        }
        return null;
    }

    /** A user as others see them: the name, else the phone without its middle digits. */
    private static String display(User u) {
        if (u.name != null && !u.name.isEmpty()) {
            return u.name;
        }
        String phone = nz(u.account);
        return phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** A text's title: what comes before its first "：". */
    private static String title(String text) {
        int colon = text.indexOf('：');
        return colon > 0 ? text.substring(0, colon) : text.length() > 12 ? text.substring(0, 12) : text;
    }

    private static String body(String text) {
        int colon = text.indexOf('：');
        return colon > 0 ? text.substring(colon + 1) : text;
    }

    private static String join(List<Integer> ids) {
        StringBuilder text = new StringBuilder();
        for (Integer id : ids) {
            text.append(text.length() == 0 ? "" : ",").append(id);
        }
        return text.toString();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
