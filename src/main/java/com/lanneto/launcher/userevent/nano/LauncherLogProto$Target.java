package com.lanneto.launcher.userevent.nano;

/**
 * One target of a logged launcher event: the grid cell of an item, or the type of the container
 * that holds it.
 */
public final class LauncherLogProto$Target {
    public int gridX;
    public int gridY;
    public int containerType;
}
