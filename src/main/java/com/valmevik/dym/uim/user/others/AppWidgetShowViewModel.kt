/*
 * Passes the widget info request to UserRecordApiRepo, with this view model first, and hands the
 * ApiCallback result unchanged to onResult.
 */
package com.valmevik.dym.uim.user.others

import com.valmevik.dym.api.repo.UserRecordApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.http.record.AppWidgetMensesInfo
import com.telvilia.api.resp.ApiCallback

class AppWidgetShowViewModel : BaseViewModel() {
    /**
     * 获取小部件数据
     */
    fun getAppWidgetInfo(onResult: (ApiCallback<AppWidgetMensesInfo>) -> Unit) =
        UserRecordApiRepo.getAppWidgetsInfo(this, onResult)
}
