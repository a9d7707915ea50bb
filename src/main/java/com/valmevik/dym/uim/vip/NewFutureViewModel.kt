/*
 * Loads a survey, tracks which options the user selects, and submits the chosen option ids.
 * getAppNewFutureInfo must run first: it fills the survey, its list id and the submitted flag, and
 * moves pageLoadState from Loading to Succeed or Failed. Selection changes replace the whole
 * survey value with an edited copy rather than changing the options in place.
 */
package com.valmevik.dym.uim.vip

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.valmevik.dym.api.repo.AppApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.http.app.AppNewFutureInfo
import com.valmevik.dym.data.http.app.GetAppNewFutureCallbackInfo
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.ui.widget.container.LoaderState

class NewFutureViewModel : BaseViewModel() {

	/**
	 * 页面加载状态
	 */
	val pageLoadState = mutableStateOf<LoaderState>(LoaderState.Loading)

	/**
	 * 新未来信息
	 */
	val newFutureInfo = mutableStateOf<AppNewFutureInfo?>(null)
	private var newFutureInfoValue by newFutureInfo

	/**
	 * This is set only by a successful load and is passed to the submit call as it is, even if
	 * null.
	 */
	private var surveyListId: Long? = null


	/**
	 * 用户是否已提交新未来问卷
	 */
	val isNewFutureSubmit = mutableStateOf(false)
	var isNewFutureSubmitValue: Boolean by isNewFutureSubmit


	/**
	 * 选择新未来选项
	 * @param surveyOptionIndex 选项索引
	 */
	fun chooseNewFuture(surveyOptionIndex: Int) {
		// Once the survey has been submitted, its choices can no longer change.
		if (isNewFutureSubmitValue) return

		val isCheckbox = newFutureInfoValue?.category == "checkbox"

		val choices = newFutureInfoValue?.surveyOptions?.mapIndexedTo(arrayListOf()) { index, item ->
			item.copy().also {
				// In checkbox mode only the tapped option flips, and the others keep their state.
				if (isCheckbox) {
					if (index == surveyOptionIndex) {
						it.setSelected(!item.isSelected())
					}
				}else {
					// Any other category acts as single choice: every other option is cleared, and
					// tapping the already selected option clears it too, so tapping the selected
					// option 0 leaves nothing selected.
					it.setSelected(index == surveyOptionIndex && !item.isSelected())
				}
			}
		}

		newFutureInfoValue = newFutureInfoValue?.copy(surveyOptions = choices)
	}

	fun getAppNewFutureInfo(onResult: (result: Boolean, message: String) -> Unit) {
		pageLoadState.value = LoaderState.Loading

		AppApiRepo.getNewFutureRecommend(this) { it.run {
			if (this is ApiCallback.Success) {
				surveyListId = dataResult?.listId
				newFutureInfoValue = dataResult?.surveyInfo
				isNewFutureSubmitValue = dataResult?.isSubmit == 1
				onResult(true, message.orEmpty())
				pageLoadState.value = LoaderState.Succeed
			}else {
				onResult(false, message.orEmpty())
				pageLoadState.value = LoaderState.Failed
			}
		} }
	}

	fun submitNewFutureChoices(
		onResult: (result: Boolean, message: String) -> Unit
	) {
		// With no survey loaded or nothing selected, the submit fails locally without a request.
		val choices = newFutureInfo.value
			?.surveyOptions?.filter {
				it.isSelected()
			}?.map {
				it.id
			}

		if (choices.isNullOrEmpty())
			return onResult(false, "请至少选择一个选项")

		AppApiRepo.submitNewFutureChoices(this, surveyListId, choices) { it.run {
			if (this is ApiCallback.Success) {
				onResult(true, message.orEmpty())
			}else {
				onResult(false, message.orEmpty())
			}
		} }

	}

}
