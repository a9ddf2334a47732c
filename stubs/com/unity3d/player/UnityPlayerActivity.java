// Stand-in for the Unity engine's com.unity3d.player.UnityPlayerActivity (host program):
// a plain Activity, so that GameActivity can be started.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
