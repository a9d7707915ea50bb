/*
 * Produces lazy-list keys by passing each index and its option to the supplied key function.
 */
package com.valmevik.dym.ui.vip

import com.valmevik.dym.data.http.app.AppNewFutureInfo

internal class ChoiceItemKeyProvider(
    private val key: (Int, Any) -> Any,
    private val items: List<AppNewFutureInfo.SurveyOptionInfo>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
