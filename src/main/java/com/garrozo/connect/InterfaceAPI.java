/*
 * Declares the contract for a printer connection: open by a MAC string, close, and write or read a
 * byte range within a timeout, each returning an int. The constants are the shared success, status
 * and error codes that callers compare those results against.
 */
package com.garrozo.connect;

//定义POS连接接口API
public abstract class InterfaceAPI {
	//表示成功
	public static final int POS_SUCCESS    = 1000;
	//无错误，打印机正常，直接进入打印状态
	public static final int POS_NORMAL     = 4001;

	//返回错误码，参数错误
	public static final int ERR_PARAM = 1002;
	//返回错误码，操作中断
	public static final int ERR_PROCESSING = 1001;
	//各种状态错误
	public static final int POS_NOCHARGE = 2000;
	public static final int POS_CHARGING = 2001;
	public static final int POS_POWERSTARTAGE = 3001;
	public static final int POS_ENDCHARGE = 2003;
	public static final int POS_SUFFICIENT = 3003;
	//无纸张错误
	public static final int ERR_NOPAPER = 4002;
	
	//标签纸定位错误
	public static final int ERR_LABELPOSITION = 4003;

	public abstract int OpenDevice(String mac);

	public abstract int CloseDevice();

	public abstract int WriteData(byte[] data, int offset, int len, int timeout);

	public abstract int ReadData(byte[] data, int offset, int len, int timeout);

}
