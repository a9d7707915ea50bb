/*
 * Backs the settings screen. It maps the stored login type to a status text plus icon and colour
 * resources, and sends profile fields or an avatar to the server through UserApiRepo. It also
 * exposes bindable display strings. Each day-count setter stores its value and raises a binding
 * change by numeric field id, so the matching string getter is read again. Each setter returns the
 * view model, so calls can be chained.
 */
package com.valmevik.dym.uim.settings

import android.app.Application

import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData

import com.valmevik.dym.R
import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.obx.table.UserProfileInfo
import com.valmevik.dym.core.uim.BaseObservableAndroidViewModel
import com.valmevik.dym.data.enums.LoginWayType
import com.valmevik.dym.data.syst.UserTokenData

import java.io.File

import kotlinx.coroutines.Job

class AppSettingsViewModel(private val app: Application) : BaseObservableAndroidViewModel(app) {

    private val userLoginStateText = MutableLiveData("未登录")
    fun getUserLoginStateText(): MutableLiveData<String> {
        return userLoginStateText
    }

    fun syncUserLogioState(onSetLoginImage: (imageRes: Int, textRes: Int) -> Unit) {
        // Each listed login type gives the logged-in text with its own icon and colour. Any other
        // type gives the logged-out text and 0 for both resources, and the callback receives those
        // zeros as they are.
        val (tipText, img, imgColor) = when (UserTokenData.loginType) {
            LoginWayType.Wechat -> Triple(
                "已登录",
                R.mipmap.ic_for_login_wechat,
                R.color.social_wechat_color
            )
            LoginWayType.Phone -> Triple(
                "已登录",
                R.mipmap.ic_for_login_phone,
                R.color.social_phone_color
            )
            LoginWayType.QQ -> Triple(
                "已登录",
                R.mipmap.ic_for_login_qq,
                R.color.social_qq_color
            )
            else -> Triple(
                "未登录",
                0,
                0
            )
        }
        userLoginStateText.value = tipText
        onSetLoginImage.invoke(img, imgColor)
    }

    fun uploadUserInfoToServer(
        userInfo: UserProfileInfo?,
        onSucceed: () -> Unit = {},
        onFailed: (message: String) -> Unit = {},
    ): Job {
        // A null userInfo passes null for every field. ageGroup is converted with toInt, and the
        // last date comes from the related entry's dateStr.
        return UserApiRepo.changeUserInfo(
            this,
            mensesInterval = userInfo?.mensesInterval,
            mensesDayCount = userInfo?.mensesDayCount,
            lastMensesDate = userInfo?.lastMensesDate?.target?.dateStr,
            ageGroup = userInfo?.ageGroup?.toInt()
        ) { success, _, message ->
            if (success) {
                onSucceed()
            } else {
                onFailed(message)
            }
        }
    }

    /**
     * 更新用户头像
     */
    fun changeUserAvatar(
        avatar: File, onResult: (success: Boolean, message: String) -> Unit
    ): Job {
        return UserApiRepo.changeUserAvatar(this, avatar, onResult)
    }

    /**
     * 获取用户信息
     */
    fun getUserProfileInfo(
        onResult: (success: Boolean, message: String) -> Unit = { _, _ -> }
    ): Job {
        // The returned data is dropped; only success and message reach the caller.
        return UserApiRepo.getUserInfo(this) { success, message, _ ->
            onResult(success, message)
        }
    }

    var mMensesInterval = 0

    fun setMensesInterval(dayCount: Int): AppSettingsViewModel {
        mMensesInterval = dayCount
        // data-binding field id
        notifyPropertyChanged(9)
        return this
    }

    /**
     * A count of 0 or less shows only the forward label. For example, 28 gives "28天" followed by
     * two spaces and the label.
     */
    @Bindable
    fun getMensesIntervalStr() =
        (if (mMensesInterval <= 0) "" else "${mMensesInterval}天") + "  ${app.getString(R.string.app_nav_forward)}"


    var mMensesDayCount = 0

    fun setMensesDayCount(dayCount: Int): AppSettingsViewModel {
        mMensesDayCount = dayCount
        // data-binding field id
        notifyPropertyChanged(8)
        return this
    }

    @Bindable
    fun getMensesDayCountStr() =
        (if (mMensesDayCount <= 0) "" else "${mMensesDayCount}天") + "  ${app.getString(R.string.app_nav_forward)}"


    /**
     * Always returns the same fixed string.
     */
    @get:Bindable
    val appVersionInfo: String
        get() = "App1.1.1"
}
