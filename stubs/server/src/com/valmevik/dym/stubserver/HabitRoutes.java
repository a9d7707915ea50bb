// Stand-in for the app's server (not available here): habit routes (UserHabitusApiService): the
// user's habits, their weekdays, order and sign-ins, the icon and recommendation tables.
package com.valmevik.dym.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valmevik.dym.stubserver.StubServer.ApiError;
import com.valmevik.dym.stubserver.StubServer.Req;
import com.valmevik.dym.stubserver.StubServer.Route;
import com.valmevik.dym.stubserver.Store.Habit;
import com.valmevik.dym.stubserver.Store.User;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.valmevik.dym.stubserver.Routes.on;
import static com.valmevik.dym.stubserver.Store.map;

final class HabitRoutes {

    private HabitRoutes() {
    }

    static final String[] WEEKDAY_KEYS = {"is_Monday", "is_Tuesday", "is_Wednesday", "is_Thursday", "is_Friday",
            "is_Saturday", "is_Sunday"};

    static void register(Store s, Map<String, Route> open, Map<String, Route> auth) {
        on(open, "GET", "api/v1/habit_icon_index", r -> {
            List<Object> icons = new ArrayList<>();
            for (String[] i : Catalog.ICONS) icons.add(Catalog.icon(Long.parseLong(i[0]), s.baseUrl));
            return map("habit_icon", icons);
        });
        on(open, "GET", "api/v1/habits_index", r -> map("all_habits", categories(s, Arrays.asList(Catalog.HABITS))));
        on(auth, "GET", "api/v1/user_habit_recommend", r -> {
            List<Object[]> fresh = new ArrayList<>();
            for (Object[] h : Catalog.HABITS) if (fresh.size() < 4 && find(r.user, (String) h[1]) == null) fresh.add(h);
            return map("recommend_habits", categories(s, fresh), "content1", "养成一个好习惯只需要21天",
                    "content2", "从下面挑几个开始吧");
        });
        on(auth, "GET", "api/v1/habit_guide", r -> {
            int seen = r.user.habitGuideSeen;
            r.user.habitGuideSeen = 1;
            return map("habit_guide", seen);
        });
        on(auth, "POST", "api/v1/user_habit_store", r -> {
            List<String> ids = r.list("habit_ids[]");
            if (ids.isEmpty()) throw new ApiError(422, "请至少选择一个习惯");
            for (String id : ids) {
                Object[] h = Catalog.habit(Long.parseLong(id.trim()));
                if (h == null) throw new ApiError(422, "习惯不存在");
                if (find(r.user, (String) h[1]) != null) continue;
                add(s, r.user, (String) h[1], (Long) h[2], (Integer) h[3]).system = true;
            }
            return null;
        });
        on(auth, "POST", "api/v1/user_custom_habit_store", r -> {
            String name = r.require("habit", "习惯名称");
            if (name.length() > 10) throw new ApiError(422, "习惯名称不能超过10个字");
            if (find(r.user, name) != null) throw new ApiError(422, "这个习惯已经添加过了");
            Long icon = r.longOrNull("images_id");
            if (icon == null || Catalog.icon(icon, s.baseUrl) == null) throw new ApiError(422, "请选择图标");
            Habit h = add(s, r.user, name, icon, r.integer("days", 21));
            readWeekdays(r, h);
            return null;
        });
        on(auth, "POST", "api/v1/user_habit_update", r -> {
            Habit h = byId(r.user, r.longOrNull("user_habit_id"));
            if (r.has("habit")) {
                String name = r.str("habit").trim();
                if (name.isEmpty()) throw new ApiError(422, "习惯名称不能为空");
                Habit other = find(r.user, name);
                if (other != null && other != h) throw new ApiError(422, "这个习惯已经添加过了");
                h.name = name;
            }
            if (r.has("images_id")) {
                Long icon = r.longOrNull("images_id");
                if (icon == null || Catalog.icon(icon, s.baseUrl) == null) throw new ApiError(422, "图标不存在");
                h.imagesId = icon;
            }
            if (r.has("days")) h.days = r.integer("days", h.days);
            if (r.has("is_show")) h.show = r.integer("is_show", 1);
            readWeekdays(r, h);
            return null;
        });
        on(auth, "GET", "api/v1/user_habit_index", r -> {
            List<Object> list = new ArrayList<>();
            for (Habit h : ordered(r.user)) list.add(manageJson(s, r.user, h));
            return map("userHabits", list);
        });
        on(auth, "POST", "api/v1/user_habit_by_date", r -> {
            LocalDate d = Store.date(r.require("date", "日期"));
            String date = Store.str(d);
            int dow = d.getDayOfWeek().getValue() - 1;
            List<Object> list = new ArrayList<>();
            for (Habit h : ordered(r.user)) {
                if (h.show != 1 || h.weekdays[dow] != 1) continue;
                Long signId = h.signs.get(date);
                list.add(map("id", h.id, "habit", h.name, "is_qd", signId == null ? 0 : 1, "count", h.signs.size(),
                        "user_habit_calendar_id", signId, "icons", Catalog.icon(h.imagesId, s.baseUrl)));
            }
            return map("userHabits", list);
        });
        on(auth, "POST", "api/v1/user_habit_calendar_store", r -> {
            Habit h = byId(r.user, r.longOrNull("user_habit_id"));
            LocalDate d = Store.date(r.require("date", "日期"));
            if (d.isAfter(s.today())) throw new ApiError(422, "不能给未来的日期打卡");
            String date = Store.str(d);
            if (h.signs.containsKey(date)) throw new ApiError(422, "这一天已经打过卡了");
            h.signs.put(date, s.nextId++);
            return null;
        });
        on(auth, "POST", "api/v1/user_habit_calendar_delete", r -> {
            Habit h = byId(r.user, r.longOrNull("user_habit_id"));
            Long signId = r.longOrNull("user_habit_calendar_id");
            if (signId == null || !h.signs.values().remove(signId)) throw new ApiError(422, "打卡记录不存在");
            return null;
        });
        on(auth, "POST", "api/v1/user_habit_multi_delete", r -> {
            List<String> ids = r.list("ids[]");
            if (ids.isEmpty()) throw new ApiError(422, "请选择要删除的习惯");
            List<Habit> gone = new ArrayList<>();
            for (String id : ids) gone.add(byId(r.user, Long.parseLong(id.trim())));
            r.user.habits.removeAll(gone);
            return null;
        });
        on(auth, "POST", "api/v1/user_habit_update_weigh", r -> {
            String json = r.require("habit_orders", "排序");
            JsonObject o;
            try {
                JsonElement e = JsonParser.parseString(json);
                o = e.getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiError(422, "排序格式不正确");
            }
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                byId(r.user, Long.parseLong(e.getKey())).weigh = e.getValue().getAsInt();
            }
            return null;
        });
        on(auth, "POST", "api/v1/user_habit_calendar_by_date", r -> {
            Habit h = byId(r.user, r.longOrNull("user_habit_id"));
            List<String> ym = r.list("date[]");
            LocalDate t = s.today();
            int year = ym.size() > 0 ? Integer.parseInt(ym.get(0).trim()) : t.getYear();
            int month = ym.size() > 1 ? Integer.parseInt(ym.get(1).trim()) : t.getMonthValue();
            String prefix = String.format("%04d-%02d", year, month);
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Long> e : h.signs.entrySet()) {
                if (!e.getKey().startsWith(prefix)) continue;
                list.add(map("id", e.getValue(), "date", e.getKey(), "user_habit_id", h.id, "user_id", r.user.id,
                        "is_append", Store.date(e.getKey()).isBefore(t) ? 1 : 0,
                        "created_at", s.nowStr(), "updated_at", s.nowStr()));
            }
            // scheduled days of the month up to today
            LocalDate first = LocalDate.of(year, month, 1);
            int scheduled = 0;
            for (LocalDate d = first; d.getMonthValue() == month && !d.isAfter(t); d = d.plusDays(1)) {
                if (h.weekdays[d.getDayOfWeek().getValue() - 1] == 1) scheduled++;
            }
            int rate = scheduled == 0 ? 0 : Math.min(100, list.size() * 100 / scheduled);
            return map("complete_rate", rate, "days", h.signs.size(), "user_habit_calendar", list);
        });
    }

    /** The categories that hold any of [habits] (rows of Catalog.HABITS), each with its "habits", as the app reads them. */
    private static List<Object> categories(Store s, List<Object[]> habits) {
        List<Object> cats = new ArrayList<>();
        for (Object[] c : Catalog.HABIT_CATEGORIES) {
            List<Object> in = new ArrayList<>();
            for (Object[] h : habits) if (h[4].equals(c[0])) in.add(Catalog.recommendHabit(h, s.baseUrl));
            if (!in.isEmpty()) cats.add(map("id", c[0], "title", c[1], "weigh", 0, "is_show", 1, "habits", in,
                    "created_at", Catalog.STAMP, "updated_at", Catalog.STAMP));
        }
        return cats;
    }

    private static void readWeekdays(Req r, Habit h) {
        for (int i = 0; i < 7; i++) {
            if (r.has(WEEKDAY_KEYS[i])) h.weekdays[i] = r.integer(WEEKDAY_KEYS[i], 1) == 1 ? 1 : 0;
        }
        int on = 0;
        for (int w : h.weekdays) on += w;
        if (on == 0) throw new ApiError(422, "请至少选择一天");
    }

    private static Habit add(Store s, User u, String name, long icon, int days) {
        Habit h = new Habit();
        h.id = s.nextId++;
        h.name = name;
        h.imagesId = icon;
        h.days = days;
        h.weigh = u.habits.size();
        h.createdAt = s.nowStr();
        u.habits.add(h);
        return h;
    }

    private static Habit find(User u, String name) {
        for (Habit h : u.habits) if (h.name.equals(name)) return h;
        return null;
    }

    private static Habit byId(User u, Long id) {
        if (id != null) for (Habit h : u.habits) if (h.id == id) return h;
        throw new ApiError(422, "习惯不存在");
    }

    private static List<Habit> ordered(User u) {
        List<Habit> list = new ArrayList<>(u.habits);
        list.sort(Comparator.comparingInt(h -> h.weigh));
        return list;
    }

    /** data.http.habitus.UserHabitManageItemInfo (see README for the names) */
    private static Map<String, Object> manageJson(Store s, User u, Habit h) {
        Map<String, Object> m = map("id", h.id, "user_id", u.id, "is_system", h.system ? 1 : 0, "habit", h.name, "images_id", h.imagesId,
                "days", h.days, "is_show", h.show, "weigh", h.weigh, "count", h.signs.size(),
                "icons", Catalog.icon(h.imagesId, s.baseUrl));
        for (int i = 0; i < 7; i++) m.put(WEEKDAY_KEYS[i], h.weekdays[i]);
        m.put("created_at", h.createdAt);
        m.put("updated_at", h.createdAt);
        return m;
    }
}
