/*
 * Lists the in-app destinations that a jump type string can open. Each entry holds its accepted
 * strings, a Chinese display name and a route path. Strings become entries through toPageJumpType,
 * and callers read the route from the entry they get back. None and Ufo carry an empty route.
 */
package com.valmevik.dym.data.enums

/**
 * 页面跳转类型
 *
 * @property value String 值
 * @property description String
 * @property route String
 * @constructor
 */
enum class PageJumpType(val value: Array<String>,val description:String,val route:String) {
    /**
     * 空
     */
    None(arrayOf("","null"),"无",""),

    /**
     * 网页
     */
    WebPage(arrayOf("web"),"网页","/app/common/web_page"),

    /**
     * UFO
     */
    Ufo(arrayOf("ufo"),"UFO",""),

    /**
     * 首页
     */
    Home(arrayOf("home_page"),"首页","/app/home"),

    /**
     * 报告所
     */
    ReportOffice(arrayOf("bgs_page"),"报告所","/app/report"),

    /**
     * 月经日历
     */
    MensesCalendar(arrayOf("yl_page"),"月历","/app/record"),


    /**
     * 习惯页
     */
    Habitus(arrayOf("xg_page"),"习惯","/app/habitus"),

    /**
     * 记录鸭页
     */
    RecordDuck(arrayOf("jly_page"),"记录鸭","/app/record/note"),

    /**
     * 信箱页
     */
    Envelope(arrayOf("xx_page"),"信箱","/app/ebox"),

    /**
     * 分享页
     */
    ShareApp(arrayOf("share_page"),"分享","/app/common/share"),

    /**
     * 我的主页
     */
    UserCentral(arrayOf("grzx_page"),"个人中心","/app/user_central"),

    /**
     * 例假通知页
     */
    Notification(arrayOf("ljtz_page"),"例假通知","/app/user_central/notification_message_settings"),

    /**
     * 旅行首页
     */
    TravelHome(arrayOf("travel_page"),"旅行首页","/travel/main"),

    /**
     * 星球印记
     */
    StarFootPrint(arrayOf("yj_page"),"星球印记","/travel/foot_print_star"),

    /**
     * 守护中心
     */
    ProtectionCenter(arrayOf("shzx_page"),"守护中心","/app/user_central/partner/partner_center"),

    /**
     * VIP中心
     */
    VipCenter(arrayOf("vip_page"),"VIP中心","/app/vip_center"),

    /**
     * 使用设置
     */
    UseSettings(arrayOf("use_setting"),"使用设置","/app/user_central/config/use_settings"),

    /**
     * 记录设置
     */
    MensesSettings(arrayOf("record_setting"),"记录设置","/app/user_central/config/menses_settings"),

    /**
     * 小组件设置
     */
    AppWidgets(arrayOf("xiaozujian"),"小组件","/app/settings/widget/show");

    /**
     * The converter is a member extension inside the companion, so callers must bring it into
     * scope, for example by importing PageJumpType.Companion.toPageJumpType, before calling it on
     * a String.
     */
    companion object {
        /**
         * String 转 PageJumpType扩展函数
         */
        fun String.toPageJumpType(): PageJumpType {
            // Scans entries in declaration order and returns the first whose value array contains
            // the string, using exact, case-sensitive equality. For example, "web" gives WebPage
            // with route /app/common/web_page, while "WEB" or any unlisted string falls back to
            // None. The strings "" and "null" also give None, because they are in None's own
            // array.
            return PageJumpType.values().firstOrNull { it.value.contains( this) } ?: PageJumpType.None
        }
    }
}
