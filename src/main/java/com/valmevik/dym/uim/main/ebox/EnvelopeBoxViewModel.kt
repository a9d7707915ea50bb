/*
 * Keeps one paged list of envelope messages for the selected box type, plus unread counts for
 * three boxes. Callers set the type, and optionally reset the page, with the chained setters, then
 * call getEnvelopeList. It asks for page mPage + 1 with 12 items; on success it clears the list
 * when mPage is 0, appends the items and advances mPage. Listeners on the observable list see
 * these changes, and every successful response refreshes the unread LiveData values.
 */
package com.valmevik.dym.uim.main.ebox

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.MutableLiveData
import com.valmevik.dym.api.repo.EnvelopeBoxApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.enums.EnvelopeMessageType
import com.valmevik.dym.data.http.ebox.EnvelopeListInfo
import com.valmevik.dym.data.http.ebox.GetEnvelopeMessageListApiCallback
import com.telvilia.api.resp.ApiCallback
import kotlinx.coroutines.Job

class EnvelopeBoxViewModel : BaseViewModel() {
    /**
     * The last page loaded. At 0 nothing is loaded yet, so the next fetch asks for page 1 and
     * replaces the list.
     */
    private var mPage = 0
    private var mEnvelopeMessageType: EnvelopeMessageType = EnvelopeMessageType.Rabbit
    private var mIsLastPage: Boolean = false

    val page get() = mPage
    val isLastPage get() = mIsLastPage
    /**
     * Reflects only the items loaded so far, not the server's total.
     */
    val hasEnvelopeMsg get() = envelopeMsgList.isNotEmpty()

    val envelopeMsgList = ObservableArrayList<EnvelopeListInfo>()

    //兔兔魔法所小匣子未读消息数量
    val rabbitMsgUnreadCount = MutableLiveData(0)
    val rabbitMsgUnreadCountValue get() = rabbitMsgUnreadCount.value ?: 0

    //猫头鹰生活所小箱子未读消息数量
    val owlMsgUnreadCount = MutableLiveData(0)
    val owlMsgUnreadCountValue get() = owlMsgUnreadCount.value ?: 0

    //鸭鸭食刻所大税包未读消息数量
    val duckMsgUnreadCount = MutableLiveData(0)
    val duckMsgUnreadCountValue get() = duckMsgUnreadCount.value ?: 0

    //设置信息列表变更监听
    fun setOnEnvelopeMessageListChangedListener(listener: ObservableList.OnListChangedCallback<ObservableList<EnvelopeListInfo>>) {
        envelopeMsgList.addOnListChangedCallback(listener)
    }

    //设置信息箱类型
    fun setEnvelopeMessageType(type: EnvelopeMessageType): EnvelopeBoxViewModel {
        mEnvelopeMessageType = type
        return this
    }

    /**
     * Only resets the counter; the old items stay until the next successful getEnvelopeList clears
     * them.
     */
    fun setPageToInit(): EnvelopeBoxViewModel {
        this.mPage = 0
        return this
    }

    //获取邮箱列表信息
    fun getEnvelopeList(onResult: (isSuccess: Boolean, message: String?) -> Unit): Job {
        return EnvelopeBoxApiRepo.getEnvelopeList(
            viewModel = this,
            type = mEnvelopeMessageType,
            page = mPage + 1,
            12
        ) {
            val isSuccess = it is ApiCallback.Success
            if (isSuccess) {
                val msgResult = (it as ApiCallback.Success<GetEnvelopeMessageListApiCallback>).dataResult
                val pageInfo = msgResult?.data

                // The clear happens only after a success, so a failed refresh keeps the old items
                // on screen.
                if (mPage == 0) envelopeMsgList.clear()

                if (!pageInfo?.data.isNullOrEmpty()) {
                    // The page advances only when items come back, and the server's currentPage
                    // wins. For example, mPage 2 with no currentPage becomes 3.
                    mPage = pageInfo?.currentPage ?: (mPage + 1)
                    // The !! cannot fail, because the check above rules out null or empty data.
                    envelopeMsgList.addAll(pageInfo?.data!!)
                }

                //判断是否是最后一页
                this.mIsLastPage = pageInfo?.to == null || pageInfo.to == pageInfo.total

                //设置消息未读数量
                rabbitMsgUnreadCount.value = pageInfo?.rabbitMsgUnreadCount ?: 0
                // Missing counts become 0, so a stale non-zero value never survives a successful
                // response. Below, mIsLastPage is already true when to is missing or equals total,
                // for example to 24 with total 24.
                owlMsgUnreadCount.value = pageInfo?.owlMsgUnreadCount ?: 0
                duckMsgUnreadCount.value = pageInfo?.duckMsgUnreadCount ?: 0
            }
            // Also called on failure, which leaves the list, page, last-page flag and counts
            // unchanged.
            onResult.invoke(isSuccess, it.message)
        }
    }

    //设置信箱内容已读
    fun setEnvelopeContentRead(
        envelopeId: Long?,
        onResult: ((result: ApiCallback<*>) -> Unit)? = null
    ) = EnvelopeBoxApiRepo.setEnvelopeRead(this, envelopeId, onResult)

    //删除信箱内容
    fun deleteEnvelope(
        envelopeId: Long?,
        onResult: (result: ApiCallback<*>) -> Unit
    ) = EnvelopeBoxApiRepo.deleteEnvelope(this, envelopeId, onResult)

}
