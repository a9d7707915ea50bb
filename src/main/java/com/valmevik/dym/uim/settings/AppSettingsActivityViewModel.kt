/*
 * Backs the settings screen with data-binding properties. Two fluent setters store day counts, and
 * each notifies a binding id so the bound views re-read the matching display string. Each display
 * string is the count with a fixed suffix, followed by a navigation marker from resources.
 * uploadUserInfoToServer reads the profile stored for the current app uid from the local database.
 * It sends the profile's fields to the server and maps the result to either onSucceed or onFailed.
 */
package com.valmevik.dym.uim.settings

import android.app.Application
import androidx.databinding.Bindable
import com.valmevik.dym.R
import com.valmevik.dym.api.repo.UserInfoApiRepo
import com.valmevik.dym.core.uim.BaseObservableAndroidViewModel
import com.valmevik.dym.utils.db.utils.app.AppConfigDb
import com.valmevik.dym.utils.db.utils.app.UserProfileInfoDb

class AppSettingsActivityViewModel(private val app: Application) : BaseObservableAndroidViewModel(app) {

    /**
     * A value of zero or below counts as unset, and the display string then shows only the
     * navigation marker.
     */
    var mMensesInterval = 0

    var mMensesDayCount = 0

    @get:Bindable
    val mensesIntervalStr: String get() = (if (mMensesInterval > 0) "${mMensesInterval}天" else "") + "  ${app.getString(R.string.app_nav_forward)}"

    @get:Bindable
    val mensesDayCountStr: String get() = (if (mMensesDayCount > 0) "${mMensesDayCount}天" else "") + "  ${app.getString(R.string.app_nav_forward)}"

    @get:Bindable
    val appVersionInfo: String get() = "App1.0.0"

    /**
     * This returns this so calls can chain, as in setMensesInterval(28).setMensesDayCount(5).
     */
    fun setMensesInterval(dayCount: Int): AppSettingsActivityViewModel {
        mMensesInterval = dayCount
        // The id passed here must match the bound property, or the displayed string won't refresh.
        notifyPropertyChanged(9)
        return this
    }

    fun setMensesDayCount(dayCount: Int): AppSettingsActivityViewModel {
        mMensesDayCount = dayCount
        notifyPropertyChanged(8)
        return this
    }

    fun uploadUserInfoToServer(onSucceed: () -> Unit = {}, onFailed: (errorMessage: String?) -> Unit = {}) {
        // If no profile is stored, userInfo is null and every field is sent as null.
        val userInfo = UserProfileInfoDb.instance().getUserInfo(AppConfigDb.appUniqueUid)
        UserInfoApiRepo.changeUserInfo(
            this@AppSettingsActivityViewModel,
            uniqueUid = userInfo?.uniqueUid,
            mensesInterval = userInfo?.mensesInterval,
            mensesDayCount = userInfo?.mensesDayCount,
            lastMensesDate = userInfo?.lastMensesDateStr,
            age = userInfo?.ageGroup?.toInt()
        ) { isSuccess, _, msg ->
            if (isSuccess) {
                onSucceed()
            } else {
                onFailed(msg)
            }
        }
    }

}
