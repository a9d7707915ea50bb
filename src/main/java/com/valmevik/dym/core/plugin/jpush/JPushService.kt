/*
 * Empty subclass of JCommonService that gives the app its own JPush service class.
 */
package com.valmevik.dym.core.plugin.jpush

import cn.jpush.android.service.JCommonService

class JPushService : JCommonService()
