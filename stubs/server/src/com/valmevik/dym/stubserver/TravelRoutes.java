// Stand-in for the app's server (not available here): space-travel routes (TravelApiService):
// starlight coins and the four ripening stars, tasks, goods and the storehouse, the ship's trips
// (a trip lasts as long as its fuel says, then brings back a star card), stars, cards and share codes.
package com.valmevik.dym.stubserver;

import com.valmevik.dym.stubserver.StubServer.ApiError;
import com.valmevik.dym.stubserver.StubServer.Route;
import com.valmevik.dym.stubserver.Store.User;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.valmevik.dym.stubserver.Routes.on;
import static com.valmevik.dym.stubserver.Store.map;

final class TravelRoutes {

    private TravelRoutes() {
    }

    static final long SHIP_ID = 1L;

    static void register(Store s, Map<String, Route> open, Map<String, Route> auth) {
        on(auth, "GET", "api/v1/user_travel_index", r -> index(s, r.user));
        on(auth, "POST", "api/v1/user_travel_gold_store", r -> {
            User u = settle(s, r.user);
            int star = r.integer("star", 0);
            if (star < 1 || star > 4) throw new ApiError(422, "星星不存在");
            LocalDateTime now = s.now();
            if (u.starNextPick[star - 1].isAfter(now)) throw new ApiError(422, "星光还在积攒中，稍后再来吧");
            u.coins += u.starScore[star - 1];
            LocalDateTime next = null;
            String asked = r.str("next_pick_at");
            if (asked != null && !asked.isEmpty()) {
                try {
                    next = LocalDateTime.parse(asked.trim(), Store.TIME);
                } catch (RuntimeException ignored) {
                    next = null;
                }
            }
            u.starNextPick[star - 1] = next != null && next.isAfter(now) ? next : now.plusMinutes(30);
            return index(s, u);
        });
        on(auth, "POST", "api/v1/travel_gold_job_index", r -> {
            String type = r.str("type", "everyday_job");
            List<Object> list = new ArrayList<>();
            for (Object[] t : Catalog.TASKS) if (t[1].equals(type)) list.add(taskJson(s, settle(s, r.user), t));
            return map("travelGoldJobs", list);
        });
        on(auth, "POST", "api/v1/travel_gold_job_receive", r -> {
            User u = settle(s, r.user);
            long id = r.requireLong("travel_gold_job_id");
            Object[] t = task(id);
            String key = taskKey(s, t);
            if (done(s, u, t) < (Integer) t[4]) throw new ApiError(422, "任务还没有完成");
            if (u.taskReceived.contains(key)) throw new ApiError(422, "奖励已经领取过了");
            u.taskReceived.add(key);
            u.coins += (Integer) t[3];
            return map("travelGoldJobs", taskJson(s, u, t));
        });
        on(auth, "GET", "api/v1/click_home_page_menu", r -> click(s, r.user, 501L));
        on(auth, "GET", "api/v1/click_notify_set", r -> click(s, r.user, 502L));
        on(auth, "GET", "api/v1/click_share_app", r -> click(s, r.user, 503L));
        on(auth, "GET", "api/v1/click_travel_menu", r -> click(s, r.user, 504L));
        on(auth, "POST", "api/v1/travel_goods_index", r -> {
            String type = r.str("travel_goods_type");
            List<Object> list = new ArrayList<>();
            for (Object[] g : Catalog.GOODS) {
                if (type == null || type.isEmpty() || type.equals(g[1])) {
                    list.add(Catalog.goodsJson(g, s.baseUrl, r.user.storehouse.getOrDefault((Long) g[0], 0)));
                }
            }
            return map("travel_goods", list);
        });
        on(auth, "POST", "api/v1/user_travel_store_house_index", r -> {
            String type = r.str("travel_goods_type");
            List<Object> list = new ArrayList<>();
            for (Object[] g : Catalog.GOODS) {
                int n = r.user.storehouse.getOrDefault((Long) g[0], 0);
                if (n <= 0 || (type != null && !type.isEmpty() && !type.equals(g[1]))) continue;
                Map<String, Object> m = Catalog.goodsJson(g, s.baseUrl, n);
                m.put("user_travel_store_house", List.of(map("id", (Long) g[0] * 1000 + r.user.id % 1000,
                        "user_id", r.user.id, "travel_goods_id", g[0], "num", n,
                        "created_at", r.user.createdAt, "updated_at", s.nowStr())));
                list.add(m);
            }
            return map("travel_goods", list);
        });
        on(auth, "POST", "api/v1/user_travel_store_house_store", r -> {
            Object[] g = Catalog.goods(r.requireLong("travel_goods_id"));
            if (g == null) throw new ApiError(422, "物品不存在");
            int nums = r.integer("nums", 1);
            if (nums < 1) throw new ApiError(422, "购买数量不正确");
            int cost = (Integer) g[3] * nums;
            if (r.user.coins < cost) throw new ApiError(422, "星光不足，还差" + (cost - r.user.coins) + "星光");
            r.user.coins -= cost;
            r.user.storehouse.merge((Long) g[0], nums, Integer::sum);
            return null;
        });
        on(auth, "GET", "api/v1/user_travel_home_page_guide", r -> {
            List<Object> list = new ArrayList<>();
            if (r.user.travelGuideSeen) return map("travelGoods", list); // the home announces travel once
            r.user.travelGuideSeen = true;
            list.add(map("title", "星光", "img_url", s.staticUrl("starlight.png"), "nums", r.user.coins));
            for (Object[] g : Catalog.GOODS) {
                int n = r.user.storehouse.getOrDefault((Long) g[0], 0);
                if (n > 0) list.add(map("title", g[2], "img_url", s.staticUrl("goods_" + g[0] + ".png"), "nums", n));
            }
            return map("travelGoods", list);
        });
        on(auth, "GET", "api/v1/user_travel_partners_index", r -> {
            List<Object> list = new ArrayList<>();
            int w = 0;
            for (Object[] p : Catalog.PASSENGERS) {
                list.add(map("id", p[0], "weigh", w++, "icon", s.staticUrl("partner_" + p[0] + ".png"),
                        "description", p[2], "title", p[1], "air_ship_img", s.staticUrl("ship_" + p[0] + ".png"),
                        "is_show", 1, "created_at", Catalog.STAMP, "updated_at", Catalog.STAMP));
            }
            return map("travelPartners", list);
        });
        on(auth, "POST", "api/v1/user_travel_log_store", r -> {
            User u = settle(s, r.user);
            if (u.shipBackAt != null) throw new ApiError(422, "飞船还在旅行中");
            Long ship = r.longOrNull("travel_air_ship_id");
            if (ship != null && ship != SHIP_ID) throw new ApiError(422, "飞船不存在");
            Long partner = r.longOrNull("travel_partner_id");
            boolean known = false;
            for (Object[] p : Catalog.PASSENGERS) known |= partner != null && p[0].equals(partner);
            if (!known) throw new ApiError(422, "请选择同行的伙伴");
            Object[] food = owned(u, r.longOrNull("foods_id"), "foods", "请选择食物");
            Object[] fuel = owned(u, r.longOrNull("fuel_id"), "fuel", "请选择燃料");
            Long mascotId = r.longOrNull("mascot_id");
            Object[] mascot = mascotId == null || mascotId == 0 ? null : owned(u, mascotId, "mascot", "请选择吉祥物");
            u.storehouse.merge((Long) food[0], -1, Integer::sum);
            u.storehouse.merge((Long) fuel[0], -1, Integer::sum);
            if (mascot != null) u.storehouse.merge((Long) mascot[0], -1, Integer::sum);
            // destination: the first star not completed; the card: by level, the mascot favours rarer ones
            Object[] star = Catalog.STARS[0];
            for (Object[] st : Catalog.STARS) {
                if (!u.completedStars.contains((Long) st[0])) {
                    star = st;
                    break;
                }
            }
            int roll = s.random.nextInt(100) + (mascot != null ? 20 : 0);
            int idx = roll >= 90 ? 2 : roll >= 60 ? 1 : 0;
            long minutes = Long.parseLong((String) fuel[4]);
            LocalDateTime now = s.now();
            u.shipBackAt = now.plusMinutes(minutes);
            u.shipStartedOnce = true;
            u.travelLog = map("id", s.nextId++, "user_id", u.id, "travel_air_ship_id", SHIP_ID,
                    "travel_partner_id", String.valueOf(partner), "foods_id", food[0], "fuel_id", String.valueOf(fuel[0]),
                    "mascot_id", mascot == null ? null : String.valueOf(mascot[0]),
                    "travel_star_id", ((Long) star[0]).intValue(), "travel_star_card_id", Catalog.cardId((Long) star[0], idx),
                    "travel_star_direction_id", 1L, "travel_time", minutes * 60,
                    "end_time", u.shipBackAt.format(Store.TIME), "created_at", now.format(Store.TIME),
                    "updated_at", now.format(Store.TIME));
            return map("userTravelLog", u.travelLog);
        });
        on(auth, "POST", "api/v1/user_travel_star_show", r -> {
            User u = settle(s, r.user);
            Long id = r.longOrNull("travel_star_id");
            Object[] star = id == null || id == 1L ? Catalog.STARS[0] : star(id); // the app asks 1 for "the first star"
            List<Object> all = new ArrayList<>();
            for (Object[] st : Catalog.STARS) all.add(starJson(s, u, st));
            return map("travelStars", all, "travelStar", starJson(s, u, star));
        });
        on(auth, "POST", "api/v1/user_travel_star_complete", r -> {
            User u = settle(s, r.user);
            Object[] star = star(r.longOrNull("travel_star_id"));
            for (int i = 0; i < Catalog.CARD_LEVELS.length; i++) {
                if (u.cards.getOrDefault(Catalog.cardId((Long) star[0], i), 0) <= 0) {
                    throw new ApiError(422, "还没有集齐这颗星球的卡片");
                }
            }
            if (!u.completedStars.add((Long) star[0])) throw new ApiError(422, "这颗星球已经点亮过了");
            List<Object> all = new ArrayList<>();
            for (Object[] st : Catalog.STARS) all.add(starJson(s, u, st));
            return map("travelStars", all, "travelStar", starJson(s, u, star));
        });
        on(auth, "POST", "api/v1/user_travel_star_card_share_pwd", r -> {
            User u = settle(s, r.user);
            Object[] star = star(r.longOrNull("travel_star_id"));
            long card = r.requireLong("travel_star_card_id");
            if (card / 10 != (Long) star[0]) throw new ApiError(422, "卡片不属于这颗星球");
            if (u.cards.getOrDefault(card, 0) <= 0) throw new ApiError(422, "你还没有这张卡片");
            String pwd = "#星际口令" + s.newInviteCode() + "#";
            s.sharePwds.put(pwd, new long[]{u.id, (Long) star[0], card});
            return map("share_pwd", pwd);
        });
        Route decode = r -> {
            User u = settle(s, r.user);
            String text = r.require("share_pwd", "口令");
            long[] share = null;
            for (Map.Entry<String, long[]> e : s.sharePwds.entrySet()) {
                if (text.contains(e.getKey())) share = e.getValue();
            }
            if (share == null) throw new ApiError(422, "口令无效或已过期");
            if (share[0] == u.id) throw new ApiError(422, "不能领取自己分享的卡片");
            u.cards.merge(share[2], 1, Integer::sum);
            u.newCards.add(share[2]);
            User owner = s.userById(share[0]);
            Map<String, Object> card = cardJson(s, u, share[1], (int) (share[2] - share[1] * 10 - 1));
            card.put("origin_place", 1);
            card.put("owner_name", owner == null ? null : owner.nickname);
            return card;
        };
        on(auth, "POST", "api/v1/user_travel_star_card_share_pwd_decode", decode);
        on(auth, "POST", "api/v1/user_travel_star_card_cancle_new", r -> {
            long card = r.requireLong("travel_star_card_id");
            if (r.user.cards.getOrDefault(card, 0) <= 0) throw new ApiError(422, "你还没有这张卡片");
            r.user.newCards.remove(card);
            return null;
        });
    }

    /** Brings a ship back whose trip has ended: its card goes to the user. */
    static User settle(Store s, User u) {
        if (u.shipBackAt != null && !u.shipBackAt.isAfter(s.now())) {
            long card = ((Number) u.travelLog.get("travel_star_card_id")).longValue();
            u.cards.merge(card, 1, Integer::sum);
            u.newCards.add(card);
            u.shipBackAt = null;
            u.shipBackTip = true;
        }
        return u;
    }

    private static Map<String, Object> index(Store s, User u) {
        settle(s, u);
        List<Object> times = new ArrayList<>();
        List<Object> scores = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            times.add(u.starNextPick[i].format(Store.TIME));
            scores.add(u.starScore[i]);
        }
        int tip = u.shipBackTip ? 1 : 0;
        u.shipBackTip = false; // told once
        return map("userPickGold", map("nums", u.coins, "next_pick_times", times, "pick_scores", scores),
                "airShip", u.shipBackAt == null ? 1 : 0, "airShipBackTip", tip);
    }

    private static Object[] task(long id) {
        for (Object[] t : Catalog.TASKS) if ((Long) t[0] == id) return t;
        throw new ApiError(422, "任务不存在");
    }

    private static String taskKey(Store s, Object[] t) {
        return t[1].equals("everyday_job") ? t[0] + "@" + Store.str(s.today()) : String.valueOf(t[0]);
    }

    private static int done(Store s, User u, Object[] t) {
        long id = (Long) t[0];
        if (id == 511L) return u.shipStartedOnce ? 1 : 0;
        if (id == 521L) return u.completedStars.isEmpty() ? 0 : 1;
        return u.taskProgress.getOrDefault(taskKey(s, t), 0);
    }

    private static Object click(Store s, User u, long taskId) {
        Object[] t = task(taskId);
        u.taskProgress.merge(taskKey(s, t), 1, Integer::sum);
        return null;
    }

    private static Map<String, Object> taskJson(Store s, User u, Object[] t) {
        int needed = (Integer) t[4];
        int done = Math.min(needed, done(s, u, t));
        return map("id", t[0], "weigh", 0, "jump_page", t[5], "options", u.taskReceived.contains(taskKey(s, t)) ? "received"
                        : done >= needed ? "dis_receive" : t[5] != null ? "jump_page" : "null_page",
                "description", "完成可得" + t[3] + "星光", "type", t[1], "title", t[2], "nums", t[3],
                "job_complete_nums", needed, "user_job_complete_nums", done, "is_show", 1,
                "created_at", Catalog.STAMP, "updated_at", Catalog.STAMP);
    }

    private static Object[] owned(User u, Long id, String type, String missing) {
        Object[] g = id == null ? null : Catalog.goods(id);
        if (g == null || !g[1].equals(type)) throw new ApiError(422, missing);
        if (u.storehouse.getOrDefault(id, 0) <= 0) throw new ApiError(422, "仓库里没有" + g[2] + "了");
        return g;
    }

    private static Object[] star(Long id) {
        if (id != null) for (Object[] st : Catalog.STARS) if (st[0].equals(id)) return st;
        throw new ApiError(422, "星球不存在");
    }

    private static Map<String, Object> cardJson(Store s, User u, long starId, int idx) {
        long id = Catalog.cardId(starId, idx);
        String[] names = {"初见", "相识", "心动"};
        return map("id", id, "travel_star_id", starId, "title", names[idx], "icon", s.staticUrl("card_" + id + "_icon.png"),
                "img_url", s.staticUrl("card_" + id + ".png"), "compress_img", s.staticUrl("card_" + id + ".png"), "level", Catalog.CARD_LEVELS[idx],
                "is_new", u.newCards.contains(id) ? 1 : 0, "user_nums", u.cards.getOrDefault(id, 0),
                "obtained_content", "你在旅途中收集到了这张卡片", "notobtained_content", "还没有遇见这张卡片",
                "origin_place", 0, "owner_name", null);
    }

    private static Map<String, Object> starJson(Store s, User u, Object[] st) {
        long id = (Long) st[0];
        List<Object> cards = new ArrayList<>();
        int owned = 0;
        for (int i = 0; i < Catalog.CARD_LEVELS.length; i++) {
            cards.add(cardJson(s, u, id, i));
            if (u.cards.getOrDefault(Catalog.cardId(id, i), 0) > 0) owned++;
        }
        return map("id", id, "title", st[1], "title2", st[2], "weigh", 0, "description", st[3],
                "card_count", Catalog.CARD_LEVELS.length, "user_card_count", owned,
                "is_complete", u.completedStars.contains(id) ? 1 : 0, "is_show", 1,
                "travel_star_img", s.staticUrl("star_" + id + ".png"), "travel_star_card_img", s.staticUrl("star_" + id + "_cards.png"),
                "travel_star_cards", cards, "created_at", Catalog.STAMP, "updated_at", Catalog.STAMP);
    }
}
