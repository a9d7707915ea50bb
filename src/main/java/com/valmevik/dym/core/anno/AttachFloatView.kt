package com.valmevik.dym.core.anno

/**
 * Marks a screen that shows the partner-mode float view (BaseActivity reads it at runtime).
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class AttachFloatView
