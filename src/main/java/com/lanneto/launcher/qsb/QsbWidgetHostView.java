package com.lanneto.launcher.qsb;

import android.appwidget.AppWidgetHostView;

/**
 * Base class for QSB widget presentation.
 */
public abstract class QsbWidgetHostView extends AppWidgetHostView {

	public static final int DEFAULT_MODE = 0;

	protected QsbWidgetHostView() {
		// Passes a null context to the platform host view constructor.
		super(null);
	}
}
