/*
 * Wraps a lazily fetched DAO for user profile rows keyed by a unique UID string, behind one shared
 * instance built on first access in the same way as AppConfigDb. Lookups pass straight through to
 * the DAO. The add methods check for an existing row by counting matches and insert only when
 * there are none.
 */
package com.valmevik.dym.utils.db.utils.app

import com.valmevik.dym.data.table.UserProfileInfo
import com.valmevik.dym.data.table.combine.UserProfileInfoJsonResult
import com.valmevik.dym.utils.db.core.AppDbHelper
import com.valmevik.dym.utils.db.dao.UserProfileInfoDao

/**
 * 用户信息DB相关
 */
class UserProfileInfoDb private constructor() {

    companion object {
        private var instance: UserProfileInfoDb? = null
            get() {
                if (field == null) {
                    synchronized(UserProfileInfoDb::class.java) {
                        if (field == null) {
                            field = UserProfileInfoDb()
                        }
                    }
                }
                return field
            }

        @JvmStatic
        fun instance(): UserProfileInfoDb {
            return instance!!
        }
    }

    private val dao: UserProfileInfoDao by lazy {
        AppDbHelper.getDao(UserProfileInfoDao::class.java)
    }

    /**
     * 查询用户信息
     */
    fun getByUniqueUid(uniqueUid: String): UserProfileInfo? {
        return dao.getByUniqueUid(uniqueUid)
    }

    /**
     * 查询用户信息
     */
    fun getUserInfo(uniqueUid: String): UserProfileInfoJsonResult? {
        return dao.getUserInfo(uniqueUid)
    }

    /**
     * 查询用户信息
     */
    fun getUserInfoById(uid: Long): UserProfileInfo? {
        return dao.getUserInfoById(uid)
    }

    /**
     * 查询用户ID
     */
    fun getUserId(uniqueUid: String): Long? {
        return dao.getUserId(uniqueUid)
    }

    /**
     * 判断用户信息记录是否存在
     */
    fun contains(uniqueUid: String): Boolean {
        //根据用户唯一标识获取个人信息
        return dao.getCountByUniqueUid(uniqueUid) > 0
    }

    /**
     * 添加用户信息记录
     */
    fun addIfNotExists(uniqueUid: String) {
        // Counts rows rather than loading one; an empty string is not rejected here, unlike in the
        // overload below.
        if(!contains(uniqueUid)){
            dao.insertAll(
                UserProfileInfo(uniqueUid = uniqueUid)
            )
        }
    }

    /**
     * 添加用户信息记录
     */
    fun addIfNotExists(info: UserProfileInfo) {
        // Skips a null or empty UID. When it inserts, only uniqueUid is copied into a fresh
        // UserProfileInfo, so this call does not store the other fields of info.
        if(!info.uniqueUid.isNullOrEmpty() && !contains(info.uniqueUid!!)){
            dao.insertAll(
                UserProfileInfo(uniqueUid = info.uniqueUid)
            )
        }
    }

    /**
     * 更新用户信息记录
     */
    fun update(info: UserProfileInfo) {
        // Passes the object straight to the DAO; nothing here checks first that the row exists.
        dao.update(info)
    }

    /**
     * 删除用户信息记录
     */
    fun delete(info: UserProfileInfo) {
        dao.delete(info)
    }

}
