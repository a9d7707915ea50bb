/*
 * Keeps an ordered list of partner interaction records and runs the UserApiRepo calls that grow or
 * update it. Each action passes this view model to a repo method. On an ApiCallback.Success result
 * it merges any returned userDialogueLogs into records, then reports true with the server message.
 * On any other result it only reports false with that message. Only getPartnerInteractRecords
 * writes the paging fields, and it inserts older pages at the front. The partner held in
 * currentInteractPartnerInfo must be set before prepareSendLoveHeart, and searchWords supplies the
 * keywords for sendArticleSearch.
 */
package com.valmevik.dym.uim.user.partner

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData

import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.http.user.GetAppPartnersApiCallback
import com.valmevik.dym.data.http.user.PartnerInteractRecordInfo
import com.valmevik.dym.data.http.user.SendPartnerInteractApiCallback
import com.valmevik.dym.data.http.user.UserOnlineProfileInfo
import com.telvilia.api.resp.ApiCallback

class PartnerInteractViewModel : BaseViewModel() {
    /**
     * Ordered oldest first: earlier pages are inserted at index 0, and every other action appends
     * at the end or replaces an entry in place.
     */
    val records = ObservableArrayList<PartnerInteractRecordInfo>()
    val searchWords = MutableLiveData<String>()
    /**
     * Compose state, so composables reading currentInteractPartnerInfoValue recompose when the
     * partner changes.
     */
    private val currentInteractPartnerInfo: MutableState<UserOnlineProfileInfo?> = mutableStateOf(null)

    var currentInteractPartnerInfoValue: UserOnlineProfileInfo?
        get() = currentInteractPartnerInfo.value
        set(value) {
            currentInteractPartnerInfo.value = value
        }

    /**
     * Null until a page has loaded; after that it holds the page number of the earliest loaded
     * page, which the next history request counts down from.
     */
    private var currentPage: Int? = null
    /**
     * Holds the lastPage value from the latest page response.
     */
    private var recordPageCount: Int? = null

    /**
     * Appends at the end with no id check, unlike the merge done by the gift-content methods.
     */
    fun appendRecords(vararg newRecords: PartnerInteractRecordInfo) = this.records.run { addAll(newRecords) }

    fun getPartnerInteractRecords(
        onResult: (Boolean, String?) -> Unit
    ) {
        // Load the previous page; stop once the first page has been loaded
        val toGetPage = currentPage?.let {
            it - 1
        }
        // Ends without a request and reports success with a fixed message, so reaching the first
        // page is not treated as an error.
        if (toGetPage == 0) {
            onResult(true, "没有更多记录啦~")
            return
        }
        UserApiRepo.getPartnerInteractRecords(
            this,
            toGetPage
        ) { apiCallback ->
            if (apiCallback is ApiCallback.Success) {
                val list = apiCallback.dataResult?.userDialogueLogs ?: listOf()
                // Drops records whose ids are already shown. For example, records [5,6] and page
                // [3,4,5] give duplicated {5}, so [3,4] is inserted at index 0, giving [3,4,5,6].
                val newItemIds = list.map { it.id }
                val oldItemIds = records.map { it.id }
                val duplicated = oldItemIds.intersect(newItemIds.toSet())
                records.addAll(0, list.filter {
                    !duplicated.contains(it.id)
                })
                // If the response has no pagination info, currentPage returns to null and the next
                // call asks with a null page again.
                currentPage = apiCallback.dataResult?.paginationInfo?.currentPage
                recordPageCount = apiCallback.dataResult?.paginationInfo?.lastPage
                onResult(true, apiCallback.message)
            } else {
                onResult(false, apiCallback.message)
            }
        }
    }

    /**
     * The runtime type of dataResult decides what happens. SendPartnerInteractApiCallback appends
     * its logs, and GetAppPartnersApiCallback passes its partners (or an empty list) to
     * onHasPartnerResult. After either branch, or any other type, onRequestCompleted is called
     * with true.
     */
    fun checkAndGetUserRelation(
        onRequestCompleted: (Boolean, String?) -> Unit,
        onHasPartnerResult: (List<UserOnlineProfileInfo>) -> Unit
    ) = UserApiRepo.checkAndGetUserRelation(
        this
    ) { apiCallback ->
        if (apiCallback is ApiCallback.Success) {
            val data = apiCallback.dataResult
            if (data is SendPartnerInteractApiCallback) {
                val userDialogueLogs = data.userDialogueLogs
                if (!userDialogueLogs.isNullOrEmpty()) records.addAll(userDialogueLogs)
            } else if (data is GetAppPartnersApiCallback) {
                onHasPartnerResult(data.partners ?: listOf())
            }
            onRequestCompleted(true, apiCallback.message)
        } else {
            onRequestCompleted(false, apiCallback.message)
        }
    }

    fun prepareSendLoveHeart(
        onResult: (Boolean, String?) -> Unit
    ) {
        // Fails before any request when no partner, or a partner without an id, is set, and
        // reports a fixed message.
        if (currentInteractPartnerInfo.value?.id == null) {
            onResult(false, "操作失败，接收人参数存在错误")
            return
        }
        UserApiRepo.prepareSendLoveHeart(
            this, currentInteractPartnerInfo.value?.id
        ) { apiCallback ->
            if (apiCallback is ApiCallback.Success) {
                // A null or empty log list leaves records unchanged, but success is still
                // reported.
                apiCallback.dataResult?.userDialogueLogs?.takeIf {
                    it.isNotEmpty()
                }?.let { records.addAll(it) }
                onResult(true, apiCallback.message)
            } else {
                onResult(false, apiCallback.message)
            }
        }
    }

    fun choosePresentLoveGift(
        recordId: Long?,
        giftId: Long?,
        onResult: (Boolean, String?) -> Unit
    ) = UserApiRepo.choosePresentLoveGift(
        this, recordId, giftId
    ) { apiCallback ->
        if (apiCallback is ApiCallback.Success) {
            apiCallback.dataResult?.userDialogueLogs?.takeIf {
                it.isNotEmpty()
            }?.let { records.addAll(it) }
            onResult(true, apiCallback.message)
        } else {
            onResult(false, apiCallback.message)
        }
    }

    fun changeLoveGiftContent(
        recordId: Long?,
        luckyText: String? = null,
        onResult: (Boolean, String?, Boolean) -> Unit
    ) = UserApiRepo.changeLoveGiftContent(
        this, recordId, luckyText
    ) { apiCallback ->
        if (apiCallback is ApiCallback.Success) {
            // Turns true once any returned record replaced an existing one. For returned ids [7,9]
            // where 7 is present, 7 is replaced in place, 9 is appended, and the third callback
            // argument is true.
            var removeAdd = false
            apiCallback.dataResult?.userDialogueLogs?.takeIf {
                it.isNotEmpty()
            }?.let {
                // Each returned record is matched by id with a linear scan of records, so an
                // edited gift keeps its position instead of being duplicated.
                it.forEach { record ->
                    val index = records.indexOfFirst { oldRecord ->
                        oldRecord.id == record.id
                    }
                    if (index >= 0) {
                        records[index] = record
                        removeAdd = true
                    } else {
                        records.add(record)
                    }
                }
            }
            onResult(true, apiCallback.message, removeAdd)
        } else {
            onResult(false, apiCallback.message, false)
        }
    }

    /**
     * Uses the same replace-or-append merge by id as changeLoveGiftContent, but does not report
     * whether anything was replaced.
     */
    fun prepareSendMySelfWroteGiftContent(
        recordId: Long?,
        onResult: (Boolean, String?) -> Unit
    ) = UserApiRepo.prepareSendMySelfWroteGiftContent(
        this, recordId
    ) { apiCallback ->
        if (apiCallback is ApiCallback.Success) {
            apiCallback.dataResult?.userDialogueLogs?.takeIf {
                it.isNotEmpty()
            }?.let {
                it.forEach { record ->
                    val index = records.indexOfFirst { oldRecord ->
                        oldRecord.id == record.id
                    }
                    if (index >= 0) {
                        records[index] = record
                    } else {
                        records.add(record)
                    }
                }
            }
            onResult(true, apiCallback.message)
        } else {
            onResult(false, apiCallback.message)
        }
    }

    /**
     * Same replace-or-append merge by id. Records not yet present are added at the end.
     */
    fun switchToAudioGiftContent(
        recordId: Long?,
        onResult: (Boolean, String?) -> Unit
    ) = UserApiRepo.switchToAudioGiftContent(
        viewModel = this, recordId = recordId
    ) { apiCallback ->
        if (apiCallback is ApiCallback.Success) {
            apiCallback.dataResult?.userDialogueLogs?.takeIf {
                it.isNotEmpty()
            }?.let {
                it.forEach { record ->
                    val index = records.indexOfFirst { oldRecord ->
                        oldRecord.id == record.id
                    }
                    if (index >= 0) {
                        records[index] = record
                    } else {
                        records.add(record)
                    }
                }
            }
            onResult(true, apiCallback.message)
        } else {
            onResult(false, apiCallback.message)
        }
    }

    /**
     * Returned logs are appended without an id check, so a log already in records would appear
     * twice.
     */
    fun sendLoveHeart(
        recordId: Long?,
        isSendAudio: Boolean = false,
        luckyText: String? = null,
        onResult: (Boolean, String?) -> Unit
    ) = UserApiRepo.sendLoveHeart(
        viewModel = this, dialogueId = recordId,
        isSendAudio = isSendAudio,
        luckyText = luckyText
    ) { apiCallback ->
        if (apiCallback is ApiCallback.Success) {
            apiCallback.dataResult?.userDialogueLogs?.takeIf {
                it.isNotEmpty()
            }?.let {
                records.addAll(it)
            }
            onResult(true, apiCallback.message)
        } else {
            onResult(false, apiCallback.message)
        }
    }

    /**
     * Needs no partner or record id here; returned logs are appended at the end.
     */
    fun sendTouchTouch(
        onResult: (Boolean, String?) -> Unit
    ) = UserApiRepo.sendTouchTouch(
        viewModel = this
    ) { apiCallback ->
        if (apiCallback is ApiCallback.Success) {
            apiCallback.dataResult?.userDialogueLogs?.takeIf {
                it.isNotEmpty()
            }?.let {
                records.addAll(it)
            }
            onResult(true, apiCallback.message)
        } else {
            onResult(false, apiCallback.message)
        }
    }

    /**
     * The default no-op callback lets this be called without handling the result.
     */
    fun getHotSearchQuestion(
        onResult: (Boolean, String?) -> Unit = { _, _ -> }
    ) = UserApiRepo.getHotSearchQuestion(
        viewModel = this
    ) { apiCallback ->
        if (apiCallback is ApiCallback.Success) {
            // Clears the search input only on success, alongside appending the returned logs.
            searchWords.value = ""
            records.addAll(apiCallback.dataResult?.userDialogueLogs ?: listOf())
            onResult(true, apiCallback.message)
        } else {
            onResult(false, apiCallback.message)
        }
    }

    fun sendArticleSearch(
        onResult: (Boolean, String?) -> Unit
    ) = UserApiRepo.sendArticleSearch(
        viewModel = this, keywords = searchWords.value
    ) { apiCallback ->
        if (apiCallback is ApiCallback.Success) {
            // Cleared only on success, so the typed keywords remain for a retry after a failure.
            searchWords.value = ""
            records.addAll(apiCallback.dataResult?.userDialogueLogs ?: listOf())
            onResult(true, apiCallback.message)
        } else {
            onResult(false, apiCallback.message)
        }
    }

    /**
     * Read fresh on each access, so it reflects any insertions made by the callbacks above.
     */
    val recordsSize: Int get() = records.size
}
