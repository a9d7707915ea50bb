/*
 * Supplies a user profile handler that ignores all three arguments.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.data.obx.table.UserProfileInfo

internal val UserInfoNoOpCallback: (Boolean, String, UserProfileInfo) -> Unit = { _, _, _ -> }
