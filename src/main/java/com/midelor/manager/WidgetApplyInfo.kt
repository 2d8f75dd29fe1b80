package com.midelor.manager

/**
 * The widget style a theme applies: its name (the style package) and its type.
 */
class WidgetApplyInfo(val widgetName: String, val widgetType: String)
