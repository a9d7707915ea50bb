// Stand-in for the app's server (not available here): partner routes (the partner part of
// UserApiService): invite codes, binding, protection switches and permissions, the interaction
// chat (touches, love hearts with gifts, articles) between two users, the home bubbles, and the
// WebSocket pushes that tell the partner.
package com.valmevik.dym.stubserver;

import com.valmevik.dym.stubserver.StubServer.ApiError;
import com.valmevik.dym.stubserver.StubServer.Req;
import com.valmevik.dym.stubserver.StubServer.Route;
import com.valmevik.dym.stubserver.Store.Dialogue;
import com.valmevik.dym.stubserver.Store.Gift;
import com.valmevik.dym.stubserver.Store.Relation;
import com.valmevik.dym.stubserver.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.valmevik.dym.stubserver.Routes.on;
import static com.valmevik.dym.stubserver.Store.map;

final class PartnerRoutes {

    private PartnerRoutes() {
    }

    static void register(Store s, Map<String, Route> open, Map<String, Route> auth) {
        // home bubbles waiting for a user (from partners' touches), by user id
        Map<Long, List<String>> bubbles = new LinkedHashMap<>();

        // ---- protection centre
        on(auth, "GET", "api/v1/user_boy_friend_confidante_index", r -> center(s, r.user));
        on(auth, "GET", "api/v1/user_boy_friend_confidante_code_store", r -> {
            r.user.boyFriendCode = s.newInviteCode();
            r.user.confidanteCode = s.newInviteCode();
            return map("code", r.user.boyFriendCode);
        });
        on(auth, "POST", "api/v1/user_boy_friend_confidante_code_bind", r -> {
            String code = r.require("code", "邀请码").toUpperCase();
            User owner = null;
            int mode = -1;
            for (User u : s.users.values()) {
                if (code.equals(u.boyFriendCode)) {
                    owner = u;
                    mode = 1;
                } else if (code.equals(u.confidanteCode)) {
                    owner = u;
                    mode = 0;
                }
            }
            if (owner == null) throw new ApiError(422, "邀请码不存在，请检查后再试");
            if (owner == r.user) throw new ApiError(422, "不能绑定自己的邀请码");
            if (Routes.relation(s, r.user, owner.id) != null) throw new ApiError(422, "你们已经绑定过了");
            if (mode == 1) {
                for (Relation rel : s.relationsOf(owner)) {
                    if (rel.mode == 1) throw new ApiError(422, "对方已经绑定了男友");
                }
            }
            Relation rel = new Relation();
            rel.id = s.nextId++;
            rel.ownerId = owner.id;
            rel.partnerId = r.user.id;
            rel.mode = mode;
            rel.createdAt = s.nowStr();
            rel.since = s.today();
            s.relations.add(rel);
            // a used code is spent
            if (mode == 1) owner.boyFriendCode = s.newInviteCode();
            else owner.confidanteCode = s.newInviteCode();
            String text = r.user.nickname + (mode == 1 ? "成为了你的男友" : "成为了你的闺蜜") + "，以后TA会守护你哦";
            addEnvelope(s, owner, "keyangu", "你有了新的守护者", text);
            push(s, owner, text);
            return center(s, r.user);
        });
        on(auth, "POST", "api/v1/user_boy_friend_confidante_code_cancle_bind", r -> {
            Relation rel = pair(s, r);
            s.relations.remove(rel);
            User other = s.userById(Store.other(rel, r.user));
            if (other != null) addEnvelope(s, other, "keyangu", "关系已解除", r.user.nickname + "解除了与你的关系");
            return center(s, r.user);
        });
        on(auth, "POST", "api/v1/user_boy_friend_confidante_mode_open", r -> protect(s, r, 1));
        on(auth, "POST", "api/v1/user_boy_friend_confidante_mode_close", r -> protect(s, r, 0));
        on(auth, "POST", "api/v1/user_boy_friend_confidante_permission_update", r -> {
            Relation rel = pair(s, r);
            for (Map.Entry<String, List<String>> e : r.params.entrySet()) {
                if (rel.permissions.containsKey(e.getKey()) && !e.getValue().isEmpty()) {
                    rel.permissions.put(e.getKey(), r.integer(e.getKey(), 1) == 1 ? 1 : 0);
                }
            }
            return center(s, r.user);
        });
        on(auth, "GET", "api/v1/get_boy_friend_confidante", r -> {
            List<Object> list = new ArrayList<>();
            for (Relation rel : s.relationsOf(r.user)) {
                User other = s.userById(Store.other(rel, r.user));
                if (other != null) list.add(s.profile(other, rel));
            }
            return map("boyFriendConfidantes", list);
        });

        // ---- home bubbles
        on(auth, "GET", "api/v1/bubble_contents", r -> {
            List<Object> list = new ArrayList<>();
            List<String> mine = bubbles.remove(r.user.id);
            int w = 100;
            if (mine != null) for (String b : mine) list.add(map("content", b, "weigh", w--, "status", 1));
            for (String b : Catalog.BUBBLES) list.add(map("content", b, "weigh", w--, "status", 0));
            return list;
        });

        // ---- interaction chat
        on(auth, "POST", "api/v1/dialogue_index", r -> {
            User u = r.user;
            if (u.dialogues.isEmpty()) greet(s, u);
            int per = Math.max(1, r.integer("perPage", 6));
            int page = Math.max(1, r.integer("page", 1));
            int total = u.dialogues.size();
            int last = Math.max(1, (total + per - 1) / per);
            // page 1 is the newest messages; each page is in time order
            int to = total - (page - 1) * per;
            int from = Math.max(0, to - per);
            List<Object> list = new ArrayList<>();
            for (int i = from; i < Math.max(from, to); i++) list.add(dialogueJson(u.dialogues.get(i)));
            return map("userDialogueLogs", list, "pageinfo", map("current_page", page, "last_page", last, "per_page", per));
        });
        on(auth, "GET", "api/v1/click_send_love", r -> {
            if (!s.relationsOf(r.user).isEmpty()) return map("userDialogueLogs", new ArrayList<>());
            return logs(say(s, r.user, "send_love_null_relation", 1, "你还未建立连接，不能发射爱心", null));
        });
        on(auth, "GET", "api/v1/bubble_content", r -> {
            User u = r.user;
            List<Relation> rels = s.relationsOf(u);
            if (rels.isEmpty()) return logs(say(s, u, "send_love_null_relation", 1, "你还未建立连接", null));
            Dialogue mine = say(s, u, "text", 0, "摸摸头", null);
            for (Relation rel : rels) {
                User other = s.userById(Store.other(rel, u));
                if (other == null) continue;
                String text = u.nickname + "摸了摸你的头";
                bubbles.computeIfAbsent(other.id, k -> new ArrayList<>()).add(text);
                push(s, other, text);
            }
            Dialogue reply = say(s, u, "system_text", 1, null, map("content", "已经告诉TA啦，TA会在首页看到哦"));
            return logs(mine, reply);
        });
        on(auth, "POST", "api/v1/send_love", r -> {
            User u = r.user;
            Long to = r.longOrNull("receive_user_id");
            if (to == null || Routes.relation(s, u, to) == null) throw new ApiError(422, "你们还没有建立连接");
            User other = s.userById(to);
            List<Object> gifts = new ArrayList<>();
            for (Object[] g : Catalog.LOVE_GIFTS) gifts.add(giftInfo(s, g));
            Map<String, Object> extra = map("content", "选一份礼物送给" + other.nickname + "吧", "gifts", gifts,
                    "receive", map("receive_user_id", String.valueOf(other.id), "receive_user_nickname", other.nickname),
                    "send", map("send_user_id", String.valueOf(u.id), "send_user_nickname", u.nickname));
            return logs(say(s, u, "send_love_choose_gift", 1, null, extra));
        });
        on(auth, "POST", "api/v1/send_love_choose_gift_content_audio", r -> {
            Dialogue d = dialogue(r.user, r.longOrNull("dialogue_log_id"));
            Long giftId = r.longOrNull("send_love_gift_id");
            Object[] gift = null;
            for (Object[] g : Catalog.LOVE_GIFTS) if (giftId != null && g[0].equals(giftId)) gift = g;
            if (gift == null) throw new ApiError(422, "请选择礼物");
            Map<String, Object> extra = new LinkedHashMap<>(d.extra);
            extra.remove("gifts");
            extra.put("gift", giftInfo(s, gift));
            extra.put("send_love_content_audio", loveContent(s, 0));
            extra.put("is_send_love_audio", 1);
            return logs(say(s, r.user, "send_love_choose_content_audio", 1, null, extra));
        });
        on(auth, "POST", "api/v1/rand_send_love_content", r -> {
            Dialogue d = dialogue(r.user, r.longOrNull("dialogue_log_id"));
            Map<String, Object> extra = new LinkedHashMap<>(d.extra);
            int current = 0;
            Object c = extra.get("send_love_content_audio");
            if (c instanceof Map) current = (int) (((Number) ((Map<?, ?>) c).get("id")).longValue() - 1101);
            extra.put("send_love_content_audio", loveContent(s, (current + 1) % Catalog.LOVE_TEXTS.length));
            d.extra = extra;
            d.type = "send_love_choose_content_audio";
            return logs(d);
        });
        on(auth, "POST", "api/v1/custom_send_love_content", r -> {
            Dialogue d = dialogue(r.user, r.longOrNull("dialogue_log_id"));
            d.type = "send_love_custom_content_audio";
            d.extra.put("is_send_love_audio", 0);
            return logs(d);
        });
        on(auth, "POST", "api/v1/switch_send_love_choose_content", r -> {
            Dialogue d = dialogue(r.user, r.longOrNull("dialogue_log_id"));
            d.type = "send_love_choose_content_audio";
            d.extra.put("is_send_love_audio", 1);
            return logs(d);
        });
        on(auth, "POST", "api/v1/send_love_store", r -> {
            User u = r.user;
            Dialogue d = dialogue(u, r.longOrNull("dialogue_log_id"));
            Map<?, ?> receive = (Map<?, ?>) d.extra.get("receive");
            Map<?, ?> gift = (Map<?, ?>) d.extra.get("gift");
            if (receive == null || gift == null) throw new ApiError(422, "请先选择礼物");
            long to = Long.parseLong(String.valueOf(receive.get("receive_user_id")));
            User other = s.userById(to);
            if (other == null || Routes.relation(s, u, to) == null) throw new ApiError(422, "你们还没有建立连接");
            int audio = r.integer("is_send_love_audio", 1);
            String content = r.str("send_love_content");
            if (content == null || content.trim().isEmpty()) {
                Map<?, ?> c = (Map<?, ?>) d.extra.get("send_love_content_audio");
                content = c == null ? null : (String) c.get("content");
            }
            if (content == null || content.trim().isEmpty()) throw new ApiError(422, "想说的话不能为空");
            Gift g = new Gift();
            g.id = s.nextId++;
            g.fromId = u.id;
            g.toId = to;
            g.content = content.trim();
            g.dialogueId = d.id;
            g.giftId = ((Number) gift.get("id")).longValue();
            g.audio = audio;
            g.createdAt = s.nowStr();
            s.gifts.add(g);
            push(s, other, u.nickname + "给你发射了一颗爱心");
            Dialogue mine = say(s, u, "text", 0, g.content, null);
            Dialogue reply = say(s, u, "system_text", 1, null, map("content", "爱心已经发射给" + other.nickname + "啦"));
            return logs(mine, reply);
        });
        on(auth, "POST", "api/v1/receive_gift", r -> {
            Long id = r.longOrNull("user_send_love_log_id");
            Gift g = null;
            for (Gift x : s.gifts) if (id != null && x.id == id && x.toId == r.user.id) g = x;
            if (g == null) throw new ApiError(422, "礼物不存在");
            if (g.received == 1) throw new ApiError(422, "礼物已经领取过了");
            g.received = 1;
            @SuppressWarnings("unchecked")
            Map<String, Object> extra = new LinkedHashMap<>((Map<String, Object>) giftJson(s, g).get("extra"));
            say(s, r.user, "receive_love_content_audio", 0, g.content, extra);
            return null;
        });
        on(auth, "GET", "api/v1/rand_popular_science_article", r ->
                logs(say(s, r.user, "popular_science_articles_rand", 1, null,
                        map("content", "大家都在问", "system_result", randomArticles(s)))));
        on(auth, "POST", "api/v1/search_popular_science_article", r -> {
            String q = r.require("search", "搜索内容");
            List<Object> found = new ArrayList<>();
            for (String[] a : Catalog.ARTICLES) {
                boolean hit = false;
                for (int i = 0; i + 2 <= q.length(); i++) {
                    String part = q.substring(i, i + 2);
                    if (a[1].contains(part) || a[3].contains(part)) hit = true;
                }
                if (a[1].contains(q) || hit) found.add(Catalog.article(a));
            }
            Dialogue mine = say(s, r.user, "text", 0, q, null);
            Dialogue reply = say(s, r.user, "popular_science_articles_search", 1, null,
                    map("search", q, "search_result", found, "system_result", found.isEmpty() ? randomArticles(s) : new ArrayList<>()));
            return logs(mine, reply);
        });
    }

    // ------------------------------------------------------------------ helpers

    private static void greet(Store s, User u) {
        Map<String, Object> option = map("id", 1L,
                "dialogue_content_option1", "看看大家都在问什么", "dialogue_content_option1_jump_type", "api",
                "dialogue_content_option1_jump_addr", "api/v1/rand_popular_science_article",
                "dialogue_content_option2", "去建立连接", "dialogue_content_option2_jump_type", "client",
                "dialogue_content_option2_jump_addr", "shzx_page");
        say(s, u, "option", 1, null, map("content", "你好呀，我是面面。想和TA互动，或者有什么想问的，都可以找我哦。", "option", option));
    }

    private static Dialogue say(Store s, User u, String type, int mmSend, String content, Map<String, Object> extra) {
        Dialogue d = new Dialogue();
        d.id = s.nextId++;
        d.userId = u.id;
        d.type = type;
        d.mmSend = mmSend;
        d.content = content;
        d.extra = extra == null ? map() : extra;
        d.createdAt = s.nowStr();
        u.dialogues.add(d);
        return d;
    }

    private static Dialogue dialogue(User u, Long id) {
        if (id != null) for (Dialogue d : u.dialogues) if (d.id == id) return d;
        throw new ApiError(422, "对话不存在");
    }

    private static Map<String, Object> dialogueJson(Dialogue d) {
        return map("id", d.id, "user_id", d.userId, "type", d.type, "is_mm_send", d.mmSend,
                "is_dialogue_config_content", 0, "dialogue_config_id", null, "content", d.content,
                "created_at", d.createdAt, "updated_at", d.createdAt, "extra", d.extra);
    }

    private static Map<String, Object> logs(Dialogue... ds) {
        List<Object> list = new ArrayList<>();
        for (Dialogue d : ds) list.add(dialogueJson(d));
        return map("userDialogueLogs", list);
    }

    private static Map<String, Object> giftInfo(Store s, Object[] g) {
        return map("id", g[0], "title", g[1], "img", s.staticUrl("gift_" + g[2] + ".png"), "is_show", 1, "weigh", 0,
                "created_at", Catalog.STAMP, "updated_at", Catalog.STAMP);
    }

    private static Map<String, Object> loveContent(Store s, int idx) {
        return map("id", 1101L + idx, "content", Catalog.LOVE_TEXTS[idx], "audio", s.staticUrl("love_" + (idx + 1) + ".mp3"),
                "is_show", 1, "created_at", Catalog.STAMP, "updated_at", Catalog.STAMP);
    }

    private static List<Object> randomArticles(Store s) {
        List<Object> list = new ArrayList<>();
        int start = s.random.nextInt(Catalog.ARTICLES.length);
        for (int i = 0; i < 3; i++) list.add(Catalog.article(Catalog.ARTICLES[(start + i) % Catalog.ARTICLES.length]));
        return list;
    }

    /** data.http.user.ReceivedLoveGiftInfo */
    static Map<String, Object> giftJson(Store s, Gift g) {
        User from = s.userById(g.fromId);
        User to = s.userById(g.toId);
        Object[] gift = null;
        for (Object[] x : Catalog.LOVE_GIFTS) if (x[0].equals(g.giftId)) gift = x;
        Map<String, Object> extra = map("content", g.content, "gift", gift == null ? null : giftInfo(s, gift),
                "is_send_love_audio", g.audio,
                "send_love_content_audio", map("id", g.id, "content", g.content, "audio", g.audio == 1 ? s.staticUrl("love_1.mp3") : null,
                        "is_show", 1, "created_at", g.createdAt, "updated_at", g.createdAt),
                "send", map("send_user_id", String.valueOf(g.fromId), "send_user_nickname", from == null ? null : from.nickname),
                "receive", map("receive_user_id", String.valueOf(g.toId), "receive_user_nickname", to == null ? null : to.nickname));
        return map("id", g.id, "user_id", g.fromId, "receive_user_id", g.toId, "content", g.content,
                "dialogue_log_id", g.dialogueId, "is_receive", g.received, "created_at", g.createdAt,
                "updated_at", g.createdAt, "extra", extra);
    }

    /** Gifts sent to the user and not yet opened (home: receive_love). */
    static List<Object> pendingGifts(Store s, User u) {
        List<Object> list = new ArrayList<>();
        for (Gift g : s.gifts) if (g.toId == u.id && g.received == 0) list.add(giftJson(s, g));
        return list;
    }

    /** data.http.user.ProtectionCenterInfo */
    static Map<String, Object> center(Store s, User u) {
        if (u.boyFriendCode == null) u.boyFriendCode = s.newInviteCode();
        if (u.confidanteCode == null) u.confidanteCode = s.newInviteCode();
        List<Object> boys = new ArrayList<>();
        List<Object> girls = new ArrayList<>();
        Map<String, Object> bindUser = null;
        for (Relation rel : s.relationsOf(u)) {
            User other = s.userById(Store.other(rel, u));
            if (other == null) continue;
            if (rel.partnerId == u.id) {
                bindUser = map("id", other.id, "nickname", other.nickname, "avatar", other.avatarUrl);
            }
            (rel.mode == 1 ? boys : girls).add(s.profile(other, rel));
        }
        return map("code", map("boy_friend_code", u.boyFriendCode, "confidante_code", u.confidanteCode),
                "boyFriends", boys, "confidantes", girls, "bind_user", bindUser);
    }

    private static Relation pair(Store s, Req r) {
        Long a = r.longOrNull("user_id");
        Long b = r.longOrNull("bind_user_id");
        for (Relation rel : s.relationsOf(r.user)) {
            if (a != null && b != null && ((rel.ownerId == a && rel.partnerId == b) || (rel.ownerId == b && rel.partnerId == a))) {
                return rel;
            }
            long other = Store.other(rel, r.user);
            if ((a != null && a == other && (b == null || b == r.user.id)) || (b != null && b == other && (a == null || a == r.user.id))) {
                return rel;
            }
        }
        throw new ApiError(422, "你们还没有建立连接");
    }

    private static Object protect(Store s, Req r, int on) {
        Relation rel = pair(s, r);
        rel.protect = on;
        rel.permissions.put(rel.ownerId == r.user.id ? "is_push" : "bind_is_push", on);
        return center(s, r.user);
    }

    private static void addEnvelope(Store s, User u, String type, String title, String content) {
        Store.Envelope e = new Store.Envelope();
        e.id = s.nextId++;
        e.type = type;
        e.title = title;
        e.content = content;
        e.createdAt = s.nowStr();
        u.envelopes.add(e);
    }

    /** A home bubble over the WebSocket, when the user's app is connected. */
    private static void push(Store s, User to, String text) {
        if (s.hub != null) s.hub.sendBubble(to.id, text);
    }
}
