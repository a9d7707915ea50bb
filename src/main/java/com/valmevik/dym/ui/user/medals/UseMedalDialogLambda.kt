/*
 * Ends the loading dialog, then on a false use flag shows the remark as a toast; on true it stores
 * newInfo in the view model's detailInfo before passing it to onUseMedal.
 */
package com.valmevik.dym.ui.user.medals

import android.content.Context

import com.valmevik.dym.data.http.user.UserMedalInfo
import com.valmevik.dym.uim.user.medals.MedalsDetailInfoViewModel
import com.telvilia.framework.utils.view.showToastMessage

internal class UseMedalDialogLambda(
  val activity: MedalsDetailInfoActivity,
  val vm: MedalsDetailInfoViewModel,
  val newInfo: UserMedalInfo,
  val onUseMedal: (UserMedalInfo) -> Unit
) : Function2<Boolean, String, Unit> {
  override fun invoke(use: Boolean, remark: String) {
    activity.dismissLoadingDialog()
    when {
      !use -> showToastMessage(context = activity as Context, message = remark)
      else -> {
        vm.detailInfo.value = newInfo
        onUseMedal.invoke(newInfo)
      }
    }
  }
}
