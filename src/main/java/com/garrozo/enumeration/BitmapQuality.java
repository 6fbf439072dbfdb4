/*
 * Maps each bitmap quality setting to its integer code, 0 to 2.
 */
package com.garrozo.enumeration;

public enum BitmapQuality {
	Normal(0), Clearer(1), Text(2);
	private final int quality;
	
	public int getBitmapQuality()
	{
		return quality;
	}
	
	private BitmapQuality(int quality) {
		this.quality = quality;
	}
}
