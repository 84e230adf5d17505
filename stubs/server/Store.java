// Stand-in for the app's backend (its state and rules): the in-memory store behind every uri that
// IHttpService's callers post to. Seeded from data.json; users, sessions, SMS codes, orders,
// wallets, withdrawal accounts, pay passwords and channel packaging live here while it runs.
// Replies are maps written as JSON: numeric "opcode" (0 = success) and "reason", plus the keys the
// app's beans read (field names = JSON keys).
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.Json.obj;

final class Store {
    static final int PAGE = 10;
    static final int SMS_LOGIN_NEW = 200, SMS_LOGIN = 210, SMS_PAY_PWD = 220;
    static final int GAME_APK_SIZE = 200 * 1024, APP_APK_SIZE = 256 * 1024;
    private static final long CODE_TTL = 10 * 60 * 1000L, PWD_OK_TTL = 5 * 60 * 1000L;
    private static final int PWD_TRIES = 5;

    private final String base;
    private final Map<String, Object> data;
    private final Map<Long, Map<String, Object>> games = new LinkedHashMap<Long, Map<String, Object>>();
    private final Map<Long, Map<String, Object>> sources = new HashMap<Long, Map<String, Object>>();
    private final Map<String, User> byPhone = new HashMap<String, User>();
    private final Map<String, User> bySession = new HashMap<String, User>();
    private final Map<String, Object[]> smsCodes = new HashMap<String, Object[]>(); // phone|type -> {code, expiry}
    private final Map<String, String> lastSms = new HashMap<String, String>();
    private final Map<String, Integer> packPolls = new HashMap<String, Integer>(); // "gid_sid" -> polls since apply
    private final Set<String> packed = new HashSet<String>();
    private final Map<String, String> packNames = new HashMap<String, String>();
    private final List<Order> allOrders = new ArrayList<Order>();
    private final SecureRandom rnd = new SecureRandom();
    private int seq, userSeq = 10000;

    static final class User {
        String phone, id, idNum, realName, payPwd, deviceToken, deviceName;
        int pwdErrors;
        long pwdOkUntil, balance, nextRow = 1;
        final List<Map<String, Object>> accounts = new ArrayList<Map<String, Object>>();
        final List<Order> orders = new ArrayList<Order>();
        final List<Rec> records = new ArrayList<Rec>();
        final List<Map<String, Object>> topUps = new ArrayList<Map<String, Object>>();
        final Set<Long> read = new HashSet<Long>(), alerted = new HashSet<Long>();
    }

    static final class Order {
        String no, phone, account, pwd, server, role, remark, contact, baidu, time;
        long gid, sid, rowId, amount, really;
        int type, status, orderType;
    }

    static final class Rec {
        int type, outStatus;
        long money, after;
        String no, time, remark;
    }

    @SuppressWarnings("unchecked")
    Store(String base, Map<String, Object> data) {
        this.base = base;
        this.data = data;
        for (Object o : list(data, "games")) games.put(num((Map<String, Object>) o, "id"), (Map<String, Object>) o);
        for (Object o : list(data, "sources")) sources.put(num((Map<String, Object>) o, "id"), (Map<String, Object>) o);
        routes();
    }

    // ---------------------------------------------------------------- dispatch

    interface H {
        Map<String, Object> run(User u, Map<String, String> p);
    }

    /** Uris answered with or without a session, and uris that need the session of a logged-in user. */
    private final Map<String, H> open = new HashMap<String, H>(), auth = new HashMap<String, H>();

    private void routes() {
        open.put("/getSlideState", (u, p) -> ok("state", Boolean.TRUE.equals(data.get("slideCaptcha"))));
        open.put("/checkLoginAccount", (u, p) -> checkLoginAccount(p));
        open.put("/getSMSCode", (u, p) -> sendSms(p));
        open.put("/login", (u, p) -> login(p));
        open.put("/message/findUmDeviceTokens_nSess", this::bindDevice);
        open.put("/getHomePageConfig_nSess", (u, p) -> homePage());
        open.put("/getHomePageMoreConfig_nSess", (u, p) -> homeSection(p));
        open.put("/hzGame/getHzGameNameList_nSess", (u, p) -> search(p));
        open.put("/hzGame/findGameDetail_nSess", (u, p) -> gameDetail(p));
        open.put("/hzGame/wapFindGameDetailByApp", (u, p) -> shareDetail(p));
        open.put("/hzGame/findSourceByGame_nSess", (u, p) -> sourcesOfGame(p));
        open.put("/hzGame/applyGamePackage_nSess", (u, p) -> applyPackage(p));
        open.put("/hzGame/findGameDetailByHzGame_nSess", (u, p) -> pollPackage(p));
        open.put("/appManage/findGamePackName_nSess", (u, p) -> savePackName(p));
        open.put("/appVersion/newVersionCheck_nSess", (u, p) -> versionCheck(p));
        open.put("/appVersion/getAppContactInfo_nSess", (u, p) -> contacts());
        auth.put("/orders/findRechargeGameHistory", this::history);
        auth.put("/orders/checkPlayerUserAccount", this::checkAccount);
        auth.put("/orders/checkHzAccountBalance", this::checkBalance);
        auth.put("/orders/checkHzPayPwd", this::checkPayPwd);
        auth.put("/orders/rechargeOrder", this::rechargeOrder);
        auth.put("/orders/rechargeOrderByPage", this::orders);
        auth.put("/rechargePrompt/wapFindOrderPrompt", (u, p) -> orderPrompt(p));
        auth.put("/recharge/submitRechargeOrder", this::topUp);
        auth.put("/player/setPayPwd", this::setPayPwd);
        auth.put("/player/updatePayPwd", this::updatePayPwd);
        auth.put("/player/updatePayPwdBySms", this::resetPayPwd);
        auth.put("/player/checkRealName", this::realName);
        auth.put("/player/findLoginUser_nSess", (u, p) -> userCentre(u));
        auth.put("/player/findAppUserInfo", (u, p) -> ok("userAccount", u.phone, "realFlag", u.realName == null ? 0 : 1,
                "payPwdFlag", u.payPwd == null ? 0 : 1, "payAccountFlag", u.accounts.isEmpty() ? 0 : 1));
        auth.put("/player/addAppUserInfo", (u, p) -> saveAccount(u, p, false));
        auth.put("/player/changeAppUserInfo", (u, p) -> saveAccount(u, p, true));
        auth.put("/player/delAppUserInfo", this::deleteAccount);
        auth.put("/player/appUserInfoByPage", (u, p) -> pageOrEmpty(new ArrayList<Object>(u.accounts), p, "暂无提现账户"));
        auth.put("/draw/findLoginUserTxAccount", (u, p) -> u.accounts.isEmpty() ? ok() : ok("result", u.accounts));
        auth.put("/draw/checkLoginUserTxAccount", (u, p) -> ok("txAccountFlag", u.accounts.isEmpty() ? 0 : 1));
        auth.put("/draw/submitPlayerTxApply", this::withdraw);
        auth.put("/hzTgDetail/financeDetailList", this::walletList);
        auth.put("/hzTgDetail/findFinanceDetail", this::walletRecord);
        auth.put("/hzTgDetail/myRebateListByPage", (u, p) -> rebates(p));
        auth.put("/player/myUserListByPage", (u, p) -> myUsers(p));
        auth.put("/appManage/getUserEarnTgUrl", (u, p) -> ok("tgLinks", url(str(promoter(), "shareLink")) + u.id,
                "appSharePictUrl", str(promoter(), "sharePicture")));
        auth.put("/notice/findPlayerMessageBypage", this::notices);
        auth.put("/notice/findPlayerMessageDetail", this::noticeDetail);
        auth.put("/notice/findAlertPlayerMessage", (u, p) -> alertNotice(u));
    }

    /** The reply to a posted uri, or null if no such uri exists. */
    synchronized Map<String, Object> handle(String uri, Map<String, String> p) {
        User u = bySession.get(s(p, "session"));
        H h = open.get(uri);
        if (h != null) return h.run(u, p);
        h = auth.get(uri);
        if (h == null) return null;
        return u == null ? r(6002, "请先登录") : h.run(u, p);
    }

    // ---------------------------------------------------------------- login and SMS

    private static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    private Map<String, Object> checkLoginAccount(Map<String, String> p) {
        String phone = s(p, "userPhone");
        if (!isPhone(phone)) return r(6000, "请输入正确的手机号");
        return ok("sendType", byPhone.containsKey(phone) ? SMS_LOGIN : SMS_LOGIN_NEW);
    }

    private Map<String, Object> sendSms(Map<String, String> p) {
        String phone = s(p, "userPhone");
        long type = lp(p, "sendType", -1);
        if (!isPhone(phone)) return r(6000, "请输入正确的手机号");
        if (type != SMS_LOGIN_NEW && type != SMS_LOGIN && type != SMS_PAY_PWD) return r(6000, "短信类型有误");
        if (Boolean.TRUE.equals(data.get("slideCaptcha")) && s(p, "slideCode").isEmpty()) return r(6004, "请先完成滑动验证");
        if (type == SMS_PAY_PWD && !byPhone.containsKey(phone)) return r(6006, "该手机号未注册");
        String code = String.format("%06d", rnd.nextInt(1000000));
        smsCodes.put(phone + "|" + type, new Object[]{code, System.currentTimeMillis() + CODE_TTL});
        lastSms.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code + " (sendType " + type + ")");
        return ok("reason", "验证码已发送");
    }

    /** Checks and uses up a code sent to the phone with one of the given send types. */
    private boolean useSms(String phone, String code, int... types) {
        for (int t : types) {
            Object[] c = smsCodes.get(phone + "|" + t);
            if (c != null && c[0].equals(code) && (Long) c[1] > System.currentTimeMillis()) {
                smsCodes.remove(phone + "|" + t);
                return true;
            }
        }
        return false;
    }

    String lastSmsCode(String phone) {
        synchronized (this) {
            return lastSms.get(phone);
        }
    }

    private Map<String, Object> login(Map<String, String> p) {
        String phone = s(p, "userPhone");
        if (!isPhone(phone)) return r(6000, "请输入正确的手机号");
        if (!useSms(phone, s(p, "smsCode"), SMS_LOGIN, SMS_LOGIN_NEW)) return r(6006, "短信验证码错误或已失效");
        User u = byPhone.get(phone);
        if (u == null) u = newUser(phone);
        u.deviceToken = s(p, "deviceToken");
        u.deviceName = s(p, "deviceName");
        String session = String.format("%016x%016x", rnd.nextLong(), rnd.nextLong());
        bySession.put(session, u);
        return ok("result", obj("session", session, "userAccount", u.phone, "idNum", u.idNum, "realName", u.realName,
                "payFlag", u.payPwd == null ? 0 : 1));
    }

    private User newUser(String phone) {
        User u = new User();
        u.phone = phone;
        u.id = String.valueOf(++userSeq);
        Map<String, Object> seed = map(data, "newUser");
        Long start = cents(str(seed, "balance"));
        if (start != null && start > 0) addRec(u, 104, start, start, "J" + stamp(), str(seed, "balanceRemark"), 1);
        byPhone.put(phone, u);
        return u;
    }

    private Map<String, Object> bindDevice(User u, Map<String, String> p) {
        if (u != null) u.deviceToken = s(p, "deviceTokens");
        return ok("reason", "绑定成功");
    }

    // ---------------------------------------------------------------- games and home page

    private String url(String path) {
        return path.startsWith("/") ? base + path : path;
    }

    private String discountOf(Map<String, Object> g) {
        double best = 0;
        for (Map<String, Object> c : chans(g)) {
            if (hzNo(g, c) == null) continue;
            double d = Double.parseDouble(str(c, "first"));
            if (best == 0 || d < best) best = d;
        }
        return best == 0 ? "" : best + "折";
    }

    private Map<String, Object> gameRow(Map<String, Object> g) {
        String hz = "";
        for (Map<String, Object> c : chans(g)) if (hz.isEmpty() && hzNo(g, c) != null) hz = String.valueOf(hzId(g, c));
        return obj("GAME_ROW_ID", str(g, "id"), "HZ_SOURCE_ID", hz,
                "GAME_NAME", str(g, "name"), "GAME_ICON", url(str(g, "icon")), "GAME_PHRASE", str(g, "phrase"),
                "GAME_LABEL", str(g, "labels"), "discount", discountOf(g));
    }

    private Map<String, Object> sectionItem(Map<String, Object> sec, int idx) {
        Map<String, Object> g = games.get(num(list(sec, "games").get(idx)));
        long sid = num(sec, "id");
        return obj("discount", discountOf(g), "GAME_ICON", url(str(g, "icon")), "GAME_LABEL", str(g, "labels"),
                "GAME_NAME", str(g, "name"), "GAME_SIZE", str(g, "size"), "ROW_ID", sid * 1000 + idx + 1,
                "HOME_PAGE_ROW_ID", sid, "GAME_MATERIAL_ID", num(g, "id"), "HOME_PAGE_FLAG", 1, "ORDER_NUM", idx + 1,
                "GAME_PHRASE", str(g, "phrase"));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> homePage() {
        List<Object> result = new ArrayList<Object>();
        long limit = num(data.get("homeLimit"));
        for (Object o : list(data, "home")) {
            Map<String, Object> sec = (Map<String, Object>) o;
            List<Object> items = new ArrayList<Object>();
            for (int i = 0; i < list(sec, "games").size() && i < limit; i++) items.add(sectionItem(sec, i));
            result.add(obj("picture", url(str(sec, "picture")), "recommendType", str(sec, "type"),
                    "titleName", str(sec, "title"), "gameMap", items));
        }
        List<Object> banners = new ArrayList<Object>();
        for (Object o : list(data, "banners")) {
            Map<String, Object> b = (Map<String, Object>) o;
            banners.add(obj("MAP_NAME", str(b, "name"), "JUMP_TYPE", str(b, "jumpType"), "MAP_ADDRESS", url(str(b, "picture")),
                    "JUMP_DETAILS", str(b, "name"), "gameRowId", str(b, "game")));
        }
        return ok("msg", "成功", "result", result, "appBanner", banners);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> homeSection(Map<String, String> p) {
        long id = lp(p, "homePageRowId", -1);
        for (Object o : list(data, "home")) {
            Map<String, Object> sec = (Map<String, Object>) o;
            if (num(sec, "id") != id) continue;
            List<Object> rows = new ArrayList<Object>();
            for (int i = 0; i < list(sec, "games").size(); i++) rows.add(sectionItem(sec, i));
            return pageOrEmpty(rows, p, "没有数据");
        }
        return r(6009, "没有数据");
    }

    private Map<String, Object> search(Map<String, String> p) {
        String key = dec2(s(p, "keyWord")).toLowerCase();
        List<Object> rows = new ArrayList<Object>();
        for (Map<String, Object> g : games.values()) {
            if (str(g, "name").toLowerCase().contains(key)) rows.add(gameRow(g));
        }
        return pageOrEmpty(rows, p, "没有数据");
    }

    private Map<String, Object> gameDetail(Map<String, String> p) {
        Map<String, Object> g = games.get(lp(p, "gameRowId", -1));
        if (g == null) return r(6009, "游戏不存在");
        List<Object> pics = list(g, "pictures");
        String[] keys = {"GAME_PICTURE_ONE", "GAME_PICTURE_TWO", "GAME_PICTURE_THREE", "GAME_PICTURE_FOUR", "GAME_PICTURE_FIVE"};
        Map<String, Object> res = obj("GAME_FIRST_TYPE", str(g, "type"), "GAME_ICON", url(str(g, "icon")),
                "GAME_LABEL", str(g, "labels"), "GAME_NAME", str(g, "name"), "GAME_ROW_ID", str(g, "id"),
                "GAME_SIZE", str(g, "size"), "GAME_URL", "", "GAME_VERSION", str(g, "version"),
                "HZ_GAME_PACK_NAME", str(g, "pack"), "SOURCE_ICON", "", "discount", discountOf(g), "COMMENT", str(g, "comment"));
        for (int i = 0; i < keys.length; i++) res.put(keys[i], i < pics.size() ? url(String.valueOf(pics.get(i))) : "");
        return ok("msg", "成功", "result", Collections.singletonList(res));
    }

    private Map<String, Object> shareDetail(Map<String, String> p) {
        Map<String, Object> g = games.get(lp(p, "gameRowId", -1));
        if (g == null) return r(6009, "游戏不存在");
        return ok("result", obj("GAME_ROW_ID", str(g, "id"), "HZ_USER_ID", str(data, "hzUserId"),
                "GAME_NAME", str(g, "name"), "COMMENT", str(g, "comment")));
    }

    // ---------------------------------------------------------------- channels and packaging

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> chans(Map<String, Object> g) {
        List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
        for (Object o : list(g, "sources")) l.add((Map<String, Object>) o);
        return l;
    }

    private static long hzId(Map<String, Object> g, Map<String, Object> c) {
        return num(g, "id") * 100 + num(c, "id");
    }

    private static String hzNo(Map<String, Object> g, Map<String, Object> c) {
        return Boolean.TRUE.equals(c.get("unbound")) ? null : "HZ" + hzId(g, c);
    }

    /** The channel of a game by its hzSourceId (gameRowId * 100 + basisSourceId). */
    private Map<String, Object> chan(Map<String, Object> g, long hzSourceId) {
        if (g != null) for (Map<String, Object> c : chans(g)) if (hzId(g, c) == hzSourceId) return c;
        return null;
    }

    private boolean ready(Map<String, Object> g, Map<String, Object> c) {
        return Boolean.TRUE.equals(c.get("ready")) || packed.contains(num(g, "id") + "_" + num(c, "id"));
    }

    private String gameUrl(Map<String, Object> g, Map<String, Object> c) {
        return ready(g, c) ? base + "/download/" + num(g, "id") + "_" + num(c, "id") + ".apk" : "";
    }

    private Map<String, Object> sourcesOfGame(Map<String, String> p) {
        Map<String, Object> g = games.get(lp(p, "gameRowId", -1));
        if (g == null) return ok("reason", "游戏已下架");
        List<Object> rows = new ArrayList<Object>();
        for (Map<String, Object> c : chans(g)) {
            Map<String, Object> src = sources.get(num(c, "id"));
            Map<String, Object> row = obj("gameUrl", gameUrl(g, c), "sourceAgainDiscount", str(c, "again"),
                    "sourceFirstDiscount", str(c, "first"), "hzSourceId", hzId(g, c), "sourceName", str(src, "name"),
                    "gameRowId", num(g, "id"), "extractOrderFlag", num(c, "flag"), "checkRechargeAccount", num(c, "check"),
                    "sourceIcon", url(str(src, "icon")), "sourceType", str(src, "type"), "basisSourceId", num(c, "id"),
                    "packageFlag", c.containsKey("packageFlag") ? str(c, "packageFlag") : "true",
                    "whiteListFlag", c.containsKey("whiteList") ? str(c, "whiteList") : "0");
            if (hzNo(g, c) != null) row.put("hzSourceNoId", hzNo(g, c));
            rows.add(row);
        }
        return ok("discountRechargeMinMoneyLimit", str(g, "minDiscount"), "extractRechargeMinMoneyLimit", str(g, "minExtract"),
                "result", rows);
    }

    private Map<String, Object> applyPackage(Map<String, String> p) {
        Map<String, Object> g = games.get(lp(p, "gameRowId", -1));
        Map<String, Object> c = g == null ? null : chan(g, num(g, "id") * 100 + lp(p, "basisSourceId", -1));
        if (c == null || hzNo(g, c) == null || !hzNo(g, c).equals(s(p, "hzSourceNoId"))) return r(7000, "渠道信息有误，请联系客服");
        if (num(c, "flag") != 2 || "false".equals(str(c, "packageFlag"))) return r(6035, "该渠道不支持自助打包，请联系客服");
        if (ready(g, c)) return ok("gameUrl", gameUrl(g, c));
        String key = num(g, "id") + "_" + num(c, "id");
        if (!packPolls.containsKey(key)) packPolls.put(key, 0);
        return r(6034, "游戏包正在打包中，请稍候");
    }

    private Map<String, Object> pollPackage(Map<String, String> p) {
        Map<String, Object> g = games.get(lp(p, "gameRowId", -1));
        Map<String, Object> c = null;
        if (g != null) for (Map<String, Object> x : chans(g)) if (s(p, "hzSourceNoId").equals(hzNo(g, x))) c = x;
        if (c == null) return r(6035, "渠道不存在");
        String key = num(g, "id") + "_" + num(c, "id");
        if (!ready(g, c)) {
            Integer polls = packPolls.get(key);
            if (polls == null) return r(6035, "尚未申请打包");
            packPolls.put(key, polls + 1);
            if (polls + 1 < 2) return r(6034, "游戏包正在打包中，请稍候");
            packed.add(key);
            System.out.println("Package ready: " + gameUrl(g, c));
        }
        String u = gameUrl(g, c);
        return ok("gameUrl", u, "result", obj("GAME_ROW_ID", str(g, "id"), "HZ_SOURCE_NO_ID", hzNo(g, c), "GAME_URL", u));
    }

    /** Size of a file under /download/, or -1 if there is no such file. */
    synchronized long downloadSize(String name) {
        if (name.equals(str(map(data, "app"), "file").replace("/download/", ""))) return APP_APK_SIZE;
        String[] gs = name.replace(".apk", "").split("_");
        try {
            Map<String, Object> g = games.get(Long.parseLong(gs[0]));
            Map<String, Object> c = g == null || gs.length != 2 || !name.endsWith(".apk") ? null
                    : chan(g, num(g, "id") * 100 + Long.parseLong(gs[1]));
            return c != null && ready(g, c) ? GAME_APK_SIZE : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The game row id reported for an installed package, or null. */
    synchronized String gameOfPackage(String pkg) {
        return packNames.get(pkg);
    }

    private Map<String, Object> savePackName(Map<String, String> p) {
        packNames.put(s(p, "gamePackName"), s(p, "hzGameRowId"));
        System.out.println("Installed package " + s(p, "gamePackName") + " for game " + s(p, "hzGameRowId"));
        return ok();
    }

    /** Publishes a new version of the app: the version check offers its download from then on. */
    synchronized void publishApp(String version) {
        map(data, "app").put("version", version);
    }

    private Map<String, Object> versionCheck(Map<String, String> p) {
        Map<String, Object> app = map(data, "app");
        if (compareVersions(str(app, "version"), s(p, "appVersion")) <= 0) return r(1, "已是最新版本");
        return ok("result", obj("downloadLink", url(str(app, "file")), "updateContent", str(app, "updateContent"),
                "updateType", str(app, "updateType")));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long m = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long n = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (m != n) return m < n ? -1 : 1;
        }
        return 0;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> contacts() {
        List<Object> rows = new ArrayList<Object>();
        for (Object o : list(data, "contacts")) {
            Map<String, Object> c = (Map<String, Object>) o;
            List<Object> items = new ArrayList<Object>();
            for (Object i : list(c, "items")) {
                items.add(obj("contactInfo", str((Map<String, Object>) i, "info"), "remark", str((Map<String, Object>) i, "remark")));
            }
            rows.add(obj("contactType", str(c, "type"), "contactInfo", items));
        }
        return ok("result", obj("data", rows));
    }

    // ---------------------------------------------------------------- recharge orders

    /** First recharge of this game account on this channel: no paid order for it yet. */
    private boolean isFirst(long gid, long sid, String account) {
        for (Order o : allOrders) {
            if (o.gid == gid && o.sid == sid && o.status >= 1 && o.account.equals(account)) return false;
        }
        return true;
    }

    /** A channel that checks accounts refuses an account already recharged by another user. */
    private boolean ownedByOther(User u, Map<String, Object> c, long gid, String account) {
        if (num(c, "check") != 1) return false;
        for (Order o : allOrders) {
            if (o.gid == gid && o.sid == num(c, "id") && o.account.equals(account) && !o.phone.equals(u.phone)) return true;
        }
        return false;
    }

    private Map<String, Object> history(User u, Map<String, String> p) {
        Map<String, Object> g = games.get(lp(p, "gameRowId", -1));
        Map<String, Object> c = chan(g, lp(p, "hzSourceId", -1));
        if (c == null) return r(6009, "渠道不存在");
        Order last = null;
        for (Order o : u.orders) if (o.gid == num(g, "id") && o.sid == num(c, "id")) { last = o; break; }
        boolean first = last == null || isFirst(last.gid, last.sid, last.account);
        Map<String, Object> m = ok("msg", "成功", "beforeRechargeRemark", str(c, "remark"), "extractOrderFlag", num(c, "flag"),
                "checkRechargeAccount", num(c, "check"),
                "disCountMap", obj("firstOrContinueRechargeFlag", first ? 1 : 2, "disCount", str(c, first ? "first" : "again")));
        if (last != null) {
            m.put("playerHistory", obj("gamePassWord", last.pwd, "rechargeAccount", last.account, "gameServer", dec2(last.server),
                    "roleName", dec2(last.role), "baiduRechargeFlag", last.baidu));
        }
        return m;
    }

    private Map<String, Object> checkAccount(User u, Map<String, String> p) {
        Map<String, Object> g = games.get(lp(p, "gameRowId", -1));
        Map<String, Object> c = chan(g, lp(p, "hzSourceId", -1));
        String account = dec2(s(p, "rechargeAccount"));
        if (c == null) return r(6000, "渠道不存在");
        if (account.isEmpty()) return r(6000, "请输入账号");
        if (ownedByOther(u, c, num(g, "id"), account)) return r(6025, "该账号不属于您，请重新输入");
        boolean first = isFirst(num(g, "id"), num(c, "id"), account);
        String d = str(c, first ? "first" : "again");
        return ok("disCountMap", obj("disCount", d, "rechargeDiscount", d, "firstOrContinueRechargeFlag", first ? 1 : 2,
                "isTip", "false"));
    }

    private Map<String, Object> checkBalance(User u, Map<String, String> p) {
        Long amount = cents(s(p, "rechargeReallyAmount"));
        if (amount == null || amount <= 0) return r(6000, "金额有误");
        if (u.balance < amount) return r(6027, "余额不足，请使用微信或支付宝");
        return ok("reason", "余额充足");
    }

    private Map<String, Object> checkPayPwd(User u, Map<String, String> p) {
        if (u.payPwd == null) return r(6032, "未设置支付密码", "payPwdFlag", 2, "errorNum", 0);
        if (u.pwdErrors >= PWD_TRIES) return r(6032, "支付密码已锁定，请通过忘记密码重置", "payPwdFlag", 2, "errorNum", 0);
        if (!u.payPwd.equals(s(p, "payPwd"))) {
            u.pwdErrors++;
            if (u.pwdErrors >= PWD_TRIES) return r(6032, "支付密码已锁定，请通过忘记密码重置", "payPwdFlag", 2, "errorNum", 0);
            return r(6032, "支付密码错误", "payPwdFlag", 1, "errorNum", PWD_TRIES - u.pwdErrors);
        }
        u.pwdErrors = 0;
        u.pwdOkUntil = System.currentTimeMillis() + PWD_OK_TTL;
        return ok("payPwdFlag", 1, "errorNum", PWD_TRIES);
    }

    /** Uses up the permission a correct /orders/checkHzPayPwd gave (one balance payment or withdrawal). */
    private boolean pwdChecked(User u) {
        return u.pwdOkUntil > System.currentTimeMillis();
    }

    private Map<String, Object> payKeys(Map<String, Object> m) {
        m.put("PARTNER", "stand-in-partner");
        m.put("SELLER", "stand-in-seller@example.com");
        for (int i = 1; i <= 4; i++) m.put("RSA_PRIVATE" + i, "stand-in-key-part-" + i);
        return m;
    }

    private Map<String, Object> rechargeOrder(User u, Map<String, String> p) {
        Map<String, Object> g = games.get(lp(p, "gameRowId", -1));
        Map<String, Object> c = chan(g, lp(p, "hzSourceId", -1));
        if (c == null) return r(6000, "游戏或渠道不存在");
        if (hzNo(g, c) == null) return r(6000, "充值渠道未绑定，请联系客服");
        String account = dec2(s(p, "rechargeAccount"));
        Long amount = cents(s(p, "rechargeAmount")), really = cents(s(p, "rechargeReallyAmount"));
        int type = (int) lp(p, "rechargeType", 0);
        if (account.isEmpty()) return r(6000, "充值账号为空");
        if (amount == null || really == null || amount <= 0 || really <= 0) return r(6000, "充值金额有误");
        if (type != 10 && type != 20 && type != 30) return r(6000, "不支持的支付方式");
        if (ownedByOther(u, c, num(g, "id"), account)) return r(6025, "账号不归属，请重输账号");
        long flag = num(c, "flag");
        Long min = cents(str(g, flag == 2 ? "minDiscount" : "minExtract"));
        if (min != null && really < min) return r(6000, "最小充值金额" + yuan(min) + "元");
        boolean first = isFirst(num(g, "id"), num(c, "id"), account);
        long expected = new BigDecimal(amount).multiply(new BigDecimal(str(c, first ? "first" : "again")))
                .divide(BigDecimal.TEN, 0, RoundingMode.HALF_UP).longValue();
        if (really + 5 < expected) return r(6000, "支付金额与折扣不符");
        if (type == 30 && u.balance < really) return r(6027, "余额不足，请使用微信或支付宝");
        if (type == 30 && !pwdChecked(u)) return r(6031, "请先验证支付密码");
        Order o = new Order();
        o.no = "D" + stamp();
        o.phone = u.phone;
        o.rowId = u.nextRow++;
        o.gid = num(g, "id");
        o.sid = num(c, "id");
        o.account = account;
        o.pwd = s(p, "playerGamePwd");
        o.server = s(p, "gameServerName");
        o.role = s(p, "roleName");
        o.remark = s(p, "rechargeRemark");
        o.contact = s(p, "playerContactInformation");
        o.baidu = s(p, "baiduRechargeFlag");
        o.amount = amount;
        o.really = really;
        o.type = type;
        o.orderType = (int) flag;
        o.time = now();
        if (type == 30) {
            u.pwdOkUntil = 0;
            o.status = flag == 2 ? 2 : 1; // discount orders are filled at once, "提单" orders wait for the operator
            addRec(u, 206, -really, u.balance - really, o.no, str(g, "name") + " " + str(sources.get(o.sid), "name") + " 充值", 1);
        }
        u.orders.add(0, o);
        allOrders.add(o);
        System.out.println("Order " + o.no + " type " + type + " status " + o.status + " for " + u.phone);
        Map<String, Object> m = ok("orderNo", o.no, "orderFee", really / 100.0, "orderFlag", flag,
                "orderDesc", str(g, "name") + "-" + str(sources.get(o.sid), "name") + " 充值");
        return type == 30 ? m : payKeys(m);
    }

    private Map<String, Object> orders(User u, Map<String, String> p) {
        long status = lp(p, "status", 999);
        List<Object> rows = new ArrayList<Object>();
        for (Order o : u.orders) {
            if (status != 999 && o.status != status) continue;
            Map<String, Object> g = games.get(o.gid);
            rows.add(obj("gameRowId", String.valueOf(o.gid), "gameName", str(g, "name"), "basisSourceId", String.valueOf(o.sid),
                    "rowId", o.rowId, "orderNo", o.no, "status", o.status, "orderType", o.orderType,
                    "rechargeAccount", o.account, "rechargeReallyAmount", o.really / 100.0, "createTime", o.time,
                    "rechargeAmount", o.amount / 100.0, "failReason", "", "hzSourceName", str(sources.get(o.sid), "name"),
                    "rechargeType", o.type, "gameIcon", url(str(g, "icon"))));
        }
        // Orders answer "no data" (6009) past the last page as well, not an empty page.
        return (page(p) - 1) * PAGE >= rows.size() ? r(6009, "暂无订单") : pageOrEmpty(rows, p, "暂无订单");
    }

    private Map<String, Object> orderPrompt(Map<String, String> p) {
        long hz = lp(p, "hzSourceId", -1);
        Map<String, Object> c = chan(games.get(hz / 100), hz);
        if (c == null || str(c, "prompt").isEmpty()) return r(6009, "暂无提示");
        return ok("result", obj("PROMPT_TITLE", "温馨提示", "BASIS_SOURCE_ID", str(c, "id"), "PROMPT_CONTENT", str(c, "prompt")));
    }

    // ---------------------------------------------------------------- wallet

    private Map<String, Object> topUp(User u, Map<String, String> p) {
        Long amount = cents(s(p, "rechargeAmount"));
        long type = lp(p, "rechargeType", 0);
        if (amount == null || amount <= 0) return r(6000, "充值金额有误");
        if (type != 10 && type != 20) return r(6000, "不支持的支付方式");
        String no = "C" + stamp();
        u.topUps.add(0, obj("orderNo", no, "amount", amount, "type", type, "status", 0, "time", now()));
        System.out.println("Top-up order " + no + " of " + yuan(amount) + " for " + u.phone + " (unpaid)");
        return payKeys(ok("orderNo", no, "payMoney", yuan(amount)));
    }

    private void addRec(User u, int type, long money, long after, String no, String remark, int outStatus) {
        Rec r = new Rec();
        r.type = type;
        r.money = money;
        r.after = after;
        r.no = no;
        r.remark = remark;
        r.outStatus = outStatus;
        r.time = now();
        u.balance = after;
        u.records.add(0, r);
    }

    private static String tradeName(int type) {
        switch (type) {
            case 101: return "充值";
            case 104: return "会长加款";
            case 201: return "提现";
            case 203: return "提现手续费";
            case 206: return "购买";
            default: return "其他";
        }
    }

    private Map<String, Object> walletList(User u, Map<String, String> p) {
        List<Object> rows = new ArrayList<Object>();
        for (Rec r : u.records) {
            rows.add(obj("RELATION_ORDER_NO", r.no, "TRADE_TYPE", r.type, "CREATE_TIME", r.time,
                    "TRADE_MONEY", yuan(Math.abs(r.money)), "tradeName", tradeName(r.type), "OUT_STATUS", r.outStatus));
        }
        return ok("accountBalance", u.balance / 100.0, "result", slice(rows, page(p)));
    }

    private Map<String, Object> walletRecord(User u, Map<String, String> p) {
        long type = lp(p, "tradeType", -1);
        for (Rec r : u.records) {
            if (r.type == type && r.no.equals(s(p, "relationOrderNo"))) {
                return ok("result", obj("TRADE_TYPE", r.type, "CREATE_TIME", r.time, "REMARK", r.remark,
                        "TRADE_MONEY", Math.abs(r.money) / 100.0, "tradeTypeName", tradeName(r.type),
                        "RELATION_ORDER_NO", r.no, "TRADE_MONEY_AFTER", r.after / 100.0, "OUT_STATUS", r.outStatus));
            }
        }
        return r(6009, "记录不存在");
    }

    private Map<String, Object> withdraw(User u, Map<String, String> p) {
        Long amount = cents(s(p, "txTotalMoney"));
        if (amount == null || amount <= 0) return r(6000, "提现金额有误");
        Map<String, Object> acc = account(u, lp(p, "personalBankId", -1));
        if (acc == null || !str(acc, "BANK_NO").equals(s(p, "personalBankAccount"))) return r(6000, "提现账户不存在");
        long fee = Math.round(amount * ((Number) acc.get("TAX_RATE")).doubleValue());
        String remark = "提现至" + str(acc, "DIC_NAME") + " " + str(acc, "BANK_NO");
        for (Rec r : u.records) {
            if (r.type == 201 && r.outStatus == 0 && r.money == -amount && r.remark.equals(remark)) {
                return r(6028, "已经重复提交提现申请");
            }
        }
        if (amount + fee > u.balance) return r(6030, "可提现余额不足");
        if (!pwdChecked(u)) return r(6031, "请先验证支付密码");
        u.pwdOkUntil = 0;
        String no = "T" + stamp();
        addRec(u, 201, -amount, u.balance - amount, no, remark, 0);
        if (fee > 0) addRec(u, 203, -fee, u.balance - fee, no, "提现手续费", 1);
        System.out.println("Withdrawal " + no + " of " + yuan(amount) + " for " + u.phone);
        return ok("reason", "提现申请已提交");
    }

    // ---------------------------------------------------------------- pay password and real name

    private static String pwdRule(String a, String b) {
        if (a.length() < 6 || a.length() > 20) return "密码必须大于6位小于20位";
        return a.equals(b) ? null : "两次输入的密码不一致";
    }

    private Map<String, Object> setPayPwd(User u, Map<String, String> p) {
        if (u.payPwd != null) return r(6000, "已设置支付密码，请修改密码");
        String bad = pwdRule(s(p, "payPwd"), s(p, "payPwd2"));
        if (bad != null) return r(6000, bad);
        u.payPwd = s(p, "payPwd");
        u.pwdErrors = 0;
        return ok("reason", "支付密码设置成功");
    }

    private Map<String, Object> updatePayPwd(User u, Map<String, String> p) {
        if (u.payPwd == null) return r(6000, "尚未设置支付密码");
        if (!u.payPwd.equals(s(p, "payPwdOld"))) return r(6012, "原支付密码错误");
        String bad = pwdRule(s(p, "payPwd"), s(p, "payPwd2"));
        if (bad != null) return r(6000, bad);
        u.payPwd = s(p, "payPwd");
        u.pwdErrors = 0;
        return ok("reason", "支付密码修改成功");
    }

    private Map<String, Object> resetPayPwd(User u, Map<String, String> p) {
        String pwd = s(p, "newPayPwd");
        String bad = pwdRule(pwd, pwd);
        if (bad != null) return r(6000, bad);
        if (!useSms(u.phone, s(p, "smsCode"), SMS_PAY_PWD)) return r(6006, "短信验证码错误或已失效");
        u.payPwd = pwd;
        u.pwdErrors = 0;
        return ok("reason", "支付密码重置成功");
    }

    private Map<String, Object> realName(User u, Map<String, String> p) {
        String name = dec2(s(p, "realName")), id = s(p, "idNum").toUpperCase();
        if (u.realName != null) return r(6000, "已实名认证");
        if (name.isEmpty()) return r(6000, "姓名为空");
        if (!id.matches("\\d{17}[0-9X]")) return r(6000, "身份证号码有误");
        u.realName = name;
        u.idNum = id;
        return ok("reason", "认证成功");
    }

    private Map<String, Object> userCentre(User u) {
        boolean unread = false;
        for (Object o : list(data, "notices")) unread |= !u.read.contains(num(o, "id"));
        return ok("playerAccount", u.phone, "balance", u.balance / 100.0, "playerHeadIcon", url("/img/head.png"),
                "orderCount", u.orders.size(), "messageFlag", unread, "messageFlagState", unread);
    }

    // ---------------------------------------------------------------- withdrawal accounts

    private Map<String, Object> account(User u, long rowId) {
        for (Map<String, Object> a : u.accounts) if (num(a, "ROW_ID") == rowId) return a;
        return null;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> saveAccount(User u, Map<String, String> p, boolean change) {
        Map<String, Object> acc = change ? account(u, lp(p, "rowId", -1)) : null;
        if (change && acc == null) return r(6000, "提现账户不存在");
        long bankId = lp(p, "bankId", -1);
        String no = s(p, "bankNo");
        Map<String, Object> bank = null;
        for (Object o : list(data, "bankTypes")) if (num(o, "id") == bankId) bank = (Map<String, Object>) o;
        if (bank == null) return r(6000, "提现方式有误");
        if (no.isEmpty()) return r(6000, "提现账户为空");
        if (u.realName == null) return r(6000, "请先实名认证");
        for (Map<String, Object> a : u.accounts) if (a != acc && str(a, "BANK_NO").equals(no)) return r(6000, "提现账户已存在");
        if (!change && u.accounts.size() >= 5) return r(6000, "账户最多添加5个");
        if (acc == null) {
            acc = obj("ROW_ID", u.nextRow++);
            u.accounts.add(acc);
        }
        acc.put("DIC_NAME", str(bank, "name"));
        acc.put("BANK_ID", bankId);
        acc.put("BANK_NO", no);
        acc.put("TAX_RATE", ((Number) bank.get("taxRate")).doubleValue());
        return ok("reason", change ? "修改成功" : "添加成功");
    }

    private Map<String, Object> deleteAccount(User u, Map<String, String> p) {
        Map<String, Object> acc = account(u, lp(p, "rowId", -1));
        if (acc == null) return r(6000, "提现账户不存在");
        u.accounts.remove(acc);
        return ok("reason", "删除成功");
    }

    // ---------------------------------------------------------------- earnings, my users, notices

    private Map<String, Object> promoter() {
        return map(data, "promoter");
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> rebates(Map<String, String> p) {
        List<Object> rows = new ArrayList<Object>();
        BigDecimal total = BigDecimal.ZERO;
        for (Object o : list(promoter(), "rebates")) {
            Map<String, Object> r = (Map<String, Object>) o;
            total = total.add(new BigDecimal(str(r, "amount")));
            rows.add(obj("commissionAmount", ((Number) r.get("amount")).doubleValue(), "createTime", str(r, "time")));
        }
        return ok("result", obj("totalTgAmount", total.doubleValue(), "dataList", slice(rows, page(p))));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> myUsers(Map<String, String> p) {
        List<Object> rows = new ArrayList<Object>();
        for (Object o : list(promoter(), "users")) {
            rows.add(obj("USER_ACCOUNT", str((Map<String, Object>) o, "account"), "REG_TIME", str((Map<String, Object>) o, "time")));
        }
        return ok("myUserTotal", String.valueOf(rows.size()), "result", slice(rows, page(p)));
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> noticesNewestFirst() {
        List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
        for (Object o : list(data, "notices")) l.add(0, (Map<String, Object>) o);
        return l;
    }

    private Map<String, Object> notices(User u, Map<String, String> p) {
        List<Object> rows = new ArrayList<Object>();
        for (Map<String, Object> n : noticesNewestFirst()) {
            rows.add(obj("rowId", num(n, "id"), "messageId", num(n, "id"), "messageTitle", str(n, "title"),
                    "messageContent", str(n, "content"), "lookFlag", u.read.contains(num(n, "id")) ? 1 : 0,
                    "createTime", str(n, "time")));
        }
        return pageOrEmpty(rows, p, "没有数据");
    }

    private Map<String, Object> noticeDetail(User u, Map<String, String> p) {
        long id = lp(p, "messageId", lp(p, "rowId", -1));
        for (Map<String, Object> n : noticesNewestFirst()) {
            if (num(n, "id") != id) continue;
            u.read.add(id);
            return ok("result", obj("messageTitle", str(n, "title"), "messageContent", str(n, "content"), "createTime", str(n, "time")));
        }
        return r(6009, "消息不存在");
    }

    private Map<String, Object> alertNotice(User u) {
        for (Map<String, Object> n : noticesNewestFirst()) {
            long id = num(n, "id");
            if (!Boolean.TRUE.equals(n.get("alert")) || u.alerted.contains(id) || u.read.contains(id)) continue;
            u.alerted.add(id);
            return ok("result", obj("ROW_ID", String.valueOf(id), "MESSAGE_ID", String.valueOf(id),
                    "MESSAGE_TITLE", str(n, "title"), "MESSAGE_CONTENT", str(n, "content")));
        }
        return r(1, "暂无新消息");
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> r(int code, String reason, Object... kv) {
        Map<String, Object> m = obj("opcode", code, "reason", reason);
        m.putAll(obj(kv));
        return m;
    }

    static Map<String, Object> ok(Object... kv) {
        return r(0, "成功", kv);
    }

    private static int page(Map<String, String> p) {
        return (int) Math.max(1, lp(p, "pageIndex", 1));
    }

    private static List<Object> slice(List<Object> all, int page) {
        int from = Math.min(all.size(), (page - 1) * PAGE);
        return new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    /** 6009 when the list is empty; a page past the end of a non-empty list is an empty result. */
    private static Map<String, Object> pageOrEmpty(List<Object> rows, Map<String, String> p, String empty) {
        return rows.isEmpty() ? r(6009, empty) : ok("result", slice(rows, page(p)));
    }

    /** A form value, "" when absent; the app sends String.valueOf(null) as "null". */
    static String s(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null || v.equals("null") ? "" : v.trim();
    }

    static long lp(Map<String, String> p, String k, long def) {
        try {
            return new BigDecimal(s(p, k)).longValue();
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Decodes a value the app URL-encoded itself before posting (so it arrives encoded once more). */
    static String dec2(String v) {
        if (!v.matches(".*%[0-9A-Fa-f]{2}.*")) return v;
        try {
            return URLDecoder.decode(v, "UTF-8");
        } catch (Exception e) {
            return v;
        }
    }

    /** Money text ("95", "95.0", "0.01") to cents; null if it is not a number. */
    static Long cents(String v) {
        try {
            return new BigDecimal(v.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact();
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String yuan(long c) {
        return BigDecimal.valueOf(c, 2).toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private String stamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++seq % 10000);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v instanceof Map ? (Map<String, Object>) v : new HashMap<String, Object>();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v instanceof List ? (List<Object>) v : new ArrayList<Object>();
    }

    private static String str(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v == null ? "" : String.valueOf(v);
    }

    @SuppressWarnings("unchecked")
    private static long num(Object m, String k) {
        return num(((Map<String, Object>) m).get(k));
    }

    private static long num(Object v) {
        return v instanceof Number ? ((Number) v).longValue() : v == null ? 0 : Long.parseLong(String.valueOf(v));
    }
}
