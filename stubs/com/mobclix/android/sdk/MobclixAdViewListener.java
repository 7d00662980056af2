// Stand-in for the Mobclix ad listener (an ad service is not rebuilt): the callbacks that the app
// implements. Nothing calls them, since the stand-in loads no ads.
package com.mobclix.android.sdk;

public interface MobclixAdViewListener
{
	void onSuccessfulLoad(MobclixAdView adView);

	void onFailedLoad(MobclixAdView adView, int errorId);

	boolean shouldTouchThrough(MobclixAdView adView);

	void onCustomAdTouchThrough(MobclixAdView adView, String string);

	String keywords();

	String query();
}
