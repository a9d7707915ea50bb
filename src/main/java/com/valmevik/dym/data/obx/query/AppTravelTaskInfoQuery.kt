/*
 * Records named tasks in ObjectBox, one AppTravelTaskInfo row per task name, each with a state and
 * a comma-joined extra value. checkTaskState runs a caller action unless the row's state is 1, and
 * inserts a state-0 row the first time a name is seen. addOrUpdate sets the state and merges new
 * extra content into the row.
 */
package com.valmevik.dym.data.obx.query

import com.valmevik.dym.data.extra.AppTravelTask
import com.valmevik.dym.data.obx.ObjectBox
import com.valmevik.dym.data.obx.entity.AppTravelTaskInfo
import com.valmevik.dym.data.obx.entity.AppTravelTaskInfo_
import io.objectbox.kotlin.equal
import java.util.Date

class AppTravelTaskInfoQuery private constructor(){

	companion object {
		private var instance: AppTravelTaskInfoQuery? = null
			get() {
				if(field == null){
					synchronized(AppTravelTaskInfoQuery::class.java) {
						if(field == null){
							field = AppTravelTaskInfoQuery()
						}
					}
				}
				return field
			}

		@JvmStatic
		fun singleton(): AppTravelTaskInfoQuery{
			return instance!!
		}
	}

	val box by lazy {
		ObjectBox.boxFor(AppTravelTaskInfo::class.java)
	}

	/**
	 * Returns the row id from put. For example, stored "a" with extra " b " becomes "a,b", and
	 * extra "a" leaves it unchanged; the check is a substring match, so stored "ab" also skips
	 * "a".
	 */
	fun addOrUpdate(task: AppTravelTask, extra: Any?, state: Int): Long{
		val record = box.query(
			AppTravelTaskInfo_.name.equal(task.name)
		).build().findFirst()
		return if (record == null) {
			box.put(
				AppTravelTaskInfo(
					0L,
					task.name,
					extra?.toString(),
					state,
					Date().time
				)
			)
		} else {
			//如果值不重复，并且数据库中的值不为空，则拼接，并使用逗号进行分割
			//如果数据库中的值为空，则直接赋值提交
			val extraContent = extra?.toString()?.trim()
			if(record.value.isNullOrEmpty()) {
				record.value = extraContent
			} else {
				// 只在内容不重复且不为空时拼接
				if (extraContent != null && (record.value?.contains(extraContent) != true)) {
					record.value = arrayOf(record.value, extraContent).joinToString(",")
				}
			}
			record.state = state
			box.put(record)
		}
	}

	/**
	 * 查询某个操作是否已经被执行过，未执行完成时调用 [onProcess]
	 * @param [task] 检查项
	 * @param [extra] 首次记录时保存的扩展内容
	 * @param [onProcess] 需要执行的操作
	 */
	fun checkTaskState(task: AppTravelTask, extra: Any? = null, onProcess: ()-> Unit) {
		val record = box.query(
			AppTravelTaskInfo_.name.equal(task.name)
		).build().findFirst()

		if (record == null) {
			//如果数据库中没有这个值，则提交进去，并执行操作
			box.put(
				AppTravelTaskInfo(
					0L,
					task.name,
					extra?.toString(),
					0,
					Date().time
				)
			)
			onProcess()
		} else {
			// State 1 means done. Any other state runs onProcess again on every call, and within
			// this class only addOrUpdate changes the state.
			if (record.state == 1){
				return
			}
			onProcess()
		}
	}

	fun clear() = box.removeAll()
}
