/*
 * Loader container states, keyed by the integer codes that the initLoaderState attribute stores.
 */
package com.telvilia.framework.ui.widget.container

enum class LoaderState(val value: Int) {
    Empty(
        -2
    ),
    Failed(
        -1
    ),
    None(0), Loading(
        1
    ), Succeed(2);

    companion object {
        @JvmStatic
        fun parse(value: Int): LoaderState {
            // A code that matches no state, for example 5, falls back to None.
            return values().firstOrNull {
                it.value == value
            } ?: None
        }
    }

}
