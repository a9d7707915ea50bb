/*
 * Holds integer status codes in one object: standard HTTP statuses written in hex, and negative
 * values for failures outside a normal response, such as no network, an unknown host or an
 * unreadable result.
 */
package com.telvilia.api.core

/**
 * Exception Code
 *
 */
object HttpConnectionCode {
    const val HTTP_OK = 0x0C8                 // 200
    const val HTTP_BAD_REQUEST = 0x190        // 400
    const val HTTP_UNAUTHORIZED = 0x191       // 401
    const val HTTP_NOT_FOUND = 0x194          // 404
    const val HTTP_CLIENT_TIMEOUT = 0x198     // 408
    const val HTTP_INTERNAL_ERROR = 0x1F4     // 500

    const val CANNOT_HANDLE_RESULT = -100001       // 无法处理结果
    const val UNKNOWN_EXCEPTION = -100000          // 未知异常
    const val NETWORK_UNAVAILABLE = -100002        // 网络不可用异常
    const val HTTP_UNKNOWN_HOST = -100003          // 未知网络地址
}
