/*
 * Lists the printer operations that an implementation must supply. It keeps no state and has no
 * shared logic, so each subclass alone decides how a call reaches the device and what it sends.
 */
package com.garrozo.pocketsdk;

import android.graphics.Bitmap;

import com.garrozo.enumeration.BitmapQuality;
import com.garrozo.enumeration.EnableStatus;
import com.garrozo.enumeration.PaperType;
import com.garrozo.enumeration.PrintDensity;

/**
 * 口袋打印机接口：设置类方法返回 InterfaceAPI 的结果码（1000 成功），查询类方法返回读到的内容。
 */
public abstract class PocketAPI {

    public abstract int selectPaperType(PaperType bParameter);

    public abstract int setPrintDensity(PrintDensity iPrintDensity);

    public abstract int printBitmap(Bitmap bitmap, BitmapQuality bitmapQuality);

    public abstract String getFirmwareVersion();

    public abstract int setCloseTime(int nTime);

    /**
     * Returns the value itself rather than a result code.
     */
    public abstract int getCloseTime();

    public abstract String getMACAddress();

    public abstract int setEnableStatus(EnableStatus bParameter);

    public abstract int updateFirmware(String fname, int nTransLength);

    public abstract String getSerialNumberofFactory();

    public abstract String getSoftwareVersion();
}
