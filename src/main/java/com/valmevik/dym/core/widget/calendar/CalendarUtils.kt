package com.valmevik.dym.core.widget.calendar

import com.valmevik.dym.utils.base.DateTimeUtils

/** The calendar helpers under their older name; they live in DateTimeUtils. */
typealias CalendarUtils = DateTimeUtils
