package com.valmevik.dym.uim.user.config

import com.valmevik.dym.core.uim.BaseViewModel

/**
 * APP其他配置功能
 */
class AppConfigViewModel : BaseViewModel()
