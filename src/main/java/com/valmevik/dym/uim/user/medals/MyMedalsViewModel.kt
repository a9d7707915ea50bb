package com.valmevik.dym.uim.user.medals

import com.valmevik.dym.api.repo.UserMedalApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.http.user.UserMedalInfo
import com.telvilia.api.resp.ApiCallback

class MyMedalsViewModel : BaseViewModel() {

    var page = 1
        private set

    fun getUserMedals(
        isFirstPage: Boolean = false,
        onResult: (isSuccess: Boolean, msg: String?, data: List<UserMedalInfo>?) -> Unit
    ) {

        // The requested page is kept local. this.page is assigned once a response arrives for the
        // first page or a later page succeeds, so a failed load-more asks for the same page again.
        val page = if (isFirstPage) 1 else this.page + 1

        UserMedalApiRepo.getUserMedals(this, page) {

            if (isFirstPage || it is ApiCallback.Success) this.page = page

            if(it is ApiCallback.Success) {
                // An empty result on page 1 means there is nothing to show. On a later page it
                // means the end of the list.
                if (it.dataResult.isNullOrEmpty()) {
                    onResult(
                        true,
                        if (this.page == 1) "暂无相关数据~" else "已经到底啦~",
                        null
                    )
                } else {
                    onResult(true, it.message, it.dataResult)
                }
            } else {
                onResult(false, it.message, null)
            }

        }
    }

}
