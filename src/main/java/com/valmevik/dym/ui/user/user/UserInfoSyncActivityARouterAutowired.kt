/*
 * Copies the intent extras of a UserInfoSyncActivity into its login-type, avatar and nickname
 * fields, and ARouter finds this class by its name.
 */
package com.valmevik.dym.ui.user.user

import android.util.Log
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills the route arguments of [UserInfoSyncActivity]; ARouter looks this class up by name.
 */
class `UserInfoSyncActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The target must be a UserInfoSyncActivity, or this cast throws.
    val substitute = target as UserInfoSyncActivity
    // The field keeps its current value when there are no extras, when the key is missing, or when
    // the stored value is null.
    substitute.loginType = substitute.intent.extras?.getString(UserInfoSyncActivity.KEY_ARG_LOGIN_TYPE, substitute.loginType) ?: substitute.loginType
    if (null == substitute.loginType) {
      Log.e("ARouter::", "The field 'loginType' is null, in class '" + UserInfoSyncActivity::class.java.getName() + "!")
    }
    substitute.avatarUrl = substitute.intent.extras?.getString(UserInfoSyncActivity.KEY_ARG_AVATAR_URL, substitute.avatarUrl) ?: substitute.avatarUrl
    if (null == substitute.avatarUrl) {
      Log.e("ARouter::", "The field 'avatarUrl' is null, in class '" + UserInfoSyncActivity::class.java.getName() + "!")
    }
    // The nickname follows the same fallback but is not logged.
    substitute.nickName = substitute.intent.extras?.getString(UserInfoSyncActivity.KEY_ARG_NICK_NAME, substitute.nickName) ?: substitute.nickName
  }
}
