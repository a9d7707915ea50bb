// Stand-in for the app's server (not available here): the server's own fixed tables (what an admin
// would have entered): medals, habit icons and recommended habits, record choices, travel goods,
// passengers, stars and cards, tasks, partner gifts and texts, articles, the VIP product.
package com.valmevik.dym.stubserver;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

import static com.valmevik.dym.stubserver.Store.list;
import static com.valmevik.dym.stubserver.Store.map;

final class Catalog {

    private Catalog() {
    }

    static final String STAMP = "2024-01-01 00:00:00";

    // ---------------------------------------------------------------- medals

    static final Object[][] MEDALS = {
            {1L, "初来乍到", "欢迎你的到来", "注册即可获得"},
            {2L, "记录达人", "认真记录每一天", "完成一次日记记录"},
            {3L, "自律之星", "好习惯从打卡开始", "完成一次习惯打卡"},
            {4L, "星际旅人", "出发去看看宇宙", "完成一次星际旅行出发"},
            {5L, "甜蜜守护", "有人一起守护你", "绑定一位男友或闺蜜"},
            {6L, "懂我身体", "了解自己的周期", "标记一次" + "例假"},
    };

    static Map<String, Object> medal(long id, String base) {
        for (Object[] m : MEDALS) {
            if ((Long) m[0] == id) {
                return map("id", id, "title", m[1], "content", m[2], "get_method", m[3],
                        "url", base + "static/medal_" + id + ".png", "dis_url", base + "static/medal_" + id + "_off.png",
                        "icon", base + "static/medal_" + id + "_icon.png", "is_show", 1);
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- habits

    /** {id, title, pinyin, colour of its picture} */
    static final String[][] ICONS = {
            {"1", "喝水", "heshui", "4FC3F7"}, {"2", "早睡", "zaoshui", "7E57C2"}, {"3", "早起", "zaoqi", "FFB300"},
            {"4", "运动", "yundong", "66BB6A"}, {"5", "阅读", "yuedu", "8D6E63"}, {"6", "吃水果", "chishuiguo", "EF5350"},
            {"7", "护肤", "hufu", "EC407A"}, {"8", "冥想", "mingxiang", "26A69A"},
    };

    /** 48 px two-colour PNGs, a filled circle and a ring; the palette's second colour (bytes 44-46) is the shape's. */
    private static final String CIRCLE_PNG = "iVBORw0KGgoAAAANSUhEUgAAADAAAAAwAQMAAABtzGvEAAAABlBMVEX///8AAABVwtN+AAAAAXRSTlMAQObYZgAAAGpJREFUeNql0LENwCAQA0CiFCkZgVEYjYyWUTICJQXCwchffJQuFFxjwb9DsJPaAuC9A9ckAnWSgT4pwFgJZjZyMsjoQW4jkmok0oxM+otCxl8+n/a/+8n81FpFi2lNW1oVqBDVo7KsOp4HLkDLR4YhE08AAAAASUVORK5CYII=";
    private static final String RING_PNG = "iVBORw0KGgoAAAANSUhEUgAAADAAAAAwAQMAAABtzGvEAAAABlBMVEX///8AAABVwtN+AAAAAXRSTlMAQObYZgAAAItJREFUeNqVkLENwzAMBN9Q4ZIbWIsYzlopDFijeRSPoNJFEOY/eBUpQ4C6giL5fGBEvb/I1FsyTyIyO/Ho8SKONr0J5gFM/F4bCutxYr6gnNlULkRjvSM0qaMKNxbhiU3YsQrrwC5srDKW/+H235le5LUWYUkWaLkW71N8mM8cR9sCG2J7bNawTvEBqLU8hen5+4QAAAAASUVORK5CYII=";

    /**
     * A habit icon's picture (static/habit_PINYIN.png): a circle in the icon's own colour; its unsigned one
     * (habit_PINYIN_off.png) a grey ring. Null for a name that no icon has.
     */
    static byte[] habitIconPng(String name) {
        boolean off = name.endsWith("_off");
        for (String[] i : ICONS) {
            if (!(i[2] + (off ? "_off" : "")).equals(name)) continue;
            byte[] png = Base64.getDecoder().decode(off ? RING_PNG : CIRCLE_PNG);
            String colour = off ? "9E9E9E" : i[3];
            for (int k = 0; k < 3; k++) png[44 + k] = (byte) Integer.parseInt(colour.substring(2 * k, 2 * k + 2), 16);
            CRC32 crc = new CRC32();
            crc.update(png, 37, 10); // the palette chunk's type and colours
            ByteBuffer.wrap(png, 47, 4).putInt((int) crc.getValue());
            return png;
        }
        return null;
    }

    static Map<String, Object> icon(long id, String base) {
        for (String[] i : ICONS) {
            if (Long.parseLong(i[0]) == id) {
                return map("id", id, "title", i[1], "pinyin", i[2], "url", base + "static/habit_" + i[2] + ".png",
                        "dischecked_url", base + "static/habit_" + i[2] + "_off.png", "type", "system", "is_show", 1,
                        "created_at", STAMP, "updated_at", STAMP);
            }
        }
        return null;
    }

    /** {id, title, iconId, days, categoryId} */
    static final Object[][] HABITS = {
            {101L, "每天喝八杯水", 1L, 21, 11L},
            {102L, "十一点前睡觉", 2L, 21, 11L},
            {103L, "七点前起床", 3L, 21, 11L},
            {104L, "运动半小时", 4L, 30, 12L},
            {105L, "读书二十页", 5L, 30, 12L},
            {106L, "吃一份水果", 6L, 14, 13L},
            {107L, "认真护肤", 7L, 14, 13L},
            {108L, "冥想十分钟", 8L, 21, 12L},
    };

    static final Object[][] HABIT_CATEGORIES = {{11L, "作息"}, {12L, "自律"}, {13L, "爱自己"}};

    static Map<String, Object> recommendHabit(Object[] h, String base) {
        Map<String, Object> icon = icon((Long) h[2], base);
        return map("id", h[0], "title", h[1], "weigh", 0, "days", String.valueOf(h[3]), "frequency", "everyday",
                "habit_category_id", h[4], "is_show", 1, "images_id", h[2], "icons", icon,
                "icon", icon.get("url"), "un_use_icon", icon.get("dischecked_url"),
                "icon_pinyin", icon.get("pinyin"), "un_use_icon_pinyin", icon.get("pinyin"),
                "created_at", STAMP, "updated_at", STAMP);
    }

    static Object[] habit(long id) {
        for (Object[] h : HABITS) if ((Long) h[0] == id) return h;
        return null;
    }

    // ---------------------------------------------------------------- record choices (api/v2/jlydatas_news)

    /**
     * {title id, title, is_single, options...}; titles as MensesRecordChoiceType reads them. The same titles, ids and
     * options as the app's own copy (res/raw/data_note_choices.json), whose options have icons (ImageAssetManager).
     */
    static final Object[][] CHOICES = {
            {1L, "是否来大姨妈", 1, "来了", "没来"},
            {2L, "血量", 1, "少", "正常", "多"},
            {3L, "血色", 1, "浅红", "粉红", "红色", "深红"},
            {4L, "疼痛程度", 1, "不痛", "微痛", "较痛", "很痛"},
            {5L, "今日心情", 0, "开心", "平静", "低落", "烦躁", "生气", "焦虑"},
            {6L, "啪啪啪记录", 1, "无措施", "有措施", "白天", "晚上", "一次", "两次", "多次", "没有"},
            {7L, "胸部", 0, "正常", "胀痛", "刺痛"},
            {8L, "白带", 0, "正常", "增多", "拉丝", "异味"},
            {9L, "肠胃", 0, "正常", "胀气", "腹泻", "便秘"},
            {10L, "身体", 0, "正常", "腰酸", "头痛", "乏力", "长痘"},
    };

    static List<Object> recordChoices(String base) {
        List<Object> out = new ArrayList<>();
        int weigh = 0;
        for (Object[] c : CHOICES) {
            List<Object> infos = new ArrayList<>();
            for (int i = 3; i < c.length; i++) {
                long id = (Long) c[0] * 100 + (i - 2);
                infos.add(map("id", id, "title_id", ((Long) c[0]).intValue(), "is_only", c[2], "weigh", i - 2,
                        "content", c[i], "http_img_url", base + "static/choice_" + id + ".png", "group_radio", 0));
            }
            out.add(map("id", c[0], "title", c[1], "content", c[1], "weigh", weigh++, "is_single", c[2], "infos", infos));
        }
        return out;
    }

    /** Report group of a choice title: jq (period), xq (mood), st (body), sh (life). */
    static String reportGroup(String title) {
        if (title == null) return "sh";
        switch (title) {
            case "是否来大姨妈":
            case "血量":
            case "血色":
            case "疼痛程度":
                return "jq";
            case "今日心情":
                return "xq";
            case "身体":
            case "胸部":
            case "白带":
            case "肠胃":
                return "st";
            default:
                return "sh";
        }
    }

    // ---------------------------------------------------------------- travel

    /** {id, type, title, price, effect minutes (fuel), description} */
    static final Object[][] GOODS = {
            {201L, "foods", "星际便当", 20, "0", "旅途中的一顿饱饭"},
            {202L, "foods", "太空水果", 30, "0", "维生素满满"},
            {211L, "fuel", "普通燃料", 20, "30", "飞行三十分钟"},
            {212L, "fuel", "高能燃料", 50, "10", "飞行十分钟"},
            {221L, "mascot", "幸运四叶草", 40, "0", "提高遇见稀有卡片的几率"},
    };

    static Object[] goods(long id) {
        for (Object[] g : GOODS) if ((Long) g[0] == id) return g;
        return null;
    }

    static Map<String, Object> goodsJson(Object[] g, String base, int userNums) {
        return map("id", g[0], "title", g[2], "description", g[5], "travel_goods_type", g[1],
                "price", String.valueOf(g[3]), "pay_type", "gold", "effect_time_by_fuel", g[4],
                "three_star_rate", "60", "four_star_rate", "30", "five_star_rate", "10",
                "img_url", base + "static/goods_" + g[0] + ".png", "user_nums", userNums,
                "created_at", STAMP, "updated_at", STAMP);
    }

    static final Object[][] PASSENGERS = {
            {301L, "免免兔", "爱睡觉的兔子"}, {302L, "克羊鸽", "博学的鸽子"}, {303L, "记录鸭", "认真的鸭子"},
    };

    /** {star id, title, title2, description}; each star has three cards (R, SR, SSR). */
    static final Object[][] STARS = {
            {401L, "甜梦星", "Sweet Dream", "一颗软绵绵的星球"},
            {402L, "月光星", "Moonlight", "永远是夜晚的星球"},
            {403L, "花园星", "Garden", "开满花的星球"},
    };

    static final int[] CARD_LEVELS = {3, 4, 5};

    static long cardId(long starId, int idx) {
        return starId * 10 + idx + 1;
    }

    /** {id, type, title, nums (coins), times needed, the route of the page that does the task} */
    static final Object[][] TASKS = {
            {501L, "everyday_job", "点击首页角色", 5, 1, "/app/home"},
            {502L, "everyday_job", "查看通知设置", 5, 1, "/app/user_central/notification_message_settings"},
            {503L, "everyday_job", "分享给好友", 10, 1, "/app/common/share"},
            {504L, "everyday_job", "进入星际旅行", 5, 1, "/travel/main"},
            {511L, "new_user_job", "完成第一次出发", 30, 1, "/travel/main"},
            {521L, "achievement_job", "集齐一颗星球的卡片", 100, 1, "/travel/foot_print_star"},
    };

    // ---------------------------------------------------------------- partner

    static final String[] BUBBLES = {"今天也要好好爱自己", "记得多喝热水哦", "有人在想你", "抱抱你"};

    static final String[] LOVE_TEXTS = {"想你了", "今天辛苦啦，抱抱", "要照顾好自己哦", "你是最棒的", "晚安，好梦"};

    // the app knows gifts 1 (magic stick) and 2 (water gun) by id (PartnerGiftViewerDialog); others are "unknown"
    static final Object[][] LOVE_GIFTS = {{1L, "魔法棒", "magic_stick"}, {2L, "爱心水枪", "water_gun"}};

    static final String[][] ARTICLES = {
            {"701", "例假期间可以运动吗", "适量运动有助于缓解不适", "例假期间可以做散步、瑜伽等轻度运动，避免剧烈运动。"},
            {"702", "痛经怎么缓解", "热敷、休息与饮食", "可以用热水袋热敷小腹，注意休息，少吃生冷食物。"},
            {"703", "例假推迟的原因", "压力、作息都会影响周期", "精神压力大、作息不规律、体重变化都可能导致例假推迟。"},
            {"704", "排卵期有什么表现", "白带拉丝、基础体温升高", "排卵期白带增多呈拉丝状，基础体温会略微升高。"},
    };

    static Map<String, Object> article(String[] a) {
        return map("id", Long.parseLong(a[0]), "title", a[1], "description", a[2], "content", a[3]);
    }

    // ---------------------------------------------------------------- VIP

    static final Object[][] SKUS = {
            {801L, "月度会员", "30天", "18.00", "12.00"},
            {802L, "季度会员", "90天", "45.00", "30.00"},
            {803L, "年度会员", "365天", "128.00", "88.00"},
    };

    static Map<String, Object> vipProduct(String base) {
        List<Object> skus = new ArrayList<>();
        for (Object[] s : SKUS) {
            skus.add(map("id", s[0], "title", s[1], "description", s[2], "price", s[3], "discount_price", s[4],
                    "discount_exp_at", null, "ios_purchase_id", null, "product_id", 800L, "stock", 9999,
                    "created_at", STAMP, "updated_at", STAMP));
        }
        return map("id", 800L, "title", "会员", "description", "解锁全部会员权益", "type", "vip", "price", "18.00",
                "sale_channel", "android", "weigh", 0, "image", base + "static/vip.png", "skus", skus, "is_show", true,
                "created_at", STAMP, "updated_at", STAMP);
    }

    static Object[] sku(long id) {
        for (Object[] s : SKUS) if ((Long) s[0] == id) return s;
        return null;
    }

    // ---------------------------------------------------------------- app

    static Map<String, Object> survey() {
        List<Object> options = list(
                map("id", 901L, "survey_id", 900L, "title", "情侣互动", "is_show", 1, "weigh", 1L, "is_checked", 0),
                map("id", 902L, "survey_id", 900L, "title", "备孕助手", "is_show", 1, "weigh", 2L, "is_checked", 0),
                map("id", 903L, "survey_id", 900L, "title", "健康科普", "is_show", 1, "weigh", 3L, "is_checked", 0));
        return map("id", 900L, "title", "你最期待哪个新功能", "category", "future", "option_type", "multi",
                "is_show", 1, "weigh", 0, "surver_options", options, "created_at", STAMP, "updated_at", STAMP);
    }

    static Map<String, Object> appActivity(String base) {
        return map("config_id", 1001L, "icon", base + "static/activity.png", "type", "h5",
                "url", base + "static/activity.html", "is_close", 0, "is_show", 1);
    }

    static Map<String, Object> aliases() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("periodAlias", list(
                map("id", 1L, "variable", "period", "alias", "例假", "created_at", STAMP, "updated_at", STAMP),
                map("id", 2L, "variable", "period", "alias", "大姨妈", "created_at", STAMP, "updated_at", STAMP),
                map("id", 3L, "variable", "period", "alias", "月经", "created_at", STAMP, "updated_at", STAMP),
                map("id", 4L, "variable", "period", "alias", "生理期", "created_at", STAMP, "updated_at", STAMP)));
        return m;
    }
}
