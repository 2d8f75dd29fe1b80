package com.lanneto.launcher.userevent.nano;

/**
 * Where an item of a logged user event sits: its cell, and the kind of container holding it.
 */
public class LauncherLogProto$Target {
    public int gridX;
    public int gridY;
    public int containerType;
}
