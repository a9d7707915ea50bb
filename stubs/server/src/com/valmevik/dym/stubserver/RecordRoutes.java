// Stand-in for the app's server (not available here): home, calendar, daily-note, weight, sleep and
// report routes (UserRecordApiService api/v1, the home part of UserApiService, and the api/v2
// RecordApiService routes). Everything is computed from the user's periods, cycle and period
// lengths, notes, weights and sleeps held in Store.
package com.valmevik.dym.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valmevik.dym.stubserver.StubServer.ApiError;
import com.valmevik.dym.stubserver.StubServer.Envelope;
import com.valmevik.dym.stubserver.StubServer.Req;
import com.valmevik.dym.stubserver.StubServer.Route;
import com.valmevik.dym.stubserver.Store.Note;
import com.valmevik.dym.stubserver.Store.Period;
import com.valmevik.dym.stubserver.Store.Sleep;
import com.valmevik.dym.stubserver.Store.User;
import com.valmevik.dym.stubserver.Store.Weight;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.valmevik.dym.stubserver.Routes.on;
import static com.valmevik.dym.stubserver.Store.map;

final class RecordRoutes {

    private RecordRoutes() {
    }

    static void register(Store s, Map<String, Route> open, Map<String, Route> auth) {
        // ---- home
        on(auth, "GET", "api/v1/mmyl", r -> {
            Map<String, Object> state = s.currentState(r.user);
            Map<String, Object> analysis = map("girl_status", state.get("girl_status"), "day", state.get("day"),
                    "day2", state.get("day2"), "status", state.get("status"), "theme_status", state.get("theme_status"));
            Map<String, Object> h5 = r.user.closedJumpConfigs.contains(1001L) ? null : Catalog.appActivity(s.baseUrl);
            return map("home_analysis", analysis, "h5", h5,
                    "not_read_notify", r.user.unreadEnvelopes() > 0 ? 1 : 0,
                    "receive_love", PartnerRoutes.pendingGifts(s, r.user));
        });
        on(auth, "GET", "api/v1/yl", r -> s.expectDates(r.user));
        on(auth, "GET", "api/v1/xzj", r -> widget(s, r.user));
        on(auth, "POST", "api/v1/sign_in_store", r -> {
            User u = r.user;
            // the calendar sends a day without a tag in noTagsDates to tag it, a tagged day in tagsDates to untag it
            for (String d : dates(r.str("noTagsDates"))) s.markPeriodStart(u, Store.date(d));
            for (String d : dates(r.str("begoneTagsDates"))) s.markPeriodGone(u, Store.date(d));
            for (String d : dates(r.str("tagsDates"))) s.unmarkPeriod(u, Store.date(d));
            return s.expectDates(u);
        });
        on(auth, "POST", "api/v1/small_period_store", r -> {
            LocalDate d = Store.date(r.require("date", "日期"));
            if (d.isAfter(s.today())) throw new ApiError(422, "不能记录未来的日期");
            if (s.periodContaining(r.user, d) != null) throw new ApiError(422, "这一天已经是" + r.user.periodAlias + "期间了");
            r.user.smallPeriods.add(Store.str(d));
            return null;
        });
        on(auth, "POST", "api/v1/small_period_delete", r -> {
            String d = Store.str(Store.date(r.require("date", "日期")));
            if (!r.user.smallPeriods.remove(d)) throw new ApiError(422, "这一天没有记录");
            return null;
        });
        on(auth, "POST", "api/v1/jly_period_status", r -> {
            LocalDate d = Store.date(r.require("date", "日期"));
            boolean period = s.periodContaining(r.user, d) != null;
            boolean predicted = inPredicted(s, r.user, d);
            return map("is_yc", predicted ? 1 : 0, "is_disperiod", predicted && !period && d.isBefore(s.today()) ? 1 : 0,
                    "is_period", period ? 1 : 0, "is_small_period", r.user.smallPeriods.contains(Store.str(d)) ? 1 : 0);
        });

        // ---- daily notes
        on(auth, "POST", "api/v1/jly_store_or_update", r -> {
            String date = Store.str(Store.date(r.require("date", "日期")));
            Note n = saveNote(s, r);
            return map("jlyData", noteJson(n), "signIndata", s.periodDays(r.user),
                    "userSleeps", sleepJson(r.user.sleeps.get(date)), "userHeightWeights", weightJson(r.user.weights.get(date)));
        });
        on(auth, "POST", "api/v1/jly_show", r -> {
            User u = r.user;
            LocalDate d = Store.date(r.require("date", "日期"));
            String date = Store.str(d);
            Note n = u.notes.get(date);
            Period p = s.periodContaining(u, d);
            Map<String, Object> jly = n == null ? null
                    : map("id", n.id, "date", n.date, "records", n.records, "is_dym", p != null ? 1 : 0);
            String checked;
            List<Object> options = new ArrayList<>();
            options.add("period");
            if (p != null) {
                checked = d.equals(p.end) ? "period_gone" : "period";
                options.add("period_gone");
            } else {
                checked = "";
                options.add("disperiod"); // the calendar's second button: "没来" outside a period, "走了" in one
            }
            return map("jlydata", jly, "sign_in_option", map("checked", checked, "option", options),
                    "pop", "", "smallPeriod_option", u.smallPeriods.contains(date) ? 1 : 0,
                    "userSleeps", sleepJson(u.sleeps.get(date)), "userHeightWeights", weightJson(u.weights.get(date)));
        });

        // ---- weight and sleep
        on(auth, "POST", "api/v1/user_weight_height_show", r ->
                map("userHeightWeight", weightJson(r.user.weights.get(Store.str(Store.date(r.require("date", "日期")))))));
        on(auth, "GET", "api/v1/user_weight_height_last", r ->
                map("userHeightWeight", r.user.weights.isEmpty() ? null : weightJson(r.user.weights.lastEntry().getValue())));
        on(auth, "POST", "api/v1/user_weight_height", r -> {
            String date = Store.str(Store.date(r.require("date", "日期")));
            double w = positive(r.require("weight", "体重"), "体重", 20_000, 300_000); // grams, as the app sends and reads them
            double h = positive(r.require("height", "身高"), "身高", 50, 250);
            Weight rec = r.user.weights.get(date);
            if (rec == null) {
                rec = new Weight();
                rec.id = s.nextId++;
                rec.date = date;
                rec.createdAt = s.nowStr();
                r.user.weights.put(date, rec);
            }
            rec.weight = trim(w);
            rec.height = trim(h);
            rec.updatedAt = s.nowStr();
            return map("userHeightWeight", weightJson(rec));
        });
        on(auth, "POST", "api/v1/user_sleep_show", r ->
                map("userSleep", sleepJson(r.user.sleeps.get(Store.str(Store.date(r.require("date", "日期")))))));
        on(auth, "POST", "api/v1/user_sleep", r -> {
            String date = Store.str(Store.date(r.require("date", "日期")));
            String start = r.require("start", "入睡时间");
            String end = r.require("end", "起床时间");
            clock(start);
            clock(end);
            Sleep rec = r.user.sleeps.get(date);
            if (rec == null) {
                rec = new Sleep();
                rec.id = s.nextId++;
                rec.date = date;
                rec.createdAt = s.nowStr();
                r.user.sleeps.put(date, rec);
            }
            rec.start = start;
            rec.end = end;
            rec.updatedAt = s.nowStr();
            return map("userSleep", sleepJson(rec));
        });

        // ---- reports
        on(auth, "GET", "api/v1/bgs", r -> report(s, r.user));
        on(auth, "POST", "api/v1/bgs_weight", r -> {
            List<Weight> in = new ArrayList<>();
            LocalDate[] span = span(s, r.str("type", "year"), r.str("date"));
            for (Weight w : r.user.weights.values()) if (within(w.date, span)) in.add(w);
            double sw = 0, sh = 0, sb = 0;
            List<Object> list = new ArrayList<>();
            for (Weight w : in) {
                double wv = Double.parseDouble(w.weight), hv = Double.parseDouble(w.height);
                sw += wv;
                sh += hv;
                sb += wv / 1000.0 / Math.pow(hv / 100.0, 2);
                list.add(weightJson(w));
            }
            int n = in.size();
            return map("height_avg", n == 0 ? "0" : fmt(sh / n), "bmi_avg", n == 0 ? "0" : fmt(sb / n),
                    "weight_avg", n == 0 ? "0" : fmt(sw / n), "userHeightWeights", list);
        });
        on(auth, "POST", "api/v1/bgs_sleep", r -> {
            LocalDate[] span = span(s, r.str("type", "year"), r.str("date"));
            List<Object> list = new ArrayList<>();
            double start = 0, end = 0, len = 0;
            int n = 0;
            for (Sleep sl : r.user.sleeps.values()) {
                if (!within(sl.date, span)) continue;
                int a = clock(sl.start), b = clock(sl.end);
                int aa = a < 12 * 60 ? a + 24 * 60 : a; // after midnight counts as late evening
                start += aa;
                end += b;
                len += ((b - a) + 24 * 60) % (24 * 60);
                n++;
                list.add(sleepJson(sl));
            }
            return map("end_avg", n == 0 ? "00:00:00" : hhmmss(end / n), "sleep_avg", n == 0 ? "00:00:00" : hhmmss(len / n),
                    "start_avg", n == 0 ? "00:00:00" : hhmmss(start / n), "userSleeps", list);
        });
        on(auth, "GET", "api/v1/bgs_mood", r -> {
            TreeMap<String, List<Object>> byMonth = new TreeMap<>(java.util.Collections.reverseOrder());
            for (Note n : r.user.notes.descendingMap().values()) {
                for (Map<String, Object> log : moodLogs(n)) {
                    byMonth.computeIfAbsent(n.date.substring(0, 7), k -> new ArrayList<>()).add(log);
                }
            }
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : byMonth.entrySet()) out.add(map("date", e.getKey(), "log", e.getValue()));
            return out;
        });
        on(auth, "POST", "api/v1/bgs_mood_diary", r -> {
            String month = r.str("date");
            if (month != null && month.length() > 7) month = month.substring(0, 7); // the month of a day sent
            int page = Math.max(1, r.integer("page", 1));
            int per = Math.max(1, r.integer("perPage", 10));
            List<Map<String, Object>> all = new ArrayList<>();
            for (Note n : r.user.notes.descendingMap().values()) {
                if (month != null && !month.isEmpty() && !n.date.startsWith(month)) continue;
                all.addAll(moodLogs(n));
            }
            List<Object> items = new ArrayList<>();
            for (int i = (page - 1) * per; i < Math.min(all.size(), page * per); i++) items.add(all.get(i));
            return map("current_page", page, "total", all.size(), "data", items);
        });
        on(auth, "GET", "api/v1/bgs_jly", r -> {
            List<Object> out = new ArrayList<>();
            for (Note n : r.user.notes.descendingMap().values()) {
                Map<String, List<Object>> groups = new LinkedHashMap<>();
                for (String g : new String[]{"jq", "sh", "xq", "st"}) groups.put(g, new ArrayList<>());
                for (JsonObject c : choices(n)) {
                    String title = str(c, "title");
                    for (JsonObject info : infos(c)) {
                        groups.get(Catalog.reportGroup(title)).add(map("id", num(info, "id"), "weigh", num(info, "weigh"),
                                "http_img_url", str(info, "http_img_url"), "is_only", num(info, "is_only"),
                                "content", str(info, "content")));
                    }
                }
                boolean any = false;
                for (List<Object> l : groups.values()) any |= !l.isEmpty();
                if (!any) continue;
                out.add(map("date", n.date, "jq", groups.get("jq"), "sh", groups.get("sh"), "xq", groups.get("xq"),
                        "st", groups.get("st")));
            }
            return out;
        });

        // ---- api/v2 (RecordApiService), same state
        on(auth, "GET", "api/v2/yl", r -> v2Expect(s, r.user, notesList(s, r.user)));
        on(auth, "GET", "api/v2/sign_in_datas", r -> tagList(s, r.user));
        on(auth, "POST", "api/v2/sign_in_datas", r -> {
            for (String d : dates(r.str("tagsDates"))) s.markPeriodStart(r.user, Store.date(d));
            for (String d : dates(r.str("noTagsDates"))) s.unmarkPeriod(r.user, Store.date(d));
            return v2Expect(s, r.user, tagList(s, r.user));
        });
        on(auth, "GET", "api/v2/bgs", r -> {
            Map<String, Object> rep = report(s, r.user);
            Map<String, Object> body = StubServer.envelope(200, "成功", rep.get("bgsAnalysis"));
            body.put("all_day", rep.get("all_day"));
            body.put("user_info", map("dym_period", r.user.cycle, "dym_continue_days", r.user.periodDays));
            return new Envelope(body);
        });
        on(auth, "POST", "api/v2/jlydata", r -> {
            LocalDate d = Store.date(r.require("date", "日期"));
            Note n = r.user.notes.get(Store.str(d));
            Map<String, Object> body = StubServer.envelope(200, "成功", n == null ? null : noteJson(n));
            body.put("is_dym", s.periodContaining(r.user, d) != null);
            return new Envelope(body);
        });
        on(auth, "POST", "api/v2/jlydatas/push", r -> noteJson(saveNote(s, r)));
        on(auth, "POST", "api/v2/jlydatas_news", r -> {
            LocalDate t = s.today();
            Period p = s.periodContaining(r.user, t);
            Map<String, Object> body = StubServer.envelope(200, "成功", Catalog.recordChoices(s.baseUrl));
            body.put("all_day", (int) ChronoUnit.DAYS.between(r.user.createdOn, t) + 1);
            body.put("bubbles", java.util.Arrays.asList(
                    map("id", 1L, "title", "记录鸭", "content", "今天的心情怎么样？记下来吧", "type", "mood", "is_dym", 0),
                    map("id", 2L, "title", "记录鸭", "content", r.user.periodAlias + "期间要注意保暖哦", "type", "period", "is_dym", 1),
                    // each step of the record-add screen reads its prompt by type (is_dym 1: for a day of the period)
                    map("id", 3L, "title", "记录鸭", "content", r.user.periodAlias + "来了吗？还没走吗？", "type", "is_dym", "is_dym", 0),
                    map("id", 4L, "title", "记录鸭", "content", "今天的流量和痛感怎么样？", "type", "xl_tt", "is_dym", 1),
                    map("id", 5L, "title", "记录鸭", "content", r.user.periodAlias + "期间心情容易波动，记下来吧", "type", "mood", "is_dym", 1),
                    map("id", 6L, "title", "记录鸭", "content", "今天有爱爱吗？", "type", "pa", "is_dym", 0),
                    map("id", 7L, "title", "记录鸭", "content", r.user.periodAlias + "期间尽量不要爱爱哦", "type", "pa", "is_dym", 1),
                    map("id", 8L, "title", "记录鸭", "content", "身体有哪些感觉？", "type", "condition", "is_dym", 0),
                    map("id", 9L, "title", "记录鸭", "content", r.user.periodAlias + "期间身体有哪些不舒服？", "type", "condition", "is_dym", 1)));
            body.put("period_type", p != null ? 1 : 0);
            return new Envelope(body);
        });
    }

    // ------------------------------------------------------------------ helpers

    static List<String> dates(String csv) {
        List<String> out = new ArrayList<>();
        if (csv == null) return out;
        for (String part : csv.split("[,;\\s]+")) if (!part.trim().isEmpty()) out.add(part.trim());
        return out;
    }

    static boolean inPredicted(Store s, User u, LocalDate d) {
        for (LocalDate st : s.predictedStarts(u)) {
            if (!d.isBefore(st) && !d.isAfter(st.plusDays(Math.max(1, u.periodDays) - 1))) return true;
        }
        return false;
    }

    private static Note saveNote(Store s, Req r) {
        User u = r.user;
        LocalDate d = Store.date(r.require("date", "日期"));
        if (d.isAfter(s.today())) throw new ApiError(422, "不能记录未来的日期");
        String date = Store.str(d);
        String records = r.str("records", "[]");
        if (records.trim().isEmpty() || records.equals("null")) records = "[]";
        try {
            if (!JsonParser.parseString(records).isJsonArray()) throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw new ApiError(422, "记录内容格式不正确");
        }
        Note n = u.notes.get(date);
        if (n == null) {
            n = new Note();
            n.id = s.nextId++;
            n.date = date;
            n.createdAt = s.nowStr();
            u.notes.put(date, n);
        }
        n.records = records;
        n.updatedAt = s.nowStr();
        String tag = r.str("add_menses_tag");
        if (tag != null && !tag.isEmpty()) {
            if (tag.equals("true") || tag.equals("1") || tag.equals("period")) s.markPeriodStart(u, d);
            else if (tag.equals("period_gone") || tag.equals("begone")) s.markPeriodGone(u, d);
            else if (tag.equals("smallMenstrual")) u.smallPeriods.add(date);
            else s.unmarkPeriod(u, d);
        }
        return n;
    }

    static Map<String, Object> noteJson(Note n) {
        return n == null ? null : map("id", n.id, "date", n.date, "records", n.records,
                "created_at", n.createdAt, "updated_at", n.updatedAt);
    }

    static Map<String, Object> weightJson(Weight w) {
        return w == null ? null : map("id", w.id, "date", w.date, "weight", w.weight, "height", w.height,
                "user_id", null, "created_at", w.createdAt, "updated_at", w.updatedAt);
    }

    static Map<String, Object> sleepJson(Sleep sl) {
        return sl == null ? null : map("id", sl.id, "date", sl.date, "start", sl.start, "end", sl.end,
                "user_id", null, "created_at", sl.createdAt, "updated_at", sl.updatedAt);
    }

    private static double positive(String v, String what, double min, double max) {
        double d;
        try {
            d = Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(422, what + "格式不正确");
        }
        if (d < min || d > max) throw new ApiError(422, what + "超出范围");
        return d;
    }

    private static String trim(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    private static String fmt(double d) {
        return String.format(java.util.Locale.ROOT, "%.1f", d);
    }

    /** Minutes after midnight of "HH:mm" (or "yyyy-MM-dd HH:mm[:ss]"). */
    static int clock(String t) {
        String v = t.trim();
        if (v.length() > 10 && v.charAt(10) == ' ') v = v.substring(11);
        try {
            LocalTime lt = LocalTime.parse(v.length() == 5 ? v : v.substring(0, Math.min(8, v.length())));
            return lt.getHour() * 60 + lt.getMinute();
        } catch (RuntimeException e) {
            throw new ApiError(422, "时间格式不正确: " + t);
        }
    }

    private static String hhmmss(double minutes) {
        int m = ((int) Math.round(minutes)) % (24 * 60);
        return String.format(java.util.Locale.ROOT, "%02d:%02d:00", m / 60, m % 60);
    }

    /** The date span of a report: "week", "month" or "year" around the date (default today). */
    private static LocalDate[] span(Store s, String type, String date) {
        LocalDate d = date == null || date.isEmpty() ? s.today()
                : Store.date(date.length() == 7 ? date + "-01" : date.length() == 4 ? date + "-01-01" : date);
        switch (type) {
            case "week":
                return new LocalDate[]{d.minusDays(6), d};
            case "month":
                return new LocalDate[]{d.withDayOfMonth(1), d.withDayOfMonth(d.lengthOfMonth())};
            default:
                return new LocalDate[]{d.withDayOfYear(1), d.withDayOfYear(d.lengthOfYear())};
        }
    }

    private static boolean within(String date, LocalDate[] span) {
        LocalDate d = Store.date(date);
        return !d.isBefore(span[0]) && !d.isAfter(span[1]);
    }

    static List<JsonObject> choices(Note n) {
        List<JsonObject> out = new ArrayList<>();
        try {
            JsonElement e = JsonParser.parseString(n.records);
            if (e.isJsonArray()) for (JsonElement c : e.getAsJsonArray()) if (c.isJsonObject()) out.add(c.getAsJsonObject());
        } catch (RuntimeException ignored) {
            // kept as sent
        }
        return out;
    }

    static List<JsonObject> infos(JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement infos = c.get("infos");
        if (infos != null && infos.isJsonArray()) {
            for (JsonElement i : (JsonArray) infos) if (i.isJsonObject()) out.add(i.getAsJsonObject());
        }
        return out;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Object num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsNumber();
    }

    /** The mood choices of a note as report logs. */
    static List<Map<String, Object>> moodLogs(Note n) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject c : choices(n)) {
            if (!"xq".equals(Catalog.reportGroup(str(c, "title")))) continue;
            for (JsonObject info : infos(c)) {
                out.add(map("id", num(info, "id"), "weigh", num(info, "weigh"), "http_img_url", str(info, "http_img_url"),
                        "is_only", num(info, "is_only"), "content", str(info, "content"), "date", n.date,
                        "diary", str(c, "content") == null || str(c, "content").equals(str(c, "title")) ? null : str(c, "content")));
            }
        }
        return out;
    }

    /** data.http.report.GetMensesReportInfoApiCallback */
    static Map<String, Object> report(Store s, User u) {
        List<Period> ps = new ArrayList<>(u.periods.values());
        TreeMap<Integer, List<Object>> byYear = new TreeMap<>(java.util.Collections.reverseOrder());
        long intervalSum = 0, lenSum = 0;
        int intervals = 0;
        for (int i = 0; i < ps.size(); i++) {
            Period p = ps.get(i);
            LocalDate end = s.effectiveEnd(u, p);
            int day = (int) ChronoUnit.DAYS.between(p.start, end) + 1;
            Integer interval = i + 1 < ps.size() ? (int) ChronoUnit.DAYS.between(p.start, ps.get(i + 1).start) : null;
            if (interval != null) {
                intervalSum += interval;
                intervals++;
            }
            lenSum += day;
            byYear.computeIfAbsent(p.start.getYear(), y -> new ArrayList<>())
                    .add(0, map("date", java.util.Arrays.asList(Store.str(p.start), Store.str(end)),
                            "interval", interval == null ? u.cycle : interval, "day", day));
        }
        List<Object> analysis = new ArrayList<>();
        for (Map.Entry<Integer, List<Object>> e : byYear.entrySet()) analysis.add(map("year", e.getKey(), "value", e.getValue()));
        return map("bgsAnalysis", analysis, "all_day", (int) ChronoUnit.DAYS.between(u.createdOn, s.today()) + 1,
                "periods_count", ps.size(),
                "avg_interval", intervals == 0 ? u.cycle : (int) Math.round((double) intervalSum / intervals),
                "avg_periods", ps.isEmpty() ? u.periodDays : (int) Math.round((double) lenSum / ps.size()));
    }

    /** data.http.record.AppWidgetMensesInfo */
    static Map<String, Object> widget(Store s, User u) {
        Map<String, Object> st = s.currentState(u);
        String status = (String) st.get("status");
        Object n = st.get("n");
        Integer mood = null;
        Note today = u.notes.get(Store.str(s.today()));
        if (today != null) {
            for (Map<String, Object> log : moodLogs(today)) {
                Object w = log.get("weigh");
                if (w instanceof Number) mood = ((Number) w).intValue();
            }
        }
        return map("next_arrive_days", status.equals("dis_period") ? String.valueOf(n) : null,
                "arrived_days", status.equals("period") || status.equals("extend_period") || status.equals("delay_period")
                        ? String.valueOf(n) : null,
                "next_arrive_date", st.get("next"), "live_date", Store.str(s.today()), "status", status, "mood_Id", mood);
    }

    private static List<Object> notesList(Store s, User u) {
        List<Object> out = new ArrayList<>();
        for (Note n : u.notes.values()) out.add(map("id", n.id, "date", n.date, "records", n.records));
        return out;
    }

    private static List<Object> tagList(Store s, User u) {
        List<Object> out = new ArrayList<>();
        for (String d : s.periodDays(u)) out.add(map("date", d));
        return out;
    }

    /** MensesExpectApiResponseInfo: the envelope with pl/yc/yy dates beside data. */
    private static Envelope v2Expect(Store s, User u, Object data) {
        Map<String, Object> e = s.expectDates(u);
        Map<String, Object> body = StubServer.envelope(200, "成功", data);
        body.put("pl_date", e.get("pl_date"));
        body.put("yc_date", e.get("yc_date"));
        body.put("yy_date", e.get("yy_date"));
        body.put("sign_in_dates", e.get("sign_ins"));
        return new Envelope(body);
    }
}
