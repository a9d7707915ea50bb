/*
 * Hosts each list row as a ComposeView whose composable content a subclass supplies through
 * OnItemContentBuild. Binding replaces the row's content, and recycling disposes its composition.
 * The holder also disposes it when the view tree's lifecycle is destroyed.
 */
package com.valmevik.dym.ui.adapter.base

import android.content.Context
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.framework.adapter.BasicRecyclerAdapter

/**
 * <pre>
 *     desc   : 继承于 这个适配器可以自定义
 * </pre>
 */
@Suppress("NOTHING_TO_INLINE")
abstract class ComposeAdapter<E>(
    ctx: Context,
    dataSource: MutableList<E> = mutableListOf()
) :
    BasicRecyclerAdapter<E, ComposeAdapter.ComposeViewHolder>(ctx, dataSource) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComposeViewHolder {
        return ComposeViewHolder(ComposeView(context))
    }

    @Composable
    abstract fun OnItemContentBuild(itemData: E, index: Int)

    override fun onBindViewHolder(holder: ComposeViewHolder, position: Int) {
        holder.bindValues {
            // The item and index come from bindingAdapterPosition, read when the content composes,
            // rather than from the position parameter.
            OnItemContentBuild(dataSource[holder.bindingAdapterPosition], holder.bindingAdapterPosition)
        }
    }

    override fun onViewRecycled(holder: ComposeViewHolder) {
        // 这里解释一下，ComposeView 如果不调用 disposeComposition 就算viewHolder回收了
        // 整个viewTree没释放 viewTree中的composition就不会release
        holder.composeView.disposeComposition()
        // The composition is disposed before the base adapter handles recycling.
        super.onViewRecycled(holder)
    }

    class ComposeViewHolder(val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

        init {
            // 通过 DisposeOnViewTreeLifecycleDestroyed ，使 ComposeView 根据 Activity/Fragment 的关闭来取消、销毁
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

        /**
         * setContent replaces any earlier content of this view, so a rebound holder shows only its
         * latest item.
         */
        fun bindValues(content: @Composable () -> Unit) {
            composeView.setContent(content)
        }

    }

}
