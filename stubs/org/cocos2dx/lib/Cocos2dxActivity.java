/*
 * Stand-in for the cocos2d-x engine's activity, which is not part of this code: a plain Activity,
 * so that the game screen runs without the engine's renderer and native bridge.
 */
package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Empty body, so onCreate builds no GL view, unlike the engine's class.
 */
public class Cocos2dxActivity extends Activity {
}
