// Stand-in for the Tapjoy connection (an ad and store service is not rebuilt): one instance per
// process that connects to nothing.
package com.tapjoy;

import android.content.Context;

public class TapjoyConnect
{
	private static TapjoyConnect sInstance;

	public static synchronized TapjoyConnect getTapjoyConnectInstance(Context context)
	{
		if(sInstance == null)
			sInstance = new TapjoyConnect();
		return sInstance;
	}

	public void finalize()
	{
	}
}
