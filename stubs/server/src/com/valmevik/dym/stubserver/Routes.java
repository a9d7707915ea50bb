// Stand-in for the app's server (not available here): the account, app, settings, envelope box,
// medal and VIP routes (UserApiService, AppApiService, AdvertApiService, EnvelopeBoxApiService,
// UserMedalApiService, TradeApiService), and the registry that the other route files add to.
package com.valmevik.dym.stubserver;

import com.valmevik.dym.stubserver.StubServer.ApiError;
import com.valmevik.dym.stubserver.StubServer.Req;
import com.valmevik.dym.stubserver.StubServer.Route;
import com.valmevik.dym.stubserver.Store.Envelope;
import com.valmevik.dym.stubserver.Store.Relation;
import com.valmevik.dym.stubserver.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.valmevik.dym.stubserver.Store.list;
import static com.valmevik.dym.stubserver.Store.map;

final class Routes {

    private Routes() {
    }

    /** Fills the two tables: open routes (no user needed) and routes that need a logged-in user. */
    static void register(Store s, Map<String, Route> open, Map<String, Route> auth) {
        registerAccount(s, open, auth);
        registerApp(s, open, auth);
        registerEnvelopes(s, auth);
        registerMedalsAndVip(s, open, auth);
        RecordRoutes.register(s, open, auth);
        HabitRoutes.register(s, open, auth);
        TravelRoutes.register(s, open, auth);
        PartnerRoutes.register(s, open, auth);
    }

    static void on(Map<String, Route> table, String method, String path, Route r) {
        table.put(method + " " + path, r);
    }

    // ---------------------------------------------------------------- account

    private static Object ageValue(String age) {
        if (age == null) return null;
        try {
            return Integer.parseInt(age.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static void checkLengths(Integer cycle, Integer days) {
        if (cycle != null && (cycle < 15 || cycle > 90)) throw new ApiError(422, "周期长度需在15到90天之间");
        if (days != null && (days < 1 || days > 15)) throw new ApiError(422, "经期长度需在1到15天之间");
    }

    private static void registerAccount(Store s, Map<String, Route> open, Map<String, Route> auth) {
        // the guide's offline user
        on(open, "POST", "api/v1/user_store", r -> {
            String nickname = r.str("nickname", ""); // empty (or left out) when the guide is skipped
            if (nickname.trim().length() > 12) throw new ApiError(422, "昵称不能超过12个字");
            String role = r.str("mm_role", "mm");
            if (!role.equals("mm") && !role.equals("confidante") && !role.equals("boy_friend")) {
                throw new ApiError(422, "角色不正确");
            }
            Integer cycle = r.intOrNull("dym_period");
            Integer days = r.intOrNull("dym_continue_days");
            checkLengths(cycle, days);
            User u = s.newUser();
            u.clientUid = r.headers.get("app-unique-uid");
            u.nickname = nickname.trim();
            u.role = role;
            u.gender = r.str("gender", "girl");
            Object age = ageValue(r.str("age"));
            u.age = age == null ? 0 : (Integer) age;
            if (cycle != null) u.cycle = cycle;
            if (days != null) u.periodDays = days;
            String last = r.str("last_dym");
            if (last != null && !last.isEmpty()) {
                Store.Period p = new Store.Period();
                p.start = Store.date(last);
                if (p.start.isAfter(s.today())) throw new ApiError(422, "最近一次" + u.periodAlias + "不能晚于今天");
                PeriodFromGuide.close(s, u, p, r.integer("is_period", 0) == 1);
                u.periods.put(p.start, p);
            }
            return s.userShow(u, s.issueToken(u));
        });
        on(open, "POST", "api/v1/login_by_client_uid", r -> {
            String uid = r.require("client_uid", "设备标识");
            User found = null;
            for (User u : s.users.values()) if (uid.equals(u.clientUid)) found = u;
            if (found == null) {
                found = s.newUser();
                found.clientUid = uid;
                found.nickname = "用户" + found.id;
            }
            found.lastLoginType = "none";
            return s.userShow(found, s.issueToken(found));
        });
        on(open, "POST", "api/v1/verifycation_code_store", r -> {
            String phone = r.require("phone", "手机号");
            if (!phone.matches("1\\d{10}")) throw new ApiError(422, "手机号格式不正确");
            Store.SmsCode c = s.issueSms(phone);
            return map("key", c.key, "expired_at", c.expiresAt.format(Store.TIME));
        });
        on(open, "POST", "api/v1/login_by_phone", r -> {
            String phone = s.checkSms(r.str("verification_key"), r.str("verification_code"));
            User u = s.userByPhone(phone);
            if (u == null) {
                // a phone login from an offline user keeps that user's data
                if (r.user != null && r.user.phone == null) {
                    u = r.user;
                } else {
                    u = s.newUser();
                    u.nickname = "用户" + phone.substring(7);
                }
                u.phone = phone;
            }
            u.lastLoginType = "phone";
            return s.userShow(u, s.issueToken(u));
        });
        on(auth, "POST", "api/v1/bind_by_phone", r -> {
            String phone = s.checkSms(r.str("verification_key"), r.str("verification_code"));
            User other = s.userByPhone(phone);
            if (other != null && other != r.user) throw new ApiError(422, "该手机号已绑定其他账号");
            r.user.phone = phone;
            return s.userShow(r.user, r.token);
        });
        Route wechat = r -> {
            throw new ApiError(422, "微信登录暂不可用，请使用手机号登录");
        };
        Route qq = r -> {
            throw new ApiError(422, "QQ登录暂不可用，请使用手机号登录");
        };
        on(open, "POST", "api/v1/login_by_wechat", wechat);
        on(open, "POST", "api/v1/bind_by_wechat", wechat);
        on(open, "POST", "api/v1/login_by_qq", qq);
        on(open, "POST", "api/v1/bind_by_qq", qq);
        on(auth, "POST", "api/v1/replace_social", r -> {
            throw new ApiError(422, r.has("qq_openid") ? "QQ账号暂不可用" : "微信账号暂不可用");
        });
        on(auth, "POST", "api/v1/replace_phone", r -> {
            String phone = s.checkSms(r.str("verification_key"), r.str("verification_code"));
            User other = s.userByPhone(phone);
            if (other != null && other != r.user) throw new ApiError(422, "该手机号已绑定其他账号");
            if (phone.equals(r.user.phone)) throw new ApiError(422, "新手机号不能与原手机号相同");
            r.user.phone = phone;
            return map("user", s.profile(r.user, null));
        });
        on(auth, "GET", "api/v1/user_show", r -> s.userShow(r.user, r.token));
        on(auth, "POST", "api/v1/user_update", r -> {
            User u = r.user;
            if (r.has("nickname")) {
                String n = r.str("nickname").trim();
                if (n.isEmpty()) throw new ApiError(422, "昵称不能为空");
                if (n.length() > 12) throw new ApiError(422, "昵称不能超过12个字");
                u.nickname = n;
            }
            Integer cycle = r.intOrNull("dym_period");
            Integer days = r.intOrNull("dym_continue_days");
            checkLengths(cycle, days);
            if (cycle != null) u.cycle = cycle;
            if (days != null) u.periodDays = days;
            if (r.has("last_dym") && !r.str("last_dym").isEmpty()) {
                java.time.LocalDate d = Store.date(r.str("last_dym"));
                if (d.isAfter(s.today())) throw new ApiError(422, "最近一次" + u.periodAlias + "不能晚于今天");
                s.markPeriodStart(u, d);
            }
            if (r.has("age")) {
                Object age = ageValue(r.str("age"));
                if (age == null) throw new ApiError(422, "年龄格式不正确");
                u.age = (Integer) age;
            }
            if (r.has("avatar")) u.avatarUrl = r.str("avatar");
            if (r.has("gender")) u.gender = r.str("gender");
            if (r.has("qq_nickname")) u.qqNickname = r.str("qq_nickname");
            if (r.has("weixin_nickname")) u.weixinNickname = r.str("weixin_nickname");
            if (r.has("theme")) u.theme = r.integer("theme", 0);
            if (r.has("is_auto_sign_in")) u.autoSignIn = r.integer("is_auto_sign_in", 0);
            if (r.has("period_alias")) {
                String alias = r.str("period_alias").trim();
                if (alias.isEmpty()) throw new ApiError(422, "别名不能为空");
                u.periodAlias = alias;
            }
            if (r.has("mm_role")) u.role = r.str("mm_role");
            u.updatedAt = s.nowStr();
            return s.userShow(u, r.token);
        });
        on(auth, "POST", "api/v1/user_avatar_store", r -> {
            byte[] img = r.files.get("avatar");
            if (img == null || img.length == 0) throw new ApiError(422, "请选择头像图片");
            String path = "uploads/avatar_" + r.user.id + "_" + (s.nextId++) + ".png";
            s.uploads.put(path, img);
            r.user.avatarUrl = s.baseUrl + path;
            r.user.updatedAt = s.nowStr();
            return s.userShow(r.user, r.token);
        });
        on(auth, "POST", "api/v1/user_delete", r -> {
            s.deleteUser(r.user);
            return null;
        });
        on(auth, "GET", "api/v1/check_bind", r -> r.user.phone == null
                ? map("login_type", "none", "content", "你的账号还没有绑定手机号，换手机或卸载后记录可能找不回来，建议绑定手机号")
                : map("login_type", "phone", "content", ""));
        on(auth, "POST", "api/v1/privacy_pwd_phone_store", r -> {
            r.user.privacyPwdPhone = s.checkSms(r.str("verification_key"), r.str("verification_code"));
            return null;
        });
        on(auth, "POST", "api/v1/reset_privacy_pwd", r -> {
            String phone = s.checkSms(r.str("verification_key"), r.str("verification_code"));
            if (r.user.privacyPwdPhone == null) throw new ApiError(422, "你还没有绑定找回密码的手机号");
            if (!phone.equals(r.user.privacyPwdPhone)) throw new ApiError(422, "手机号与绑定的不一致");
            return null;
        });
        on(auth, "GET", "api/v1/user_notify_show", r -> map("userNotify", notifyJson(r.user)));
        on(auth, "POST", "api/v1/user_notify_store_or_update", r -> {
            for (Map.Entry<String, List<String>> e : r.params.entrySet()) {
                if (!e.getValue().isEmpty()) r.user.notify.put(e.getKey(), e.getValue().get(0));
            }
            return map("userNotify", notifyJson(r.user));
        });
    }

    /** Fills a period from "last period" and "in period now". */
    static final class PeriodFromGuide {
        static void close(Store s, User u, Store.Period p, boolean inPeriodNow) {
            java.time.LocalDate end = p.start.plusDays(Math.max(1, u.periodDays) - 1);
            if (!inPeriodNow || end.isBefore(s.today())) p.end = end.isAfter(s.today()) ? s.today() : end;
        }
    }

    private static Map<String, Object> notifyJson(User u) {
        Map<String, Object> m = map("id", u.id, "user_id", u.id);
        for (Map.Entry<String, Object> e : u.notify.entrySet()) {
            String k = e.getKey();
            Object v = e.getValue();
            if (k.equals("is_keyangu_notify") || k.equals("is_jiluya_notify") || k.equals("is_mianmian_notify")) {
                v = Integer.parseInt(String.valueOf(v));
            } else if (v != null) {
                v = String.valueOf(v);
            }
            m.put(k, v);
        }
        m.put("created_at", u.createdAt);
        m.put("updated_at", u.updatedAt);
        return m;
    }

    // ---------------------------------------------------------------- app

    private static void registerApp(Store s, Map<String, Route> open, Map<String, Route> auth) {
        on(open, "GET", "api/v1/ad_conf", r -> map("is_show", 0, "none_ad_nums", 0));
        on(open, "GET", "api/v1/start_app", r -> {
            s.appStarts++;
            return null;
        });
        on(open, "GET", "api/v1/system_message", r -> map("sysNotify", null));
        on(open, "GET", "api/v1/join_in_us", r -> map("id", 1L, "qq_group", "123456789", "wx_code", "dym_helper",
                "join_in_us_introduction", "我们是一群认真做产品的人，欢迎加入我们，一起把它做得更好。",
                "created_at", Catalog.STAMP, "updated_at", Catalog.STAMP));
        on(open, "GET", "api/v1/android_app_version", r -> map("version", Store.NEW_VERSION,
                "version_int", Store.NEW_VERSION_CODE, "content", "1. 修复了一些问题\n2. 体验优化",
                "url", s.baseUrl + Store.APK_PATH, "from", "apk", "is_must", 0));
        on(open, "GET", "api/v1/user_count", r -> map("count", (long) s.users.size()));
        on(open, "GET", "api/v1/period_alias_index", r -> Catalog.aliases());
        on(auth, "GET", "api/v1/expectation_module_survey_index", r -> {
            Map<String, Object> survey = Catalog.survey();
            if (r.user.surveyResult != null) {
                for (Object o : (List<?>) survey.get("surver_options")) {
                    @SuppressWarnings("unchecked") Map<String, Object> opt = (Map<String, Object>) o;
                    if (("," + r.user.surveyResult + ",").contains("," + opt.get("id") + ",")) opt.put("is_checked", 1);
                }
            }
            return map("list_id", 900L, "surveys", survey, "is_submit", r.user.surveyResult == null ? 0 : 1);
        });
        on(auth, "POST", "api/v1/expectation_module_survey_store", r -> {
            String result = r.str("result");
            if (result == null || result.trim().isEmpty()) throw new ApiError(422, "请至少选择一项");
            if (r.user.surveyResult != null) throw new ApiError(422, "你已经提交过了");
            r.user.surveyResult = result.trim();
            return null;
        });
        on(auth, "POST", "api/v1/feed_backs_store", r -> {
            String text = r.str("feedback_content");
            if (text == null || text.trim().isEmpty()) throw new ApiError(422, "反馈内容不能为空");
            s.feedbacks.add(map("user_id", r.user.id, "feedback_content", text.trim(), "created_at", s.nowStr()));
            return null;
        });
        on(auth, "POST", "api/v1/close_home_jump_config", r -> {
            r.user.closedJumpConfigs.add(r.requireLong("home_jump_config_id"));
            return null;
        });
        on(auth, "POST", "api/v1/swoole_register", r -> {
            Long fd = r.longOrNull("fd");
            if (fd == null || !s.hub.knows(fd)) throw new ApiError(422, "连接不存在");
            r.user.socketFd = fd;
            s.hub.bind(fd, r.user.id);
            return null;
        });
    }

    // ---------------------------------------------------------------- envelope box

    private static Map<String, Object> envelopeJson(Store s, User u, Envelope e) {
        return map("id", e.id, "is_read", e.read, "dear_user", u.nickname, "user_id", u.id,
                "review", e.review, "reviewed", e.reviewType == null ? 0 : 1, "is_reviewed", 1,
                "event_type", 0, "is_delete", 0, "from", e.type, "type", e.type, "review_type", e.reviewType,
                "medal", e.medalId == null ? null : Catalog.medal(e.medalId, s.baseUrl),
                "created_at", e.createdAt, "updated_at", e.createdAt, "delete_at", null,
                "system_notify", map("title", e.title, "content", e.content));
    }

    private static Envelope envelope(User u, Long id) {
        for (Envelope e : u.envelopes) if (id != null && e.id == id) return e;
        throw new ApiError(422, "信件不存在");
    }

    private static int unread(User u, String type) {
        int n = 0;
        for (Envelope e : u.envelopes) if (e.read == 0 && e.type.equals(type)) n++;
        return n;
    }

    private static void registerEnvelopes(Store s, Map<String, Route> auth) {
        on(auth, "POST", "api/v1/user_notify_lists_index", r -> {
            String type = r.str("type", "mianmiantu");
            int page = Math.max(1, r.integer("page", 1));
            int per = Math.max(1, r.integer("perPage", 12));
            List<Envelope> all = new ArrayList<>();
            for (int i = r.user.envelopes.size() - 1; i >= 0; i--) {
                Envelope e = r.user.envelopes.get(i);
                if (e.type.equals(type)) all.add(e);
            }
            int from = (page - 1) * per;
            List<Object> items = new ArrayList<>();
            for (int i = from; i < Math.min(all.size(), from + per); i++) items.add(envelopeJson(s, r.user, all.get(i)));
            int lastPage = Math.max(1, (all.size() + per - 1) / per);
            Map<String, Object> pageInfo = map("current_page", page, "data", items, "per_page", per,
                    "total", all.size(), "last_page", lastPage,
                    "from", items.isEmpty() ? null : from + 1, "to", items.isEmpty() ? null : from + items.size(),
                    "mianmiantu_unread_count", unread(r.user, "mianmiantu"),
                    "keyangu_unread_count", unread(r.user, "keyangu"),
                    "jiluya_unread_count", unread(r.user, "jiluya"));
            return map("userNotifyLists", pageInfo);
        });
        on(auth, "POST", "api/v1/user_notify_lists_read", r -> {
            envelope(r.user, r.longOrNull("notify_id")).read = 1;
            return null;
        });
        on(auth, "POST", "api/v1/user_notify_lists_delete", r -> {
            r.user.envelopes.remove(envelope(r.user, r.longOrNull("notify_id")));
            return null;
        });
        on(auth, "POST", "api/v1/user_notify_lists_review", r -> {
            Envelope e = envelope(r.user, r.longOrNull("notify_id"));
            String type = r.str("review_type");
            if (type == null || !(type.equals("good") || type.equals("normal") || type.equals("bad"))) {
                throw new ApiError(422, "请选择评价");
            }
            if (e.reviewType != null) throw new ApiError(422, "这封信已经评价过了");
            e.reviewType = type;
            e.review = r.str("review");
            return null;
        });
    }

    // ---------------------------------------------------------------- medals and VIP

    private static void registerMedalsAndVip(Store s, Map<String, Route> open, Map<String, Route> auth) {
        on(auth, "POST", "api/v1/user_medal_index", r -> {
            int page = Math.max(1, r.integer("page", 1));
            int per = Math.max(1, r.integer("perPage", 15));
            List<Long> held = s.medalsHeld(r.user);
            List<Object> items = new ArrayList<>();
            int total = Catalog.MEDALS.length;
            int from = (page - 1) * per;
            for (int i = from; i < Math.min(total, from + per); i++) {
                long id = (Long) Catalog.MEDALS[i][0];
                Map<String, Object> m = Catalog.medal(id, s.baseUrl);
                m.put("is_get", held.contains(id) ? 1 : 0);
                m.put("is_use", r.user.wornMedalId != null && r.user.wornMedalId == id ? 1 : 0);
                items.add(m);
            }
            int last = Math.max(1, (total + per - 1) / per);
            String path = s.baseUrl + "api/v1/user_medal_index";
            Map<String, Object> p = map("current_page", page, "data", items, "first_page_url", path + "?page=1",
                    "from", items.isEmpty() ? null : from + 1, "last_page", last, "last_page_url", path + "?page=" + last,
                    "next_page_url", page < last ? path + "?page=" + (page + 1) : null, "path", path,
                    "per_page", String.valueOf(per), "prev_page_url", page > 1 ? path + "?page=" + (page - 1) : null,
                    "to", items.isEmpty() ? null : from + items.size(), "total", total);
            return map("userMedals", p);
        });
        on(auth, "POST", "api/v1/user_medal_wear", r -> {
            long id = r.requireLong("medal_id");
            if (Catalog.medal(id, s.baseUrl) == null) throw new ApiError(422, "勋章不存在");
            if (!s.medalsHeld(r.user).contains(id)) throw new ApiError(422, "你还没有获得这枚勋章");
            r.user.wornMedalId = id;
            return null;
        });
        on(open, "GET", "api/v1/vip_shop_center", r -> map("product", Catalog.vipProduct(s.baseUrl),
                "carousels", list(map("id", 1L, "title", "会员专属主题", "description", "解锁全部主题皮肤",
                        "img", s.staticUrl("vip_banner_1.png"), "jump_addr", "", "weigh", 1, "is_show", 1,
                        "created_at", Catalog.STAMP, "updated_at", Catalog.STAMP)),
                "config", map("description", "开通会员即表示同意《会员服务协议》，会员权益在支付成功后生效。")));
        on(open, "GET", "api/v1/vip_product", r -> Catalog.vipProduct(s.baseUrl));
        on(auth, "POST", "api/v1/vip_product_order_store", r -> {
            Long productId = r.longOrNull("product_id");
            if (productId == null || productId != 800L) throw new ApiError(422, "商品不存在");
            Long skuId = r.longOrNull("product_sku_id");
            Object[] sku = skuId == null ? null : Catalog.sku(skuId);
            if (sku == null) throw new ApiError(422, "请选择会员套餐");
            long id = s.nextId++;
            String no = "DYM" + s.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + id;
            Map<String, Object> order = map("id", id, "no", no, "total_amount", sku[4], "remark", r.str("remark"),
                    "user_id", r.user.id, "product_sku_id", skuId, "status", "unpaid", "pay_type", r.str("pay_type"),
                    "from_path", r.str("from_path"), "created_at", s.nowStr(), "updated_at", s.nowStr());
            s.orders.add(order);
            Map<String, Object> shown = new java.util.LinkedHashMap<>(order);
            shown.remove("status");
            shown.remove("product_sku_id");
            shown.remove("pay_type");
            shown.remove("from_path");
            return map("order", shown,
                    "ali_pay_params", "app_id=stand-in&biz_content=" + no + "&total_amount=" + sku[4],
                    "wechat_pay_params", StubServer.GSON.toJson(map("appid", "stand-in", "partnerid", "stand-in",
                            "prepayid", no, "package", "Sign=WXPay", "noncestr", no,
                            "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "stand-in")));
        });
    }

    /** The relation between two users, or null. */
    static Relation relation(Store s, User a, long otherId) {
        for (Relation r : s.relationsOf(a)) if (Store.other(r, a) == otherId) return r;
        return null;
    }
}
