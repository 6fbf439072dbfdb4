/*
 * Maps each print density level to its integer code, 0 to 2.
 */
package com.garrozo.enumeration;

public enum PrintDensity {
	Undertint(0), Neutral(1), Dark(2);
	private final int density;
	
	public int getPrintDensity()
	{
		return density;
	}
	
	private PrintDensity(int density) {
		this.density = density;
	}

}
