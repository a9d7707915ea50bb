/*
 * Shows a three-page task screen: a ViewPager of TravelTaskFragment pages under a TabLayout whose
 * tabs are rebuilt with custom header views, over a background image sized to the screen width.
 * initializeView wires the close button, positions the tab strip against the background height,
 * then attaches the pager adapter and tabs. The tab listener callbacks and setTabSelectedState
 * keep each header's indicator and title colour in step with selection. On screens that
 * AppUtils.isScreenSpecialAspect rejects, the background is cropped off the UI thread and the tab
 * margin is set once the new height is known. Activity results are forwarded to the fragment on
 * the current page.
 */
package com.valmevik.dym.ui.travel.task

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.tabs.TabLayout
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.databinding.ActivityTravelTaskBinding
import com.valmevik.dym.utils.app.AppUtils
import com.telvilia.framework.adapter.FragmentPagerAdapter
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources

class TravelTaskActivity : BaseActivity(),
    TabLayout.OnTabSelectedListener {

    companion object {

        /**
         * 用户星图数量
         */
        const val ARG_KEY_USER_STAR_NUMS = "user_star_nums"
    }

    /**
     * 用户星图数量
     */
    @JvmField
    var userStarNums: Long? = null

    /**
     * binding by reflex
     */
    private val binding: ActivityTravelTaskBinding by ActivityViewBinding(ActivityTravelTaskBinding::class.java, this)

    /**
     * tab title
     */
    private val tabTitles = arrayListOf("新人奖励", "日常奖励", "成就奖励")

    /**
     * fragments
     */
    private val fragments: MutableList<TravelTaskFragment> by lazy {
        (0..2).map { TravelTaskFragment.newInstance(it) }.toMutableList()
    }

    override val backEventAnimResourceIds: Pair<Int, Int> get() {
        return 0 to R.anim.slide_out_bottom
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(
            R.color.transparent, true,
            R.color.color_bottom_navigator, false
        )
        initializeView(binding)
    }

    private fun initializeView(binding: ActivityTravelTaskBinding) {
        binding.vClose.setOnSingleTapListener {
            goBackToHistory()
        }
        // Screens that are not special derive the tab margin from the cropped background's scaled
        // height: a 1000x2000 image becomes 1000x1600, ratio 0.625, and on a 1080-wide screen
        // dstHeight 1728 gives a top margin of 1728 * 0.2 * 0.8 = 276 px.
        if (!AppUtils.isScreenSpecialAspect(this)) {
            adjustBackground { height, _ ->
                val lp = binding.tabHeader.layoutParams as ConstraintLayout.LayoutParams
                lp.setMargins(lp.leftMargin, (height * 0.2f * 0.8f).toInt(), lp.rightMargin, lp.bottomMargin)
                binding.tabHeader.layoutParams = lp
            }
        } else {
            // Special-aspect screens skip cropping and size the background from the screen width
            // directly: 1080 / 0.5597015 gives 1929, and the tab margin below is 0.13 * 1929 =
            // 250.
            val dstHeight = (com.telvilia.framework.utils.app.AppUtils.getScreenWidth(this) / 0.5597015f).toInt()
            val lp = binding.tabHeader.layoutParams as ConstraintLayout.LayoutParams
            lp.setMargins(lp.leftMargin, (0.13f * dstHeight).toInt(), lp.rightMargin, lp.bottomMargin)
            binding.tabHeader.layoutParams = lp

            val mLp = binding.imgBg.layoutParams as ConstraintLayout.LayoutParams
            mLp.height = dstHeight
            binding.imgBg.layoutParams = mLp
        }
        binding.tabHeader.setTabRippleColorResource(R.color.transparent)
        // The adapter pairs fragments and tabTitles by index, so both lists must keep the same
        // three entries in the same order.
        binding.vpContainer.adapter = FragmentPagerAdapter(
            supportFragmentManager,
            fragments,
            tabTitles
        )
        // The listener is registered before the custom tabs are added, so adding the first tab as
        // selected fires onTabSelected.
        binding.tabHeader.addOnTabSelectedListener(this)
        binding.tabHeader.setupWithViewPager(binding.vpContainer)
        // setupWithViewPager fills tabs from the adapter's titles; they are cleared here and
        // replaced with tabs carrying the custom header layout.
        binding.tabHeader.removeAllTabs()
        tabTitles.forEachIndexed { i, s ->
            binding.tabHeader.newTab().apply {
                customView = View.inflate(
                    this@TravelTaskActivity,
                    R.layout.view_travel_task_tab_header_item,
                    null
                ).apply {
                    findViewById<TextView>(R.id.tv_title).text = s
                }
                // Sets the starting look directly, so unselected tabs get the purple title and
                // hidden indicator without waiting for a callback.
                setTabSelectedState(this, i == 0)
                binding.tabHeader.addTab(this, i == 0)
            }
        }
        binding.vpContainer.currentItem = 0
    }

    private fun adjustBackground(onAdjust: (height: Float, ratio: Float) -> Unit) {
        Thread {
            // Runs off the UI thread; the cast requires imgBg to already hold a BitmapDrawable.
            val bitmap = (binding.imgBg.drawable as BitmapDrawable).bitmap
            // Keeps the top 80% of the source rows, truncated to whole pixels, at full width; the
            // lower rows are dropped.
            val newBitmap = Bitmap.createBitmap(
                bitmap.width,
                (bitmap.height * 0.8).toInt(),
                Bitmap.Config.ARGB_8888
            )
            Canvas(newBitmap).drawBitmap(
                bitmap,
                android.graphics.Rect(0, 0, bitmap.width, (bitmap.height * 0.8).toInt()),
                android.graphics.Rect(0, 0, newBitmap.width, newBitmap.height),
                Paint()
            )
            // View changes and the height-dependent callback run on the UI thread, only after the
            // crop is finished.
            runOnUiThread {
                val ratio = newBitmap.width.toFloat() / newBitmap.height
                val dstHeight = (com.telvilia.framework.utils.app.AppUtils.getScreenWidth(this) / ratio).toInt()
                binding.imgBg.apply {
                    setImageBitmap(newBitmap)
                    val lp = layoutParams as ConstraintLayout.LayoutParams
                    lp.height = dstHeight
                    layoutParams = lp
                }
                // Passes the scaled on-screen height rather than the bitmap's, so callers position
                // views against what is displayed.
                onAdjust(dstHeight.toFloat(), ratio)
            }
        }.start()
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.also { setTabSelectedState(it, true) }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.also { setTabSelectedState(it, false) }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        tab?.also { setTabSelectedState(it, true) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the fragment on the visible page receives the result; the other two pages never see
        // it.
        fragments[binding.vpContainer.currentItem].onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Detaches the activity as tab listener before teardown.
        binding.tabHeader.removeOnTabSelectedListener(this)
        super.onDestroy()
    }

    /**
     * Toggles the indicator between VISIBLE and INVISIBLE, which keeps its layout space so the
     * title does not shift, and switches the title colour; tabs without a custom view are left
     * unchanged.
     */
    private fun setTabSelectedState(tab: TabLayout.Tab, isSelected: Boolean) {
        tab.customView?.apply {
            findViewById<ImageView>(R.id.img_indicator).visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
            findViewById<TextView>(R.id.tv_title)
                .setTextColor(
                    com.telvilia.framework.utils.app.AppUtils.getColorById(
                        this@TravelTaskActivity,
                        if (isSelected) R.color.text_primary_color else R.color.purple_150
                    )
                )
        }
    }
}
