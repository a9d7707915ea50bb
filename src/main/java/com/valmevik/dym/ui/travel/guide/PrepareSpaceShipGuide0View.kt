package com.valmevik.dym.ui.travel.guide

import android.content.Context

import com.valmevik.dym.R

/** 起航准备页第 1 步的引导：PrepareSpaceShipGuide2View 的视图，用它自己的布局与视图 id */
class PrepareSpaceShipGuide0View(context: Context) : PrepareSpaceShipGuide2View(
    context, R.layout.view_prepare_space_ship_guide_0, R.id.v_indicator_viewer0, R.id.img_guide_hand0, R.id.tv_jump0
)
