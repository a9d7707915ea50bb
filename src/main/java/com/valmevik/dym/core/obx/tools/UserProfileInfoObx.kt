/*
 * Keeps user profile entities in an ObjectBox box, looked up by uniqueUid. Both insert helpers
 * check for an existing match first, and lookups return the first entity with that uid or null.
 * One shared instance is handed out by instance().
 */
package com.valmevik.dym.core.obx.tools

import com.valmevik.dym.core.obx.AppObx
import com.valmevik.dym.core.obx.table.UserProfileInfo
import com.valmevik.dym.core.obx.table.UserProfileInfo_
import io.objectbox.Box

class UserProfileInfoObx private constructor() {
    private val box: Box<UserProfileInfo> by lazy {
        AppObx.boxFor(UserProfileInfo::class.java)
    }

    fun addIfNotExists(uniqueUid: String) {
        if (!contains(uniqueUid)) {
            box.put(UserProfileInfo(uniqueUid = uniqueUid))
        }
    }

    /**
     * Stores a fresh entity carrying only the uid, not the passed object, so its other fields and
     * id are dropped; a null or empty uid stores nothing.
     */
    fun addIfNotExists(info: UserProfileInfo) {
        if (!info.uniqueUid.isNullOrEmpty()) {
            if (!contains(info.uniqueUid!!)) {
                box.put(UserProfileInfo(uniqueUid = info.uniqueUid))
            }
        }
    }

    fun put(info: UserProfileInfo): Long {
        return box.put(info)
    }

    fun contains(uniqueUid: String): Boolean {
        val builder = box.query()
        builder.equal(UserProfileInfo_.uniqueUid, uniqueUid)
        val query = builder.build()
        return query.count() > 0
    }

    /**
     * Null when no entity has this uid.
     */
    fun getUserId(uniqueUid: String): Long? {
        val builder = box.query()
        builder.equal(UserProfileInfo_.uniqueUid, uniqueUid)
        val query = builder.build()
        return query.findFirst()?.id
    }

    fun getByUniqueUid(uniqueUid: String): UserProfileInfo? {
        val builder = box.query()
        builder.equal(UserProfileInfo_.uniqueUid, uniqueUid)
        val query = builder.build()
        return query.findFirst()
    }

    fun delete(info: UserProfileInfo): Boolean {
        return box.remove(info)
    }

    companion object {
        @JvmStatic
        private var instance: UserProfileInfoObx? = null

        @JvmStatic
        fun instance(): UserProfileInfoObx {
            if (instance == null) {
                synchronized(UserProfileInfoObx::class.java) {
                    if (instance == null) {
                        instance = UserProfileInfoObx()
                    }
                }
            }
            return instance!!
        }
    }
}
