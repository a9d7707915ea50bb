/*
 * ObjectBox entity for a user profile, indexed by uniqueUid, with a ToOne link to its last date
 * entry.
 */
package com.valmevik.dym.core.obx.table

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.relation.ToOne

@Entity
data class UserProfileInfo(
    @Id
    var id: Long = 0,
    @Index
    var uniqueUid: String? = null,
    var avatarUrl: String? = null,
    var nickName: String? = null,
    var mensesInterval: Int? = null,
    var mensesDayCount: Int? = null,
    var ageGroup: String? = null,
    var lockPassword: String? = null,
    var lastLoginType: String? = null
) {
    /**
     * The link is held outside the constructor, so callers set it through target after building
     * the profile.
     */
    @JvmField
    var lastMensesDate: ToOne<CalendarDateInfo> = ToOne(this, UserProfileInfo_.lastMensesDate)

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null
}
