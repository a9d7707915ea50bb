/*
 * Backs a RecyclerView list of menses record categories. Each MensesRecordChoiceInfo is drawn
 * either as a grid of toggleable options or, when its layoutStyle is non-zero, as a row with
 * period-coming yes/no buttons and a three-step blood volume grid. Selection lives on the item
 * objects' isSelected flags, so taps in the inner grids change dataSource directly and
 * getSelectedChoices reads the result back. setCurrentSelectedChoices and clearAllChoices write
 * into the same flags. The blood volume level and the coming status are held by the adapter rather
 * than per row, and changes are followed by notify calls so rows redraw from that state.
 */
package com.valmevik.dym.data.adapter.record

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.hi.dhl.binding.viewbind.ViewHolderViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.data.enums.MensesRecordChoiceType
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.valmevik.dym.databinding.ItemForMensesRecordEditChoice1Binding
import com.valmevik.dym.databinding.ItemForMensesRecordEditChoiceBinding
import com.telvilia.framework.adapter.BasicMultiRecyclerAdapter
import com.telvilia.framework.adapter.SimpleRecyclerAdapter
import com.telvilia.framework.utils.view.DensityUtils

/**
 * 经期记录中的日常记录
 */
class MensesStatusChoiceAdapter(context: Context, dataSource: MutableList<MensesRecordChoiceInfo> = mutableListOf()) :
    BasicMultiRecyclerAdapter<MensesRecordChoiceInfo>(context, dataSource) {
    /**
     * View type codes: fetchItemViewType returns ITEM_NORMAL for layoutStyle 0 and
     * ITEM_BLOOD_VOLUME for any other value, and onCreateViewHolder and onBindViewHolder pick the
     * holder class from them.
     */
    companion object {
        const val ITEM_NORMAL = 1
        const val ITEM_BLOOD_VOLUME = 2
    }

    /**
     * Cells of the blood volume grid, shared by every blood-volume row. setSelectedBloodVolume
     * fills them as a prefix, so the count of true values is the level; for example, [true, true,
     * false] means level 2.
     */
    @Volatile
    private var bloodVolumeData = (0..2).map { false }.toMutableList()

    // 1: 来经, 2: 未来经, 0: 未选择
    private var mMensesComingStatus = 0

    // 是否为来经状态
    var mensesComingStatus: Int
        get() = mMensesComingStatus
        set(value) {
            mMensesComingStatus = value
            // Assigning redraws all rows, because the blood-volume row reads mMensesComingStatus
            // when bound; writing the backing field directly would skip this redraw.
            this.notifyDataSetChanged()
        }

    /**
     * Collects each category with its selected items, in dataSource order, since linkedMapOf keeps
     * insertion order. Categories with null infos or nothing selected are left out, so an
     * untouched form yields an empty map.
     */
    fun getSelectedChoices(): Map<MensesRecordChoiceInfo, List<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>> {
        val list = linkedMapOf<MensesRecordChoiceInfo, List<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>>()
        dataSource.forEach {
            val choiceInfoList = it.infos?.filter { tmp -> tmp.isSelected }
            if (choiceInfoList != null && choiceInfoList.isNotEmpty()) {
                list[it] = choiceInfoList
            }
        }
        return list
    }

    /**
     * Applies saved selections by id. A null or empty list clears every item flag but leaves
     * bloodVolumeData alone. Otherwise only categories whose id appears in choices are rewritten,
     * and an item is selected exactly when its id is among that category's given infos. Categories
     * absent from choices, or given with null or empty infos, keep their current flags. Example:
     * if choices holds category 5 with item id 2, item 2 of category 5 becomes selected and its
     * other items are cleared.
     */
    fun setCurrentSelectedChoices(choices: List<MensesRecordChoiceInfo>?) {
        val ls = choices?.map { it.id }?.toTypedArray()
        if (ls == null || ls.isEmpty()) {
            dataSource.forEach {
                it.infos?.forEach { ls ->
                    ls.isSelected = false
                }
            }
            this.notifyDataSetChanged()
            return
        }
        dataSource.forEach {
            if (ls.contains(it.id)) {
                val currentList = choices?.find { choice -> choice.id == it.id }
                val currentSub = currentList?.infos?.map { ls -> ls.id }?.toTypedArray()
                if (currentSub != null && currentSub.isNotEmpty()) {
                    it.infos?.forEach { ls ->
                        ls.isSelected = currentSub.contains(ls.id)
                    }
                }
            }
        }
        this.notifyDataSetChanged()
    }

    /**
     * Resets every item flag and the blood volume cells, then redraws all rows; mensesComingStatus
     * is left as it is.
     */
    fun clearAllChoices() {
        dataSource.forEach {
            it.infos?.forEach { ls ->
                ls.isSelected = false
            }
        }
        bloodVolumeData = (0..3).map { false }.toMutableList()
        this.notifyDataSetChanged()
    }


    override fun fetchItemViewType(position: Int): Int {
        val data = dataSource[position]
        return if (data.layoutStyle == 0) {
            ITEM_NORMAL
        } else {
            ITEM_BLOOD_VOLUME
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: SimpleRecyclerAdapter.SimpleViewHolder
        val view: View
        if (viewType == ITEM_BLOOD_VOLUME) {
            view = layoutInflater.inflate(R.layout.item_for_menses_record_edit_choice_1, parent, false)
            viewHolder = MensesStatusChoiceBloodVolumeViewHolder(context, view)
        } else {
            view = layoutInflater.inflate(R.layout.item_for_menses_record_edit_choice, parent, false)
            viewHolder = MensesStatusChoiceNormalViewHolder(context, view)
        }
        // Holders are marked not recyclable, so RecyclerView will not hand a holder bound for one
        // row to another row.
        viewHolder.setIsRecyclable(false)
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position is read from holder.adapterPosition. The casts below rely on onCreateViewHolder
        // having built the holder for the same view type.
        val data = dataSource[holder.adapterPosition]
        when (getItemViewType(holder.adapterPosition)) {
            ITEM_NORMAL -> (holder as MensesStatusChoiceNormalViewHolder).setValues(data)
            ITEM_BLOOD_VOLUME -> (holder as MensesStatusChoiceBloodVolumeViewHolder).setValues(data)
            else -> {
            }
        }
    }

    // 普通风格
    inner class MensesStatusChoiceNormalViewHolder(context: Context, itemView: View) :
        SimpleRecyclerAdapter.SimpleViewHolder(context, itemView) {
        private val itemBinder by ViewHolderViewBinding(ItemForMensesRecordEditChoiceBinding::class.java)


        fun setValues(data: MensesRecordChoiceInfo?) {
            // toMutableList copies only the list, not the item objects, which stay shared with
            // data.infos. As a result, flags flipped in the click handler show up in the inner
            // MensesStatusAdapter.
            val list = data?.infos?.toMutableList() ?: mutableListOf()
            itemBinder.text1.text = data?.title
            itemBinder.gvChoice.run {
                this.isClickable = true
                // Mood categories use 4 columns; all others use 5.
                numColumns = when (data?.choiceType == MensesRecordChoiceType.MOOD) {
                    true -> {
                        4
                    }
                    else -> {
                        5
                    }
                }
                adapter = MensesStatusAdapter(this.context, list)
                // Each bind replaces the grid's adapter and listener. The listener indexes
                // data.infos with the tapped grid position, which lines up because the grid shows
                // a copy of that same list.
                setOnItemClickListener { _, view, position, id ->
                    val currentItemData = data ?: return@setOnItemClickListener
                    val currentChildItemData = currentItemData.infos?.get(position) ?: return@setOnItemClickListener
                    when {
                        // 啪啪啪记录：0-1、2-3、4-6 各组内互斥
                        currentItemData.choiceType == MensesRecordChoiceType.ML_PAPA && currentItemData.infos?.size == 7 -> {
                            AnalyticsTracker.singleton().trackUserPapaChoiceClick(position)
                            when (position) {
                                0, 1 -> {
                                    if (position == 0) {
                                        currentItemData.infos!![0].isSelected = !currentItemData.infos!![0].isSelected
                                        currentItemData.infos!![1].isSelected = false
                                    } else {
                                        currentItemData.infos!![0].isSelected = false
                                        currentItemData.infos!![1].isSelected = !currentItemData.infos!![1].isSelected
                                    }
                                }
                                2, 3 -> {
                                    if (position == 2) {
                                        currentItemData.infos!![2].isSelected = !currentItemData.infos!![2].isSelected
                                        currentItemData.infos!![3].isSelected = false
                                    } else {
                                        currentItemData.infos!![2].isSelected = false
                                        currentItemData.infos!![3].isSelected = !currentItemData.infos!![3].isSelected
                                    }
                                }
                                4, 5, 6 -> {
                                    when (position) {
                                        4 -> {
                                            currentItemData.infos!![4].isSelected = !currentItemData.infos!![4].isSelected
                                            currentItemData.infos!![5].isSelected = false
                                            currentItemData.infos!![6].isSelected = false
                                        }
                                        5 -> {
                                            currentItemData.infos!![5].isSelected = !currentItemData.infos!![5].isSelected
                                            currentItemData.infos!![4].isSelected = false
                                            currentItemData.infos!![6].isSelected = false
                                        }
                                        else -> {
                                            currentItemData.infos!![4].isSelected = false
                                            currentItemData.infos!![5].isSelected = false
                                            currentItemData.infos!![6].isSelected = !currentItemData.infos!![6].isSelected
                                        }
                                    }
                                }
                            }
                        }
                        //单选
                        currentItemData.isSingle == 1 -> {
                            // Single choice: tapping the selected item clears it, leaving nothing
                            // chosen. Tapping any other item selects it and clears the rest,
                            // comparing items with ==.
                            if (currentChildItemData.isSelected) {
                                currentChildItemData.isSelected = false
                            } else currentItemData.infos?.forEach {
                                it.isSelected = (currentChildItemData == it)
                            }
                        }
                        //多选
                        else -> currentChildItemData.isSelected = !currentChildItemData.isSelected
                    }
                    (this@run.adapter as? MensesStatusAdapter)?.notifyDataSetChanged()
                    // Rebinds this row after the inner grid refresh, which rebuilds its grid
                    // adapter from the updated flags.
                    this@MensesStatusChoiceAdapter.notifyItemChanged(this@MensesStatusChoiceNormalViewHolder.adapterPosition)
                    trackUserInformation(position, currentItemData, currentChildItemData)
                }
            }
        }

        /**
         * 统计事件
         */
        private fun trackUserInformation(
            position: Int,
            category: MensesRecordChoiceInfo,
            childItemData: MensesRecordChoiceInfo.MensesRecordChoiceItemInfo
        ) {
            // Sends nothing for items without weigh, which the branches below read with !!. The
            // category is matched by its title text, and unlisted titles send nothing. Mood and
            // pain-level choose events fire only when the tap left the item selected, while the
            // other branches send the weigh value on every tap.
            if (childItemData.weigh == null) return
            when (category.title) {
                "情绪","今日心情" -> {
                    AnalyticsTracker.singleton().trackUserClickMood(position)
                    if (childItemData.isSelected) {
                        AnalyticsTracker.singleton().trackUserChooseMood(position)
                    }
                }

                "疼痛度" -> {
                    if (childItemData.isSelected) {
                        AnalyticsTracker.singleton().trackUserChoosePainLevel(position)
                    }
                }

                "啪啪啪记录" -> {
                    AnalyticsTracker.singleton().trackUserPapaChoiceClick(childItemData.weigh!!)
                }

                "胸部" -> {
                    AnalyticsTracker.singleton().trackUserChestLevel(childItemData.weigh!!)
                }

                "身体" -> {
                    AnalyticsTracker.singleton().trackUserBodyChoiceClick(childItemData.weigh!!)
                }

                "生理" -> {
                    AnalyticsTracker.singleton().trackUserPhysiologyChoiceClick(childItemData.weigh!!)
                }

                "习惯" -> {
                    AnalyticsTracker.singleton().trackUserLifeHabit(childItemData.weigh!!)
                }
            }
        }
    }

    // 带经量的风格
    inner class MensesStatusChoiceBloodVolumeViewHolder(context: Context, itemView: View) :
        SimpleRecyclerAdapter.SimpleViewHolder(
            context,
            itemView
        ) {
        private val itemBinder by ViewHolderViewBinding(ItemForMensesRecordEditChoice1Binding::class.java)

        fun setValues(data: MensesRecordChoiceInfo?) {
            val list = data?.infos?.toMutableList() ?: mutableListOf()
            // Seeds the shared blood volume cells from the data. Each selected item sets the level
            // from getBloodVolume() without toggling, since isTapItem is false; if several are
            // selected, the last one wins.
            data?.infos?.forEach { choiceItem ->
                if (choiceItem.isSelected) {
                    setSelectedBloodVolume(choiceItem.getBloodVolume())
                }
            }
            // Status 1 marks the yes button and 2 marks the no button; 0 leaves both unselected.
            itemBinder.cbMensesComingYes.isSelected = mMensesComingStatus == 1
            itemBinder.cbMensesComingNo.isSelected = mMensesComingStatus == 2
            itemBinder.cbMensesComingYes.setOnClickListener {
                // Tapping the already chosen answer resets to 0 (not chosen). The property setter
                // is used, so every row is redrawn with the new state.
                mensesComingStatus =
                    when (mMensesComingStatus) {
                        1 -> {
                            0
                        }
                        else -> 1
                    }
            }
            itemBinder.cbMensesComingNo.setOnClickListener {
                mensesComingStatus =
                    when (mMensesComingStatus) {
                        2 -> {
                            0
                        }
                        else -> 2
                    }
            }
            // The label comes from the lit cell count, which ranges 0 to 3 while bloodVolumeData
            // holds three cells.
            val bloodVolume = bloodVolumeData.count { it }
            itemBinder.tvBloodVolume.text = MensesRecordChoiceInfo.getBloodVolumeText(bloodVolume)
            itemBinder.gvBloodVolume.run {
                this.isClickable = true
                numColumns = list.size
                this.columnWidth = DensityUtils.toPxDimensionOffset(R.dimen.dp_17)
                adapter = MensesBloodVolumeStatusAdapter(this.context, bloodVolumeData)
                // The cast assumes the grid's parent is a LinearLayoutCompat.
                val layoutParams = this.layoutParams as LinearLayoutCompat.LayoutParams
                // Width fits n cells of 17dp with 12dp gaps between them. For 3 items that is 3×17
                // + 2×12 = 75dp, converted to px.
                layoutParams.width = (DensityUtils.toPxDimensionOffset(R.dimen.dp_17) * list.size) + (DensityUtils.toPxDimensionOffset(R.dimen.dp_12) * (list.size - 1))
                this.layoutParams = layoutParams
                // Tapping cell p asks for level p + 1 as a tap, so tapping the cell equal to the
                // current level clears all cells. The category's items are then marked so that
                // only those whose content equals the text for the new level stay selected,
                // keeping the item flags in step with the grid.
                setOnItemClickListener { _, view, position, id ->
                    val selectedCount = setSelectedBloodVolume(position + 1, true)
                    data?.infos?.forEach {
                        it.isSelected = MensesRecordChoiceInfo.getBloodVolumeText(selectedCount) == it.content
                    }
                    if (data != null) {
                        // Stores data back at this row's adapter position before the row is
                        // redrawn.
                        this@MensesStatusChoiceAdapter.dataSource[this@MensesStatusChoiceBloodVolumeViewHolder.adapterPosition] = data
                    }
                    (this.adapter as? MensesBloodVolumeStatusAdapter)?.notifyDataSetChanged()
                    this@MensesStatusChoiceAdapter.notifyItemChanged(this@MensesStatusChoiceBloodVolumeViewHolder.adapterPosition)
                    AnalyticsTracker.singleton().trackUserChooseBloodVolume(position)
                }
            }
        }
    }

    /**
     * 设置经量
     * @param isTapItem 是否为点击选项
     * @return 经量数值
     */
    fun setSelectedBloodVolume(volume: Int, isTapItem: Boolean = false): Int {
        // When isTapItem is set and volume equals the current level, all cells are cleared as a
        // toggle off. Otherwise the first volume cells are lit and the rest cleared, so volume 0
        // clears all and any volume above 3 lights all three. Example: at level 1, a tap with
        // volume 2 gives [true, true, false] and returns 2; tapping volume 2 again clears all and
        // returns 0.
        val currentSelectedCount = bloodVolumeData.count { it }
        if (isTapItem && volume == currentSelectedCount) {
            bloodVolumeData = (0..2).map { false }.toMutableList()
        } else {
            for (i in 1..3) {
                bloodVolumeData[i - 1] = i <= volume
            }
        }
        return bloodVolumeData.count { it }
    }
}
