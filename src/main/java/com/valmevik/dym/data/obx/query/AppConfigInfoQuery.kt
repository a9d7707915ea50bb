/*
 * Wraps an ObjectBox box of AppConfigInfo rows looked up by their name field, reached through a
 * lazily created singleton; lookups and deletes build a name-equality query, while clearValues and
 * deleteAll act on the whole box.
 */
package com.valmevik.dym.data.obx.query

import com.valmevik.dym.data.obx.ObjectBox
import com.valmevik.dym.data.obx.table.AppConfigInfo
import com.valmevik.dym.data.obx.table.AppConfigInfo_
import io.objectbox.kotlin.equal

@Deprecated("版本从v1.2.6开始，不建议调用该类进行操作，其他操作都是为了保持与之前的版本兼容而调用的")
class AppConfigInfoQuery private constructor() {

	companion object {
		/**
		 * The getter creates the instance on first read under a class lock and checks again inside
		 * the lock, so singleton() never sees null.
		 */
		private var instance: AppConfigInfoQuery? = null
			get() {
				if(field == null){
					synchronized(AppConfigInfoQuery::class.java) {
						if(field == null){
							field = AppConfigInfoQuery()
						}
					}
				}
				return field
			}

		@JvmStatic
		fun singleton(): AppConfigInfoQuery{
			return instance!!
		}
	}

	private val box by lazy {
		ObjectBox.boxFor(AppConfigInfo::class.java)
	}

	@Deprecated("方法已过时 v1.3.0")
	fun put(info: AppConfigInfo) = box.put(info)

	fun contains(name: String): Boolean = box.query(
		AppConfigInfo_.name.equal(name)
	).build().count() > 0

	private fun getByName(name: String): AppConfigInfo? = box.query(
		AppConfigInfo_.name.equal(name)
	).build().findFirst()

	fun get(name: String): AppConfigInfo? {
		return getByName(name)
	}

	/**
	 * Removes every row with that name and returns true whether or not any row matched.
	 */
	fun deleteByName(name: String) : Boolean{
		val list = box.query(AppConfigInfo_.name.equal(name)).build().find()
		if (list.isNotEmpty()) {
			box.remove(list)
		}
		return true
	}

	fun clearValues() {
		box.put(box.all.map {
			return@map it.copy(
				value = ""
			)
		})
	}

	fun deleteAll() {
		box.removeAll()
	}
}
