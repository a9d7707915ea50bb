/*
 * Registers 64 screens of the app with the ARouter library, one map entry per path. Each entry
 * pairs a path string with a RouteMeta that names the Activity class to start, repeats the path,
 * places it in group "app", and may list the parameter keys the screen accepts, each with a type
 * code. The caller owns the map passed to loadInto and looks paths up in it to resolve navigation
 * requests. Nothing is cached in this class, so every call rebuilds every RouteMeta and parameter
 * map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.valmevik.dym.ui.common.ImagePreviewActivity;
import com.valmevik.dym.ui.common.activity.AppUpgradeActivity;
import com.valmevik.dym.ui.common.activity.DataPickerActivity;
import com.valmevik.dym.ui.common.activity.ShareAppActivity;
import com.valmevik.dym.ui.common.activity.WebPageActivity;
import com.valmevik.dym.ui.launch.ConductActivity;
import com.valmevik.dym.ui.launch.LaunchActivity;
import com.valmevik.dym.ui.logio.AccountRiskOfMissingActivity;
import com.valmevik.dym.ui.logio.LoginActivity;
import com.valmevik.dym.ui.logio.LoginBoardActivity;
import com.valmevik.dym.ui.logio.LoginBoardGuideActivity;
import com.valmevik.dym.ui.logio.LoginByPhoneActivity;
import com.valmevik.dym.ui.logio.PasswordLockActivity;
import com.valmevik.dym.ui.logio.RetrievePasswordActivity;
import com.valmevik.dym.ui.main.MainActivity;
import com.valmevik.dym.ui.main.ebox.EnvelopeBoxActivity;
import com.valmevik.dym.ui.main.ebox.EnvelopeDetailActivity;
import com.valmevik.dym.ui.main.habitus.HabitusActivity;
import com.valmevik.dym.ui.main.habitus.HabitusDetailInfoActivity;
import com.valmevik.dym.ui.main.habitus.HabitusEditActivity;
import com.valmevik.dym.ui.main.habitus.HabitusManagerActivity;
import com.valmevik.dym.ui.main.habitus.HabitusManagerOrderActivity;
import com.valmevik.dym.ui.main.habitus.HabitusNoneRecommendAlertActivity;
import com.valmevik.dym.ui.main.habitus.HabitusRecommendAlertActivity;
import com.valmevik.dym.ui.main.habitus.add.HabitusAddActivity;
import com.valmevik.dym.ui.main.introduce.MainIntroduceActivity;
import com.valmevik.dym.ui.main.record.NoteRecordActivity;
import com.valmevik.dym.ui.main.record.blood.BloodStateRecordActivity;
import com.valmevik.dym.ui.main.record.body.BodyStateRecordActivity;
import com.valmevik.dym.ui.main.record.detail.MensesRecordInfoActivity;
import com.valmevik.dym.ui.main.record.mood.MoodNoteDetailInfoActivity;
import com.valmevik.dym.ui.main.record.mood.MoodNoteEditActivity;
import com.valmevik.dym.ui.main.record.mood.MoodRecordActivity;
import com.valmevik.dym.ui.main.record.other.MensesDateIntroActivity;
import com.valmevik.dym.ui.main.record.papa.PapaStateRecordActivity;
import com.valmevik.dym.ui.main.record.sleep.SleepRecordActivity;
import com.valmevik.dym.ui.main.record.weight.WeightStateRecordActivity;
import com.valmevik.dym.ui.main.report.ReportInfoActivity;
import com.valmevik.dym.ui.main.report.StatusReportDetailInfoActivity;
import com.valmevik.dym.ui.user.UserCentralActivity;
import com.valmevik.dym.ui.user.appwidget.AppWidgetShowActivity;
import com.valmevik.dym.ui.user.appwidget.AppWidgetTeachMaterialActivity;
import com.valmevik.dym.ui.user.config.AccountManageActivity;
import com.valmevik.dym.ui.user.config.AppSettingsActivity;
import com.valmevik.dym.ui.user.config.MensesSettingsActivity;
import com.valmevik.dym.ui.user.config.SkinSettingsActivity;
import com.valmevik.dym.ui.user.config.UseSettingsActivity;
import com.valmevik.dym.ui.user.medals.MedalsDetailInfoActivity;
import com.valmevik.dym.ui.user.medals.MyMedalsActivity;
import com.valmevik.dym.ui.user.message.MensesNotificationMsgSettingsActivity;
import com.valmevik.dym.ui.user.message.NotificationMsgSettingsActivity;
import com.valmevik.dym.ui.user.others.FeedbackActivity;
import com.valmevik.dym.ui.user.others.JoinUsActivity;
import com.valmevik.dym.ui.user.others.MensesKnowledgeInfoActivity;
import com.valmevik.dym.ui.user.others.ProtectModeKnowledgeInfoActivity;
import com.valmevik.dym.ui.user.partner.PartnerCenterActivity;
import com.valmevik.dym.ui.user.partner.PartnerInteractActivity;
import com.valmevik.dym.ui.user.partner.PartnerManageActivity;
import com.valmevik.dym.ui.user.partner.ShareProtectModeCodeActivity;
import com.valmevik.dym.ui.user.user.UserInfoSyncActivity;
import com.valmevik.dym.ui.user.user.UserProfileInfoActivity;
import com.valmevik.dym.ui.vip.DevGroupIntroActivity;
import com.valmevik.dym.ui.vip.NewFutureActivity;
import com.valmevik.dym.ui.vip.VipCenterActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the library's IRouteGroup contract for the group named "app". Every path registered
 * here starts with "/app", and that first segment matches the group string given to each
 * RouteMeta. When adding a route, use a path whose first segment is "app" and pass "app" as the
 * group, so the path is resolved through this group.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each RouteMeta.build call takes the route type, the destination class, the path, the group,
    // a parameter-type map or null, and two trailing ints. The trailing ints are the same for
    // every entry here: -1 and Integer.MIN_VALUE. The double-brace HashMap creates an anonymous
    // HashMap subclass per call and fills it in its instance initializer. Each key names a
    // parameter of the destination screen, and its integer is a type code the library reads for
    // that key. Here, "title" and "ignore_text" share code 8, the same code "title" has for the
    // web page route.
    atlas.put("/app/common/data_picker_dialog", RouteMeta.build(RouteType.ACTIVITY, DataPickerActivity.class, "/app/common/data_picker_dialog", "app", new HashMap<String, Integer>() {{put("has_ignore", 0); put("init_section", 3); put("title", 8); put("data_source", 9); put("ignore_text", 8); }}, -1, Integer.MIN_VALUE));
    // Three parameters are declared here, and each has a different code: 3, 0 and 9. When editing
    // a key, keep its code in step with the type the destination screen reads. A mismatch changes
    // how the library treats a value for that key.
    atlas.put("/app/common/image_preview", RouteMeta.build(RouteType.ACTIVITY, ImagePreviewActivity.class, "/app/common/image_preview", "app", new HashMap<String, Integer>() {{put("preview_index", 3); put("hide_title", 0); put("image_urls", 9); }}, -1, Integer.MIN_VALUE));
    // A null parameter map means this route declares no typed parameters. The library then has no
    // type codes to apply for this path.
    atlas.put("/app/common/share", RouteMeta.build(RouteType.ACTIVITY, ShareAppActivity.class, "/app/common/share", "app", null, -1, Integer.MIN_VALUE));
    // This is the largest parameter map in the group, with six keys. Four of them share code 8.
    // "content_type" has code 3 and "direct_back" has code 0.
    atlas.put("/app/common/web_page", RouteMeta.build(RouteType.ACTIVITY, WebPageActivity.class, "/app/common/web_page", "app", new HashMap<String, Integer>() {{put("content_type", 3); put("direct_back", 0); put("extra_data", 8); put("base_url", 8); put("title", 8); put("content", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/ebox", RouteMeta.build(RouteType.ACTIVITY, EnvelopeBoxActivity.class, "/app/ebox", "app", null, -1, Integer.MIN_VALUE));
    // The key "content_info" carries code 10. That same code is used for the single
    // structured-data keys on the habitus, upgrade, medals and account-risk routes.
    atlas.put("/app/ebox/detail", RouteMeta.build(RouteType.ACTIVITY, EnvelopeDetailActivity.class, "/app/ebox/detail", "app", new HashMap<String, Integer>() {{put("content_info", 10); }}, -1, Integer.MIN_VALUE));
    // The path "/app/guide" leads to ConductActivity, not a class with "guide" in its name. Paths
    // and class names need not match, so search by path, not by class name, when changing a
    // screen's route. The key "is_relogin" with code 0 also appears on the phone-login route.
    atlas.put("/app/guide", RouteMeta.build(RouteType.ACTIVITY, ConductActivity.class, "/app/guide", "app", new HashMap<String, Integer>() {{put("is_relogin", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/habitus", RouteMeta.build(RouteType.ACTIVITY, HabitusActivity.class, "/app/habitus", "app", null, -1, Integer.MIN_VALUE));
    // The key "page_type" with code 3 recurs on several routes: this one, retrieve_password, the
    // menses notification settings and partner_manage. Each destination reads the key under the
    // same name and code.
    atlas.put("/app/habitus/add", RouteMeta.build(RouteType.ACTIVITY, HabitusAddActivity.class, "/app/habitus/add", "app", new HashMap<String, Integer>() {{put("page_type", 3); }}, -1, Integer.MIN_VALUE));
    // Two keys are declared here. "habitus_info" (code 10) is shared with the edit route, so both
    // screens receive the item under the same name.
    atlas.put("/app/habitus/detail", RouteMeta.build(RouteType.ACTIVITY, HabitusDetailInfoActivity.class, "/app/habitus/detail", "app", new HashMap<String, Integer>() {{put("item_index", 3); put("habitus_info", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/habitus/edit", RouteMeta.build(RouteType.ACTIVITY, HabitusEditActivity.class, "/app/habitus/edit", "app", new HashMap<String, Integer>() {{put("habitus_info", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/habitus/manager", RouteMeta.build(RouteType.ACTIVITY, HabitusManagerActivity.class, "/app/habitus/manager", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/habitus/manager/order", RouteMeta.build(RouteType.ACTIVITY, HabitusManagerOrderActivity.class, "/app/habitus/manager/order", "app", null, -1, Integer.MIN_VALUE));
    // The none_recommend_alert and recommend_alert routes declare the identical single key
    // "habitus_data" with code 10. A caller can therefore build its parameters the same way for
    // either alert.
    atlas.put("/app/habitus/none_recommend_alert", RouteMeta.build(RouteType.ACTIVITY, HabitusNoneRecommendAlertActivity.class, "/app/habitus/none_recommend_alert", "app", new HashMap<String, Integer>() {{put("habitus_data", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/habitus/recommend_alert", RouteMeta.build(RouteType.ACTIVITY, HabitusRecommendAlertActivity.class, "/app/habitus/recommend_alert", "app", new HashMap<String, Integer>() {{put("habitus_data", 10); }}, -1, Integer.MIN_VALUE));
    // "/app/home" maps to MainActivity and takes no declared parameters. Its child
    // "/app/home/introduce" is a separate entry. Lookups match whole strings, so registering a
    // parent path does not register its children.
    atlas.put("/app/home", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/home", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/home/introduce", RouteMeta.build(RouteType.ACTIVITY, MainIntroduceActivity.class, "/app/home/introduce", "app", null, -1, Integer.MIN_VALUE));
    // The launch route declares one key with code 0. Any other key a caller sends has no type code
    // registered here.
    atlas.put("/app/launch", RouteMeta.build(RouteType.ACTIVITY, LaunchActivity.class, "/app/launch", "app", new HashMap<String, Integer>() {{put("is_advert_layer", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/logio/account_risk_of_missing", RouteMeta.build(RouteType.ACTIVITY, AccountRiskOfMissingActivity.class, "/app/logio/account_risk_of_missing", "app", new HashMap<String, Integer>() {{put("transition_data", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/logio/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/logio/login", "app", null, -1, Integer.MIN_VALUE));
    // The login_board and login_board_guide routes declare the same key "force_login" with code 0.
    // This keeps the two entry points to login interchangeable for callers that set this flag.
    atlas.put("/app/logio/login_board", RouteMeta.build(RouteType.ACTIVITY, LoginBoardActivity.class, "/app/logio/login_board", "app", new HashMap<String, Integer>() {{put("force_login", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/logio/login_board_guide", RouteMeta.build(RouteType.ACTIVITY, LoginBoardGuideActivity.class, "/app/logio/login_board_guide", "app", new HashMap<String, Integer>() {{put("force_login", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/logio/login_by_phone", RouteMeta.build(RouteType.ACTIVITY, LoginByPhoneActivity.class, "/app/logio/login_by_phone", "app", new HashMap<String, Integer>() {{put("is_relogin", 0); }}, -1, Integer.MIN_VALUE));
    // The key is the bare word "type" with code 3. This is the only route that uses that key,
    // unlike "page_type" on other routes.
    atlas.put("/app/logio/password_lock", RouteMeta.build(RouteType.ACTIVITY, PasswordLockActivity.class, "/app/logio/password_lock", "app", new HashMap<String, Integer>() {{put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/logio/retrieve_password", RouteMeta.build(RouteType.ACTIVITY, RetrievePasswordActivity.class, "/app/logio/retrieve_password", "app", new HashMap<String, Integer>() {{put("page_type", 3); }}, -1, Integer.MIN_VALUE));
    // All eight routes under "/app/main/record/" pass null for the parameter map. Their screens
    // declare no typed keys through this table.
    atlas.put("/app/main/record/blood_record", RouteMeta.build(RouteType.ACTIVITY, BloodStateRecordActivity.class, "/app/main/record/blood_record", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/main/record/body_record", RouteMeta.build(RouteType.ACTIVITY, BodyStateRecordActivity.class, "/app/main/record/body_record", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/main/record/mood_record", RouteMeta.build(RouteType.ACTIVITY, MoodRecordActivity.class, "/app/main/record/mood_record", "app", null, -1, Integer.MIN_VALUE));
    // The mood record detail and edit paths are nested under "/app/main/record/mood_record". Each
    // is still a distinct key in atlas with its own destination class.
    atlas.put("/app/main/record/mood_record/detail", RouteMeta.build(RouteType.ACTIVITY, MoodNoteDetailInfoActivity.class, "/app/main/record/mood_record/detail", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/main/record/mood_record/edit", RouteMeta.build(RouteType.ACTIVITY, MoodNoteEditActivity.class, "/app/main/record/mood_record/edit", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/main/record/papa_record", RouteMeta.build(RouteType.ACTIVITY, PapaStateRecordActivity.class, "/app/main/record/papa_record", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/main/record/sleep_record", RouteMeta.build(RouteType.ACTIVITY, SleepRecordActivity.class, "/app/main/record/sleep_record", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/main/record/weight_record", RouteMeta.build(RouteType.ACTIVITY, WeightStateRecordActivity.class, "/app/main/record/weight_record", "app", null, -1, Integer.MIN_VALUE));
    // The path "/app/record" resolves to MensesRecordInfoActivity. The other record screens live
    // under "/app/main/record/", so the two prefixes lead to different sets of activities.
    atlas.put("/app/record", RouteMeta.build(RouteType.ACTIVITY, MensesRecordInfoActivity.class, "/app/record", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/record/date_intro", RouteMeta.build(RouteType.ACTIVITY, MensesDateIntroActivity.class, "/app/record/date_intro", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/record/note", RouteMeta.build(RouteType.ACTIVITY, NoteRecordActivity.class, "/app/record/note", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/report", RouteMeta.build(RouteType.ACTIVITY, ReportInfoActivity.class, "/app/report", "app", null, -1, Integer.MIN_VALUE));
    // The key "data_source" has code 9 here and on the data picker route. The two text keys have
    // code 8.
    atlas.put("/app/report/status_info", RouteMeta.build(RouteType.ACTIVITY, StatusReportDetailInfoActivity.class, "/app/report/status_info", "app", new HashMap<String, Integer>() {{put("cat_title", 8); put("show_date", 8); put("data_source", 9); }}, -1, Integer.MIN_VALUE));
    // The upgrade screen takes a single key, "info", with code 10.
    atlas.put("/app/settings/upgrade", RouteMeta.build(RouteType.ACTIVITY, AppUpgradeActivity.class, "/app/settings/upgrade", "app", new HashMap<String, Integer>() {{put("info", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/settings/widget/show", RouteMeta.build(RouteType.ACTIVITY, AppWidgetShowActivity.class, "/app/settings/widget/show", "app", null, -1, Integer.MIN_VALUE));
    // Both keys use code 8.
    atlas.put("/app/settings/widget/teach_material", RouteMeta.build(RouteType.ACTIVITY, AppWidgetTeachMaterialActivity.class, "/app/settings/widget/teach_material", "app", new HashMap<String, Integer>() {{put("channel_name", 8); put("extra_data_arguments", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/user/info", RouteMeta.build(RouteType.ACTIVITY, UserProfileInfoActivity.class, "/app/user/info", "app", null, -1, Integer.MIN_VALUE));
    // All three keys share code 8. A caller must use these exact key strings, since lookups
    // compare names exactly.
    atlas.put("/app/user/info_sync", RouteMeta.build(RouteType.ACTIVITY, UserInfoSyncActivity.class, "/app/user/info_sync", "app", new HashMap<String, Integer>() {{put("avatar_url", 8); put("login_type", 8); put("nick_name", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/user_central", RouteMeta.build(RouteType.ACTIVITY, UserCentralActivity.class, "/app/user_central", "app", null, -1, Integer.MIN_VALUE));
    // The routes under "/app/user_central/config/" and their siblings are independent entries. The
    // shared prefix has no meaning to the map beyond being part of each key string.
    atlas.put("/app/user_central/account_manage", RouteMeta.build(RouteType.ACTIVITY, AccountManageActivity.class, "/app/user_central/account_manage", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/user_central/config", RouteMeta.build(RouteType.ACTIVITY, AppSettingsActivity.class, "/app/user_central/config", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/user_central/config/feedback", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/app/user_central/config/feedback", "app", null, -1, Integer.MIN_VALUE));
    // Three keys, all with code 8. Adding a key here without the destination reading it has no
    // effect on that screen.
    atlas.put("/app/user_central/config/join_us", RouteMeta.build(RouteType.ACTIVITY, JoinUsActivity.class, "/app/user_central/config/join_us", "app", new HashMap<String, Integer>() {{put("wechat_group_key", 8); put("qq_group_key", 8); put("app_description", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/user_central/config/menses_settings", RouteMeta.build(RouteType.ACTIVITY, MensesSettingsActivity.class, "/app/user_central/config/menses_settings", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/user_central/config/skin_settings", RouteMeta.build(RouteType.ACTIVITY, SkinSettingsActivity.class, "/app/user_central/config/skin_settings", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/user_central/config/use_settings", RouteMeta.build(RouteType.ACTIVITY, UseSettingsActivity.class, "/app/user_central/config/use_settings", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/user_central/medals", RouteMeta.build(RouteType.ACTIVITY, MyMedalsActivity.class, "/app/user_central/medals", "app", null, -1, Integer.MIN_VALUE));
    // The key "opreate_index" must be written exactly as spelled here by both caller and
    // destination. It carries code 3, next to "detail_info" with code 10.
    atlas.put("/app/user_central/medals/info", RouteMeta.build(RouteType.ACTIVITY, MedalsDetailInfoActivity.class, "/app/user_central/medals/info", "app", new HashMap<String, Integer>() {{put("detail_info", 10); put("opreate_index", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/user_central/menses_knowledge_info", RouteMeta.build(RouteType.ACTIVITY, MensesKnowledgeInfoActivity.class, "/app/user_central/menses_knowledge_info", "app", null, -1, Integer.MIN_VALUE));
    // The path sits under "my_partner" while the other partner routes use "partner". Callers must
    // use this exact segment to reach ProtectModeKnowledgeInfoActivity.
    atlas.put("/app/user_central/my_partner/protect_mode_knowledge_info", RouteMeta.build(RouteType.ACTIVITY, ProtectModeKnowledgeInfoActivity.class, "/app/user_central/my_partner/protect_mode_knowledge_info", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/user_central/notification_message_settings", RouteMeta.build(RouteType.ACTIVITY, NotificationMsgSettingsActivity.class, "/app/user_central/notification_message_settings", "app", null, -1, Integer.MIN_VALUE));
    // This path nests under notification_message_settings, but it is looked up as its own full
    // string. The key "page_type" uses the same code 3 it has on the other routes that declare it.
    atlas.put("/app/user_central/notification_message_settings/menses_settings", RouteMeta.build(RouteType.ACTIVITY, MensesNotificationMsgSettingsActivity.class, "/app/user_central/notification_message_settings/menses_settings", "app", new HashMap<String, Integer>() {{put("page_type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/user_central/partner/partner_center", RouteMeta.build(RouteType.ACTIVITY, PartnerCenterActivity.class, "/app/user_central/partner/partner_center", "app", null, -1, Integer.MIN_VALUE));
    // A single key with code 0.
    atlas.put("/app/user_central/partner/partner_interact", RouteMeta.build(RouteType.ACTIVITY, PartnerInteractActivity.class, "/app/user_central/partner/partner_interact", "app", new HashMap<String, Integer>() {{put("has_page_cloud_curtain_animation", 0); }}, -1, Integer.MIN_VALUE));
    // Declares "page_type" with code 3 and "partners" with code 9, the same code that
    // "data_source" and "image_urls" carry on other routes.
    atlas.put("/app/user_central/partner/partner_manage", RouteMeta.build(RouteType.ACTIVITY, PartnerManageActivity.class, "/app/user_central/partner/partner_manage", "app", new HashMap<String, Integer>() {{put("page_type", 3); put("partners", 9); }}, -1, Integer.MIN_VALUE));
    // The key "share_type" has code 3 and "share_code" has code 8.
    atlas.put("/app/user_central/partner/share_protect_mode_code", RouteMeta.build(RouteType.ACTIVITY, ShareProtectModeCodeActivity.class, "/app/user_central/partner/share_protect_mode_code", "app", new HashMap<String, Integer>() {{put("share_type", 3); put("share_code", 8); }}, -1, Integer.MIN_VALUE));
    // The three vip_center routes all pass null for parameters. They end the group, and every
    // entry in the group uses RouteType.ACTIVITY with the same two trailing values.
    atlas.put("/app/vip_center", RouteMeta.build(RouteType.ACTIVITY, VipCenterActivity.class, "/app/vip_center", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/vip_center/dev_group_intro", RouteMeta.build(RouteType.ACTIVITY, DevGroupIntroActivity.class, "/app/vip_center/dev_group_intro", "app", null, -1, Integer.MIN_VALUE));
    // To add a screen, copy one of these put calls. Give it a unique "/app/..." path, repeated as
    // the third argument, and keep the group "app" and the two trailing values.
    atlas.put("/app/vip_center/new_future", RouteMeta.build(RouteType.ACTIVITY, NewFutureActivity.class, "/app/vip_center/new_future", "app", null, -1, Integer.MIN_VALUE));
  }
}
