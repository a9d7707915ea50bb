package com.valmevik.dym.data.obx.query

import com.valmevik.dym.data.obx.ObjectBox
import com.valmevik.dym.data.obx.table.MoodDiaryInfo
import com.valmevik.dym.data.obx.table.MoodDiaryInfo_
import io.objectbox.Box
import io.objectbox.kotlin.equal
import java.util.Date

class MoodDiaryInfoQuery private constructor() {

    private val box: Box<MoodDiaryInfo> by lazy { ObjectBox.getBoxStore().boxFor(MoodDiaryInfo::class.java) }


    /**
     * 更新日记
     * @param uid 用户id
     * @param date 记录日期，如2021-02-30
     * @param content 日记内容
     */
    fun updateDiaryContent(uid: Long, date: String, content: String): Long {
        // An existing entry is found by date and uid. The uid is only written into a newly created
        // entry. Updating an entry leaves its time fields unchanged.
        return box.query((MoodDiaryInfo_.recordDate equal date).and(MoodDiaryInfo_.uid equal uid))
            .build().findFirst()?.let { info ->
                info.content = content
                box.put(info)

            } ?: box.put(
            MoodDiaryInfo(
                0L,
                uid,
                content,
                date,
                Date().time,
                Date().time
            )
        )
    }


    /**
     * 查询日记
     * @param uid 用户id
     * @param queryDate date
     */
    fun getDiaryContent(uid: Long, queryDate: String): String? {
        return box.query(
            (MoodDiaryInfo_.recordDate equal queryDate).and(MoodDiaryInfo_.uid equal uid)
        )
            .build()
            .findFirst()
            ?.content
    }

    /**
     * 删除日记
     * @param uid 用户id
     * @param queryDate date
     */
    fun deleteDiaryContent(uid: Long, queryDate: String) {
        // Removes every entry that matches this date and uid. When none match, nothing is removed.
        box.removeByIds(
            box.query((MoodDiaryInfo_.recordDate equal queryDate).and(MoodDiaryInfo_.uid equal uid))
                .build()
                .findIds()
                .toList()
        )
    }

    fun clear() {
        box.removeAll()
    }

    companion object {
        private var instance: MoodDiaryInfoQuery? = null

        fun singleton(): MoodDiaryInfoQuery {
            // The instance is created lazily, at most once, under the class lock.
            if (instance == null) {
                synchronized(MoodDiaryInfoQuery::class.java) {
                    if (instance == null) {
                        instance = MoodDiaryInfoQuery()
                    }
                }
            }
            return instance!!
        }
    }
}
