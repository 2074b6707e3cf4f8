/*
 * Records analytics sessions, then loads the game activity by class name, launches it and closes
 * itself.
 */
package com.MiviVex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dataeye.DCAgent;

public class MiviVexActivity extends Activity {

	public static final String MAIN_ACTIVITY_NAME = "velsalia.MotoStunts.RacingActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DCAgent.initConfig(this, "YOUR_DATAEYE_APP_ID", "PaPa"); //Current channel
	}

	@Override
	protected void onResume() {
		super.onResume();
		DCAgent.onResume(this);
		// Launching here, after analytics resume, means a failed launch leaves this activity open
		// and repeats the attempt on each later resume.
		startGameActivity();
	}

	@Override
	protected void onPause() {
		super.onPause();
		DCAgent.onPause(this);
	}

	private void startGameActivity() {
		try {
			Class<?> mainActivityClass = Class.forName(MAIN_ACTIVITY_NAME);
			Intent intent = new Intent(this, mainActivityClass);
			startActivity(intent);
			// Finishing only after a successful start keeps this screen when the class lookup
			// fails.
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
