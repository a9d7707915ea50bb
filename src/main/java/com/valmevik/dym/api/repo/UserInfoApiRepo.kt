/*
 * Wraps the user-profile HTTP endpoints. Each call is launched through
 * HttpApiRequest.doApiRequest, tied to the given ViewModel, and returns its Job. The first lambda
 * makes the service call, and the second maps the (flag, code, desc, bean) result into a narrower
 * callback. getUserInfo also writes the fetched profile into UserProfileInfoDb, linking last_dym
 * to a CalendarDateInfoDb row.
 */
package com.valmevik.dym.api.repo

import androidx.lifecycle.ViewModel

import com.valmevik.dym.api.core.ApiManager
import com.valmevik.dym.api.service.UserInfoApiService
import com.valmevik.dym.data.http.resp.user.UserBubbleMessageInfo
import com.valmevik.dym.data.http.resp.user.UserCurrentMensesInfo
import com.valmevik.dym.data.table.UserProfileInfo
import com.valmevik.dym.utils.db.utils.app.UserProfileInfoDb
import com.valmevik.dym.utils.db.utils.calendar.CalendarDateInfoDb
import com.telvilia.api.core.HttpApiRequest

import kotlinx.coroutines.Job

import okhttp3.FormBody

object UserInfoApiRepo {
    @JvmStatic
    fun setUserInfo(viewModel: ViewModel, uniqueUid: String?, mensesPeriod: Int?, mensesDayCount: Int?, lastMensesDate: String?, age: Int?, onResult: (Boolean, Int?, String?) -> Unit): Job = HttpApiRequest.doApiRequest(viewModel, {
        // Arguments are passed in the service's order, with age third. The response body is
        // dropped and only flag, code and desc reach the caller.
        ApiManager.getService(UserInfoApiService::class.java).setUserInfo(uniqueUid, mensesPeriod, age, mensesDayCount, lastMensesDate)
    }) { flag, code, desc, _ ->
        onResult.invoke(flag, code, desc)
    }

    @JvmStatic
    fun getUserInfo(viewModel: ViewModel, uniqueUid: String?, onResult: (Boolean, String, UserProfileInfo?) -> Unit = { _, _, _ -> }): Job = HttpApiRequest.doApiRequest(viewModel, {
        ApiManager.getService(UserInfoApiService::class.java).getUserInfo(uniqueUid)
    }) { flag, _, _, bean ->
        if (flag && !uniqueUid.isNullOrEmpty() && bean is Map<*, *>) {
            val userId = UserProfileInfoDb.instance().getUserId(uniqueUid)
            // The profile is updated only for a user that already has a local row. An unknown uid
            // reports failure.
            if (userId != null) {
                // date parts of last_dym, leading zeros stripped
                val dateSplit = "${bean["last_dym"]}".split("-").map { it.trimStart('0').toIntOrNull() }.takeIf { it.size >= 3 && null !in it }?.filterNotNull()
                val calendar = dateSplit?.let { CalendarDateInfoDb.instance().getCalendarDateInfo(it[0], it[1], it[2]) }
                // A missing key interpolates as the string "null". A dym_continue_days of "5.0"
                // becomes 5, while a non-numeric value reports failure and skips the database
                // update.
                val userProfileInfo = UserProfileInfo(userId, uniqueUid, "${bean["dym_period"]}", "${bean["dym_continue_days"]}".toDoubleOrNull()?.toInt() ?: run { onResult.invoke(false, "", null); return@doApiRequest }, calendar?.id, "${bean["age"]}")
                UserProfileInfoDb.instance().update(userProfileInfo)
                onResult.invoke(true, "", userProfileInfo)
                return@doApiRequest
            }
        }
        onResult.invoke(false, "", null)
    }

    @JvmStatic
    fun changeUserInfo(viewModel: ViewModel, uniqueUid: String?, mensesPeriod: Int?, mensesDayCount: Int?, lastMensesDate: String?, age: Int?, onResult: (Boolean, Int?, String?) -> Unit): Job = HttpApiRequest.doApiRequest(viewModel, {
        // Only supplied fields are sent, so the server changes just those. An empty lastMensesDate
        // is omitted like a null one.
        val formBody = FormBody.Builder().apply {
            if (mensesPeriod != null) {
                add("dym_period", "$mensesPeriod")
            }
            if (mensesDayCount != null) {
                add("dym_continue_days", "$mensesDayCount")
            }
            if (!lastMensesDate.isNullOrEmpty()) {
                add("last_dym", "$lastMensesDate")
            }
            if (age != null) {
                add("age", "$age")
            }
        }.build()
        ApiManager.getService(UserInfoApiService::class.java).changeUserInfo(uniqueUid, formBody)
    }) { flag, code, desc, _ ->
        onResult.invoke(flag, code, desc)
    }

    @JvmStatic
    fun getUserBubbleMessages(viewModel: ViewModel, onResult: (Boolean, String?, List<UserBubbleMessageInfo>?) -> Unit): Job = HttpApiRequest.doApiRequest(viewModel, {
        // The body is passed on as the bubble message list without local processing.
        ApiManager.getService(UserInfoApiService::class.java).getUserBubbleMessages()
    }) { flag, _, desc, bean ->
        onResult.invoke(flag, desc, bean)
    }

    @JvmStatic
    fun getUserCurrentMensesInfo(viewModel: ViewModel, uniqueUid: String?, onResult: (Boolean, String?, UserCurrentMensesInfo?) -> Unit): Job = HttpApiRequest.doApiRequest(viewModel, {
        // The response is handed back unchanged, and the code is dropped.
        ApiManager.getService(UserInfoApiService::class.java).getUserCurrentMensesInfo(uniqueUid)
    }) { flag, _, desc, bean ->
        onResult.invoke(flag, desc, bean)
    }
}
