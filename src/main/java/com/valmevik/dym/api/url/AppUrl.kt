/*
 * Lists the api URLs that need no login token.
 */
package com.valmevik.dym.api.url

import com.valmevik.dym.api.core.ApiManager

/**
 * 接口地址
 */
object AppUrl {

    /**
     * 无需登录令牌的接口（启动页、引导页在登录前的请求，登录、注册、发送登录验证码），完整地址
     */
    @JvmStatic
    val unrestrictedApiUrls: List<String> by lazy {
        // Evaluated once, on first access, from the value of ApiManager.baseUrl at that moment.
        listOf(
            "api/v1/start_app",
            "api/v1/ad_conf",
            "api/v1/user_count",
            "api/v1/login_by_phone",
            "api/v1/login_by_qq",
            "api/v1/login_by_wechat",
            "api/v1/login_by_client_uid",
            "api/v1/user_store",
            "api/v1/verifycation_code_store"
        ).map { ApiManager.baseUrl + it }
    }
}
