// Stand-in for a Tapjoy store item (a billing service is not rebuilt): an item known by its name.
package com.tapjoy.common.bean.virtualgoods;

public class VGStoreItem
{
	private String mName;

	public VGStoreItem(String name)
	{
		mName = name;
	}

	public String getName()
	{
		return mName;
	}
}
