/*
 * Holds the values that applySystemBarStyle reads. The constructor sets the status bar colour and
 * icon mode. The navigation bar fields start as null and false and are set afterwards.
 */
package com.telvilia.framework.utils.view;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/**
 * The colours and icon modes of the status and navigation bars that setSystemBarStyle applies.
 * A light mode means dark icons on a light bar.
 */
public class SystemBarStyle {
    @ColorInt
    private int statusBarColor;
    private boolean statusBarLightMode;
    /**
     * Null leaves the window's navigation bar colour unchanged, because applySystemBarStyle only
     * writes this colour when it is set.
     */
    @Nullable
    @ColorInt
    private Integer navigationBarColor;
    private boolean navigationBarLightMode;

    public SystemBarStyle(@ColorInt int statusBarColor, boolean statusBarLightMode) {
        this.statusBarColor = statusBarColor;
        this.statusBarLightMode = statusBarLightMode;
    }

    public int getStatusBarColor() { return statusBarColor; }

    public void setStatusBarColor(@ColorInt int statusBarColor) { this.statusBarColor = statusBarColor; }

    /**
     * The get prefix, rather than is, lets Kotlin use this as the property statusBarLightMode.
     */
    public boolean getStatusBarLightMode() { return statusBarLightMode; }

    public void setStatusBarLightMode(boolean statusBarLightMode) { this.statusBarLightMode = statusBarLightMode; }

    @Nullable
    public Integer getNavigationBarColor() { return navigationBarColor; }

    public void setNavigationBarColor(@Nullable @ColorInt Integer navigationBarColor) { this.navigationBarColor = navigationBarColor; }

    /**
     * Written and read from Kotlin as navigationBarLightMode, through this getter/setter pair.
     */
    public boolean getNavigationBarLightMode() { return navigationBarLightMode; }

    public void setNavigationBarLightMode(boolean navigationBarLightMode) { this.navigationBarLightMode = navigationBarLightMode; }
}
