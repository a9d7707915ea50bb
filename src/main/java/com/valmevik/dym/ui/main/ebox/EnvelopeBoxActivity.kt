/*
 * Shows three envelope boxes in a ViewPager, one fragment for each entry of envelopeTypes, with
 * three text tabs above it. Tapping a tab sets the pager's current item, and the pager's
 * page-change listener calls setTabSelected, so the selected tab always follows the pager,
 * whichever way the page was changed. The three public unread-count setters all go through
 * setMsgUnreadCount. Each starts at zero, so every badge is hidden until a caller sets a count.
 * Activity results are passed on to every fragment in the support fragment manager.
 */
package com.valmevik.dym.ui.main.ebox

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.enums.EnvelopeMessageType
import com.valmevik.dym.databinding.ActivityEnvelopeBoxBinding
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources

/**
 * 信箱：兔兔、猫头鹰、鸭鸭三个信件箱，各由一个 [EnvelopeBoxFragment] 显示
 */
@Route(path = "/app/ebox")
class EnvelopeBoxActivity : BaseActivity() {

    private val binding: ActivityEnvelopeBoxBinding by ActivityViewBinding(ActivityEnvelopeBoxBinding::class.java, this)

    /**
     * This order fixes the page index: 0 is Rabbit, 1 is Owl and 2 is Duck. The tab listeners and
     * setTabSelected hard-code the same indexes.
     */
    private val envelopeTypes = arrayOf(EnvelopeMessageType.Rabbit, EnvelopeMessageType.Owl, EnvelopeMessageType.Duck)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(R.color.transparent, false)
        initializeView(binding)
    }

    private fun initializeView(binding: ActivityEnvelopeBoxBinding) {
        binding.toolbar.setNavigationOnClickListener { goBackToHistory() }
        // The limit equals the page count, so with three pages the pager keeps every box fragment
        // alive while swiping between them.
        binding.vpBox.offscreenPageLimit = envelopeTypes.size
        binding.vpBox.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = envelopeTypes.size

            override fun getItem(position: Int): Fragment = EnvelopeBoxFragment.newInstance(envelopeTypes[position])
        }
        binding.vpBox.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                setTabSelected(position)
            }
        })
        binding.tvShowRabbit.setOnSingleTapListener { binding.vpBox.currentItem = 0 }
        binding.tvShowOwl.setOnSingleTapListener { binding.vpBox.currentItem = 1 }
        binding.tvShowDuck.setOnSingleTapListener { binding.vpBox.currentItem = 2 }
        // The listener only reacts when the page changes, so the starting tab is marked here by
        // hand.
        setTabSelected(0)
        setRabbitMsgUnreadCount(0)
        setOwlMsgUnreadCount(0)
        setDuckMsgUnreadCount(0)
    }

    private fun setTabSelected(position: Int) {
        binding.tvShowRabbit.isSelected = position == 0
        binding.tvShowOwl.isSelected = position == 1
        binding.tvShowDuck.isSelected = position == 2
    }

    /**
     * The detail page is started from the activity, so its result is handed on to the box fragments.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    fun setRabbitMsgUnreadCount(count: Int) = setMsgUnreadCount(binding.tvRabbitMsgCount, count)

    fun setOwlMsgUnreadCount(count: Int) = setMsgUnreadCount(binding.tvOwlMsgCount, count)

    fun setDuckMsgUnreadCount(count: Int) = setMsgUnreadCount(binding.tvDuckMsgCount, count)

    /**
     * 未读数量为 0 时隐藏角标，超过 99 时显示 99+
     */
    private fun setMsgUnreadCount(view: TextView, count: Int) {
        view.visibility = if (count > 0) View.VISIBLE else View.GONE
        // A count of 150 shows "99+". A negative count gets text such as "-3", but the line above
        // has already hidden it, as with zero.
        view.text = if (count > 99) "99+" else count.toString()
    }
}
