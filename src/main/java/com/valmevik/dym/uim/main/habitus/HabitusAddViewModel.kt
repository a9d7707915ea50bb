/*
 * Holds the state of a habit-adding screen in LiveData and loads or submits it through
 * UserHabitusApiRepo, passing this view model into each call. Results come back through callbacks
 * rather than return values, and success writes the loaded list into its LiveData before the
 * caller is notified. addMyHabitusRecord reads habitusName and currentSelectedHabitusIcon at call
 * time, so the UI must set them first.
 */
package com.valmevik.dym.uim.main.habitus

import androidx.lifecycle.MutableLiveData
import com.valmevik.dym.api.repo.UserHabitusApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.http.habitus.HabitusIconInfo
import com.valmevik.dym.data.http.habitus.RecommendHabitusInfo
import com.telvilia.api.resp.ApiCallback
import kotlinx.coroutines.Job

open class HabitusAddViewModel : BaseViewModel() {

    /**
     * Starts as an empty list, so hasbitusIcons reads false until a non-empty load succeeds.
     */
    val habitusIcons = MutableLiveData<List<HabitusIconInfo>>(emptyList())
    /**
     * Null until the UI picks an icon; a null selection sends a null icon id to the repo.
     */
    val currentSelectedHabitusIcon = MutableLiveData<HabitusIconInfo?>()
    val habitusName = MutableLiveData<String>("")
    val habitusTargetDays = MutableLiveData(0)
    val recommendHabitusDataSource = MutableLiveData<List<RecommendHabitusInfo>>(emptyList())

    val hasbitusIcons: Boolean
        get() {
            return !habitusIcons.value.isNullOrEmpty()
        }

    fun getSystemHabitIcons(onResult: (Boolean, String?) -> Unit) = UserHabitusApiRepo.getSystemHabitusIcons(viewModel = this) {
        when (it) {
            is ApiCallback.Success -> {
                val result = it.dataResult
                // A null or empty result returns early and leaves any previously loaded icons in
                // place.
                if (result.isNullOrEmpty()) {
                    onResult(false, "暂无习惯图标推荐")
                    return@getSystemHabitusIcons
                }
                habitusIcons.value = result
                onResult(true, it.message)
            }
            else -> {
                onResult(false, it.message)
            }
        }
    }

    val hasRecommendHabitus: Boolean
        get() {
            return !recommendHabitusDataSource.value.isNullOrEmpty()
        }

    fun getSystemRecommendHabitus(onResult: (Boolean, String?) -> Unit) = UserHabitusApiRepo.getSystemRecommendHabitus(viewModel = this) {
        when (it) {
            is ApiCallback.Success -> {
                val result = it.dataResult
                // Unlike the icon load, an empty recommendation result still reports true, with a
                // fixed message, and leaves the existing list unchanged.
                if (result.isNullOrEmpty()) {
                    onResult(true, "暂无推荐习惯数据")
                    return@getSystemRecommendHabitus
                }
                recommendHabitusDataSource.value = result
                onResult(true, it.message)
            }
            else -> {
                onResult(false, it.message)
            }
        }
    }

    /**
     * The default intervals are seven entries, each 1.
     */
    fun addMyHabitusRecord(
            targetDays: Int?,
            intervals: List<Int> = List(7) { 1 },
            onResult: (ApiCallback<out Any?>) -> Unit
    ) = UserHabitusApiRepo.addMyHabitusRecord(
            viewModel = this,
            habitusName = habitusName.value,
            habitusIconId = currentSelectedHabitusIcon.value?.id,
            targetDays = targetDays,
            intervals = intervals,
            onResult = onResult
    )

    fun addMyHabitusRecordByRecommend(
            habitusIds: List<Long?>?,
            onResult: (Boolean, String?) -> Unit
    ) {

        // Null ids are dropped, so a list like [null, 3] sends only [3].
        val requestHabitusIds = habitusIds?.filterNotNull()
        // Covers a null list and a list holding only nulls; both fail locally without a request.
        if (requestHabitusIds.isNullOrEmpty()) {
            onResult(false, "请至少选择一个系统推荐习惯")
            return
        }

        UserHabitusApiRepo.addMyHabitusRecordByRecommend(
                viewModel = this,
                habitusIds = requestHabitusIds
        ) {
            when (it) {
                is ApiCallback.Success -> {
                    onResult(true, it.message)
                }
                else -> {
                    onResult(false, it.message)
                }
            }
        }
    }
}
