/*
 * Takes an article search result item and ignores it, so invoking this callback has no effect.
 */
package com.valmevik.dym.ui.adapter.partner

import com.valmevik.dym.data.http.user.InteractExtraDataInfo

internal object QuestionListArticleIgnoreAction : (InteractExtraDataInfo.ArticleSearchResultItemInfo) -> Unit {

    override fun invoke(itemInfo: InteractExtraDataInfo.ArticleSearchResultItemInfo) {
        // No content needed
    }
}
