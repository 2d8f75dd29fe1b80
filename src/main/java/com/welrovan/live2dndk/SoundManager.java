/*
 * Offers a static release method whose body is empty, so calling it has no effect.
 */
package com.welrovan.live2dndk;

public class SoundManager {
    public static void release() {}
}
