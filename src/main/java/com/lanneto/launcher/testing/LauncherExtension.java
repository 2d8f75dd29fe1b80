/*
 * Launcher subclass that adds a callbacks object able to fill the workspace's custom content page
 * with a plain gray FrameLayout. The FrameLayout is registered together with one
 * CustomContentCallbacks instance created with the callbacks object.
 */
package com.lanneto.launcher.testing;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.LauncherCallbacks;
import com.lanneto.launcher.Workspace;

public class LauncherExtension extends Launcher {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Callbacks are set before super.onCreate so they are already installed while the base
        // Launcher creates itself.
        setLauncherCallbacks(new LauncherExtensionCallbacks(this));
        super.onCreate(savedInstanceState);
    }

    public static final class LauncherExtensionCallbacks implements LauncherCallbacks {

        private final LauncherExtension launcherExtension;
        final Launcher.CustomContentCallbacks mCustomContentCallbacks;

        public LauncherExtensionCallbacks(LauncherExtension launcherExtension) {
            this.launcherExtension = launcherExtension;
            this.mCustomContentCallbacks = new Launcher.CustomContentCallbacks() {

            };
        }

        public final void populateCustomContentContainer() {
            Launcher launcher = launcherExtension;

            // The container is built on the activity context; each call adds a new gray container
            // but passes the same mCustomContentCallbacks instance.
            FrameLayout customContentContainer = new FrameLayout(launcherExtension);
            customContentContainer.setBackgroundColor(Color.GRAY);

            Workspace workspace = launcher.mWorkspace;
            workspace.addToCustomContentPage(customContentContainer, mCustomContentCallbacks);
        }

    }
}
