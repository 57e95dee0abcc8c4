// Stand-in backend: half A's paths (http/HttpService, the avatar upload, the geocode reply), answered in BaseBean's envelope.
package com.pelbetec.server;

import com.pelbetec.server.Reply.Fail;
import com.pelbetec.server.Reply.Row;
import com.pelbetec.server.State.Area;
import com.pelbetec.server.State.Make;
import com.pelbetec.server.State.Message;
import com.pelbetec.server.State.Order;
import com.pelbetec.server.State.Review;
import com.pelbetec.server.State.Rule;
import com.pelbetec.server.State.User;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.pelbetec.server.State.fmt;
import static com.pelbetec.server.State.id;
import static com.pelbetec.server.State.now;
import static com.pelbetec.server.State.parseInt;
import static com.pelbetec.server.State.time;

/**
 * Each route reads the post bean's fields by name: the form keys HttpService sets, or the keys that
 * PostJsonRequest writes for the post bean (fastjson, one per getter).
 * Replies follow what the callers read: the *DataBean fields each screen shows or checks. Image URLs
 * in half A's replies are whole URLs on this server (the callers display them as they come).
 */
final class HalfARoutes {

    private static final int PAGE = 10;
    /** How far (km) "near" reaches for the map and instant bookings. */
    private static final double NEAR_KM = 50;
    private static final int CODE_REGISTER = 1;
    private static final int CODE_FIND_PASSWORD = 2;

    private final State s;

    private HalfARoutes(State state) {
        this.s = state;
    }

    static void register(StubServer server, State state) {
        HalfARoutes a = new HalfARoutes(state);
        // accounts
        server.on("app/user/getCodeForUser", a::getCodeForUser);
        server.on("app/user/userRegister", a::userRegister);
        server.onJson("app/user/login", a::login);
        server.onJson("app/user/getLoginUserInfo", a::getLoginUserInfo);
        server.on("app/user/userUpdatePwdForFindPwd", a::userUpdatePwdForFindPwd);
        server.on("app/user/resetPassword", a::resetPassword);
        server.on("app/user/updateMyInfo", a::updateMyInfo);
        server.on("app/user/uploadImage", a::uploadImage);
        server.on("app/user/findTranFirstsign", a::findTranFirstsign);
        server.on("app/user/updateTranFirstsign", a::updateTranFirstsign);
        server.on("app/user/applyExit", a::applyExit);
        server.on("app/user/addComment", a::addComment);
        server.on("app/user/findUserId", a::findUserId);
        server.on("app/user/findUserToken", a::findUserToken);
        server.on("app/user/getUserById", a::getUserById);
        server.on("app/user/translationUserShow", a::translationUserShow);
        // messages
        server.on("app/user/getMessageCount", a::getMessageCount);
        server.on("app/user/updateRead", a::updateRead);
        server.on("app/message/getMessageListApp", a::getMessageListApp);
        server.on("app/message/deleteMsg", a::deleteMsg);
        // catalogues and texts
        server.on("app/user/getlangua", a::getLangua);
        server.on("app/user/getspecialty", a::getSpecialty);
        server.on("app/user/selectarea", a::selectArea);
        server.on("app/word/findword", a::findWord);
        server.on("app/calculator/findRuRuleApp", a::findRuRuleApp);
        server.on("app/make/findHour", a::findHour);
        server.on("app/make/findLang", a::findLang);
        server.on("/maps/api/geocode/json", a::geocode);
        // translators and bookings
        server.on("app/make/findTranslator", a::findTranslator);
        server.on("app/make/findNearbyPeople", a::findNearbyPeople);
        server.on("app/make/findTranslationList", a::findTranslationList);
        server.on("app/make/findTranslaState", a::findTranslaState);
        server.on("app/make/insertMake", a::insertMake);
        server.on("app/make/findMakeList", a::findMakeList);
        server.on("app/make/findMakeBean", a::findMakeBean);
        server.on("app/make/deleteMakeTrans", a::deleteMakeTrans);
        server.on("app/make/updateMakeTran", a::updateMakeTran);
        server.on("app/make/findMakeTran", a::findMakeTran);
        server.on("app/make/findMakePrice", a::findMakePrice);
        server.on("app/make/findUserEval", a::findUserEval);
        server.on("app/make/findPaymentOrder", a::findPaymentOrder);
        // orders and payment
        server.on("app/order/insertOrder", a::insertOrder);
        server.on("app/order/updatePaymentOrder", a::updatePaymentOrder);
        server.onJson("app/order/findOrderListApp", a::findOrderListApp);
        server.on("app/order/findOrderCount", a::findOrderCount);
        server.on("app/order/findOrderFyApp", a::findOrderFyApp);
        server.on("app/order/findOrderMess", a::findOrderMess);
        server.on("app/order/updateOrderCancelApp", a::updateOrderCancelApp);
        server.on("app/order/updateOrderConfirmApp", a::updateOrderConfirmApp);
        server.on("app/order/updateOrderTranslaApp", a::updateOrderTranslaApp);
        server.on("app/order/insertCommentApp", a::insertCommentApp);
        server.on("app/order/deleteOrderApp", a::deleteOrderApp);
        server.on("app/pay/getBalancePay", a::getBalancePay);
        server.on("app/pay/getAliPayNotifyUrl", a::getAliPayNotifyUrl);
        server.on("app/pay/getWeChatPrepayId", a::getWeChatPrepayId);
        server.on("app/pay/alipayNotify", a::alipayNotify);
    }

    // ---------------------------------------------------------------- accounts

    private Reply getCodeForUser(Req r) {
        String phone = r.get("account");
        int type = parseInt(r.get("type"), 0);
        if (phone == null || !phone.matches("\\d{5,15}")) {
            throw new Fail("手机号码有误");
        }
        boolean registered = s.userByAccount(phone) != null;
        if (type == CODE_REGISTER && registered) {
            throw new Fail("该手机号已注册");
        }
        if (type == CODE_FIND_PASSWORD && !registered) {
            throw new Fail("该手机号未注册");
        }
        if (type != CODE_REGISTER && type != CODE_FIND_PASSWORD) {
            throw new Fail("验证码类型有误");
        }
        s.issueCode(phone, type);
        return Reply.ok("验证码已发送");
    }

    /** The new password's checks, shared by registration and password recovery. */
    private static void checkNewPassword(String pwd, String again) {
        if (pwd == null || pwd.length() < 6 || pwd.length() > 16) {
            throw new Fail("密码长度不符合标准");
        }
        if (again != null && !again.equals(pwd)) {
            throw new Fail("两次密码不一样");
        }
    }

    private Reply userRegister(Req r) {
        String phone = r.get("account");
        String pwd = r.get("password");
        String code = r.get("code");
        if (phone == null || !phone.matches("\\d{5,15}")) {
            throw new Fail("手机号码有误");
        }
        if (s.userByAccount(phone) != null) {
            throw new Fail("该手机号已注册");
        }
        checkNewPassword(pwd, r.get("repassword"));
        if (code == null || code.trim().isEmpty()) {
            throw new Fail("验证码不能为空");
        }
        if (!s.takeCode(phone, CODE_REGISTER, code)) {
            throw new Fail("验证码错误");
        }
        s.register(phone, pwd, r.get("recommend"));
        return Reply.ok("注册成功");
    }

    private Reply login(Req r) {
        String account = r.get("account");
        String password = r.get("password");
        User u = s.userByAccount(account);
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        if (password == null || !password.equals(u.password)) {
            throw new Fail("密码错误");
        }
        String token = s.login(u);
        return Reply.ok("登录成功", Reply.row().with("token", token).with("account", u.account)
                .with("apptoken", u.apptoken).with("auditstate", u.auditstate).with("createtime", u.createtime));
    }

    private Reply getLoginUserInfo(Req r) {
        User u = s.signedIn(r.token());
        return Reply.ok("成功", userInfo(r, u));
    }

    /** GetLoginUserInfoDataBean: what pelbetecApp.saveUserInfo keeps; unset fields stay out (null). */
    private Row userInfo(Req r, User u) {
        Area city = s.area(u.cityid);
        Area province = s.area(u.provinceid);
        Area country = s.area(u.countryid);
        Area place = city != null ? city : province != null ? province : country;
        return Reply.row()
                .with("account", u.account)
                .with("name", u.name)
                .with("sex", u.sex)
                .with("sextext", "1".equals(u.sex) ? "男" : "2".equals(u.sex) ? "女" : null)
                .with("birthday", u.birthday == null ? null : u.birthday + " 00:00:00")
                .with("headurl", img(r, u.headurl))
                .with("balance", Reply.num(u.balance))
                .with("education", u.education)
                .with("educationtext", u.education)
                .with("school", u.school)
                .with("specialtyid", u.specialties.isEmpty() ? null : u.specialties.get(0))
                .with("specialtyname", u.specialties.isEmpty() ? null : State.names(s.specialties, u.specialties))
                .with("languageid", u.languages.isEmpty() ? null : u.languages.get(0))
                .with("languagename", u.languages.isEmpty() ? null : State.names(s.languages, u.languages))
                .with("countryid", u.countryid)
                .with("provinceid", u.provinceid)
                .with("cityid", u.cityid)
                .with("countryname", country == null ? null : country.name)
                .with("provincename", province == null ? null : province.name)
                .with("cityname", city == null ? null : city.name)
                .with("areaname", place == null ? null : place.name)
                .with("auditstate", u.auditstate)
                .with("level", u.translator ? u.level : null)
                .with("leveltext", u.translator ? levelText(u.level) : null)
                .with("pricetext", u.translator ? Reply.money(u.price) + "元/小时" : null)
                .with("remark", u.remark)
                .with("createtime", u.createtime);
    }

    private Reply userUpdatePwdForFindPwd(Req r) {
        String phone = r.get("account");
        String pwd = r.get("password");
        String code = r.get("code");
        User u = s.userByAccount(phone);
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        checkNewPassword(pwd, r.get("repassword"));
        if (code == null || code.trim().isEmpty()) {
            throw new Fail("验证码不能为空");
        }
        if (!s.takeCode(phone, CODE_FIND_PASSWORD, code)) {
            throw new Fail("验证码错误");
        }
        u.password = pwd;
        return Reply.ok("密码修改成功");
    }

    private Reply resetPassword(Req r) {
        User u = s.signedIn(r.token());
        String old = r.get("oldpassword");
        String pwd = r.get("newpassword");
        if (old == null || !old.equals(u.password)) {
            throw new Fail("原密码错误");
        }
        checkNewPassword(pwd, null);
        u.password = pwd;
        return Reply.ok("修改成功");
    }

    private Reply updateMyInfo(Req r) {
        User u = s.signedIn(r.token());
        String sex = r.get("sex");
        String birthday = r.get("birthday");
        String name = r.get("name");
        String headurl = r.get("headurl");
        if (sex != null && !sex.equals("1") && !sex.equals("2")) {
            throw new Fail("性别有误");
        }
        LocalDateTime day = birthday == null ? null : time(birthday);
        if (birthday != null && (day == null || day.isAfter(now()))) {
            throw new Fail("生日有误");
        }
        if (name != null && name.trim().isEmpty()) {
            throw new Fail("姓名不许为空");
        }
        if (sex != null) {
            u.sex = sex;
        }
        if (day != null) {
            u.birthday = day.toLocalDate().toString();
        }
        if (name != null) {
            u.name = name.trim();
        }
        if (headurl != null) {
            // a whole URL on the image host keeps only its path
            u.headurl = headurl.matches("https?://[^/]+/.*") ? headurl.replaceFirst("https?://[^/]+/", "") : headurl;
        }
        return Reply.ok("修改成功");
    }

    /** UploadingPicAsynTask: multipart "imagefile"; the caller shows site + imagemin and saves imagemin. */
    private Reply uploadImage(Req r) {
        Req.Upload file = r.files.get("imagefile");
        if (file == null && !r.files.isEmpty()) {
            file = r.files.values().iterator().next();
        }
        if (file == null || file.bytes.length == 0) {
            throw new Fail("没有收到图片");
        }
        String path = s.storeImage(file.bytes, file.filename);
        return Reply.ok("上传成功", Reply.row().with("image", path).with("imagemin", path).with("site", r.base()));
    }

    private Reply findTranFirstsign(Req r) {
        // Nobody signed in has no first login to complete: the home asks this on every visit.
        User u = s.userByToken(r.token());
        return Reply.ok("成功", Reply.row().with("firstsign", u == null ? 1 : u.firstsign));
    }

    private Reply updateTranFirstsign(Req r) {
        s.signedIn(r.token()).firstsign = 1;
        return Reply.ok("成功");
    }

    private Reply applyExit(Req r) {
        User u = s.signedIn(r.token());
        String type = r.get("exitpaytype");
        String account = r.get("exitpayaccount");
        if (account == null || account.trim().isEmpty()) {
            throw new Fail("账号不能为空");
        }
        if (u.balance <= 0) {
            throw new Fail("余额不足以提现");
        }
        State.Withdrawal w = new State.Withdrawal();
        w.userid = u.userid;
        w.paytype = type;
        w.account = account.trim();
        w.money = u.balance;
        w.createtime = fmt(now());
        s.withdrawals.add(w);
        u.balance = 0;
        s.message(u.userid, "提现申请已提交", "您的余额" + Reply.money(w.money) + "元将退回到账户" + w.account + "。");
        return Reply.ok("操作成功");
    }

    private Reply addComment(Req r) {
        User u = s.signedIn(r.token());
        String content = r.get("content");
        if (content == null || content.trim().isEmpty()) {
            throw new Fail("内容不能为空");
        }
        State.Feedback f = new State.Feedback();
        f.userid = u.userid;
        f.content = content;
        f.createtime = fmt(now());
        s.feedback.add(f);
        return Reply.ok("反馈成功");
    }

    private Reply findUserId(Req r) {
        User u = s.userByToken(r.get("token"));
        if (u == null) {
            u = s.userByAccount(r.get("account"));
        }
        if (u == null) {
            throw new Fail("用户不存在");
        }
        return Reply.ok("成功", Reply.row().with("userid", u.userid));
    }

    private Reply findUserToken(Req r) {
        User u = s.user(parseInt(r.get("userid"), -1));
        if (u == null) {
            throw new Fail("用户不存在");
        }
        return Reply.ok("成功", Reply.row().with("userid", u.userid).with("apptoken", u.apptoken));
    }

    private Reply getUserById(Req r) {
        User u = s.user(parseInt(r.get("userid"), -1));
        if (u == null) {
            throw new Fail("用户不存在");
        }
        return Reply.ok("成功", Reply.row().with("userid", u.userid).with("name", u.name == null ? u.account : u.name)
                .with("headurl", img(r, u.headurl)));
    }

    /** A translator's profile; the screen shows the *id fields as text, so they carry the names. */
    private Reply translationUserShow(Req r) {
        User t = s.user(parseInt(r.get("userid"), -1));
        if (t == null || !t.translator) {
            throw new Fail("翻译员不存在");
        }
        Area city = s.area(t.cityid);
        Area province = s.area(t.provinceid);
        return Reply.ok("成功", Reply.row()
                .with("userid", t.userid)
                .with("headurl", img(r, t.headurl))
                .with("name", t.name)
                .with("price", Reply.money(t.price))
                .with("level", levelText(t.level))
                .with("specialtyid", State.names(s.specialties, t.specialties))
                .with("languageid", State.names(s.languages, t.languages))
                .with("cityid", city != null ? city.name : province != null ? province.name : "")
                .with("remark", t.remark == null ? "" : t.remark)
                .with("starlevel", t.starlevel));
    }

    // ---------------------------------------------------------------- messages

    private Reply getMessageCount(Req r) {
        User u = s.signedIn(r.token());
        int unread = 0;
        for (Message m : customerMessages(u)) {
            unread += m.read ? 0 : 1;
        }
        return Reply.ok("成功", Collections.singletonList(unread));
    }

    /** The user's messages as customer (half B's notices to translators, usertype 2, left out). */
    private List<Message> customerMessages(User u) {
        List<Message> list = new ArrayList<>();
        for (Message m : s.messagesOf(u.userid)) {
            if (m.usertype != 2) {
                list.add(m);
            }
        }
        return list;
    }

    private Reply updateRead(Req r) {
        Message m = s.messageById(parseInt(r.get("id"), -1));
        if (m == null) {
            throw new Fail("消息不存在");
        }
        m.read = true;
        return Reply.ok("成功");
    }

    private Reply getMessageListApp(Req r) {
        User u = s.signedIn(r.token());
        int page = parseInt(r.get("pageIndex"), 1);
        int size = parseInt(r.get("pageSize"), PAGE);
        List<Row> rows = new ArrayList<>();
        for (Message m : State.page(customerMessages(u), page, size)) {
            rows.add(Reply.row().with("messageuserid", String.valueOf(m.id)).with("title", m.title)
                    .with("content", m.content).with("isread", m.read ? "1" : "0").with("createtime", m.createtime));
        }
        return Reply.ok("成功", rows);
    }

    private Reply deleteMsg(Req r) {
        User u = s.signedIn(r.token());
        Message m = s.messageById(parseInt(r.get("id"), -1));
        if (m == null || m.userid != u.userid) {
            throw new Fail("消息不存在");
        }
        s.messages.remove(m);
        return Reply.ok("删除成功");
    }

    // ---------------------------------------------------------------- catalogues and texts

    private Reply getLangua(Req r) {
        List<Row> rows = new ArrayList<>();
        for (State.Named n : s.languages.values()) {
            rows.add(Reply.row().with("languageid", String.valueOf(n.id)).with("languagename", n.name));
        }
        return Reply.ok("成功", rows);
    }

    private Reply getSpecialty(Req r) {
        List<Row> rows = new ArrayList<>();
        for (State.Named n : s.specialties.values()) {
            rows.add(Reply.row().with("specialtyid", String.valueOf(n.id)).with("specialtyname", n.name));
        }
        return Reply.ok("成功", rows);
    }

    /** The areas under a parent ("0": the countries). */
    private Reply selectArea(Req r) {
        int parent = parseInt(r.get("parentid"), 0);
        List<Row> rows = new ArrayList<>();
        for (Area a : s.children(parent)) {
            rows.add(Reply.row().with("areaid", String.valueOf(a.id)).with("areaname", a.name));
        }
        return Reply.ok("成功", rows);
    }

    private Reply findWord(Req r) {
        String text = s.words.get(parseInt(r.get("type"), -1));
        if (text == null) {
            throw new Fail("没有该内容");
        }
        return Reply.ok("成功", Collections.singletonList(text));
    }

    private Reply findRuRuleApp(Req r) {
        List<Row> rows = new ArrayList<>();
        for (Rule rule : s.rules) {
            List<Row> prices = new ArrayList<>();
            for (State.Price p : rule.prices) {
                prices.add(Reply.row().with("name", p.name).with("price", Reply.num(p.price))
                        .with("lprice", Reply.num(p.lprice)).with("unit", rule.unit));
            }
            rows.add(Reply.row().with("areaid", rule.areaid).with("areaname", s.areaName(rule.areaid))
                    .with("pricelist", prices));
        }
        return Reply.ok("成功", rows);
    }

    /** The fewest hours billed in a country. */
    private Reply findHour(Req r) {
        Integer country = id(r.get("countryid"));
        if (!s.hasRule(country)) {
            throw new Fail("没有该地区的计费规则");
        }
        return Reply.ok("成功", Reply.row().with("hour", Reply.money(s.rule(country).minhours)));
    }

    /** A country's short name (from the geocode) → its area id and language. */
    private Reply findLang(Req r) {
        Area country = s.countryByShortName(r.get("shortname"));
        if (country == null) {
            throw new Fail("暂不支持您所在的国家");
        }
        return Reply.ok("成功", Reply.row().with("areaid", country.id).with("languageid", country.language));
    }

    /** The reverse-geocode reply HttpService.getCountry reads: the country's short_name at latlng. */
    private Reply geocode(Req r) {
        // Google's Geocoding API needs a key parameter and, for a reverse lookup, answers several
        // results from street level up, each with fields such as place_id and geometry. This stub
        // ignores any key and answers at most one result, the country, carrying only
        // address_components, formatted_address and types.
        String[] latlng = r.get("latlng") == null ? new String[0] : r.get("latlng").split(",");
        Row reply = Reply.row();
        List<Row> results = new ArrayList<>();
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(latlng[0].trim());
            lng = Double.parseDouble(latlng[1].trim());
        } catch (RuntimeException e) {
            return Reply.json(reply.with("results", results).with("status", "INVALID_REQUEST"));
        }
        String shortName = s.countryAt(lat, lng);
        if (shortName != null) {
            Area country = s.countryByShortName(shortName);
            String longName = country == null || country.eng == null ? shortName : country.eng;
            List<String> types = State.list("country", "political");
            Row component = Reply.row().with("long_name", longName).with("short_name", shortName).with("types", types);
            results.add(Reply.row().with("address_components", Collections.singletonList(component))
                    .with("formatted_address", longName).with("types", types));
        }
        return Reply.json(reply.with("results", results).with("status", shortName == null ? "ZERO_RESULTS" : "OK"));
    }

    // ---------------------------------------------------------------- translators and bookings

    /** "lng,lat" → {lat, lng}. */
    private static double[] position(String location) {
        try {
            String[] parts = location.split(",");
            return new double[]{Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[0].trim())};
        } catch (RuntimeException e) {
            throw new Fail("位置有误");
        }
    }

    /** The map's markers: translators near the position. */
    private Reply findTranslator(Req r) {
        double[] p = position(r.get("location"));
        List<Row> rows = new ArrayList<>();
        for (User t : s.translatorsNear(p[0], p[1], NEAR_KM)) {
            rows.add(Reply.row().with("userid", t.userid).with("username", t.name).with("headurl", img(r, t.headurl))
                    .with("starlevel", t.starlevel)
                    .with("location", State.list(String.valueOf(t.lng), String.valueOf(t.lat))));
        }
        return Reply.ok("成功", rows);
    }

    /** Translators near the position that fit the level and language, as "id,id". */
    private Reply findNearbyPeople(Req r) {
        s.signedIn(r.token());
        double[] p = position(r.get("location"));
        Integer level = id(r.get("level"));
        Integer language = id(r.get("languageid"));
        StringBuilder ids = new StringBuilder();
        for (User t : s.translatorsNear(p[0], p[1], NEAR_KM)) {
            if (State.fits(t, null, null, language, level, null, null)) {
                ids.append(ids.length() == 0 ? "" : ",").append(t.userid);
            }
        }
        return Reply.ok("成功", Reply.row().with("alluserid", ids.toString()));
    }

    private Reply findTranslationList(Req r) {
        s.signedIn(r.token());
        String sex = r.get("sex");
        List<Row> rows = new ArrayList<>();
        for (User t : s.translators()) {
            if (State.fits(t, id(r.get("countryid")), id(r.get("provinceid")), id(r.get("languageid")),
                    id(r.get("level")), id(r.get("specialtyid")), sex == null || sex.isEmpty() ? null : sex)) {
                rows.add(Reply.row().with("userid", t.userid).with("name", t.name).with("headurl", img(r, t.headurl))
                        .with("starlevel", t.starlevel).with("school", t.school).with("sex", t.sex)
                        .with("specialtyname", State.names(s.specialties, t.specialties))
                        .with("languagename", State.names(s.languages, t.languages)));
            }
        }
        return Reply.ok("成功", rows);
    }

    /**
     * Whether the user may book [begintime, endtime]: type "1" already booked then, "2" a booking still
     * waits (a new one replaces it), "3" free. An instant booking (istimely 1) starts now and runs the
     * fewest billed hours; its times come back for insertMake.
     */
    private Reply findTranslaState(Req r) {
        User u = s.signedIn(r.token());
        LocalDateTime begin;
        LocalDateTime end;
        if ("1".equals(r.get("istimely"))) {
            begin = now();
            end = begin.plusHours((long) State.DEFAULT_MIN_HOURS);
        } else {
            begin = time(r.get("begintime"));
            end = time(r.get("endtime"));
            checkSpan(begin, end);
        }
        return Reply.ok("成功", Reply.row().with("type", s.bookingState(u.userid, begin, end))
                .with("begintime", fmt(begin)).with("endtime", fmt(end)));
    }

    private static void checkSpan(LocalDateTime begin, LocalDateTime end) {
        if (begin == null || end == null) {
            throw new Fail("请选择服务时间");
        }
        if (!end.isAfter(begin)) {
            throw new Fail("结束时间必须晚于开始时间");
        }
    }

    private Area country(String id) {
        Area country = s.area(id(id));
        if (country == null || country.depth != 1) {
            throw new Fail("请选择国家");
        }
        return country;
    }

    /** An optional area under the given parent (null when none is given). */
    private Area under(String id, Area parent) {
        Area a = s.area(id(id));
        if (id(id) != null && (a == null || a.parent != parent.id)) {
            throw new Fail("地区有误");
        }
        return a;
    }

    /** A booking sent to the translators found (alluserid); it replaces the user's waiting one. */
    private Reply insertMake(Req r) {
        User u = s.signedIn(r.token());
        LocalDateTime begin = time(r.get("begintime"));
        LocalDateTime end = time(r.get("endtime"));
        checkSpan(begin, end);
        if (begin.isBefore(now().minusHours(1))) {
            throw new Fail("时间不得早于现在");
        }
        Area country = country(r.get("countryid"));
        Area province = under(r.get("provinceid"), country);
        Integer language = id(r.get("languageid"));
        if (language == null || !s.languages.containsKey(language)) {
            throw new Fail("请选择语言");
        }
        String level = r.get("level");
        if (!"2".equals(level) && !"3".equals(level)) {
            throw new Fail("请选择翻译类型");
        }
        Integer specialty = id(r.get("specialtyid"));
        if (specialty != null && !s.specialties.containsKey(specialty)) {
            throw new Fail("专业领域有误");
        }
        if ("1".equals(s.bookingState(u.userid, begin, end))) {
            throw new Fail("您在该时间段已有订单");
        }
        Make m = new Make();
        for (Integer id : State.ids(r.get("alluserid"))) {
            User t = s.user(id);
            if (t != null && t.translator && t.userid != u.userid) {
                m.candidates.add(id);
            }
        }
        if (m.candidates.isEmpty()) {
            throw new Fail("没有找到符合您要求的翻译");
        }
        m.userid = u.userid;
        m.istimely = parseInt(r.get("istimely"), 0);
        m.begintime = fmt(begin);
        m.endtime = fmt(end);
        m.hours = parseInt(r.get("hours"), 0) > 0 ? parseInt(r.get("hours"), 0) : State.hours(begin, end);
        m.countryid = country.id;
        m.provinceid = province == null ? null : province.id;
        m.languageid = language;
        m.specialtyid = specialty;
        m.level = level;
        m.address = r.get("address") == null ? "" : r.get("address");
        m.remark = r.get("remark") == null ? "" : r.get("remark");
        m.tip = r.get("tip") == null ? "0" : r.get("tip");
        m.location = r.get("location");
        s.addMake(m);
        return Reply.ok("提交成功", Reply.row().with("maketransid", m.maketransid));
    }

    private Make makeOf(Req r, User u) {
        Make m = s.make(parseInt(r.get("maketransid"), -1));
        if (m == null || m.userid != u.userid) {
            throw new Fail("预约单不存在");
        }
        return m;
    }

    private Reply findMakeList(Req r) {
        User u = s.signedIn(r.token());
        int page = parseInt(r.get("pageIndex"), 1);
        List<Row> rows = new ArrayList<>();
        for (Make m : State.page(s.makesOf(u.userid), page, PAGE)) {
            rows.add(Reply.row().with("maketransid", m.maketransid).with("state", m.state).with("istimely", m.istimely)
                    .with("begintime", m.begintime).with("endtime", m.endtime));
        }
        return Reply.ok("成功", rows);
    }

    private Reply findMakeBean(Req r) {
        Make m = makeOf(r, s.signedIn(r.token()));
        return Reply.ok("成功", Reply.row()
                .with("maketransid", m.maketransid)
                .with("state", m.state)
                .with("begintime", m.begintime)
                .with("endtime", m.endtime)
                .with("createtime", m.createtime)
                .with("hours", m.hours)
                .with("countryname", s.areaName(m.countryid))
                .with("provincename", s.areaName(m.provinceid))
                .with("languagename", s.name(s.languages, m.languageid))
                .with("specialtyname", m.specialtyid == null ? "" : s.name(s.specialties, m.specialtyid))
                .with("level", m.level)
                .with("address", m.address)
                .with("remark", m.remark)
                .with("money", Reply.money(m.money))
                .with("unit", s.rule(m.countryid).unit));
    }

    private Reply deleteMakeTrans(Req r) {
        Make m = makeOf(r, s.signedIn(r.token()));
        s.makes.remove(m);
        return Reply.ok("取消成功");
    }

    /** A taken booking goes out again (the translator who took it is let go, and named in the reply). */
    private Reply updateMakeTran(Req r) {
        Make m = makeOf(r, s.signedIn(r.token()));
        if (m.state != 1) {
            throw new Fail("该预约单尚未被接单");
        }
        int translator = m.tranuserid;
        m.state = 0;
        m.tranuserid = 0;
        m.accepttime = null;
        m.orderid = null;
        m.candidates.remove(Integer.valueOf(translator));
        return Reply.ok("重新提交成功", Reply.row().with("tranuserid", translator));
    }

    /** The user's booking that this translator has taken and that has no order yet: state "1"; else "0". */
    private Reply findMakeTran(Req r) {
        User u = s.signedIn(r.token());
        int translator = parseInt(r.get("truserid"), -1);
        for (Make m : s.makesOf(u.userid)) {
            if (m.state == 1 && m.tranuserid == translator && m.orderid == null) {
                return Reply.ok("成功", Reply.row().with("state", "1").with("maketransid", String.valueOf(m.maketransid)));
            }
        }
        return Reply.ok("成功", Reply.row().with("state", "0").with("maketransid", ""));
    }

    /** The fee a booking would cost (no caller in the app). */
    private Reply findMakePrice(Req r) {
        Integer country = id(r.get("countryid"));
        Rule rule = s.rule(country);
        int hours = parseInt(r.get("hours"), 0);
        double money = State.fee(rule.rate(parseInt(r.get("level"), 2)), hours, rule.minhours, r.get("tip"));
        return Reply.ok("成功", Reply.row().with("money", Reply.money(money)).with("unit", rule.unit)
                .with("hours", Reply.money(Math.max(hours, rule.minhours))));
    }

    /** Reviews of a translator (userid), else the reviews the signed-in user wrote; each shows the other party. */
    private Reply findUserEval(Req r) {
        Integer target = id(r.get("userid"));
        int author = target == null ? s.signedIn(r.token()).userid : 0;
        List<Review> list = new ArrayList<>();
        for (int i = s.reviews.size() - 1; i >= 0; i--) {
            Review each = s.reviews.get(i);
            if (target != null ? each.target == target : each.author == author) {
                list.add(each);
            }
        }
        List<Row> rows = new ArrayList<>();
        for (Review each : State.page(list, parseInt(r.get("pageIndex"), 1), PAGE)) {
            User other = s.user(target != null ? each.author : each.target);
            rows.add(Reply.row().with("name", other == null ? "" : other.name == null ? mask(other.account) : other.name)
                    .with("headurl", other == null ? "" : img(r, other.headurl))
                    .with("starlevel", each.starlevel).with("content", each.content).with("createtime", each.createtime));
        }
        return Reply.ok("成功", rows);
    }

    // ---------------------------------------------------------------- orders

    /**
     * An order with one translator: from a booking that translator took (maketransid), or from the
     * times and place given (AppointmentActivity). It starts unpaid.
     */
    private Reply insertOrder(Req r) {
        User u = s.signedIn(r.token());
        User t = s.user(parseInt(r.get("tranuserid"), -1));
        if (t == null || !t.translator || t.userid == u.userid) {
            throw new Fail("翻译员不存在");
        }
        Order o;
        Integer makeId = id(r.get("maketransid"));
        if (makeId != null) {
            Make m = s.make(makeId);
            if (m == null || m.userid != u.userid) {
                throw new Fail("预约单不存在");
            }
            if (m.state != 1 || m.tranuserid != t.userid) {
                throw new Fail("该翻译尚未接受您的预约单");
            }
            if (m.orderid != null) {
                Order made = s.order(m.orderid);
                if (made != null && made.state == State.ORDER_UNPAID) {
                    return Reply.ok("下单成功", Reply.row().with("orderid", String.valueOf(made.orderid)));
                }
                throw new Fail("该预约单已生成订单");
            }
            o = s.addOrder(m, t.level);
        } else {
            LocalDateTime begin = time(r.get("begintime"));
            LocalDateTime end = time(r.get("endtime"));
            checkSpan(begin, end);
            if (begin.isBefore(now().minusHours(1))) {
                throw new Fail("开始时间不得早于现在");
            }
            Area country = country(r.get("countryid"));
            Area province = under(r.get("provinceid"), country);
            Area city = province == null ? null : under(r.get("cityid"), province);
            String address = r.get("address");
            if (address == null || address.trim().isEmpty()) {
                throw new Fail("请填写地址");
            }
            o = new Order();
            o.userid = u.userid;
            o.tranuserid = t.userid;
            o.level = t.level;
            o.istimely = parseInt(r.get("istimely"), 0);
            o.begintime = fmt(begin);
            o.endtime = fmt(end);
            o.hours = parseInt(r.get("hours"), 0) > 0 ? parseInt(r.get("hours"), 0) : State.hours(begin, end);
            o.countryid = country.id;
            o.provinceid = province == null ? null : province.id;
            o.cityid = city == null ? null : city.id;
            o.address = address;
            o.remark = r.get("remark") == null ? "" : r.get("remark");
            o.tip = r.get("tip") == null ? "0" : r.get("tip");
            s.addOrder(o);
        }
        return Reply.ok("下单成功", Reply.row().with("orderid", String.valueOf(o.orderid)));
    }

    /** New times for an unpaid order; its fee and deposit follow. */
    private Reply updatePaymentOrder(Req r) {
        Order o = s.orderOf(r.get("orderid"), s.signedIn(r.token()));
        if (o.state != State.ORDER_UNPAID) {
            throw new Fail("订单已支付，不能修改");
        }
        LocalDateTime begin = time(r.get("begintime"));
        LocalDateTime end = time(r.get("endtime"));
        checkSpan(begin, end);
        int hours = parseInt(r.get("hours"), 0);
        o.begintime = fmt(begin);
        o.endtime = fmt(end);
        o.hours = hours > 0 ? hours : State.hours(begin, end);
        s.price(o);
        return Reply.ok("修改成功");
    }

    /** The unpaid order as ConfirmAppointment and Pay show it (level "1" interpreter, "2" senior). */
    private Reply findPaymentOrder(Req r) {
        Order o = s.orderOf(r.get("orderid"), s.signedIn(r.token()));
        User t = s.user(o.tranuserid);
        return Reply.ok("成功", Reply.row()
                .with("orderid", String.valueOf(o.orderid))
                .with("name", t.name)
                .with("school", t.school == null ? "" : t.school)
                .with("level", o.level >= 3 ? "2" : "1")
                .with("begintime", o.begintime)
                .with("endtime", o.endtime)
                .with("hours", String.valueOf(o.hours))
                .with("countryid", o.countryid == null ? null : String.valueOf(o.countryid))
                .with("countryidn", nameOrEmpty(o.countryid))
                .with("provinceidn", nameOrEmpty(o.provinceid))
                .with("cityidn", nameOrEmpty(o.cityid))
                .with("bondmoney", Reply.money(o.bondmoney))
                .with("money", Reply.money(o.money)));
    }

    /** The user's orders on one tab ("" all, else the state), 10 a page. */
    private Reply findOrderListApp(Req r) {
        User u = s.signedIn(r.token());
        String status = r.get("status");
        int page = parseInt(r.get("pageIndex"), 1);
        List<Order> list = new ArrayList<>();
        for (Order o : s.ordersOf(u.userid)) {
            if (!o.userdeleted && (status == null || status.isEmpty() || String.valueOf(o.state).equals(status))) {
                list.add(o);
            }
        }
        List<Row> rows = new ArrayList<>();
        for (Order o : State.page(list, page, PAGE)) {
            User t = s.user(o.tranuserid);
            rows.add(Reply.row()
                    .with("orderid", String.valueOf(o.orderid))
                    .with("state", o.state)
                    .with("statename", stateName(o.state))
                    .with("name", t.name)
                    .with("istimely", String.valueOf(o.istimely))
                    .with("begintime", o.begintime)
                    .with("endtime", o.endtime)
                    .with("getbilltime", o.getbilltime)
                    .with("tranconfirm", String.valueOf(o.tranconfirm))
                    .with("userconfirm", o.userconfirm)
                    .with("usersay", o.usersay)
                    .with("money", Reply.num(o.money))
                    .with("countryn", nameOrEmpty(o.countryid))
                    .with("provincen", nameOrEmpty(o.provinceid))
                    .with("cityn", nameOrEmpty(o.cityid)));
        }
        return Reply.ok("成功", rows);
    }

    /** Tab badges: coun1 unfinished (2), coun2 to confirm (3), coun3 to evaluate (4), coun4 finished (5), coun5 cancel to confirm (7), coun6 cancelled (6). */
    private Reply findOrderCount(Req r) {
        User u = s.signedIn(r.token());
        int[] count = new int[8];
        for (Order o : s.ordersOf(u.userid)) {
            if (!o.userdeleted && o.state >= 0 && o.state < count.length) {
                count[o.state]++;
            }
        }
        return Reply.ok("成功", Reply.row()
                .with("coun1", String.valueOf(count[State.ORDER_UNFINISHED]))
                .with("coun2", String.valueOf(count[State.ORDER_TO_CONFIRM]))
                .with("coun3", String.valueOf(count[State.ORDER_TO_EVALUATE]))
                .with("coun4", String.valueOf(count[State.ORDER_FINISHED]))
                .with("coun5", String.valueOf(count[State.ORDER_CANCEL_TO_CONFIRM]))
                .with("coun6", String.valueOf(count[State.ORDER_CANCELLED])));
    }

    /** Whether cancelling now gives the deposit back: state "1" yes (before the service begins), "0" no. */
    private Reply findOrderFyApp(Req r) {
        Order o = s.orderOf(r.get("orderid"), s.signedIn(r.token()));
        return Reply.ok("成功", Reply.row().with("state", s.refundable(o) ? "1" : "0"));
    }

    private Reply findOrderMess(Req r) {
        Order o = s.orderOf(r.get("orderid"), s.signedIn(r.token()));
        User t = s.user(o.tranuserid);
        return Reply.ok("成功", Reply.row()
                .with("orderid", String.valueOf(o.orderid))
                .with("state", String.valueOf(o.state))
                .with("begintime", o.begintime)
                .with("endtime", o.endtime)
                .with("languageid", o.languageid == null ? State.names(s.languages, t.languages) : s.name(s.languages, o.languageid))
                .with("name", t.name)
                .with("account", t.account)
                .with("address", o.address == null ? "" : o.address)
                .with("remark", o.remark == null ? "" : o.remark)
                .with("bondmoney", Reply.money(o.bondmoney))
                .with("money", Reply.money(o.money))
                .with("unit", s.rule(o.countryid).unit));
    }

    private Reply updateOrderCancelApp(Req r) {
        Order o = s.orderOf(r.get("orderid"), s.signedIn(r.token()));
        boolean refunded = s.cancelByUser(o);
        return Reply.ok(refunded ? "订单已取消，定金已退回" : "订单已取消", Reply.row().with("tranuserid", o.tranuserid));
    }

    private Reply updateOrderConfirmApp(Req r) {
        Order o = s.orderOf(r.get("orderid"), s.signedIn(r.token()));
        s.confirmByUser(o);
        return Reply.ok("确认成功", Reply.row().with("tranuserid", o.tranuserid));
    }

    /** The customer accepts the translator's cancellation; the request goes out again as a booking. */
    private Reply updateOrderTranslaApp(Req r) {
        Order o = s.orderOf(r.get("orderid"), s.signedIn(r.token()));
        Make again = s.acceptTranslatorCancel(o);
        return Reply.ok("系统已为您重新下单", Reply.row().with("maketransid", again.maketransid));
    }

    private Reply insertCommentApp(Req r) {
        Order o = s.orderOf(r.get("orderid"), s.signedIn(r.token()));
        String content = r.get("content");
        double star = amount(r.get("starlevel"));
        if (o.state != State.ORDER_TO_EVALUATE) {
            throw new Fail("该订单不能评价");
        }
        if (o.usersay == 1) {
            throw new Fail("您已经评价过了");
        }
        if (content == null || content.trim().isEmpty()) {
            throw new Fail("评价内容不能为空");
        }
        if (star < 0.5 || star > 5) {
            throw new Fail("请选择评分");
        }
        s.review(o.orderid, o.userid, o.tranuserid, star, content);
        o.usersay = 1;
        o.state = State.ORDER_FINISHED;
        return Reply.ok("评价成功");
    }

    private Reply deleteOrderApp(Req r) {
        Order o = s.orderOf(r.get("orderid"), s.signedIn(r.token()));
        if (o.state != State.ORDER_FINISHED && o.state != State.ORDER_CANCELLED) {
            throw new Fail("订单未完成，不能删除");
        }
        o.userdeleted = true;
        return Reply.ok("删除成功");
    }

    // ---------------------------------------------------------------- payment

    /** Pays the deposit from the balance; refused when short. */
    private Reply getBalancePay(Req r) {
        User u = s.signedIn(r.token());
        Order o = s.orderOf(r.get("orderid"), u);
        String money = r.get("money");
        if (money != null && !money.isEmpty() && Math.abs(amount(money) - o.bondmoney) > 0.001) {
            throw new Fail("支付金额有误");
        }
        s.payFromBalance(o, u);
        return Reply.ok("支付成功");
    }

    private Order unpaid(User u, String orderid) {
        Order o = s.orderOf(orderid, u);
        if (o.state != State.ORDER_UNPAID) {
            throw new Fail("该订单已支付");
        }
        return o;
    }

    /** The notify URL for an unpaid order (Payzf asks it for the Alipay order; the PayTask stand-in answers unpaid). */
    private Reply getAliPayNotifyUrl(Req r) {
        Order o = unpaid(s.signedIn(r.token()), r.get("orderid"));
        return Reply.ok("成功", Reply.row().with("notifyurl", r.base() + "gate/app/pay/alipayNotify")
                .with("orderid", String.valueOf(o.orderid)));
    }

    /** Payzf's request at the notify URL: the Alipay order text for the unpaid order's deposit, which PayTask takes on. */
    private Reply alipayNotify(Req r) {
        // Alipay posts payment results to a notify URL and expects the reply "success". This route
        // instead answers the app's own request with an order string, and nothing here marks the
        // order paid.
        Order o = s.order(parseInt(r.get("out_trade_no"), -1));
        if (o == null || o.state != State.ORDER_UNPAID) {
            throw new Fail("订单不存在");
        }
        String amount = r.get("total_amount");
        if (Math.abs(amount(amount) - o.bondmoney) > 0.001) {
            throw new Fail("支付金额有误");
        }
        // Alipay's app order string puts the trade fields in a biz_content JSON and is signed with
        // RSA or RSA2, as named by sign_type. This stub lists the fields flat and appends an MD5
        // hex digest of the text.
        String order = "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + o.orderid + "&total_amount="
                + Reply.money(o.bondmoney) + "&subject=" + r.get("subject");
        return Reply.bytes("text/plain; charset=utf-8", (order + "&sign=" + md5(order)).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A WeChat prepay order: half A's WeiXinPay.pay(token, orderid) for an unpaid order's deposit, or
     * half B's pay(userid, orderid, money, type) for an amount. WeChat is absent, so nothing is paid.
     */
    private Reply getWeChatPrepayId(Req r) {
        User u = s.userByToken(r.token());
        if (u == null) {
            u = s.user(parseInt(r.token(), -1));
        }
        if (u == null) {
            throw new Fail("请先登录");
        }
        String orderid = r.get("orderid");
        String amount = r.get("money");
        Order o = orderid == null ? null : s.order(parseInt(orderid, -1));
        if (amount == null && o != null) {
            amount = Reply.money(unpaid(u, orderid).bondmoney);
        }
        if (amount(amount) <= 0) {
            throw new Fail("订单不存在");
        }
        // WeChat issues the prepayid from its unified-order API. Here the id is random hex, and
        // appid and partnerid are fixed values, so the WeChat SDK cannot open a real payment with
        // them.
        Row prepay = Reply.row().with("appid", "wxstandin").with("partnerid", "1000000001")
                .with("prepayid", "wx" + s.hex(12)).with("package", "Sign=WXPay").with("noncestr", s.hex(8))
                .with("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                .with("orderid", orderid).with("money", amount);
        // WeChat signs MD5 (or HMAC-SHA256) over the parameters sorted by key as key=value pairs,
        // with the merchant key appended. This stub hashes the row's toString with no key; only
        // the uppercase hex output matches.
        prepay.put("sign", md5(prepay.toString()));
        return Reply.ok("成功", prepay);
    }

    // ---------------------------------------------------------------- helpers

    /** A whole URL on this server for a path under the image host ("" for none). */
    private static String img(Req r, String path) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        return path.startsWith("http://") || path.startsWith("https://") ? path : r.base() + path;
    }

    /** A sum of money sent as text, rounded to cents; -1 when it is absent or not a number. */
    private static double amount(String text) {
        try {
            return text == null ? -1 : State.round2(Double.parseDouble(text.trim()));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private String nameOrEmpty(Integer areaId) {
        String name = s.areaName(areaId);
        return name == null ? "" : name;
    }

    static String levelText(int level) {
        return level >= 3 ? "高级口译员" : "口译员";
    }

    static String stateName(int state) {
        switch (state) {
            case State.ORDER_UNPAID:
                return "待付款";
            case State.ORDER_UNFINISHED:
                return "未完成";
            case State.ORDER_TO_CONFIRM:
                return "待确认";
            case State.ORDER_TO_EVALUATE:
                return "待评价";
            case State.ORDER_FINISHED:
                return "已完成";
            case State.ORDER_CANCELLED:
                return "已取消";
            case State.ORDER_CANCEL_TO_CONFIRM:
                return "取消待确认";
            default:
                return "";
        }
    }

    /** A phone shown without its middle digits. */
    private static String mask(String phone) {
        return phone == null || phone.length() < 7 ? String.valueOf(phone)
                : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
