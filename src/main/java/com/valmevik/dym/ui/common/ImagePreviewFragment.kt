/*
 * Displays one remote image whose URL comes from the fragment arguments. On initLoad it opens a
 * loading dialog and registers a progress listener keyed by the URL, so download percentages
 * update the dialog text. It then asks ImageLoader for the drawable. The callback closes the
 * dialog, unregisters the listener and shows the image only on success. Taps on the image go to an
 * optional callback set by the host.
 */
package com.valmevik.dym.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.valmevik.dym.core.ui.BaseFragment
import com.valmevik.dym.databinding.ItemForImagePreviewBinding
import com.telvilia.framework.utils.image.ImageLoader
import com.telvilia.framework.utils.image.loader.ImageProgressInterceptor
import com.telvilia.framework.utils.image.loader.ImageProgressListener

class ImagePreviewFragment : BaseFragment() {

    private val binding by FragmentViewBinding(ItemForImagePreviewBinding::class.java, this)

    /**
     * Lazy, so the arguments are read on first use. This is null when newInstance was given a null
     * URL.
     */
    private val imgUrl by lazy { requireArguments().getString(PARAM_IMG_URL) }

    var onImageClick: (() -> Unit)? = null

    companion object {

        private const val PARAM_IMG_URL = "img_url"

        @JvmStatic
        fun newInstance(imgUrl: String?) = ImagePreviewFragment().apply {
            arguments = bundleOf(PARAM_IMG_URL to imgUrl)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): ConstraintLayout {
        binding.img.setOnClickListener {
            onImageClick?.invoke()
        }
        return binding.root
    }

    override fun initLoad() {
        super.initLoad()

        loadImageUrlData()
    }

    /**
     * 加载网络图片
     */
    private fun loadImageUrlData() {

        showLoadingDialog("正在加载...")

        val listener = object : ImageProgressListener {
            override fun onProgress(progress: Int) {
                // Progress may arrive off the main thread, so the dialog fields are changed on the
                // UI thread. For example, 42 shows as 载入中...42%.
                requireActivity().runOnUiThread {
                    loadingDialogTextVisible = true
                    loadingDialogText = "载入中..." + progress + "%"
                }
            }
        }
        // Registering before the load starts lets early progress reach the dialog. The same key is
        // removed in the load callback.
        ImageProgressInterceptor.addListener(imgUrl ?: "", listener)

        ImageLoader.applyImage(requireContext(), imgUrl) { ok, data ->
            dismissLoadingDialog()
            loadingDialogTextVisible = false
            ImageProgressInterceptor.removeListener(imgUrl ?: "")
            if (ok) {
                // Bounds are set to the drawable's intrinsic size before display.
                data?.setBounds(0, 0, data.intrinsicWidth, data.intrinsicHeight)
                binding.img.setImageDrawable(data)
            }
        }
    }
}
