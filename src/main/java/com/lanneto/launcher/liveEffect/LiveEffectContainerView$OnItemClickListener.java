/*
 * Empty callback type; the container's setOnItemClickListener accepts it and ignores it.
 */
package com.lanneto.launcher.liveEffect;

public interface LiveEffectContainerView$OnItemClickListener {
}
