package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos engine's activity, which can't be had here: a plain Activity with no GL
 * surface, whose runOnGLThread runs the task at once on the calling thread.
 */
public class Cocos2dxActivity extends Activity {

    /**
     * Cocos instead queues the task for the GL thread and returns before it runs.
     */
    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
