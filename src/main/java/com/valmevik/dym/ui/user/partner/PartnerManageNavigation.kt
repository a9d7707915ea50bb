/*
 * Adds the page type and partner list as extras to a navigation postcard for partner management.
 */
package com.valmevik.dym.ui.user.partner

import com.alibaba.android.arouter.facade.Postcard
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.data.http.user.UserOnlineProfileInfo

internal class PartnerManageNavigation(
    private val userRelation: UserRelationType,
    private val partners: List<UserOnlineProfileInfo>
) : (Postcard) -> Unit {
  override fun invoke(postcard: Postcard) {
    postcard.withInt(
        "page_type", when (userRelation) {
      // Confidante maps to page_type 0, and any other relation maps to 1.
      UserRelationType.Confidante -> 0
      else -> 1
    }
    ).withParcelableArrayList("partners", ArrayList(partners))
  }
}
