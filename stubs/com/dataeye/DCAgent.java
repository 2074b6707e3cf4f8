// Stand-in for the DataEye analytics SDK (an ad/analytics service, not rebuilt): it sends nothing;
// it logs each call and records it in calls.
package com.dataeye;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

public class DCAgent {
	public static final ArrayList<String> calls = new ArrayList<String>();

	private static void record(String call) {
		Log.i("DCAgent", call);
		calls.add(call);
	}

	public static void initConfig(Context context, String appId, String channel) {
		record("initConfig " + appId + " " + channel);
	}

	public static void onResume(Context context) {
		record("onResume");
	}

	public static void onPause(Context context) {
		record("onPause");
	}
}
