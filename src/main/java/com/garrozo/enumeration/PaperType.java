/*
 * Maps continuous paper to 0 and label paper to 1.
 */
package com.garrozo.enumeration;

public enum PaperType {
	ContinuationPaper(0), LabelPaper(1);
	private final int type;
	
	public int getPaperType()
	{
		return type;
	}
	
	private PaperType(int type) {
		this.type = type;
	}
}
