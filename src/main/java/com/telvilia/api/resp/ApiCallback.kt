/*
 * Wraps a call result as either Success, with optional code, message and typed payload, or Error,
 * with only code and message; Error fits any result type.
 */
package com.telvilia.api.resp

sealed class ApiCallback<out T> {
    open var code: Int? = null
    open var message: String? = null

    data class Success<out T> @JvmOverloads constructor(
        override var code: Int? = null,
        override var message: String? = null,
        val dataResult: T? = null
    ): ApiCallback<T>()

    data class Error @JvmOverloads constructor(
        override var code: Int? = null,
        override var message: String? = null,
    ): ApiCallback<Nothing>()
}
