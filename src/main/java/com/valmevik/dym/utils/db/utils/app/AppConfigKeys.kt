/*
 * Holds the row names that AppConfigDb uses to store and look up each setting; each setting is one
 * row, found by exact match on these strings.
 */
package com.valmevik.dym.utils.db.utils.app

object AppConfigKeys {

    /**
     * APP是否首次开启
     */
    const val APP_FIRST_RUN = "app_first_run"

    /**
     * 数据库初始化状态
     */
    const val APP_IS_DATABASE_INIT = "app_is_database_init"

    /**
     * 启动Welcome是否已完成
     */
    const val APP_WELCOME_IS_DONE = "app_welcome_is_done"

    /**
     * 隐私权限授权协议是否已勾选
     */
    const val APP_PRIVACY_POLICY_DONE = "app_privacy_policy_done"

    /**
     * 用户唯一UID
     */
    const val APP_UNIQUE_UID = "app_unique_uid"

    /**
     * 应用引导教程是否已完成
     */
    const val APP_IS_SHOWN_INTRO_FLOW = "app_is_shown_intro_flow"

}
