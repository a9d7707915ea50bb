package com.telvilia.api.core.exception

/**
 * An HTTP api failure: the code (an HTTP status or a negative local code from HttpResponseCode),
 * the message shown to the user, and the data of the response, if any.
 */
class HttpApiErrorException @JvmOverloads constructor(
    val code: Int,
    val msg: String? = null,
    val data: Any? = null
) : Exception(msg)
