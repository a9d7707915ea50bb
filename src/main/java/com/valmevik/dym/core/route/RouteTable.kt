/*
 * Groups route paths by module, as constants that copy RouterNames values.
 */
package com.valmevik.dym.core.route

/**
 * 路由路径（按模块分组）
 */
object RouteTable {

    object User {
        /**
         * 分享保护模式码
         */
        const val RouteShareProtectModeCode = RouterNames.user_share_protect_mode_code
    }
}
