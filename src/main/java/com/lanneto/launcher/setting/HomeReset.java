/*
 * Empty Activity subclass with no behavior of its own beyond the platform lifecycle.
 */
package com.lanneto.launcher.setting;

import android.app.Activity;

public class HomeReset extends Activity {}
