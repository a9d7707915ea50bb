/*
 * Stores article read records in ObjectBox, matched by the pair of type and articleId, through a
 * lazily created singleton. Callers insert records, refresh their updateTime, test for presence,
 * list them by type and clear them. A null type or articleId makes update do nothing and contains
 * return false, while a null type widens query and clear to every record.
 */
package com.valmevik.dym.data.obx.query

import com.valmevik.dym.core.app.constants.AppConstants
import com.valmevik.dym.data.obx.ObjectBox
import com.valmevik.dym.data.obx.table.ArticleReadRecordInfo
import com.valmevik.dym.data.obx.table.ArticleReadRecordInfo_
import io.objectbox.kotlin.equal
import org.joda.time.DateTime

class ArticleReadRecordInfoQuery private constructor() {

	companion object {
		private var instance: ArticleReadRecordInfoQuery? = null
			get() {
				if (field == null) {
					synchronized(ArticleReadRecordInfoQuery::class.java) {
						if(field == null){
							field =  ArticleReadRecordInfoQuery()
						}
					}
				}
				return field
			}

		@JvmStatic
		fun singleton(): ArticleReadRecordInfoQuery{
			return instance!!
		}
	}

	private val box by lazy {
		ObjectBox.boxFor(ArticleReadRecordInfo::class)
	}

	/**
	 * Returns -1 for null input, otherwise the id that put assigns or keeps.
	 */
	fun insertOrUpdate(info: ArticleReadRecordInfo?): Long {
		if(info == null){
			return -1
		}
		return box.put(info)
	}

	fun update(
		type: Int?,
		articleId: Long?,
	) {
		if(type == null || articleId  == null){
			return
		}
		val records = box.query(
			ArticleReadRecordInfo_.type.equal(type).and(
				ArticleReadRecordInfo_.articleId.equal(articleId)
			)
		).build().find().toMutableList()
		records.forEach {
			// Every matching record gets the same current epoch milliseconds; with no match, an
			// empty list is written back.
			it.updateTime = DateTime.now(AppConstants.defaultJodaTimeZone).millis
		}
		box.put(records)
	}

	fun query(type: Int? = null): List<ArticleReadRecordInfo> {
		return if(type == null){
			box.query().build().find()
		}else{
			box.query(ArticleReadRecordInfo_.type.equal(type)).build().find()
		}
	}

	fun contains(type: Int?, articleId: Long?) : Boolean {
		if(type == null || articleId  == null){
			return false
		}
		return box.query(
			ArticleReadRecordInfo_.type.equal(type).and(
				ArticleReadRecordInfo_.articleId.equal(articleId)
			)
		).build().count() > 0
	}

	fun clear(type: Int? = null) {
		if (type == null) {
			box.removeAll()
		} else {
			box.remove(
				box.query(ArticleReadRecordInfo_.type.equal(type)).build().find()
			)
		}
	}
}
