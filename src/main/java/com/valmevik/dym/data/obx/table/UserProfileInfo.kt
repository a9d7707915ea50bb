package com.valmevik.dym.data.obx.table

import com.valmevik.dym.data.enums.LoginWayType
import com.valmevik.dym.data.enums.UserRoleType
import com.valmevik.dym.data.enums.UserSexType
import com.valmevik.dym.data.http.user.UserOnlineProfileInfo
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

/**
 * 本地保存的用户资料
 */
@Entity
data class UserProfileInfo(
    @Id var id: Long = 0,
    var uniqueUid: String? = null,
    var userId: Long? = null,                 //用户ID
    var avatarUrl: String? = null,            //头像Url地址
    var nickName: String? = null,             //用户昵称
    var mensesInterval: Int? = null,          //经期间隔
    var mensesDayCount: Int? = null,          //经期时长
    var ageGroup: String? = null,             //年龄组，无法解析时年龄按 0 计
    var lockPassword: String? = null,         //密码
    var lastLoginType: LoginWayType? = LoginWayType.None, //最后一次登录方式
    var privacyPwdPhone: String? = null,      //忘记隐私密码登陆的手机号
    var medalName: String? = null,            //勋章名称
    var medalUrl: String? = null,             //勋章Url
    var isAutoSignIn: Boolean? = false,       //是否自动登录

    var roleType: UserRoleType? = null,
    var gender: UserSexType = UserSexType.Unknown,

    var pivotInfo: UserOnlineProfileInfo.PivotInfo? = null,
    var selfProfileInfo: UserOnlineProfileInfo? = null,

    var partnerInfo: UserOnlineProfileInfo? = null
) {

    //上次生理期
    // Set up here as ObjectBox's plugin would (no bytecode transformer in this build): the relation and the store it reads
    @JvmField
    var lastMensesDate: ToOne<CalendarDateInfo> = ToOne(this, UserProfileInfo_.lastMensesDate)

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    /**
     * Derived on every read from ageGroup rather than stored separately, so the two cannot
     * disagree. "25" gives 25, while null, "20-25" or " 25" (toIntOrNull does not trim) all give
     * 0. Callers should treat 0 as unknown, not as a real age.
     */
    val age: Int
        get() = ageGroup?.toIntOrNull() ?: 0
}
