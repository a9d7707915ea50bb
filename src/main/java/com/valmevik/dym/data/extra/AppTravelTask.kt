/*
 * Closed set of travel tasks, each subclass fixing its display name in the base constructor, so a
 * when can match them exhaustively.
 */
package com.valmevik.dym.data.extra

sealed class AppTravelTask(val name: String) {

    class ClickNotificationSettings: AppTravelTask("点击通知设置")

    class ClickEnterTravelSpace: AppTravelTask("点击进入旅行时空")

    class ClickShareApp: AppTravelTask("分享APP")

    /**
     * 点击应用角色
     */
    class ClickRolesTravelTask: AppTravelTask("点击应用角色") {
        companion object {
            const val rabbit = "棉棉"
            const val duck = "鸭鸭"
            const val cat = "猫咪"
            const val owl = "咕咕"
            /**
             * Builds a new array on each access, so edits to one copy never reach another.
             */
            val roles: Array<String>
                get() = arrayOf(rabbit, duck, cat, owl)
        }
    }

}
