// Stand-in for the Tapjoy high score service (a game's score server is not rebuilt): the scores
// submitted in this run are kept in memory under the filter's values, and shown in a plain dialog.
package com.tapjoy.highScores;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class TapjoyHighScores
{
	private static TapjoyHighScores sInstance;
	private HashMap<String, ArrayList<String>> mScores = new HashMap<String, ArrayList<String>>();

	public static synchronized TapjoyHighScores getTapjoyHighScoresInstance(Context context)
	{
		if(sInstance == null)
			sInstance = new TapjoyHighScores();
		return sInstance;
	}

	public synchronized void submitHighScore(String name, long score, TJCHighScoresFilter filter)
	{
		String key = String.join(" ", filter.mValues);
		if(!mScores.containsKey(key))
			mScores.put(key, new ArrayList<String>());
		mScores.get(key).add(name + ": " + score);
	}

	public synchronized void showHighScores(Context context, TJCHighScoresFilter filter)
	{
		String key = String.join(" ", filter.mValues);
		ArrayList<String> scores = mScores.get(key);
		new AlertDialog.Builder(context)
			.setTitle("High Scores " + key)
			.setMessage(scores == null ? "No scores yet" : String.join("\n", scores))
			.setPositiveButton("OK", null)
			.show();
	}

	public void finalize()
	{
	}
}
