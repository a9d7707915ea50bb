/*
 * Common contract for the connector classes that bind and unbind services.
 */
package com.valmevik.dym.core.service

interface IServiceConnector {

    /**
     * 绑定服务
     */
    fun bindService()

    /**
     * 解除绑定服务
     */
    fun unbindService()
}
