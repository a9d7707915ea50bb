/*
 * Hosts the habit-adding screen in one of two modes chosen by pageType: creating a habit by hand,
 * or adding habits from the recommended library. In onCreate, Router.inject runs before the title,
 * the button text and the choice of fragment for fl_container, because all three read pageType.
 * The chosen fragment is kept in fragmentContent. The done button calls that fragment's submit
 * method, and onActivityResult forwards results to it, so both rely on showFragmentByPageType
 * having already run in onCreate.
 */
package com.valmevik.dym.ui.main.habitus.add

import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.route.Router
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.core.ui.BaseFragment
import com.valmevik.dym.databinding.ActivityHabitusAddBinding
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources

/**
 * @Class: 添加习惯Activity
 */
class HabitusAddActivity:BaseActivity() {
    companion object {
        /** 类型：自己添加 */
        const val TYPE_ADD_BY_SELF = 0
        /** 类型：推荐添加 */
        const val TYPE_ADD_BY_RECOMMEND = 1

        /** 页面类型界面入参key */
        const val ARG_KEY_PAGE_TYPE = "page_type"
    }

    /** viewBinding */
    private val binding: ActivityHabitusAddBinding by ActivityViewBinding(ActivityHabitusAddBinding::class.java, this)

    /** 页面类型 */
    @JvmField
    var pageType = TYPE_ADD_BY_SELF

    /** 内容显示区域 */
    private lateinit var fragmentContent: BaseFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSystemBarStyleWithResources(
                this,
                R.color.transparent,
                true,
                R.color.color_bottom_navigator,
                false
        )

        // Every pageType check below reads the field after this call, so it must stay ahead of
        // them.
        Router.inject(this)

        // Used twice: added to the toolbar height and set as the toolbar's bottom padding.
        val dp_20 = DensityUtils.toPxDimensionSize(R.dimen.dp_20)

        // Any pageType other than TYPE_ADD_BY_SELF selects the recommend texts, not only
        // TYPE_ADD_BY_RECOMMEND.
        binding.tvTitle.text = if (pageType == TYPE_ADD_BY_SELF) "创建习惯" else "推荐习惯库"
        binding.btnDone.text = if (pageType == TYPE_ADD_BY_SELF) "保存" else "添加"
        binding.toolbar.run {
            title = ""

            // 修正toolbar的高度
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            // Height is action bar plus status bar plus dp_20, and the padding below takes the
            // status bar on top and dp_20 at the bottom, so the content area keeps exactly the
            // action bar height.
            layoutParams.height = AppUtils.getActionBarHeight(this@HabitusAddActivity) + AppUtils.getStatusBarHeight(this@HabitusAddActivity) + dp_20
            this.layoutParams = layoutParams

            // 向下拉动按钮
            val statusBarHeight = AppUtils.getStatusBarHeight(this@HabitusAddActivity)
            setPaddingRelative(this.paddingStart, statusBarHeight, this.paddingEnd, dp_20)

            setSupportActionBar(this)
        }

        binding.toolbar.setNavigationOnClickListener { goBackToHistory() }
        binding.btnDone.setOnSingleTapListener { onSubmitContent() }

        showFragmentByPageType()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every result on to the content fragment that onCreate assigned.
        fragmentContent.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 根据界面显示类型来显示内容界面
     */
    private fun showFragmentByPageType() {
        val transaction = supportFragmentManager.beginTransaction()

        try {
            if (pageType == TYPE_ADD_BY_SELF) {
                // Reuses a fragment the manager already holds under this tag, for example after
                // recreation, and adds a new one only when none is found, so fl_container never
                // gets a duplicate.
                fragmentContent = supportFragmentManager.findFragmentByTag(HabitusAddBySelfFragment.TAG) as? HabitusAddBySelfFragment
                        ?: HabitusAddBySelfFragment.newInstance().also { transaction.add(R.id.fl_container, it, HabitusAddBySelfFragment.TAG) }
            } else {
                fragmentContent = supportFragmentManager.findFragmentByTag(HabitusAddByRecommendFragment.TAG) as? HabitusAddByRecommendFragment
                        ?: HabitusAddByRecommendFragment.newInstance().also { transaction.add(R.id.fl_container, it, HabitusAddByRecommendFragment.TAG) }
            }

            transaction.commit()
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
            // If the normal commit throws, the exception is logged and the same transaction is
            // committed again with state loss allowed.
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * 执行内容提交操作
     */
    private fun onSubmitContent() {
        // Any fragment that is not the self-add one is cast to the recommend type, so
        // fragmentContent must be one of these two classes.
        if (fragmentContent is HabitusAddBySelfFragment) {
            (fragmentContent as HabitusAddBySelfFragment).addMyHabitusRecord()
        } else {
            (fragmentContent as HabitusAddByRecommendFragment).addHabitusRecords()
        }
    }
}
