package com.valmevik.dym.ui.travel.guide

import android.content.Context

import com.valmevik.dym.R

/** 起航准备页第 2 步的引导：PrepareSpaceShipGuide2View 的视图，用它自己的布局与视图 id */
class PrepareSpaceShipGuide1View(context: Context) : PrepareSpaceShipGuide2View(
    context, R.layout.view_prepare_space_ship_guide_1, R.id.v_indicator_viewer1, R.id.img_guide_hand1, R.id.tv_jump1
)
