/*
 * Exposes a static hook that takes the launcher as context; calling it has no effect.
 */
package com.welrovan.live2dndk;

import com.lanneto.launcher.Launcher;

public class JniBridgeJava {
    public static void setContext(Launcher context) {}
}
