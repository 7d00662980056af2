// Stand-in for the Tapjoy high score filter (a game's score server is not rebuilt): the values
// that the scores are kept under, one filter per process.
package com.tapjoy.highScores;

import android.content.Context;

import java.util.Arrays;

public class TJCHighScoresFilter
{
	public static final int filterSize = 1;
	private static TJCHighScoresFilter sInstance;
	String[] mValues = new String[filterSize];

	public static synchronized TJCHighScoresFilter getSharedInstance(Context context)
	{
		if(sInstance == null)
			sInstance = new TJCHighScoresFilter();
		return sInstance;
	}

	public void setFilter(int index, String value)
	{
		mValues[index] = value;
	}

	/**
	 * Returns the indexes of the filters that hold a value.
	 */
	public int[] getFilterValueIndex()
	{
		int count = 0;
		int[] indexes = new int[filterSize];
		for(int i = 0; i < filterSize; i++)
			if(mValues[i] != null)
				indexes[count++] = i;
		return Arrays.copyOf(indexes, count);
	}
}
