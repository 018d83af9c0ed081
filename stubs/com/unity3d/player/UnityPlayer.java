// Stand-in for Unity's player, an engine that isn't here: it logs each message sent to the game.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static void UnitySendMessage(String object, String method, String arg) {
		Log.i("UnityPlayer", object + " " + method + " " + arg);
	}
}
