/*
 * Maps enable to code 0 and disenable to code 1.
 */
package com.garrozo.enumeration;

public enum EnableStatus {
	enable(0), disenable(1);
	private final int enablestatus;
	
	public int  getEnableStatus()
	{
		return enablestatus;
	}
	
	private EnableStatus (int enablestatus) {
		this.enablestatus = enablestatus;
	}
}
