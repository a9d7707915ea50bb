/*
 * Holds the profile response as Gson parses it: an access token, the user's and the partner's
 * online profiles, two integer relation codes and an extra block. The two computed properties turn
 * the raw codes into UserRelationType on every read. A missing or unknown code therefore becomes
 * None instead of failing during parsing. Only the nested ExtraInfo is Parcelable, through
 * @Parcelize.
 */
package com.valmevik.dym.data.http.user

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valmevik.dym.data.enums.UserRelationType
import kotlinx.parcelize.Parcelize

/**
 * userInfo has no default value, so Kotlin code that builds this class must pass it explicitly,
 * even when the value is null.
 */
data class GetUserProfileInfoApiCallback(

    /**
     * 访问令牌，用于 Authorization header 中，Bearer xxxxxxxx
     */
    @SerializedName("access_token")
    val accessToken: String? = null,

    /**
     * 用户属性
     */
    @SerializedName("user")
    val userInfo: UserOnlineProfileInfo?,

    /**
     * 伴侣属性
     */
    @SerializedName("relation_user")
    val relationUser: UserOnlineProfileInfo? = null,

    /**
     * 用户的关系类型值：
     *  - '0' => '知己',
     *  - '1' => 'CP',
     */
    @SerializedName("current_mode")
    val currentMode: Int? = null,

    /**
     * 用户的关系类型值：
     *  - '0' => '知己',
     *  - '1' => 'CP',
     */
    @SerializedName("relation_mode")
    val relationMode: Int? = null,

    /**
     * Extra attributes
     */
    @SerializedName("extra")
    val extraInfo: ExtraInfo? = null

) {
    /**
     * 当前关系类型
     */
    @Suppress("NAME_SHADOWING")
    val currentRelationType: UserRelationType
        get() {
            // Copying the nullable property into a local means the when compares one value that is
            // read once.
            val currentMode = currentMode
            return when {
                // Example: current_mode 1 gives Valentine. Null, 2 or any other value falls
                // through to None.
                currentMode == 0 -> UserRelationType.Confidante
                currentMode == 1 -> UserRelationType.Valentine
                else -> UserRelationType.None
            }
        }

    /**
     * 伴侣关系类型
     */
    @Suppress("NAME_SHADOWING")
    val userRelationType: UserRelationType
        get() {
            // This follows the same mapping as currentRelationType, but reads relation_mode.
            val relationMode = relationMode
            return when {
                relationMode == 0 -> UserRelationType.Confidante
                // Example: relation_mode 0 gives Confidante and an absent value gives None.
                relationMode == 1 -> UserRelationType.Valentine
                else -> UserRelationType.None
            }
        }

    /**
     * extra data object
     */
    @Parcelize
    data class ExtraInfo(

        /**
         * 用户是否为vip用户
         */
        @SerializedName("is_vip")
        val isVip: Int? = null,

        /**
         * 加密的userId
         */
        @SerializedName("encrypt_user_id")
        val encryptUserId: String? = null

    ) : Parcelable
}
