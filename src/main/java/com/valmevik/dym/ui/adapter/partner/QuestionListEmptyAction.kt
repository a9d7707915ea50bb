/*
 * Action that does nothing when invoked, because perform has an empty body.
 */
package com.valmevik.dym.ui.adapter.partner

internal object QuestionListEmptyAction : () -> Unit {

    override fun invoke() = perform()

    fun perform() {
        // No content needed
    }
}
