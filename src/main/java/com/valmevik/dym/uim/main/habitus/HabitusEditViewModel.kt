package com.valmevik.dym.uim.main.habitus

import com.valmevik.dym.api.repo.UserHabitusApiRepo
import com.valmevik.dym.data.http.habitus.UserHabitManageItemInfo
import com.telvilia.api.resp.ApiCallback

//编辑习惯信息
class HabitusEditViewModel : HabitusAddViewModel() {
    //编辑习惯基础信息
    fun changeHabitusInfo(
        habitManageItemInfo: UserHabitManageItemInfo?,
        onResult: (status: Boolean, message: String?) -> Unit,
    ) = UserHabitusApiRepo
        .editHabitus(
            this,
            habitManageItemInfo?.id,
            habitManageItemInfo?.isShow == 1,
            habitManageItemInfo?.habit,
            habitManageItemInfo?.iconInfo?.id,
            habitManageItemInfo?.days,
            listOf(
                habitManageItemInfo?.isMonday ?: 0,
                habitManageItemInfo?.isTuesday ?: 0,
                habitManageItemInfo?.isWednesday ?: 0,
                habitManageItemInfo?.isThursday ?: 0,
                habitManageItemInfo?.isFriday ?: 0,
                habitManageItemInfo?.isSaturday ?: 0,
                habitManageItemInfo?.isSunday ?: 0,
            )
        ) { apiResult ->
            onResult(apiResult is ApiCallback.Success, apiResult.message)
        }
}
