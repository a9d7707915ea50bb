/*
 * Turns any Throwable into an HttpApiErrorException that carries a numeric code and a localized
 * message, choosing the case by the throwable's runtime type. Messages come from string resources
 * through the context held by ContextProvider, so every resource-based message is null when that
 * context is null. An HttpApiErrorException passed in is returned as the same object.
 */
package com.telvilia.api.core.exception

import com.google.gson.JsonIOException
import com.google.gson.stream.MalformedJsonException
import com.telvilia.api.R
import com.telvilia.api.provider.ContextProvider
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

fun Throwable.handleHttpErrorMessage(): HttpApiErrorException {
    val context = ContextProvider.get().context
    return when {
        // Branches are tested top to bottom and the first matching type wins.
        this is UnknownHostException -> {
            HttpApiErrorException(
                code = -100003,
                msg = context?.getString(R.string.net_state_no_host),
            )
        }

        // The "Failed to connect to /" prefix is dropped before formatting, so a message of
        // "Failed to connect to /host:port" passes only "host:port" into the string.
        this is ConnectException -> {
            HttpApiErrorException(
                code = 400,
                msg = context?.getString(
                    R.string.net_state_disconnect,
                    message?.removePrefix("Failed to connect to /")
                ),
            )
        }

        this is SocketTimeoutException -> {
            HttpApiErrorException(
                code = 408,
                msg = context?.getString(R.string.net_state_connect_timeout),
            )
        }

        // An HTTP failure that matches no check below gets code -100000 and keeps its raw message,
        // falling back to Retrofit's message() when that is null.
        this is HttpException -> {
            // Classifies by the exception's message text or status code, first match wins. The 401 and 503 checks
            // are case-sensitive, while 404 and 429 ignore case.
            return when {
                message?.contains("HTTP 401") == true -> HttpApiErrorException(
                    code = 401,
                    msg = context?.getString(R.string.net_state_unauthorized),
                )
                message?.contains("HTTP 404".toRegex(RegexOption.IGNORE_CASE)) == true -> HttpApiErrorException(
                    code = 404,
                    msg = context?.getString(R.string.net_state_not_found),
                )
                // A 429 response is reported with code 400, the same code the ConnectException
                // branch uses.
                message?.contains("HTTP 429".toRegex(RegexOption.IGNORE_CASE)) == true -> HttpApiErrorException(
                    code = 400,
                    msg = context?.getString(R.string.net_state_operate_too_many_times),
                )
                // The 500 and 502 cases also match on the status code alone, even when the message
                // text differs.
                message?.contains("Internal Server Error") == true || code() == 500 -> HttpApiErrorException(
                    code = 500,
                    msg = context?.getString(R.string.net_state_server_err),
                )
                message?.contains("502 Bad Gateway") == true || code() == 502 -> HttpApiErrorException(
                    code = 502,
                    msg = context?.getString(R.string.net_state_bad_gateway),
                )
                message?.contains("HTTP 503") == true -> HttpApiErrorException(
                    code = 503,
                    msg = context?.getString(R.string.net_state_http_unavailable),
                )
                else -> HttpApiErrorException(
                    code = -100000,
                    msg = message ?: message()
                )
            }
        }

        // JSON parse and read failures share one code and message.
        this is MalformedJsonException || this is JsonIOException -> {
            HttpApiErrorException(
                code = -100001,
                msg = context?.getString(R.string.net_state_server_analysis_err)
            )
        }

        // The exception is passed through unchanged, so converting an already-converted error
        // gives back the same object.
        this is HttpApiErrorException -> {
            this
        }

        else -> {
            var err = context?.getString(R.string.net_state_request_failed, message)
            // orEmpty covers a null context. When the formatted text contains "Job was cancelled",
            // the message becomes an empty string.
            if (err.orEmpty().contains("Job was cancelled")) {
                err = ""
            }
            // This is the same -100000 code used for unmatched HTTP failures.
            HttpApiErrorException(
                code = -100000,
                msg = err
            )
        }
    }
}
