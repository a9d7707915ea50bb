package com.valmevik.dym.data.http.user

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.data.enums.UserRelationType.Companion.toUserRelationType
import com.valmevik.dym.data.enums.UserRoleType
import com.valmevik.dym.data.enums.UserRoleType.Companion.toUserRoleType
import com.valmevik.dym.data.enums.UserSexType
import com.valmevik.dym.data.enums.UserSexType.Companion.toUserSexType
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * 服务器上的用户资料（自己或伴侣），接口字段 "user"、"relation_user"、伴侣列表中的每一项
 */
@Parcelize
data class UserOnlineProfileInfo(
    @SerializedName("id") val id: Long? = null,                               //用户ID
    @SerializedName("client_uid") val clientUid: String? = null,              //设备唯一ID
    @SerializedName("http_avatar") val avatarUrl: String? = null,             //头像,http的头像地址,用于显示
    @SerializedName("nickname") val nickName: String? = null,                 //昵称
    @SerializedName("dym_period") val dymPeriod: Int? = null,                 //经期间隔
    @SerializedName("dym_continue_days") val dymContinueDays: Int? = null,    //经期时长
    @SerializedName("last_dym") val lastDym: String? = null,                  //上次经期日期
    @SerializedName("age") val age: Int? = null,                              //年龄
    @SerializedName("phone") val phoneNumber: String? = null,                 //手机号
    @SerializedName("weixin_openid") val weixinOpenid: String? = null,        //微信openid
    @SerializedName("weixin_nickname") var weixinNickname: String? = null,    //微信昵称
    @SerializedName("weixin_avatar") val weixinAvatar: String? = null,        //微信头像
    @SerializedName("qq_openid") val qqOpenId: String? = null,                //QQ openid
    @SerializedName("qq_nickname") var qqNickName: String? = null,            //QQ昵称
    @SerializedName("qq_avatar") val qqAvatar: String? = null,                //QQ头像
    @SerializedName("last_login_type") val lastLoginType: String? = null,     //上一次登录方式
    @SerializedName("privacy_pwd_phone") val privacyPwdPhone: String? = null, //隐私密码绑定的手机号
    @SerializedName("is_auto_sign_in") val isAutoSignIn: Int? = null,         //是否自动签到：1 是
    @SerializedName("period_alias") val mensesAlias: String? = null,          //例假别名
    @SerializedName("medal_name") val medalName: String? = null,              //勋章名称
    @SerializedName("medal_url") val medalUrl: String? = null,                //勋章图片
    @SerializedName("is_use_password") val isUsePassword: Int? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("status") val status: Int? = null,
    @SerializedName("sex") val sex: Int? = null,
    @SerializedName("role") val role: String? = null,                         //角色：mm, confidante, boy_friend
    @SerializedName("gender") val gender: String? = null,                     //性别：girl, boy
    @SerializedName("pivot") val pivotInfo: PivotInfo? = null,                //伴侣关系信息
    @SerializedName("is_vip") val isVip: Int? = null,
    @SerializedName("vip_type") val vipType: Int? = null,
    @SerializedName("vip_expired_at") val vipExpiredAt: String? = null,       //会员到期时间 yyyy-MM-dd HH:mm:ss
    @SerializedName("theme") val theme: Int? = null                           //皮肤主题 AppThemeType.value
) : Parcelable {

    /**
     * 界面选中状态（选择伴侣弹窗），不来自服务端
     */
    @IgnoredOnParcel
    @Transient
    var isSelected: Boolean? = null

    /**
     * 用户角色
     */
    val roleType: UserRoleType
        get() = role?.toUserRoleType() ?: UserRoleType.Default

    /**
     * 性别
     */
    val genderType: UserSexType
        get() = gender?.toUserSexType() ?: UserSexType.Unknown

    /**
     * 作为伴侣时与当前用户的关系类型（由角色决定）
     */
    val relationType: UserRelationType
        get() = role?.toUserRelationType() ?: UserRelationType.None

    /**
     * 会员到期时间
     */
    val vipExpiredTime: DateTime?
        get() = if (vipExpiredAt.isNullOrEmpty()) null
        else runCatching { DateTime.parse(vipExpiredAt, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")) }.getOrNull()

    /**
     * 会员是否有效（到期时间在现在之后）
     */
    val isVipValid: Boolean
        get() = vipExpiredTime?.isAfterNow == true

    /**
     * 关系信息中，当前登录用户是否为被绑定（bind_ 前缀字段）的一方
     */
    private val isCurrentUserBindSide: Boolean
        get() = pivotInfo?.bindUserId != null && UserGlobalConfig.userId == pivotInfo.bindUserId

    /**
     * 当前用户是否正在关心（守护）此伴侣
     */
    val isProtectedObj: Boolean
        get() = (if (isCurrentUserBindSide) pivotInfo?.bindIsPush else pivotInfo?.isPush) == 1

    /**
     * 当前用户是否允许此伴侣查看自己的日记
     */
    val isAllowDiaryEnabled: Boolean
        get() = (if (isCurrentUserBindSide) pivotInfo?.bindIsDiary else pivotInfo?.isDiary) == 1

    /**
     * 当前用户是否允许此伴侣查看自己的习惯
     */
    val isAllowHabitEnabled: Boolean
        get() = (if (isCurrentUserBindSide) pivotInfo?.bindIsHabit else pivotInfo?.isHabit) == 1

    /**
     * 当前用户是否在首页默认展示与此伴侣的关系
     */
    val isDefaultShow: Boolean
        get() = (if (isCurrentUserBindSide) pivotInfo?.bindIsDefaultShow else pivotInfo?.isDefaultShow) == 1

    /**
     * 此伴侣是否允许当前用户查看其日记
     */
    val isDiaryEnabled: Boolean
        get() = (if (isCurrentUserBindSide) pivotInfo?.isDiary else pivotInfo?.bindIsDiary) == 1

    /**
     * 此伴侣是否允许当前用户查看其习惯
     */
    val isHabitEnabled: Boolean
        get() = (if (isCurrentUserBindSide) pivotInfo?.isHabit else pivotInfo?.bindIsHabit) == 1

    /**
     * 伴侣关系信息：user_id 一方的设置不带前缀，bind_user_id 一方的设置带 bind_ 前缀
     */
    @Parcelize
    data class PivotInfo(
        @SerializedName("id") val id: Long? = null,
        @SerializedName("user_id") val userId: Long? = null,
        @SerializedName("bind_user_id") val bindUserId: Long? = null,
        @SerializedName("mode") val relationType: Int? = null,               //关系：0 闺蜜，1 情侣
        @SerializedName("is_push") val isPush: Int? = null,
        @SerializedName("bind_is_push") val bindIsPush: Int? = null,
        @SerializedName("is_default_show") val isDefaultShow: Int? = null,
        @SerializedName("bind_is_default_show") val bindIsDefaultShow: Int? = null,
        @SerializedName("is_diary") val isDiary: Int? = null,
        @SerializedName("bind_is_diary") val bindIsDiary: Int? = null,
        @SerializedName("is_habit") val isHabit: Int? = null,
        @SerializedName("bind_is_habit") val bindIsHabit: Int? = null,
        @SerializedName("days") val days: Int? = null,                        //关心天数
        @SerializedName("send_love_nums") val sendLoveNums: Int? = null,      //送出爱心数
        @SerializedName("created_at") val createdAt: String? = null           //绑定时间
    ) : Parcelable
}
