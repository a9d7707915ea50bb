/*
 * Shows one envelope message from the EnvelopeListInfo passed in the intent: text, a background
 * picked by type, an optional medal area and a rating row. onCreate runs Router.inject before
 * initializeView because every view value is read from contentInfo. Good and Nice taps submit a
 * rating straight away, while Bad first opens a feedback dialog. All three go through
 * submitEvaluation to the view model. On success, contentInfo becomes a copy with reviewed = 1 and
 * the rating row is hidden. Closing returns contentInfo with RESULT_OK after marking it read.
 */
package com.valmevik.dym.ui.main.ebox

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.Router
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.enums.EnvelopeEvaluationType
import com.valmevik.dym.data.enums.EnvelopeMessageType
import com.valmevik.dym.data.enums.EnvelopeMessageType.Companion.toEnvelopeMessageType
import com.valmevik.dym.data.http.ebox.EnvelopeListInfo
import com.valmevik.dym.databinding.ActivityEnvelopeDetailBinding
import com.valmevik.dym.uim.main.ebox.EnvelopeDetailViewModel
import com.valmevik.dym.utils.base.toDateTime
import com.valmevik.dym.utils.view.showEnvelopeBoxFeedbackDialog
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.image.displayImage
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.showToastMessage

/**
 *  Description: 信封详情
 */
class EnvelopeDetailActivity : BaseActivity() {

    companion object {
        /**
         * Must stay equal to the extra name the injector reads.
         */
        const val KEY_ARG_CONTENT_INFO = "content_info"
        /**
         * Extra name under which goBackToHistory returns the updated EnvelopeListInfo.
         */
        const val KEY_RETURN_DATA = "data"
    }

    private val binding: ActivityEnvelopeDetailBinding by ActivityViewBinding(ActivityEnvelopeDetailBinding::class.java, this)

    // Filled from the intent extra KEY_ARG_CONTENT_INFO by Router.inject
    @JvmField
    var contentInfo: EnvelopeListInfo? = null

    private val detailViewModel by viewModels<EnvelopeDetailViewModel>()

    override val backEventAnimResourceIds: Pair<Int, Int>
        get() = R.anim.fade_in to R.anim.fade_out

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A touch outside the window bounds finishes the activity.
        setFinishOnTouchOutside(true)
        setSystemBarStyleWithResources(R.color.transparent, false, R.color.color_bottom_navigator)
        Router.inject(this)
        initializeView(binding)
    }

    private fun initializeView(binding: ActivityEnvelopeDetailBinding) {
        // Example on a 1080 px wide screen: the width is 993.6, the height is 993.6 / 0.64097744 ≈
        // 1550.1, the top is ≈ 396.3 and the bottom is ≈ 122.4.
        val contentContainerWidth = AppUtils.getScreenWidth(this) * 0.92f
        val contentContainerHeight = contentContainerWidth / 0.64097744f
        val topHeight = contentContainerHeight * 0.2556391f
        val bottomHeight = contentContainerHeight * 0.078947365f
        binding.apply {
            // A null contentInfo, a null type or an unmatched type falls through to the rabbit
            // background.
            clContentContainer.setBackgroundResource(
                    when (contentInfo?.type?.let { it.toEnvelopeMessageType() }) {
                        EnvelopeMessageType.Owl -> R.mipmap.bg_for_envelope_detail_owl
                        EnvelopeMessageType.Duck -> R.mipmap.bg_for_envelope_detail_duck
                        else -> R.mipmap.bg_for_envelope_detail_rabbit
                    })
            loaderContainer.apply {
                // The start and end margins are written back unchanged, so only the top and bottom
                // margins change. toInt truncates them, so 396.3 becomes 396.
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    val startMargin = marginStart
                    val endMargin = marginEnd
                    marginStart = startMargin
                    topMargin = topHeight.toInt()
                    marginEnd = endMargin
                    bottomMargin = bottomHeight.toInt()
                }
            }
        }

        binding.apply {
            imgClose.setOnSingleTapListener {
                goBackToHistory()
            }

            tvTitle.text = contentInfo?.contentInfo?.title
            tvReceiverName.text = contentInfo?.dearUser
            tvEnvelopeContent.text = contentInfo?.contentInfo?.content
            tvPublisherName.text = contentInfo?.from
            // A null createdAt leaves the publish time blank.
            tvPublishTime.text = contentInfo?.createdAt?.toDateTime("yyyy-MM-dd HH:mm:ss")?.toString("M月d日")

            setEvaluationAreaContainerProperties(binding)

            // The line, the button, the gift image and the gift name are shown or hidden together,
            // based only on whether medalInfo is present.
            if (contentInfo?.medalInfo != null) {
                binding.sdvLine.visibility = View.VISIBLE
                binding.btnShow.visibility = View.VISIBLE
                binding.flGiftContainer.visibility = View.VISIBLE
                binding.tvGiftName.visibility = View.VISIBLE

                binding.imgGift.displayImage(this@EnvelopeDetailActivity, contentInfo?.medalInfo?.url)
                binding.tvGiftName.text = contentInfo?.contentInfo?.title

                binding.btnShow.setOnSingleTapListener {
                    this@EnvelopeDetailActivity.navigateForward("/app/user_central/medals")
                }
            } else {
                binding.sdvLine.visibility = View.GONE
                binding.btnShow.visibility = View.GONE
                binding.flGiftContainer.visibility = View.GONE
                binding.tvGiftName.visibility = View.GONE
            }

            // Set straight to Succeed because all shown data comes from the intent and nothing is
            // loaded here.
            binding.loaderContainer.setLoaderState(LoaderState.Succeed)
        }
    }

    private fun setEvaluationAreaContainerProperties(binding: ActivityEnvelopeDetailBinding) {
        // The row is visible only when reviewed is not 1 and isReviewable is 1. For example,
        // reviewed = 0 with isReviewable = 1 shows it. A null contentInfo hides it, because null
        // == 1 is false.
        val isVisible = contentInfo?.reviewed != 1 && contentInfo?.isReviewable == 1

        binding.apply {
            val visibility = if (isVisible) View.VISIBLE else View.GONE
            tvEvaluationTitle.visibility = visibility

            imgFeelGood.visibility = visibility
            tvFeelGood.visibility = visibility

            imgFeelNice.visibility = visibility
            tvFeelNice.visibility = visibility

            imgFeelBad.visibility = visibility
            tvFeelBad.visibility = visibility

            // The listeners are set again on each call, including the call after a successful
            // rating, when the views are already GONE.
            imgFeelGood.setOnSingleTapListener { submitEvaluation(EnvelopeEvaluationType.Good) }
            tvFeelGood.setOnSingleTapListener { submitEvaluation(EnvelopeEvaluationType.Good) }

            imgFeelNice.setOnSingleTapListener { submitEvaluation(EnvelopeEvaluationType.Nice) }
            tvFeelNice.setOnSingleTapListener { submitEvaluation(EnvelopeEvaluationType.Nice) }

            imgFeelBad.setOnSingleTapListener { showFeedbackDialog() }
            tvFeelBad.setOnSingleTapListener { showFeedbackDialog() }
        }
    }

    /**
     * Ignores the resultCode and data passed in, and always finishes with RESULT_OK and
     * contentInfo after logging the close.
     */
    override fun goBackToHistory(resultCode: Int?, data: Intent?, enterAnimId: Int, exitAnimId: Int) {
        AnalyticsTracker.singleton().trackCloseEnvelopeContent()

        super.goBackToHistory(
                RESULT_OK,
                Intent().apply {
                    // Changes contentInfo in place so the caller sees isRead = 1. A null
                    // contentInfo is put as a null extra.
                    contentInfo?.isRead = 1
                    putExtra(KEY_RETURN_DATA, contentInfo)
                },
                enterAnimId,
                exitAnimId
        )
    }

    private fun showFeedbackDialog() {
        // Code 2 is also what submitEvaluation logs for Bad, so a completed bad rating logs 2
        // twice.
        AnalyticsTracker.singleton().trackTapEnvelopeEvaluation(2)
        showEnvelopeBoxFeedbackDialog { reason, hideDialog ->
            AnalyticsTracker.singleton().trackUserFeedbackBadEnvelope()
            submitEvaluation(EnvelopeEvaluationType.Bad, reason, hideDialog)
        }
    }

    /**
     * Good and Nice taps use the defaults, an empty reason and a no-op hideDialog. Logged codes:
     * Good 0, Nice 1, any other type 2.
     */
    private fun submitEvaluation(type: EnvelopeEvaluationType, reason: String = "", hideDialog: (Boolean) -> Unit = {}) {
        AnalyticsTracker.singleton().trackTapEnvelopeEvaluation(
                when (type) {
                    EnvelopeEvaluationType.Good -> 0
                    EnvelopeEvaluationType.Nice -> 1
                    else -> 2
                }
        )
        // A null id is passed on unchanged.
        detailViewModel.submitEvaluation(contentInfo?.id, type, reason) {
            if (it !is ApiCallback.Success) {
                showToastMessage(it.message)
                hideDialog(false)
            } else {
                showToastMessage("收到你的评价啦~")
                // Replaces contentInfo with a copy rather than changing it, so the copy is what
                // goBackToHistory returns. Its reviewed = 1 makes the next call hide the row.
                contentInfo = contentInfo?.copy(reviewed = 1)
                setEvaluationAreaContainerProperties(binding)
                hideDialog(true)
            }
        }
    }
}
