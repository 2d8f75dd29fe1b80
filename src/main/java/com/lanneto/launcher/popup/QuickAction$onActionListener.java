package com.lanneto.launcher.popup;

/**
 * quick action listener
 */
public interface QuickAction$onActionListener {
	/**
	 * on action click
	 *
	 * @param actionId
	 *            action id
	 */
	void onActionClick(int actionId);
}
