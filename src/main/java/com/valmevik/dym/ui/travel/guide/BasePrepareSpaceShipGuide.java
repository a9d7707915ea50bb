package com.valmevik.dym.ui.travel.guide;

import android.graphics.Point;
import android.util.Size;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 起航准备页引导视图的公共接口：引导视图把高亮框（viewer）放到目标条目上，并回调点击与跳过。
 * PrepareSpaceShipActivity 通过 {@code guideView.view} 把它加到 decorView 上。
 *
 * @param <T> 引导视图自身的类型，setter 返回它以便链式调用
 */
public interface BasePrepareSpaceShipGuide<T extends View> {

    /** 引导视图本身（加到 decorView 上的那个视图） */
    View getView();

    /** 高亮框的屏幕位置 */
    T setViewerLocation(Point location);

    /** 高亮框的大小 */
    T setViewerSize(Size size);

    /** 点击高亮框 */
    T setOnViewerClick(Function0<Unit> onClick);

    /** 点击“跳过” */
    T setOnJumpClick(Function0<Unit> onClick);
}
