/*
 * Adds nothing to ReportStatusInfoViewModel; all life report behaviour is inherited.
 */
package com.valmevik.dym.uim.main.report

class ReportLifeStatusInfoViewModel : ReportStatusInfoViewModel()
