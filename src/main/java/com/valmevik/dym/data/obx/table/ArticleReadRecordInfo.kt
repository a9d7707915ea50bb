/*
 * ObjectBox entity storing an article's id, title and type together with its creation and update
 * times.
 */
package com.valmevik.dym.data.obx.table

import android.os.Parcelable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so a record can be passed between Android components.
 */
@Parcelize
@Entity
data class ArticleReadRecordInfo(
    @Id var id: Long? = 0,
    var type: Int? = null, // 类型
    var articleId: Long? = null, // 文章id
    var title: String? = null, // 文章标题
    var createTime: Long? = null, // 创建时间
    var updateTime: Long? = null, // 更新时间
) : Parcelable
