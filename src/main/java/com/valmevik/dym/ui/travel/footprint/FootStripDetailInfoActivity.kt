/*
 * Builds a Compose screen for one star card: an image card, a title, level and count description,
 * body text and, for owned cards, gift and save-picture buttons. In onCreate, Router injects
 * detailInfo from the intent and hands it to StarCardInfoViewModel, and the UI then reads the card
 * back through viewModel.detailInfo. Gifting asks TravelApiRepo for share data and then lowers the
 * count in the view model. Saving the picture asks for storage permission, downloads the image
 * with this activity as the FileDownloader listener, and shows the progress in a dialog. Leaving
 * the screen returns viewModel.starCardInfo to the caller.
 */
package com.valmevik.dym.ui.travel.footprint

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.valmevik.dym.R
import com.valmevik.dym.api.repo.TravelApiRepo
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.Router
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.enums.TravelCardLevelType
import com.valmevik.dym.data.http.travel.TravelStarCardInfo
import com.valmevik.dym.ui.common.dialog.FileDownloadProgressDialog
import com.valmevik.dym.ui.common.widget.compose.PageContentView
import com.valmevik.dym.ui.travel.dialog.ShareStarCardDialog
import com.valmevik.dym.uim.travel.footprint.StarCardInfoViewModel
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.pixelToDip
import com.valmevik.dym.utils.app.getPictureDownloadDirPath
import com.telvilia.api.core.manager.FileDownloader
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.showToastMessage
import java.io.File

class FootStripDetailInfoActivity : BaseActivity(), FileDownloader.OnDownloadListener {

    companion object {
        // 数据传递Key
        const val ARG_KEY_DETAIL_INFO = "detail_info"
    }

    private val viewModel: StarCardInfoViewModel by viewModels()

    // 详情信息
    @JvmField
    var detailInfo: TravelStarCardInfo? = null

    // 下载对话框
    private var downloadProgressDialog: FileDownloadProgressDialog? = null

    // 文件下载器
    private var fileDownloader: FileDownloader? = null

    /**
     * On back, no enter animation is used (id 0) and this screen fades out.
     */
    override val backEventAnimResourceIds: Pair<Int, Int> get() {
        return 0 to R.anim.fade_out
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drawing edge to edge lets the transparent status bar show through, and PageContentView
        // supplies the insets used as padding below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Injection has to run before setDetailInfo, or the view model would receive a null card.
        Router.inject(this)
        viewModel.setDetailInfo(detailInfo)
        setContent { ShowPageContentView() }
    }

    @Composable
    private fun ShowPageContentView() {
        PageContentView(
            statusBarColor = Color.Transparent,
        ) {
            Box(
                Modifier
                    .padding(it)
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // A missing card or a null userNums maps to -1 and hides the card as "???". A
                // userNums of 0 shows the card, but BodyContentView still hides the buttons.
                val canSeeCard = (viewModel.detailInfo.value?.userNums ?: -1) >= 0
                ContentView(
                    cardContent = { CardContentView(it, canSeeCard, viewModel.detailInfo.value) },
                    descriptionContent = { DescriptionContentView(it, canSeeCard, viewModel.detailInfo.value) },
                    bodyContent = { BodyContentView(viewModel.detailInfo.value, canSeeCard) },
                    onClosePage = { goBackToHistory() },
                )
            }
        }
    }

    /**
     * 顶部卡片
     */
    @Composable
    fun CardContentView(
        modifier: Modifier,
        canSeeCard: Boolean,
        cardInfo: TravelStarCardInfo?,
    ) {
        // The card is moved left by 5% of the screen width, converted to dp (a 1080 px screen
        // gives 54 px), and moved up by dp_20.
        ImageCardView(
            modifier = modifier.offset(
                x = -pixelToDip(AppUtils.getScreenWidth(this@FootStripDetailInfoActivity)
                    .times(0.05f)),
                y = -dimensionResource(id = R.dimen.dp_20)
            ),
            level = if (canSeeCard) cardInfo?.level else TravelCardLevelType.None,
            imgUri = if (canSeeCard && cardInfo != null) cardInfo.compressImg else null,
            onImageClick = { showImagePreview(cardInfo?.imgUrl) }
        )
    }

    /**
     * 底部卡片信息描述
     */
    @Composable
    fun DescriptionContentView(
        modifier: Modifier,
        canSeeCard: Boolean,
        cardInfo: TravelStarCardInfo?,
    ) {
        // When the card is hidden the count is -1, and when it is visible with a null userNums the
        // count is 0, so the view can tell the two states apart. Delete does nothing on this
        // screen.
        DescriptionView(
            modifier = modifier,
            title = if (canSeeCard && cardInfo != null) cardInfo.title ?: "???" else "???",
            level = if (canSeeCard) cardInfo?.level else TravelCardLevelType.None,
            count = if (canSeeCard) cardInfo?.userNums ?: 0 else -1,
            onDelete = { }
        )
    }

    /**
     * 底部内容展示
     */
    @Composable
    fun BodyContentView(
        cardInfo: TravelStarCardInfo?,
        canSeeCard: Boolean,
    ) {
        // Owned cards show obtainedContent and hidden cards show notobtainedContent, with "???"
        // when the chosen text is null. The text scrolls inside a height of dp_60 to dp_120.
        Text(
            text = if (canSeeCard) cardInfo?.obtainedContent ?: "???" else cardInfo?.notobtainedContent ?: "???",
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(id = R.dimen.dp_23),
                    vertical = dimensionResource(id = R.dimen.dp_13)
                )
                .heightIn(
                    min = dimensionResource(id = R.dimen.dp_60),
                    max = dimensionResource(id = R.dimen.dp_120)
                )
                .verticalScroll(rememberScrollState()),
            color = colorResource(id = R.color.text_primary_color),
            fontSize = fontDimensionResource(id = R.dimen.sp_12),
            fontFamily = FontFamily(Typeface.SERIF),
            textAlign = TextAlign.Start,
            lineHeight = fontDimensionResource(id = R.dimen.sp_16)
        )
        // The gift and save buttons appear only when the user holds at least one copy.
        if ((cardInfo?.userNums ?: -1) > 0) {
            ButtonGroup(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen.dp_20)),
                onAsGift = { onAsAGift() },
                onSavePic = { onSavePic() }
            )
        }
    }

    /**
     * 赠送
     */
    private fun onAsAGift() {
        // The loading dialog is closed in the callback on both success and failure.
        showLoadingDialog("正在获取...")
        TravelApiRepo.generateSharePwd(viewModel, detailInfo?.travelStarId, detailInfo?.id) {
            dismissLoadingDialog()
            if (it is ApiCallback.Success) {
                // The count is updated before the share dialog opens, so the screen and the result
                // sent back show the gifted copy as gone.
                viewModel.updateStarCardCount()
                ShareStarCardDialog.showDialog(
                    this@FootStripDetailInfoActivity,
                    it.dataResult
                )
            } else {
                showToastMessage("获取分享信息失败，请稍后重试")
            }
        }
    }

    override fun onDownloadStart() {
        showDownloadLoadingDialog()
    }

    override fun onDownloadProgress(total: Long, progress: Long) {
        // The percent is set on the UI thread. For example, 512 of 2048 bytes gives (512 × 100 /
        // 2048) = 25.
        runOnUiThread {
            downloadProgressDialog?.setProgress((progress * 100f / total).toInt())
        }
    }

    override fun onDownloadFinish(file: File) {
        // The dialog closes before the file is synced to the device, and the success or failure
        // toast is posted to the UI thread.
        dismissDownloadLoadingDialog()
        AppUtils.syncDeviceResources(
            this,
            file,
            { runOnUiThread { showToastMessage("下载完成，可前往相册查看") } },
            { runOnUiThread { showToastMessage("抱歉，无法保存图片") } }
        )
    }

    override fun onDownloadFail(errorInfo: String) {
        // A failure only closes the dialog and shows no message.
        dismissDownloadLoadingDialog()
    }

    private fun startFileDownloader(downloadUrl: String) {
        // Any earlier downloader is released first, so only the newest job reports to this
        // listener. The file is named after the card id, for example "<picture dir>/42.jpeg".
        releaseFileDownloader()
        fileDownloader = FileDownloader.newInstance().also {
            it.setDownloadListener(this)
            it.download(
                lifecycleScope,
                downloadUrl,
                "${getPictureDownloadDirPath()}/${detailInfo?.id}.jpeg"
            )
        }
    }

    private fun releaseFileDownloader() {
        fileDownloader?.releaseDownloaderJob()
        fileDownloader = null
    }

    /**
     * 显示下载进度对话框
     */
    private fun showDownloadLoadingDialog() {
        // The dialog is created lazily. The dismiss method sets it back to null, so each download
        // gets a new dialog.
        if (null == downloadProgressDialog) {
            downloadProgressDialog = FileDownloadProgressDialog(this@FootStripDetailInfoActivity)
        }

        downloadProgressDialog?.show()
    }

    /**
     * 关闭下载对话框
     */
    private fun dismissDownloadLoadingDialog() {
        if (null != downloadProgressDialog && downloadProgressDialog?.isShowing == true) {
            downloadProgressDialog?.dismiss()
        }

        // The reference is cleared even when the dialog was not showing.
        downloadProgressDialog = null
    }

    override fun goBackToHistory(
        resultCode: Int?,
        data: Intent?,
        enterAnimId: Int,
        exitAnimId: Int
    ) {
        // The resultCode and data passed in are ignored. The result is always -1
        // (Activity.RESULT_OK) with the current viewModel.starCardInfo under "data", so the caller
        // sees count changes made by gifting.
        super.goBackToHistory(-1, Intent().apply {
            putExtra("data", viewModel.starCardInfo)
        }, enterAnimId, exitAnimId)
    }

    override fun onDestroy() {
        // Releasing the downloader ends its job and drops the reference before the activity is
        // torn down.
        releaseFileDownloader()
        dismissLoadingDialog()
        super.onDestroy()
    }

    private fun showImagePreview(imgUrl: String?) {
        // A null or empty URL shows a toast and skips both tracking and navigation.
        if (imgUrl.isNullOrEmpty()) {
            showToastMessage("抱歉，图片链接不可用")
            return
        }
        AnalyticsTracker.singleton().trackPreviewCardImage()
        // The preview opens with a one-item URL list, its title hidden, sliding in from the right.
        navigateForward("/app/common/image_preview") {
            withBoolean("hide_title", true)
            withStringArrayList("image_urls", arrayListOf(imgUrl))
            withTransition(R.anim.slide_in_right, R.anim.no_transition)
        }
    }

    private fun onSavePic() {
        val pictureUrl = detailInfo?.imgUrl
        // This check runs before the permission request, and the download below uses the same
        // field.
        if (pictureUrl.isNullOrEmpty()) {
            showToastMessage("图片链接不可用，无法下载")
            return
        }
        // The storage permission group is requested, and the download starts only when every
        // permission is granted. Otherwise the user is told to enable file access.
        XXPermissions.with(this).permission(Permission.Group.STORAGE)
            .request { permissions, allGranted ->
                if (allGranted) {
                    // 埋点：保存印记
                    AnalyticsTracker.singleton().trackSpaceTravelSavePrint()
                    startFileDownloader(detailInfo?.imgUrl!!)
                } else {
                    showToastMessage("请开启文件读写权限后再选择保存图片")
                }
            }
    }
}
