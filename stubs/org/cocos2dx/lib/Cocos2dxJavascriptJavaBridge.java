package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Cocos engine's JS bridge, which can't be had here: there is no JS engine, so
 * evalString prints the JS it is given and keeps it in evaluated for a run or test to read.
 */
public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> evaluated = new ArrayList<>();

    /**
     * Cocos's version is native and must be called on the GL thread; this one takes any thread.
     */
    public static void evalString(String value) {
        System.out.println("js: " + value);
        evaluated.add(value);
    }
}
