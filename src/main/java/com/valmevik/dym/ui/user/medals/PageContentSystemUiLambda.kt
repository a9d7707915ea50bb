/*
 * Sets a transparent status bar and the given navigation bar colour; it runs as a side effect
 * after composition.
 */
package com.valmevik.dym.ui.user.medals

import androidx.compose.ui.graphics.Color

import com.google.accompanist.systemuicontroller.SystemUiController

internal class PageContentSystemUiLambda(val systemUiController: SystemUiController, val bottomNavigatorColor: Int) :
    Function0<Unit> {
  override fun invoke() {
    systemUiController.setStatusBarColor(color = Color.Transparent)
    systemUiController.setNavigationBarColor(color = Color(bottomNavigatorColor))
  }
}
