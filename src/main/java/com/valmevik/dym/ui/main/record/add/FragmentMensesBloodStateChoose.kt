/*
 * Lets the user pick a blood volume of zero to three drops and one pain level from a four-column
 * grid, writing the choices into a view model shared with the hosting activity. onCreateView first
 * restores earlier choices from that view model, then adjusts the header layout for screens that
 * are not of the special aspect, then binds the title and both grids. Drop taps go through
 * setSelectedBloodVolume, which owns the three drop flags and gives the lit count that is pushed
 * to the view model. Pain taps toggle the isSelected flags of the view model's own info list in
 * place, and tapping the header image toggles the bubble messages and reports the change to
 * analytics.
 */
package com.valmevik.dym.ui.main.record.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseFragment
import com.valmevik.dym.data.adapter.record.MensesBloodVolumeStatusAdapter
import com.valmevik.dym.data.adapter.record.MensesPainLevelAdapter
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.valmevik.dym.databinding.FragmentMensesBloodStateChooseBinding
import com.valmevik.dym.uim.main.record.MensesRecordAddViewModel
import com.valmevik.dym.utils.app.isScreenSpecialAspect
import com.telvilia.framework.utils.image.displayImage
import com.telvilia.framework.utils.view.DensityUtils

/**
 * 月经血量状态选择 [血量、疼痛程度选择]
 */
class FragmentMensesBloodStateChoose : BaseFragment() {

    companion object{
        const val TAG = "FragmentMensesBloodStateChoose"
    }

    private val binder: FragmentMensesBloodStateChooseBinding by FragmentViewBinding(FragmentMensesBloodStateChooseBinding::class.java, this)

    /**
     * Scoped to the activity, so earlier selections are still there when this fragment's view is
     * created again.
     */
    private val recordAddViewModel by viewModels<MensesRecordAddViewModel>({ requireActivity() })

    private var isBubbleMessageVisible = false
    private val painImgResIds = arrayOf(R.mipmap.ic_for_girl_pain_no_feeling, R.mipmap.ic_for_girl_pain_a_little, R.mipmap.ic_for_girl_pain_feel_bad, R.mipmap.ic_for_girl_pain_feel_dead)
    /**
     * One flag per drop, filled from the left: index i is lit exactly when the volume is at least
     * i + 1, so [true, true, false] means a volume of 2.
     */
    @Volatile
    private var bloodVolumeData: MutableList<Boolean> = mutableListOf(false, false, false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 还原上次选择的血量
        recordAddViewModel.bloodVolumeChoice.value?.infos?.find { it.isSelected }?.let { bloodVolume ->
            if (bloodVolume.getBloodVolume() > 0) {
                // Lights the first N drops; N must not exceed 3, the size of bloodVolumeData.
                repeat(bloodVolume.getBloodVolume()) {
                    bloodVolumeData[it] = true
                }
            }
        }
        // 还原疼痛程度
        recordAddViewModel.painLevelChoice.value?.infos?.indexOfFirst {
            it.isSelected
        }?.let { painLevel ->
            if (painLevel > 0) binder.imgPainLevel.setImageResource(painImgResIds[painLevel])
        }
        adapterScreen()
        return binder.apply {
            // 标题、副标题
            recordAddViewModel.xlttMsg.value?.let {
                tvTitle.text = it.title
                tvSubTitle.text = it.content
            }
            // 血量
            tvBloodVolumeText.text = MensesRecordChoiceInfo.getBloodVolumeText(bloodVolumeData.filter { it }.size)
            gvBloodVolume.apply {
                // 血量布局适配
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    // Three 17dp columns plus two 12dp gaps, so the grid fits the drops exactly.
                    width = (DensityUtils.toPxDimensionOffset(R.dimen.dp_17) * 3) + (DensityUtils.toPxDimensionOffset(R.dimen.dp_12) * 2)
                }
                isClickable = true
                numColumns = 3
                columnWidth = DensityUtils.toPxDimensionOffset(R.dimen.dp_17)

                // 设置适配器
                adapter = MensesBloodVolumeStatusAdapter(context, bloodVolumeData)
                onItemClickListener =
                    AdapterView.OnItemClickListener { _, _, position, _ ->
                        val selectedBloodVolume = setSelectedBloodVolume(position + 1, true)
                        tvBloodVolumeText.text =
                            MensesRecordChoiceInfo.getBloodVolumeText(selectedBloodVolume)
                        // 重新置空，点击 position 处如果是已选中的，则需要清空操作
                        if (selectedBloodVolume == 0) {
                            repeat(3) { bloodVolumeData[it] = false }
                        }
                        // A new adapter is needed because setSelectedBloodVolume may have replaced
                        // bloodVolumeData with a new list that the old adapter does not hold.
                        adapter = MensesBloodVolumeStatusAdapter(context, bloodVolumeData)
                        // Publishes the lit count, 0 to 3, where 0 means the choice was cleared.
                        recordAddViewModel.bloodVolume.value = selectedBloodVolume
                    }
            }
            // 显示隐藏兔兔吐泡泡消息
            imgBgTopper.setOnClickListener {
                showOrHideBubbleMessage()
            }
            // 疼痛程度
            gvPainLevel.apply {
                numColumns = 4
                val infos =
                    recordAddViewModel.painLevelChoice.value?.infos ?: mutableListOf()
                adapter = MensesPainLevelAdapter(requireContext(), infos)
                onItemClickListener =
                    AdapterView.OnItemClickListener { _, _, position, _ ->
                        imgPainLevel.displayImage(this@FragmentMensesBloodStateChoose,
                            painImgResIds[position])
                        // Keeps at most one level selected: the tapped item flips and every other
                        // item is cleared, so tapping the selected level again leaves none
                        // selected.
                        infos.forEachIndexed { index, mensesRecordChoiceInfo ->
                            mensesRecordChoiceInfo.isSelected = if (position == index) !mensesRecordChoiceInfo.isSelected else false
                        }
                        (adapter as MensesPainLevelAdapter).notifyDataSetChanged()
                        // The tapped level's image was already shown above, so it must be replaced
                        // when the tap deselected it.
                        if (!infos.any { it.isSelected }) {
                            // 均未选中
                            imgPainLevel.setImageResource(R.mipmap.ic_for_menses_record_add_pain_level_default)
                        }
                    }
            }
        }.root
    }

    // 屏幕适配
    private fun adapterScreen() {
        // On screens that are not of the special aspect, the header uses a 360:253 ratio with a
        // smaller image, and the bubbles and volume label get matching top margins.
        if (!requireActivity().isScreenSpecialAspect()) {
            binder.apply {
                imgBgTopper.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    dimensionRatio = "H,360:253"
                }
                imgBgTopper.setImageResource(R.mipmap.bg_for_menses_record_add_2_small)

                tvRabbitBubbleMsg.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = DensityUtils.toPxDimensionSize(R.dimen.dp_87)
                }

                tvGirlBubbleMsg.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = DensityUtils.toPxDimensionSize(R.dimen.dp_61)
                }

                tvBloodVolume.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = DensityUtils.toPxDimensionSize(R.dimen.dp_18)
                }
            }
        }
    }

    // 依次点亮/熄灭小血滴，返回点亮数量；再次点击当前数量时全部熄灭
    private fun setSelectedBloodVolume(
        bloodVolume: Int,
        isTapItem: Boolean = false,
    ): Int {
        // If the tapped drop equals the current count, all drops are cleared. Example: two drops
        // lit and tap the second, so 2 == 2 and the result is 0. Tapping the third instead lights
        // indices 0 to 2 and returns 3.
        if (isTapItem && bloodVolumeData.count { it } == bloodVolume) {
            bloodVolumeData = MutableList(3) { false }
        } else {
            repeat(3) {
                bloodVolumeData[it] = it + 1 <= bloodVolume
            }
        }
        return bloodVolumeData.count { it }
    }

    private fun showOrHideBubbleMessage() {
        binder.tvGirlBubbleMsg.visibility =
            if (!isBubbleMessageVisible) View.VISIBLE else View.GONE
        binder.tvRabbitBubbleMsg.visibility =
            if (!isBubbleMessageVisible) View.VISIBLE else View.GONE
        binder.tvMonsterBubbleMsg.visibility =
            if (isBubbleMessageVisible) View.GONE else View.VISIBLE
        // The flag is flipped after the views are set, so the tracker's second argument is true
        // when the bubbles have just been hidden.
        isBubbleMessageVisible = !isBubbleMessageVisible
        // 追踪
        AnalyticsTracker.singleton().trackUserAddRecordShowBubbleMessage(1, !isBubbleMessageVisible)
    }

}
