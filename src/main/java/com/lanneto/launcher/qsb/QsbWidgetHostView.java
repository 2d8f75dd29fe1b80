/*
 * Abstract AppWidgetHostView base that adds only a context-taking constructor and a mode constant
 * with default value zero.
 */
package com.lanneto.launcher.qsb;

import android.appwidget.AppWidgetHostView;
import android.content.Context;

/**
 * Base class for QSB widget presentation.
 */
public abstract class QsbWidgetHostView extends AppWidgetHostView {

	public static final int DEFAULT_MODE = 0;

	protected QsbWidgetHostView(Context context) {
		super(context);
	}
}
