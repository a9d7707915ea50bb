/*
 * Lists the recognised socket type strings as enum constants, with Unknown as the fallback.
 */
package com.valmevik.dym.data.socket

enum class SocketMessageType(val value: String) {
    Unknown(""),

    /**
     * 初始化
     */
    Initialize("init"),

    /**
     * 泡泡消息
     */
    HomeBubbleMessage("home_bubble_content");

    companion object {
        /**
         * Exact, case-sensitive match on value, so "Init" finds nothing and falls back to Unknown.
         */
        fun String.toSocketMessageType(): SocketMessageType {
            return SocketMessageType.values()
                .find { data -> data.value == this } ?: Unknown
        }
    }
}
