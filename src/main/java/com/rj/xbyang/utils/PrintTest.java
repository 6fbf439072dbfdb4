/*
 * Wraps a Bluetooth pocket-printer SDK. A BluetoothAPI obtained in the constructor handles
 * discovery, connection and raw reads and writes. A PocketPrintSDK built on it after connecting
 * sends printer commands such as paper type, density, bitmap printing, firmware update and close
 * time. Both objects live in static fields, so every instance shares the latest connection, and
 * each constructor call replaces the Bluetooth handle. openDevice or printTest must run before any
 * method that uses printsdkcommand; until then those methods hit a null reference, catch the
 * exception and return their default value.
 */
package com.rj.xbyang.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.garrozo.connect.BluetoothAPI;
import com.garrozo.enumeration.BitmapQuality;
import com.garrozo.enumeration.EnableStatus;
import com.garrozo.enumeration.PaperType;
import com.garrozo.enumeration.PrintDensity;
import com.garrozo.log.RecordData;
import com.garrozo.pocketsdk.PocketPrintSDK;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PrintTest {

    /**
     * Static and reassigned by every constructor call, so all instances talk through the handle
     * created by the most recent one.
     */
    public static BluetoothAPI bluetooth;

    /**
     * Stays null until openDevice or printTest creates it. Each connect replaces it with a new SDK
     * bound to the current bluetooth handle.
     */
    public static PocketPrintSDK printsdkcommand;

    ListView lvBTDevices;

    ArrayAdapter<String> adtDevices;

    /**
     * Holds only the result of the most recent SDK call made in printTest.
     */
    private int error;


    List<String> lstDevices = new ArrayList<String>();
    private Context context;

    public PrintTest(Context context) {
        this.context = context;
        bluetooth = BluetoothAPI.getInstance(context);


    }

    // 打印文件测试
    public void printTest(int nDevNo, int nPrinterNo) {
        String filename = "/storage/emulated/0/log.txt";
        RecordData.init(context, filename);
        // Connects to a fixed hardware address and then replaces printsdkcommand, so later
        // commands from any instance go through this connection.
        error = bluetooth.OpenDevice("00:15:83:D6:FD:81");
        printsdkcommand = new PocketPrintSDK(bluetooth);
        error = printsdkcommand.setPrintDensity(PrintDensity.Neutral);// 打印浓度设置为中间浓度
        FileInputStream fs = null;
        try {
            // If the image file is missing, the test ends after logging the exception, with the
            // density already set on the printer.
            fs = new FileInputStream("/storage/emulated/0/data/5.bmp");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        Bitmap ik = BitmapFactory.decodeStream(fs);
        try {
            fs.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        error = printsdkcommand.printBitmap(ik, BitmapQuality.Clearer);
        // Only a return code of 1000 shows the toast; any other result ends without feedback.
        if (error == 1000) {
            Toast.makeText(context, "打印成功", Toast.LENGTH_LONG).show();
        }
    }

    public int openDevice(String address) {
        int conflag = bluetooth.OpenDevice(address);
        // The SDK is rebuilt even if conflag reports a failed connect. The code is returned for
        // the caller to check.
        printsdkcommand = new PocketPrintSDK(bluetooth);
        return conflag;
    }

    public boolean startDiscovery() {
        return bluetooth.startDiscovery();
    }

    public boolean cancelDiscovery() {
        return bluetooth.cancelDiscovery();
    }

    public int closeBluetooth() {
        return bluetooth.CloseDevice();
    }

    public void setBroadcast(Context context) {
        bluetooth.setBroadcast(context);
    }

    public int getState() {
        return bluetooth.getState();

    }

    public int paperType(int TypeFlag) {
        // 1001 is returned whenever the SDK call throws, for example when openDevice has not run
        // yet. The other int setters below use the same default.
        int PaperTypeFlag = 1001;
        try {
            // TypeFlag 1 selects label paper; every other value, including 0, selects continuous
            // paper.
            if (TypeFlag == 1) {
                PaperTypeFlag = printsdkcommand.selectPaperType(PaperType.LabelPaper);
            } else {
                PaperTypeFlag = printsdkcommand
                        .selectPaperType(PaperType.ContinuationPaper);
            }

            return PaperTypeFlag;
        } catch (Exception e) {
            return PaperTypeFlag;
        }
    }

    public int printDensity(int Flag) {
        int PrintDensityFlag = 1001;
        try {
            // Flag 1 sets low density, 2 sets dark, and any other value sets neutral.
            if (Flag == 1)
                PrintDensityFlag = printsdkcommand.setPrintDensity(PrintDensity.Undertint);// 打印浓度设置为低浓度
            else if (Flag == 2)
                PrintDensityFlag = printsdkcommand.setPrintDensity(PrintDensity.Dark);// 打印浓度设置为高浓度

            else
                PrintDensityFlag = printsdkcommand.setPrintDensity(PrintDensity.Neutral);// 打印浓度设置为中间浓度

            return PrintDensityFlag;
        } catch (Exception e) {
            return PrintDensityFlag;
        }

    }

    public String MACAddress() {
        // A single space is returned if the SDK is missing or the call throws.
        String MACAddressFlag = " ";
        try {
            MACAddressFlag = printsdkcommand.getMACAddress();
            return MACAddressFlag;
        } catch (Exception e) {
            return MACAddressFlag;
        }
    }

    public int setEnableStatus(int Flag) {
        int EnableFlag = 1001;
        try {
            // Flag 0 enables paper feed and printing; any nonzero value disables them.
            if (Flag == 0)
                EnableFlag = printsdkcommand.setEnableStatus(EnableStatus.enable);// 允许走纸/打印
            else
                EnableFlag = printsdkcommand.setEnableStatus(EnableStatus.disenable);// 禁止走纸/打印
            return EnableFlag;
        } catch (Exception e) {
            return EnableFlag;
        }
    }

    public int updateHardware(String FirmwarePath) {
        int UpdateFlag = 1001;
        try {
            UpdateFlag = printsdkcommand.updateFirmware(FirmwarePath, 90000);
            return UpdateFlag;
        } catch (Exception e) {
            return UpdateFlag;
        }
    }

    public int CloseTime(int Time) {
        int CloseTime = 1001;
        try {
            CloseTime = printsdkcommand.setCloseTime(Time);
            return CloseTime;
        } catch (Exception e) {
            return CloseTime;
        }
    }

    public int getCloseTime() {
        int getCloseTime = 1001;
        try {
            getCloseTime = printsdkcommand.getCloseTime();
            return getCloseTime;
        } catch (Exception e) {
            return getCloseTime;
        }
    }

    public String FirmwareVersion() {
        String FirmwareVerison = " ";
        try {
            FirmwareVerison = printsdkcommand.getFirmwareVersion();
            return FirmwareVerison;
        } catch (Exception e) {
            return FirmwareVerison;
        }
    }

    public String SoftwareVersion() {
        String SoftwareVersion = " ";
        try {
            SoftwareVersion = printsdkcommand.getSoftwareVersion();
            return SoftwareVersion;
        } catch (Exception e) {
            return SoftwareVersion;
        }
    }

    public int DirectIO_Write(String str) {
        // The conversion runs outside the try block. A null or empty string yields a null array,
        // and its length is first read inside the try, so that case returns 1001 instead of
        // throwing.
        byte[] bytes = hexStringToBytes(str);
        int DirectIO_WriteFlag = 1001;
        try {
            DirectIO_WriteFlag = bluetooth.WriteData(bytes, 0, bytes.length, 90000);
            return DirectIO_WriteFlag;
        } catch (Exception e) {
            return DirectIO_WriteFlag;
        }
    }

    public String DirectIO_Read() {
        byte[] lpBuf = new byte[64];
        String DirectIO_Read = "";
        int DirectIO_ReadFlag = 0;
        try {
            byte[] returndata = new byte[64];
            // Requests 30 bytes into a 64-byte buffer. Only a count of exactly 30 returns the hex
            // of the whole buffer: 128 characters, with the last 34 bytes as zeros. Any other
            // count, or an exception, returns the hex of the untouched lpBuf.
            DirectIO_ReadFlag = bluetooth.ReadData(returndata, 0, 30, 90000);
            if (DirectIO_ReadFlag == 30) {
                DirectIO_Read = bytesToHexString(returndata);
                return DirectIO_Read;
            } else {
                DirectIO_Read = bytesToHexString(lpBuf);
                return DirectIO_Read;
            }
        } catch (Exception e) {
            DirectIO_Read = bytesToHexString(lpBuf);
            return DirectIO_Read;
        }
    }

    // 将byte数组转为16进制字符串
    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        // Null or empty input returns null, not an empty string.
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking with 0xFF maps a negative byte into 0..255. For example, byte -1 becomes 255
            // and gives "ff", and byte 10 gives "a", which is padded to "0a". The output is
            // lowercase, two characters per byte.
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * Convert hex string to byte[]
     *
     * @param hexString the hex string
     * @return byte[]
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        // Upper-casing lets lowercase input match the uppercase table in charToByte.
        hexString = hexString.toUpperCase();
        // Integer division drops a trailing odd character: "0aF" gives length 1 and yields only
        // 0x0A.
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            // The first character of each pair forms the high nibble. For example, "FF" gives 15
            // << 4 | 15 = 255, which is stored as byte -1.
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    /**
     * Convert char to byte
     *
     * @param c char
     * @return byte
     */
    private static byte charToByte(char c) {
        // Returns the character's position in the table, 0 to 15; indexOf gives -1 for characters
        // outside it.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    public int PrintBitmap(int quality, String FilePath) {
        int BitmapFlag = 1001;
        try {
            // An unreadable path throws before anything prints, and the method returns 1001. The
            // finally block closes the stream even if decoding throws.
            FileInputStream readBitmap = new FileInputStream(FilePath);
            Bitmap ik;
            try {
                ik = BitmapFactory.decodeStream(readBitmap);
            } finally {
                readBitmap.close();
            }
            // quality 0 prints at Normal quality; any other value prints at Clearer.
            if (quality == 0)
                BitmapFlag = printsdkcommand.printBitmap(ik, BitmapQuality.Normal);
            else
                BitmapFlag = printsdkcommand.printBitmap(ik, BitmapQuality.Clearer);
            return BitmapFlag;
        } catch (Exception e) {
            return BitmapFlag;
        }
    }

    public int queryStatus() {
        // Returns 0 if the SDK is missing or the call throws.
        int queryStatus = 0;
        try {
            queryStatus = printsdkcommand.getCloseTime();
            return queryStatus;
        } catch (Exception e) {
            return queryStatus;
        }
    }

}
