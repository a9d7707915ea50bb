/*
 * Stores one article item with a callback, so each call to the no-argument invoke or to perform
 * passes that same item to onShowArticleContent.
 */
package com.valmevik.dym.ui.adapter.partner

import com.valmevik.dym.data.http.user.InteractExtraDataInfo

internal class QuestionAnswerShowArticleAction(
    private val onShowArticleContent: (InteractExtraDataInfo.ArticleSearchResultItemInfo) -> Unit,
    private val itemInfo: InteractExtraDataInfo.ArticleSearchResultItemInfo): () -> Unit {

    override fun invoke() = perform()

    fun perform() {
        onShowArticleContent.invoke(itemInfo)
    }
}
