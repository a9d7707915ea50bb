/*
 * Holds a LiveData flag for showing UI icons that starts true; toggling flips it, reading an unset
 * value as true.
 */
package com.valmevik.dym.uim.travel.footprint

import androidx.lifecycle.MutableLiveData
import com.valmevik.dym.core.uim.BaseViewModel

class IllustratedHandbookViewModel : BaseViewModel() {
    val isUIIconsVisible: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * 切换图标可见状态
     */
    fun toggleUiIconsVisibleState() {
        isUIIconsVisible.value = !(isUIIconsVisible.value ?: true)
    }
}
