/*
 * Binds a theme data item to a one-argument handler so it can go where a no-argument callback is
 * expected; invoking it passes the stored data to the handler and returns the unit result.
 */
package com.welrovan.editlib;

import unnamed.CallbackHandler;
import unnamed.NoArgCallback;
import unnamed.UnitResult;

public final class ThemeDataAction implements NoArgCallback {
    public final CallbackHandler action;
    public final ITheme.ThemeData themeData;

    public ThemeDataAction(CallbackHandler callback, ITheme.ThemeData data) {
        this.action = callback;
        this.themeData = data;
    }

    @Override
    public final Object invoke() { action.invoke(themeData); return UnitResult.INSTANCE;}
}
