package velsalia.MotoStunts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by RacingActivity for screen on and off: Global.screenLock is true while the screen is
 * off, so onDestroy leaves the sound alone then.
 */
public class LockScreenReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			Global.screenLock = true;
		} else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
			Global.screenLock = false;
		}
	}
}
