/*
 * Finds the launcher activity the way a home screen would, by resolving a MAIN and LAUNCHER intent
 * limited to the app's package. It builds that activity with the same intent, then prints its
 * name, the move count text and how many of the 16 card views are showing.
 */
package com.nordazo.ToyStoryMemory;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric, as a launcher would, and prints what the board shows.
 * Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		android.content.Context context = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
		System.out.println("Launcher activity: " + launcher.activityInfo.name);
		// asSubclass makes this fail at once if the resolved class is not an Activity.
		Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
		int faceDown = 0;
		for(int n = 1; n <= 16; n++)
			if(activity.findViewById(activity.getResources().getIdentifier("Card" + n, "id", context.getPackageName())).getVisibility() == View.VISIBLE)
				faceDown++;
		System.out.println("Score: " + ((TextView) activity.findViewById(R.id.textScore)).getText());
		System.out.println("Cards face down: " + faceDown + " of 16");
	}
}
