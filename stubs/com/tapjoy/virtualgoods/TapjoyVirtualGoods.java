// Stand-in for the Tapjoy virtual goods store (a billing service is not rebuilt): it sells
// nothing, so the purchased items are empty; only a test's own call may add one to that list.
package com.tapjoy.virtualgoods;

import android.content.Context;
import android.util.Log;

import com.tapjoy.common.bean.virtualgoods.VGStoreItem;

import java.util.ArrayList;

public class TapjoyVirtualGoods
{
	private static TapjoyVirtualGoods sInstance;
	private ArrayList<VGStoreItem> mPurchasedItems = new ArrayList<VGStoreItem>();

	public static synchronized TapjoyVirtualGoods getTapjoyVirtualGoodsInstance(Context context)
	{
		if(sInstance == null)
			sInstance = new TapjoyVirtualGoods();
		return sInstance;
	}

	public ArrayList<VGStoreItem> getPurchasedItems(Context context)
	{
		return mPurchasedItems;
	}

	/**
	 * Stands for the store screen: the store was opened, and nothing is sold.
	 */
	public void showVirtualGoods(Context context)
	{
		Log.i("TapjoyVirtualGoods", "Store opened; this stand-in sells nothing");
	}

	public void finalize()
	{
	}
}
