package com.midelor.manager

/**
 * An event sent when a theme brings a widget style along.
 */
interface ThemeWidgetEvent
