package com.valmevik.dym.ui.common.dialog
