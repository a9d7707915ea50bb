/*
 * Renders rows of habit records, where each row is a list of items shown as a grid cell by cell
 * through a nested HabitusAdapter. Tapping a cell plays a sound when the item is not yet signed,
 * then passes the computed index and item to onItemClick together with a callback. When that
 * callback is given the updated item, it swaps the stacked disabled and active icons with a scale
 * animation and stores the item back into the row list and dataSource. When the animation ends,
 * the row is rebound. Throughout, an item counts as signed only when isSign equals 1; null and any
 * other value mean unsigned.
 */
package com.valmevik.dym.ui.adapter.record

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.hi.dhl.binding.viewbind.ViewHolderViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.data.http.habitus.MyHabitusRecordItemInfo
import com.valmevik.dym.databinding.ItemForMensesHabitusInfoBinding
import com.valmevik.dym.utils.sound.SoundEffectsTool
import com.telvilia.framework.adapter.BasicListAdapter
import com.telvilia.framework.adapter.BasicRecyclerAdapter
import com.telvilia.framework.utils.image.displayOvalImage
import com.telvilia.framework.utils.view.DensityUtils

/**
 *
 * 姨妈习惯展示适配器
 *
 */
class MensesHabitusInfoAdapter(ctx: Context, dataSource: MutableList<List<MyHabitusRecordItemInfo>> = mutableListOf()) :
        BasicRecyclerAdapter<List<MyHabitusRecordItemInfo>, MensesHabitusInfoAdapter.MensesHabitusInfoAdapterViewHolder>(ctx, dataSource as MutableList<List<MyHabitusRecordItemInfo>>) {

    /**
     * The listener receives the flat index, the tapped item, and a function it must call with the
     * updated item. Calling that function runs the icon animation and saves the item; if the
     * listener is null, a tap only plays the sound.
     */
    var onItemClick: ((position: Int, info: MyHabitusRecordItemInfo, func: (info: MyHabitusRecordItemInfo) -> Unit) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MensesHabitusInfoAdapterViewHolder {
        return MensesHabitusInfoAdapterViewHolder(layoutInflater.inflate(R.layout.item_for_menses_habitus_info, parent, false))
    }

    override fun onBindViewHolder(holder: MensesHabitusInfoAdapterViewHolder, position: Int) {
        holder.setItemValue(dataSource[holder.bindingAdapterPosition].toMutableList())
    }

    inner class MensesHabitusInfoAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val itemBinding: ItemForMensesHabitusInfoBinding by ViewHolderViewBinding(ItemForMensesHabitusInfoBinding::class.java)

        fun setItemValue(data: MutableList<MyHabitusRecordItemInfo>) {
            // A fresh grid adapter is built on every bind, so a rebind after notifyItemChanged
            // always reads the current row data.
            val adapter = HabitusAdapter(itemBinding.gvHabitus.context, data)
            // 宫格视图
            itemBinding.gvHabitus.adapter = adapter
            // The flat index assumes three cells per row, for example row 2, cell 1 gives 2 * 3 +
            // 1 = 7; the item itself is read with the cell position, not the flat index.
            itemBinding.gvHabitus.setOnItemClickListener { parent, view, position, _ ->
                val index = bindingAdapterPosition * 3 + position
                val info = data[position]
                // The sound depends on the old value, so it plays only when tapping a cell that is
                // still unsigned.
                if (info.isSign==null || info.isSign!=1) {
                    SoundEffectsTool.singleton().playHabitusSignSoundEffect()
                }
                onItemClick?.also { func ->
                    func(index, info) { newValue ->
                        val newView = itemBinding.gvHabitus.adapter.getView(position, view, parent as ViewGroup?)
                        // The tapped cell view is passed back as the convert view so that the
                        // icons animated below belong to the visible cell.
                        newView?.also {
                            // 图标
                            val imgIcon = it.findViewById<ImageView>(R.id.img_icon)
                            // 图标失效
                            val imgIconDisable = it.findViewById<ImageView>(R.id.img_icon_disable)
                            // 特效
                            val lavEffect = it.findViewById<LottieAnimationView>(R.id.lav_effect)
                            // The direction comes from the old value: if the item was unsigned,
                            // the disabled icon shrinks from 1 to 0, otherwise the active icon
                            // shrinks.
                            val one = ObjectAnimator.ofPropertyValuesHolder(if (info.isSign==null || info.isSign!=1) imgIconDisable else imgIcon,
                                    PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.0f),
                                    PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.0f))
                            // The counterpart icon grows from 0 to 1, so the two icons trade
                            // places.
                            val two = ObjectAnimator.ofPropertyValuesHolder(if (info.isSign==null || info.isSign!=1) imgIcon else imgIconDisable,
                                    PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f),
                                    PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f))
                            AnimatorSet().also { animSet ->
                                animSet.duration = (if (newValue.isSign==null || newValue.isSign!=1) 0L else 220L)
                                animSet.interpolator = LinearInterpolator()
                                // The set applies its duration to each child animation, so a
                                // signing swap takes 220 + 220 = 440 ms in total.
                                animSet.playSequentially(one, two)
                                animSet.addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationRepeat(animation: Animator) {
                                    }

                                    override fun onAnimationEnd(animation: Animator) {
                                    }

                                    override fun onAnimationCancel(animation: Animator) {
                                    }

                                    override fun onAnimationStart(animation: Animator) {
                                        // The Lottie effect plays only when the new value is
                                        // signed, and it starts together with the shrinking step.
                                        if (newValue.isSign==1) {
                                            lavEffect.playAnimation()
                                        }
                                    }
                                })
                                animSet.addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationRepeat(animation: Animator) {
                                    }

                                    override fun onAnimationEnd(animation: Animator) {
                                        // The final scales are forced from the new value whatever
                                        // the animation did. This way the icons stay consistent
                                        // even if the old and new states were the same.
                                        imgIconDisable.scaleX = if (newValue.isSign==null || newValue.isSign!=1) 1.0f else 0.0f
                                        imgIconDisable.scaleY = if (newValue.isSign==null || newValue.isSign!=1) 1.0f else 0.0f
                                        imgIcon.scaleX = if (newValue.isSign==null || newValue.isSign!=1) 0.0f else 1.0f
                                        imgIcon.scaleY = if (newValue.isSign==1) 1.0f else 0.0f
                                        // Rebinding the row rebuilds its grid from dataSource,
                                        // which by this time already holds the new value.
                                        notifyItemChanged(bindingAdapterPosition)
                                    }

                                    override fun onAnimationCancel(animation: Animator) {
                                    }

                                    override fun onAnimationStart(animation: Animator) {
                                    }
                                })
                                animSet.start()
                            }
                            data[position] = newValue
                            dataSource[bindingAdapterPosition] = data
                        }
                    }
                }
            }
            // 分隔线
            itemBinding.vDivider.setBackgroundResource(if (bindingAdapterPosition % 2 == 0) R.mipmap.bg_for_user_central_divider_cloud else R.mipmap.bg_for_user_central_divider_star)
        }
    }

    /**
     * Binds one grid cell in which the disabled and active icons are stacked and only one of them
     * is scaled to 1.
     */
    private class HabitusAdapter(ctx: Context, dataSource: MutableList<MyHabitusRecordItemInfo>) :
            BasicListAdapter<MyHabitusRecordItemInfo>(ctx, R.layout.item_for_habitus_index, dataSource) {
        private val ctx: Context = ctx

        override fun bindValue(holder: BasicListAdapter.ViewHolder, data: MyHabitusRecordItemInfo, position: Int) {
            // 图标失效
            holder.findViewById<ImageView>(R.id.img_icon_disable)?.also {
                // 设置大小
                val lp = it.layoutParams as FrameLayout.LayoutParams
                // The size is set in pixels from dp_48 on every bind because the cell views may be
                // reused.
                lp.width = DensityUtils.toPxDimensionSize(R.dimen.dp_48)
                lp.height = DensityUtils.toPxDimensionSize(R.dimen.dp_48)
                it.layoutParams = lp
                // The disabled icon is visible, at scale 1, for null or any value other than 1.
                it.scaleX = if (data.isSign==null || data.isSign!=1) 1.0f else 0.0f
                it.scaleY = if (data.isSign==null || data.isSign!=1) 1.0f else 0.0f
                it.displayOvalImage(ctx, data.iconInfo?.discheckedUrl)
            }
            // 图标
            holder.findViewById<ImageView>(R.id.img_icon)?.also {
                // 设置大小
                val lp = it.layoutParams as FrameLayout.LayoutParams
                lp.width = DensityUtils.toPxDimensionSize(R.dimen.dp_48)
                lp.height = DensityUtils.toPxDimensionSize(R.dimen.dp_48)
                it.layoutParams = lp
                it.scaleX = if (data.isSign==null || data.isSign!=1) 0.0f else 1.0f
                // Checking isSign == 1 gives the same result as the negated test on scaleX above,
                // so both axes agree.
                it.scaleY = if (data.isSign==1) 1.0f else 0.0f
                it.displayOvalImage(ctx, data.iconInfo?.url)
            }
            // 标题
            holder.findViewById<TextView>(R.id.tv_title)?.also {
                // The text size is set in pixels from sp_11 converted through DensityUtils.
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.toPxDimension(R.dimen.sp_11))
                it.text = data.habitName
            }
            // 描述
            holder.findViewById<TextView>(R.id.tv_description)?.also {
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.toPxDimension(R.dimen.sp_11))
                // The count is shown as the number of days the habit has been kept.
                it.text = "已坚持${data.count}天"
            }
        }
    }

}
