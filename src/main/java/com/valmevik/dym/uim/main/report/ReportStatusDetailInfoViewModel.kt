/*
 * Holds a type name and a date string as LiveData, both starting empty.
 */
package com.valmevik.dym.uim.main.report

import androidx.lifecycle.MutableLiveData
import com.valmevik.dym.core.uim.BaseViewModel

class ReportStatusDetailInfoViewModel : BaseViewModel() {

    val typeName = MutableLiveData("")

    val dateStr = MutableLiveData("")

}
