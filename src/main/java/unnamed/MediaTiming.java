/*
 * Read-only accessors for media timing plus its position, volume, alpha, scale and speed.
 */
package unnamed;

public interface MediaTiming {

  long getStartTime();

  long getEndTime();

  float getPosition();

  long getVolume();

  float getAlpha();

  float getScale();

  float getSpeed();

}
