/*
 * Stand-in for the Unity engine's UnityPlayerActivity (the game's host activity). The engine is
 * not rebuilt: this is a plain Activity the SDK's activity extends.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
