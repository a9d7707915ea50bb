/*
 * Wraps the habit endpoints exposed by ApiManager.habitusService in one-call helpers that each run
 * a request through the given ViewModel's doHttpApiRequest and hand the outcome to a
 * caller-supplied callback. The list endpoints unwrap one field of the response body into a new
 * Success. Any non-Success outcome is turned into an ApiCallback.Error carrying only its code and
 * message. The add and edit helpers build an ordered map of column names to values, with one flag
 * per weekday from Monday to Sunday. Every helper returns the request's Job, so the caller can
 * cancel or join it.
 */
package com.valmevik.dym.api.repo

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import com.valmevik.dym.api.core.ApiManager
import com.valmevik.dym.data.http.habitus.GetUserHabitusByDateApiCallback
import com.valmevik.dym.data.http.habitus.GetUserHabitusSignCalendarApiCallback
import com.valmevik.dym.data.http.habitus.GetUserRecommendHabitusApiCallback
import com.valmevik.dym.data.http.habitus.HabitusIconInfo
import com.valmevik.dym.data.http.habitus.RecommendHabitusInfo
import com.valmevik.dym.data.http.habitus.UserHabitManageItemInfo
import com.telvilia.api.core.doHttpApiRequest
import com.telvilia.api.resp.ApiCallback
import kotlinx.coroutines.Job
import org.joda.time.DateTime

/**
 * Stateless singleton: calls share nothing, so they need no set order and may run side by side.
 */
object UserHabitusApiRepo {

    /*获取所有习惯 list*/
    fun getMyAllHabitus(
        viewModel: ViewModel,
        onResult: (ApiCallback<out List<UserHabitManageItemInfo>>) -> Unit
    ): Job {
        val job = viewModel.doHttpApiRequest(apiReq = {
            ApiManager.habitusService.getMyAllHabitus()
        }, onResult = {
            when(it) {
                is ApiCallback.Success -> {
                    // Only the userHabits list is passed on, with the original code and message; a
                    // null dataResult becomes null data rather than an error.
                    val result = ApiCallback.Success(it.code, it.message, it.dataResult?.userHabits)
                    onResult(result)
                }
                else -> {
                    // Every non-Success variant collapses here, so callers see only code and
                    // message and can test for Success or Error alone.
                    onResult(ApiCallback.Error(it.code, it.message))
                }
            }
        })
        return job
    }

    /*获取某天的习惯信息*/
    fun getMyHabitusRecords(viewModel: ViewModel,
                            queryDate: DateTime,
                            onResult: (ApiCallback<GetUserHabitusByDateApiCallback>) -> Unit
    ): Job {
        // Joda formats only the calendar date, as four-digit year, two-digit month and two-digit
        // day joined by hyphens, with the time and zone dropped.
        val job = viewModel.doHttpApiRequest(apiReq = {
            ApiManager.habitusService.getMyHabitusRecords(queryDate.toString("yyyy-MM-dd"))
        }, onResult = {
            onResult(it)
        })
        // Unlike the list helpers, the raw callback is forwarded as is, so a non-Success variant
        // reaches the caller unchanged.
        return job
    }

    /*获取系统的习惯icon*/
    fun getSystemHabitusIcons(
        viewModel: ViewModel,
        onResult: (ApiCallback<out List<HabitusIconInfo>>) -> Unit
    ): Job {
        val job = viewModel.doHttpApiRequest(apiReq = {
            ApiManager.habitusService.getSystemHabitusIcons()
        }, onResult = {
            when(it) {
                is ApiCallback.Success -> {
                    // Same unwrapping as getMyAllHabitus, but it takes the habitIcons field.
                    val result = ApiCallback.Success(it.code, it.message, it.dataResult?.habitIcons)
                    onResult(result)
                }
                else -> {
                    onResult(ApiCallback.Error(it.code, it.message))
                }
            }
        })
        return job
    }

    /*获取系统推荐习惯*/
    fun getSystemRecommendHabitus(
        viewModel: ViewModel,
        onResult: (ApiCallback<out List<RecommendHabitusInfo>>) -> Unit
    ): Job {
        val job = viewModel.doHttpApiRequest(apiReq = {
            ApiManager.habitusService.getSystemRecommendHabitus()
        }, onResult = {
            when(it) {
                is ApiCallback.Success -> {
                    // Here the list sits in the body's data field.
                    val result = ApiCallback.Success(it.code, it.message, it.dataResult?.data)
                    onResult(result)
                }
                else -> {
                    onResult(ApiCallback.Error(it.code, it.message))
                }
            }
        })
        return job
    }

    /*获取推荐习惯*/
    fun getUserRecommendHabitus(viewModel: ViewModel,
                                onResult: (ApiCallback<GetUserRecommendHabitusApiCallback>) -> Unit
    ): Job {
        val job = viewModel.doHttpApiRequest(apiReq = {
            ApiManager.habitusService.getUserRecommendHabitus()
        }, onResult = {
            when(it) {
                is ApiCallback.Success -> {
                    // The body is not reshaped; rebuilding it only funnels every failure variant
                    // into Error.
                    val result = ApiCallback.Success(it.code, it.message, it.dataResult)
                    onResult(result)
                }
                else -> {
                    onResult(ApiCallback.Error(it.code, it.message))
                }
            }
        })
        return job
    }

    /*自定义添加习惯*/
    @SuppressLint("CheckResult")
    fun addMyHabitusRecord(viewModel: ViewModel,
                           habitusName: String?,
                           habitusIconId: Long?,
                           targetDays: Int?,
                           intervals: List<Int> = List(7) { 1 },
                           onResult: (ApiCallback<out Any>) -> Unit
    ): Job {
        // The map is built inside apiReq, so it is assembled only when the request body runs.
        val job = viewModel.doHttpApiRequest(apiReq = {
            // 按 周一至周日 的顺序存储
            val cols = arrayOf(
                "is_Monday",
                "is_Tuesday",
                "is_Wednesday",
                "is_Thursday",
                "is_Friday",
                "is_Saturday",
                "is_Sunday"
            )
            val fieldValueMap = linkedMapOf<String, Any?>()
            for (i in intervals.indices) {
                // intervals[i] goes to the i-th weekday column, so the list may hold at most seven
                // entries; an eighth would index past cols and throw. A shorter list writes only
                // the leading days: [1,0,1] sets Monday 1, Tuesday 0 and Wednesday 1, and sends no
                // other day columns. The default List(7) { 1 } marks all seven days.
                fieldValueMap[cols[i]] = intervals[i]
            }
            ApiManager.habitusService.addMyHabitusRecord(habitusName, habitusIconId, targetDays, fieldValueMap)
        }, onResult = {
            onResult(it)
        })
        return job
    }

    // 添加推荐习惯
    fun addMyHabitusRecordByRecommend(viewModel: ViewModel,
                                      habitusIds: List<Long>?,
                                      onResult: (ApiCallback<out Any>) -> Unit
    ): Job {
        // A null habitusIds list is passed straight to the service without a check.
        val job = viewModel.doHttpApiRequest(apiReq = {
            ApiManager.habitusService.addMyHabitusRecordByRecommend(habitusIds)
        }, onResult = {
            onResult(it)
        })
        return job
    }

    /*删除习惯*/
    fun deleteHabitus(viewModel: ViewModel,
                      ids: List<Long>,
                      onResult: (ApiCallback<out Any>) -> Unit
    ): Job {
        // ids is forwarded as given; an empty list is not short-circuited.
        val job = viewModel.doHttpApiRequest(apiReq = {
            ApiManager.habitusService.deleteHabitus(ids)
        }, onResult = {
            onResult(it)
        })
        return job
    }

    /*编辑习惯*/
    fun editHabitus(
        viewModel: ViewModel,
        habitusId: Long?,
        isOpen: Boolean = true, // 可见性
        name: String? = null, // 习惯名
        iconId: Long? = null, // 图标id
        targetDays: Int?, intervals: List<Int>,
        onResult: (ApiCallback<out Any>) -> Unit
    ): Job {

        // linkedMapOf keeps insertion order: id, then the optional name and icon, then days,
        // visibility and weekdays. For example, isOpen=false, name="", iconId=0, targetDays=21 and
        // intervals [1,0] give user_habit_id, days=21, is_show=0, is_Monday=1 and is_Tuesday=0,
        // with no habit or images_id key.
        val job = viewModel.doHttpApiRequest(apiReq = {
            // 按 周一至周日 的顺序存储
            val cols = arrayOf(
                "is_Monday",
                "is_Tuesday",
                "is_Wednesday",
                "is_Thursday",
                "is_Friday",
                "is_Saturday",
                "is_Sunday"
            )
            val fieldValueMap = linkedMapOf<String, Any?>()
            fieldValueMap["user_habit_id"] = habitusId // 习惯id
            if (!name.isNullOrEmpty()) { fieldValueMap["habit"] = name // 新的习惯名
                                        }
            if (iconId != null && iconId > 0) { fieldValueMap["images_id"] = iconId // icon id
                                       }
            // 习惯天数
            fieldValueMap["days"] = targetDays

            // 习惯可见性
            fieldValueMap["is_show"] = if (isOpen) 1 else 0

            for (i in intervals.indices) {
                // Same weekday mapping and seven-entry limit as in addMyHabitusRecord.
                fieldValueMap[cols[i]] = intervals[i] // 是否重复
            }
            ApiManager.habitusService.editHabitus(fieldValueMap)
        }, onResult = {
            onResult(it)
        })
        return job
    }

    /*获取 n 天用户某种习惯的打卡情况*/
    fun getHabitusSignCalendar(viewModel: ViewModel,
                               timeParams: List<Int>,
                               habitusId: Long?,
                               onResult: (ApiCallback<GetUserHabitusSignCalendarApiCallback>) -> Unit
    ): Job {
        // timeParams and habitusId go through unchecked; the callback gets the raw result.
        val job = viewModel.doHttpApiRequest(apiReq = {
            ApiManager.habitusService.getHabitusSignCalendar(timeParams, habitusId)
        }, onResult = {
            onResult(it)
        })
        return job
    }

    /*习惯打卡*/
    fun addHabitusSign(
        viewModel: ViewModel,
        signDate: String?,
        habitusId: Long?,
        onResult: (ApiCallback<out Any>) -> Unit
    ): Job {
        // signDate is a string here, not a DateTime, so the caller decides its format.
        val job = viewModel.doHttpApiRequest(apiReq = {
            ApiManager.habitusService.addHabitusSign(signDate, habitusId)
        }, onResult = {
            onResult(it)
        })
        return job
    }

    /*删除习惯打卡*/
    fun deleteHabitusSignInfo(
        viewModel: ViewModel,
        signDateId: Long?,
        habitusId: Long?,
        onResult: (ApiCallback<out Any>) -> Unit
    ): Job {
        // The sign record is identified by signDateId together with habitusId.
        val job = viewModel.doHttpApiRequest(apiReq = {
            ApiManager.habitusService.deleteHabitusSignInfo(signDateId, habitusId)
        }, onResult = {
            onResult(it)
        })
        return job
    }

    fun updateHabitusSortOrder(viewModel: ViewModel,
                               sortOrderJson: String?,
                               onResult: (ApiCallback<out Any>) -> Unit
    ): Job {
        // onResult is passed as the callback itself, so the caller receives exactly what
        // doHttpApiRequest produces.
        val job = viewModel.doHttpApiRequest(apiReq = {
            ApiManager.habitusService.updateHabitusSortOrder(sortOrderJson)
        }, onResult = onResult)
        return job
    }

    fun getHabitusGuideState(viewModel: ViewModel,
                            onResult: (Boolean) -> Unit
    ): Job {
        // The caller gets a plain Boolean, so it cannot tell a failed request from a guide state
        // that is off.
        val job = viewModel.doHttpApiRequest(apiReq = {
            ApiManager.habitusService.getHabitusGuideState()
        }, onResult = { it ->
            when(it) {
                is ApiCallback.Success -> {
                    // True only when habitGuide equals 1; a null body or any other value gives
                    // false.
                    onResult(it.dataResult?.habitGuide == 1)
                }
                else -> {
                    // Any failure also reports false.
                    onResult(false)
                }
            }
        })
        return job
    }
}
