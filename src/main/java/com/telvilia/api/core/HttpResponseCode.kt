/*
 * Holds integer result codes: standard HTTP statuses for server responses, plus negative values
 * from -100000 downward for client-side failures such as unparseable results, no network or an
 * unknown host, which can never collide with real HTTP statuses.
 */
package com.telvilia.api.core

object HttpResponseCode {

    /**
     * The only success code here; every other constant describes a failure.
     */
    const val HTTP_OK: Int = 200

    /**
     * 错误请求
     */
    const val HTTP_BAD_REQUEST: Int = 400

    /**
     * 未授权
     */
    const val HTTP_UNAUTHORIZED: Int = 401

    /**
     * 资源不存在
     */
    const val HTTP_NOT_FOUND: Int = 404

    /**
     * 请求超时
     */
    const val HTTP_CLIENT_TIMEOUT: Int = 408

    /**
     * 内部服务器错误
     */
    const val HTTP_INTERNAL_ERROR: Int = 500

    /**
     * 错误网关
     */
    const val HTTP_BAD_GATEWAY: Int = 502

    /**
     * 服务器不可用
     */
    const val HTTP_UNAVAILABLE: Int = 503

    /**
     * 未知异常
     */
    const val UNKNOWN_EXCEPTION: Int = -100000

    /**
     * 返回解析异常
     */
    const val CANNOT_HANDLE_RESULT: Int = -100001

    /**
     * 网络不可用
     */
    const val NETWORK_UNAVAILABLE: Int = -100002

    /**
     * 未知域名
     */
    const val HTTP_UNKNOWN_HOST: Int = -100003

}
