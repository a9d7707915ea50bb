/*
 * Helpers for refreshing home-screen widgets. updateAppWidgets looks up every placed instance of a
 * provider class and hands each id to a callback. updateAppWidget builds a RemoteViews for a
 * layout, lets the caller fill it, and pushes it to one id. getAppWidgetCount adds up the placed
 * instances across several provider classes.
 */
package com.valmevik.dym.utils.view

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import com.valmevik.dym.ui.widget.MensesMiddleAppWidget
import com.valmevik.dym.ui.widget.MensesMini0AppWidget
import com.valmevik.dym.ui.widget.MensesMini1AppWidget
import com.valmevik.dym.ui.widget.MensesMini2AppWidget

/**
 * Does nothing when no instance of the provider is placed, because the id array is then empty.
 */
inline fun <T : AppWidgetProvider> Context.updateAppWidgets(appWidgetClass : Class<T>, crossinline onUpdate : (AppWidgetMgr : AppWidgetManager, AppWidgetId : Int) -> Unit) {
    val appWidgetMgr = AppWidgetManager.getInstance(this)
    val appWidgetIds = appWidgetMgr.getAppWidgetIds(ComponentName(this, appWidgetClass))
    appWidgetIds.forEach {
        onUpdate(appWidgetMgr, it)
    }
}

/**
 * onApply runs before the views are sent, so every change it makes to the views is included in the
 * single update.
 */
inline fun Context.updateAppWidget(appWidgetMgr : AppWidgetManager, appWidgetId : Int, remoteLayoutId : Int, onApply : (views : RemoteViews) -> Unit = {}) {
    val views = RemoteViews(packageName, remoteLayoutId)
    onApply(views)
    appWidgetMgr.updateAppWidget(appWidgetId, views)
}

/**
 * For example, with two Mini0 widgets and one Middle widget placed, the sum is 2 + 0 + 0 + 1 = 3.
 */
fun Context.getAppWidgetCount(appWidgetClasses : Array<Class<out AppWidgetProvider>> = arrayOf(MensesMini0AppWidget::class.java, MensesMini1AppWidget::class.java, MensesMini2AppWidget::class.java, MensesMiddleAppWidget::class.java)) : Int {
    val appWidgetMgr = AppWidgetManager.getInstance(this)
    return appWidgetClasses.sumOf {
        val temp = appWidgetMgr.getAppWidgetIds(ComponentName(this, it))
        temp.size
    }
}
