/*
 * Records a chosen medal on the activity and reports the use to analytics with the activity's
 * operate index.
 */
package com.valmevik.dym.ui.user.medals

import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.data.http.user.UserMedalInfo

internal class PageContentUseMedalLambda(val activity: MedalsDetailInfoActivity) : Function1<UserMedalInfo, Unit> {
  override fun invoke(detailInfo: UserMedalInfo) {
    activity.detailInfo = detailInfo
    // A null index is reported as 0.
    AnalyticsTracker.singleton().trackUserUseMedal(activity.operateIndex ?: 0)
  }
}
