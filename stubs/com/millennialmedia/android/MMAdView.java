// Stand-in for the Millennial Media banner ad (an ad service is not rebuilt): a plain banner-sized
// View that loads and shows no ad.
package com.millennialmedia.android;

import android.app.Activity;
import android.view.View;

import java.util.Hashtable;

public class MMAdView extends View
{
	private static final int BANNER_HEIGHT_DP = 50;

	/**
	 * All five arguments are ignored here.
	 */
	public MMAdView(Activity context, String apid, int refreshSeconds, Hashtable<String, String> metaValues, boolean accelerometer)
	{
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), (int) (BANNER_HEIGHT_DP * density));
	}
}
