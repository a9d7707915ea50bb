/*
 * Medal-info callback that does nothing when invoked.
 */
package com.valmevik.dym.ui.user.medals

import com.valmevik.dym.data.http.user.UserMedalInfo

internal object PageContentViewNoopLambda : Function1<UserMedalInfo, Unit> {
  override fun invoke(info: UserMedalInfo) {

  }
}
