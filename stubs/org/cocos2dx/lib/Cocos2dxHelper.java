package org.cocos2dx.lib;

/**
 * Stand-in for the Cocos2d-x engine's helper (the engine is not rebuilt): there is no GL thread,
 * so a runnable meant for it runs at once on the calling thread.
 */
public class Cocos2dxHelper {
    /**
     * Runs synchronously here, whereas Cocos2d-x queues it for the GL thread.
     */
    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
