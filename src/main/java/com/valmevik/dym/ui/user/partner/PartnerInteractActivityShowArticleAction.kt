/*
 * Forwards an article tap, with its position and search-result item, straight to the activity's
 * showArticleContent.
 */
package com.valmevik.dym.ui.user.partner

import com.valmevik.dym.data.http.user.InteractExtraDataInfo.ArticleSearchResultItemInfo

internal class PartnerInteractActivityShowArticleAction(
    private val activity: PartnerInteractActivity
) : (Int, ArticleSearchResultItemInfo) -> Unit {
    override fun invoke(position: Int, item: ArticleSearchResultItemInfo) {
        activity.showArticleContent(position, item)
    }
}
