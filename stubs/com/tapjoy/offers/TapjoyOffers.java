// Stand-in for the Tapjoy offer wall (an ad service is not rebuilt): one instance per process
// that offers nothing.
package com.tapjoy.offers;

public class TapjoyOffers
{
	private static TapjoyOffers sInstance;

	public static synchronized TapjoyOffers getTapjoyOffersInstance()
	{
		if(sInstance == null)
			sInstance = new TapjoyOffers();
		return sInstance;
	}

	public void finalize()
	{
	}
}
