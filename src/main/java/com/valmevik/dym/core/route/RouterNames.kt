package com.valmevik.dym.core.route

/**
 * 路由名称
 *
 */
object RouterNames {

    /**
     * 引导页
     */
    const val guide = "/app/guide"

    /**
     * 启动页
     */
    const val launch = "/app/launch"

    /**
     * 首页
     */
    const val home = "/app/home"

    /************************************日历模块Start***************************************/
    /**
     * 纸条盒详情页面
     */
    const val envelope_box_detail = "/app/ebox/detail"

    /**
     * 纸条盒
     */
    const val envelope_box = "/app/ebox"
    /************************************日历模块End****************************************/


    /************************************日常模块Start***************************************/
    /**
     * 详细信息页
     */
    const val habitus_detail_info = "/app/habitus/detail"

    /**
     * 推荐信息选择提示框
     */
    const val habitus_recommend_alert = "/app/habitus/recommend_alert"

    /**
     * 无推荐信息
     */
    const val habitus_none_recommend_alert = "/app/habitus/none_recommend_alert"
    /**
     * 图鉴管理
     */
    const val habitus_manager = "/app/habitus/manager"
    /**
     * 图鉴管理排序
     */
    const val habitus_manager_order = "/app/habitus/manager/order"
    /**
     * 日常
     */
    const val habitus = "/app/habitus"

    /**
     * 日常添加
     */
    const val habitus_add = "/app/habitus/add"

    /**
     * 日常编辑
     */
    const val habitus_edit = "/app/habitus/edit"
    /************************************日常模块End****************************************/


    /************************************用户中心模块Start****************************************/
    /**
     * 会员中心
     */
    const val vip_center = "/app/vip_center"

    /**
     * 开发群介绍
     */
    const val dev_group_intro = "/app/vip_center/dev_group_intro"

    /**
     * 新功能
     */
    const val new_future = "/app/vip_center/new_future"

    /**
     * 百宝箱
     */
    const val user_central = "/app/user_central"

    /**
     * 配置
     */
    const val app_config = "/app/user_central/config"

    /**
     * 用户账号管理
     */
    const val user_account_manage = "/app/user_central/account_manage"

    /**
     * 我和我的另一半
     */
    const val user_partner_center = "/app/user_central/partner/partner_center"

    /**
     * 我和我的另一半—我的另一半
     */
    const val user_partner_manage = "/app/user_central/partner/partner_manage"

    /**
     * 我和我的另一半—我和另一半互动
     */
    const val user_partner_interact = "/app/user_central/partner/partner_interact"

    /**
     * 通知消息设置
     */
    const val notification_message_settings = "/app/user_central/notification_message_settings"

    /**
     * 通知消息设置—月经
     */
    const val menses_notification_msg_settings = "/app/user_central/notification_message_settings/menses_settings"

    /**
     * 皮肤设置
     */
    const val skin_settings = "/app/user_central/config/skin_settings"
    /**
     * 通用设置
     */
    const val use_settings = "/app/user_central/config/use_settings"
    /**
     * 加入我们
     */
    const val join_us = "/app/user_central/config/join_us"
    /**
     * 版本信息
     */
    const val app_upgrade = "/app/settings/upgrade"

    /**
     * 用户反馈
     */
    const val feedback = "/app/user_central/config/feedback"



    /**
     * 系统设置—月经周期设置
     */
    const val menses_settings = "/app/user_central/config/menses_settings"
    /**
     * 日历小组件
     */
    const val app_widget_show = "/app/settings/widget/show"

    /**
     * 日历小组件教学素材
     */
    const val app_widget_teach_material = "/app/settings/widget/teach_material"

    /**
     * 我和我的另一半—保护模式知识
     */
    const val protect_mode_knowledge_info = "/app/user_central/my_partner/protect_mode_knowledge_info"
    /**
     * 经期知识
     */
    const val menses_knowledge_info = "/app/user_central/menses_knowledge_info"

    /**
     * 勋章列表
     */
    const val user_medals = "/app/user_central/medals"
    /**
     * 勋章详情
     */
    const val user_medals_detail_info = "/app/user_central/medals/info"

    /**
     *遗失风险
     */
    const val account_risk_of_missing = "/app/logio/account_risk_of_missing"
    /**
     * 资料对齐
     */
    const val user_profile_info_sync = "/app/user/info_sync"

    /**
     * 密码找回
     */
    const val retrieve_password = "/app/logio/retrieve_password"

    /**
     * 图片查看器
     */
    const val image_preview = "/app/common/image_preview"
    /**
     * 登录面板
     */
    const val login_board = "/app/logio/login_board"
    /**
     * 登录面板引导
     */
    const val login_board_guide = "/app/logio/login_board_guide"
    /**
     * 登录页面
     */
    const val login = "/app/logio/login"
    /**
     * 信息确认页面
     */
    const val login_information = "/app/logio/login_confirm"
    /**
     * 手机号登录
     */
    const val login_by_phone = "/app/logio/login_by_phone"
    /**
     * 应用锁页面
     */
    const val password_lock = "/app/logio/password_lock"
    /**
     * 我的资料
     */
    const val user_profile_info = "/app/user/info"
    /************************************用户中心模块End******************************************/

    /**
     * 网页
     */
    const val web_page = "/app/common/web_page"
    /**
     * 日期选择器
     */
    const val data_picker_dialog = "/app/common/data_picker_dialog"

    /**
     * 分享APP弹框
     */
    const val share_app_dialog = "/app/common/share"

    /************************************保护模式模块Start***************************************/

    /**
     * 我和我的另一半—分享保护码
     */
    const val user_share_protect_mode_code = "/app/user_central/partner/share_protect_mode_code"
    /************************************保护模式模块End***************************************/


    /************************************漫游宇宙模块Start***************************************/
    /**
     * 空间站
     */
    const val travel_staging_post = "/travel/staging_post"

    /**
     * 仓库
     */
    const val travel_store_house = "/travel/store_house"

    /**
     * 任务
     */
    const val travel_task = "/travel/task"

    /**
     * 道具选择
     */
    const val travel_stage_properties_choose = "/travel/stage_properties_choose"

    /**
     * 空间主页
     */
    const val travel_space_main = "/travel/main"

    /**
     * 展示飞船收获结果
     */
    const val travel_space_ship_back = "/travel/space_ship_back"

    /**
     * 准备飞船
     */
    const val travel_prepare_space_ship = "/travel/prepare_space_ship"

    /**
     * 收到好友礼物对话框
     */
    const val travel_received_friend_gift_dialog = "/travel/received_friend_gift_dialog"

    /**
     * 空间即将开放对话框
     */
    const val travel_open_at_next_time_dialog = "/travel/space_travel_open_at_next_time_dialog"

    /**
     * 空间开放对话框
     */
    const val travel_open_dialog = "/travel/space_travel_open_dialog"

    /**
     * 足迹之星
     */
    const val travel_foot_print_star = "/travel/foot_print_star"

    /**
     * 足迹图鉴
     */
    const val travel_foot_print_illustrated_handbook = "/travel/foot_print/illustrated_handbook"

    /**
     * 足迹名片
     */
    const val travel_foot_print_card_info = "/travel/foot_pint_card_info"
    /************************************漫游宇宙模块End***************************************/

    /**
     * 月经填记
     */
    const val menses_record_info = "/app/record"

    /**
     * 月经填记备注信息
     */
    const val note_record = "/app/record/note"

    /**
     * 报告
     */
    const val report_info = "/app/report"

    /**
     * 月曲线报告年月日选择信息详情
     */
    const val report_status_detail_info = "/app/report/status_info"

    /**
     * 心情笔记详情
     */
    const val mood_note_detail_info = "/app/main/record/mood_record/detail"

    /**
     * 心情笔记编辑
     */
    const val mood_note_edit = "/app/main/record/mood_record/edit"

    /**
     * 日期介绍页
     */
    const val menses_date_intro = "/app/record/date_intro"

    /*
    * 睡眠记录
    * */
    const val sleep_record = "/app/main/record/sleep_record"

    /**
     * 体状态记录页面
     */
    const val body_state_record = "/app/main/record/body_record"

    /**
     * 心情笔记
     */
    const val mood_state_record = "/app/main/record/mood_record"

    /**
     * 血量记录页
     */
    const val blood_state_record = "/app/main/record/blood_record"

    /**
     * 体重记录页
     */
    const val weight_state_record = "/app/main/record/weight_record"

    // papa记录页
    const val papa_state_record = "/app/main/record/papa_record"
}
