/*
 * Drives a Bluetooth pocket printer by building fixed byte commands, sending them through the
 * BluetoothAPI given to the constructor and reading fixed-length replies. Results are 1000 for
 * success, 1001 for a failed or short transfer, and 1003 for a rejected image or, in
 * updateFirmware, a file that can't be opened or sized. Image printing scales a bitmap to 384
 * pixels wide and then takes one of two paths: it packs 4 grey bit planes per line into
 * QuickLZ-compressed 24-line blocks, or it packs 1 bit per pixel into per-line raster records,
 * optionally after serpentine error-diffusion dithering. Each print sends an enter command before
 * the data and an exit command after it, and the processed image stays in bitmap_new for
 * saveBitmap. m_Lock serialises printing, the MAC query and firmware streaming, while WriteBuffer
 * and ReadBuffer are synchronized on the instance.
 */
package com.garrozo.pocketsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.garrozo.connect.BluetoothAPI;
import com.garrozo.enumeration.BitmapQuality;
import com.garrozo.enumeration.EnableStatus;
import com.garrozo.enumeration.PaperType;
import com.garrozo.enumeration.PrintDensity;
import com.garrozo.log.LogManager;
import com.garrozo.log.RecordData;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PocketPrintSDK extends PocketAPI {
    /**
     * Flag values for recordCommunicationData and LogTrace; only RECORD_LOG starts recording, and
     * any other value leaves it off.
     */
    public static final int NO_RECODE_LOG = 0;
    public static final int RECORD_LOG = 1;
    /**
     * Timeout passed to every write and read of the fixed commands and print data; firmware
     * transfers use the caller's nTransLength instead.
     */
    public static final int WRITETIMEOUT = 90000;
    /**
     * Level tags handed to LogManager.writeLog: E on failures, D for entry, exit and trace lines.
     */
    private static final String E = "E";
    private static final String D = "D";
    /**
     * Grey or monochrome image produced by the last print call, written pixel by pixel during
     * conversion and returned by saveBitmap; null until a print has got past its size check.
     */
    Bitmap bitmap_new = null;
    private BluetoothAPI bluetooth = null;
    /**
     * Held from the size check to the end of each print and across a whole firmware transfer, and
     * released on every return path of those methods.
     */
    private Lock m_Lock = new ReentrantLock();
    QuickLZ quickLZ = null;
    /**
     * Refers to the complete send buffer of the last print once its first write has been
     * attempted.
     */
    byte[] src = null;

    /**
     * Every command and read goes through this connection, and it isn't null-checked, so it must
     * be non-null before any other call.
     */
    public PocketPrintSDK(BluetoothAPI bluetooth) {
        this.bluetooth = bluetooth;
    }

    /**
     * Starts communication recording through RecordData when iLog is RECORD_LOG; the result is
     * 1000 whatever the flag or path.
     */
    public int recordCommunicationData(Context ctx, int iLog, String strPath) {
        if (iLog == RECORD_LOG) {
            RecordData.init(ctx, strPath);
        }
        return 1000;
    }

    /**
     * Same pattern as recordCommunicationData but initialises LogManager, whose writeLog calls
     * trace every command in this class.
     */
    public int LogTrace(Context ctx, int iLog, String strPath) {
        if (iLog == RECORD_LOG) {
            LogManager.init(ctx, strPath);
        }
        return 1000;
    }

    /**
     * Returns 0 without touching the link for a null buffer, a size of zero or less, or a negative
     * offset; otherwise it returns the count reported by bluetooth.WriteData, which callers
     * compare with the requested size to choose between 1000 and 1001. Being synchronized on this
     * instance, calls from different threads don't overlap.
     */
    protected synchronized int WriteBuffer(byte[] bSendData, int nOffset,
                                           int nSendSize, int nSendTimeout) {
        byte[] sendBuffer;
        if ((bSendData == null) || (nSendSize <= 0) || (nOffset < 0)) {
            return 0;
        }
        sendBuffer = new byte[nSendSize];
        Arrays.fill(sendBuffer, (byte) 0);
        // System.arraycopy throws IndexOutOfBoundsException when nOffset plus nSendSize runs past
        // bSendData, so the requested range must fit the array.
        System.arraycopy(bSendData, nOffset, sendBuffer, 0, nSendSize);
        return bluetooth.WriteData(bSendData, nOffset, nSendSize, nSendTimeout);
    }

    /**
     * Same guards as WriteBuffer, returning 0 before any read; otherwise it returns the byte count
     * from bluetooth.ReadData, which callers check against the exact reply length they expect.
     */
    private synchronized int ReadBuffer(byte[] bRecData, int nOffset,
                                        int nRecSize, int nRecTimeout) {
        return ((bRecData == null) || (nRecSize <= 0) || (nOffset < 0)) ? 0
                : bluetooth
                .ReadData(bRecData, nOffset, nRecSize, nRecTimeout);
    }

    /**
     * Sends a 4-byte command whose last byte is 0x01 for LabelPaper and 0x00 for any other type;
     * the result is 1000 only if all 4 bytes go out, otherwise 1001.
     */
    @Override
    public int selectPaperType(PaperType bParameter) {
        int iRet = 1000;
        byte[] bSend = new byte[]{0x1b, 0x63, 0x30, 0x00};
        int iSendSize = 0;
        LogManager.writeLog(D, "selectPaperType --enter,parameter:"
                + bParameter + "\r\n");
        if (bParameter == PaperType.LabelPaper) {
            bSend[3] = 0x01;
        }
        iSendSize = WriteBuffer(bSend, 0, 4, WRITETIMEOUT);
        if (iSendSize == 4) {
            iRet = 1000;
        } else {
            LogManager.writeLog(E, "selectPaperType,write error."
                    + "size =" + iSendSize + "\r\n");
            iRet = 1001;
        }
        LogManager.writeLog(D, "selectPaperType --out,error_code ="
                + iRet + "\r\n");
        return iRet;
    }

    /**
     * The third byte carries the density: 0x14 for Undertint, 0xC8 for Dark, and the initial 0x64
     * for any other value; the result is 1000 only if all 3 bytes are written.
     */
    @Override
    public int setPrintDensity(PrintDensity iPrintDensity) {
        int iRet = 1000;
        byte[] bSend = new byte[]{0x1d, 0x45, 0x64};
        int iSendSize = 0;
        LogManager.writeLog(D, "setPrintDensity --enter,parameter:"
                + iPrintDensity + "\r\n");
        if (iPrintDensity == PrintDensity.Undertint) {
            bSend[2] = 0x14;
        } else if (iPrintDensity == PrintDensity.Dark) {
            bSend[2] = (byte) 0xC8;
        }
        iSendSize = WriteBuffer(bSend, 0, 3, WRITETIMEOUT);
        if (iSendSize == 3) {
            iRet = 1000;
        } else {
            LogManager.writeLog(E, "setPrintDensity,write error."
                    + "size =" + iSendSize + "\r\n");
            iRet = 1001;
        }
        LogManager.writeLog(D,
                "setPrintDensity --out,error_code =" + iRet + "\r\n");
        return iRet;
    }

    /**
     * Scales the bitmap to 384 pixels wide, then picks the encoder. Clearer uses the grey path,
     * Normal uses the raster path with dithering (iPagingCount 1), and any other quality, null
     * included, uses the raster path with a plain threshold.
     */
    @Override
    public int printBitmap(Bitmap bitmap, BitmapQuality bitmapQuality) {
        int result = 0;
        Bitmap printBitmap = null;
        LogManager.writeLog(D, "printBitmap --enter,parameter:"
                + bitmap + "BitmapQuality:" + bitmapQuality + "\r\n");
        printBitmap = imageInitWithUIImage(bitmap, 384);

        // A null scaled image ends the call with 1003 before any command is sent.
        if (printBitmap == null) {
            LogManager.writeLog(E, "printBitmap error,error_code ="
                    + 1003 + "\r\n");
            return 1003;
        }
        if (bitmapQuality == BitmapQuality.Clearer) {
            result = _imageStandardModeGrayPrint(printBitmap);
        } else if (bitmapQuality == BitmapQuality.Normal) {
            result = _imageStandardModeRasterPrint(printBitmap, 1);
        } else {
            result = _imageStandardModeRasterPrint(printBitmap, 0);
        }
        LogManager.writeLog(D, "printBitmap --out,error_code ="
                + result + "\r\n");
        return result;
    }

    /**
     * Returns the converted image of the last print, the same object that was printed from rather
     * than a copy; null before any print.
     */
    public Bitmap saveBitmap() {
        return bitmap_new;
    }

    /**
     * Prints 4 grey bits per pixel. Each line becomes 4 bit planes of iPixels bytes, 24 lines are
     * gathered in bCmpPrint, compressed with QuickLZ and given a 9-byte header, and all blocks are
     * sent in one write between the enter and exit grey commands.
     */
    private int _imageStandardModeGrayPrint(Bitmap printBitmap) {
        int iPixels = 0;
        int iColor = 0;
        int iPrintI = 0;
        int iPrintJ = 0;
        int iBuffI = 0;
        int iWriteSize = 0;
        int iCmpSize = 0;
        int iCmpCount = 0;
        int iByteNum = 0;
        int iSendSize = 0;

        Bitmap grayImage = null;

        byte[] bCmd = null;
        byte[] bSend = null;
        byte[] bCompress = null;
        byte[] bCmpPrint = null;
        byte[] outBytes = null;
        // grey levels of 8 neighbouring pixels
        byte[] bDotFor1 = new byte[8];
        // the top 4 grey bits of those pixels, one byte per bit plane
        byte[] bDotFor8 = new byte[4];
        int iPrintBuffLen = 0;

        Arrays.fill(bDotFor1, (byte) 0);
        Arrays.fill(bDotFor8, (byte) 0);
        m_Lock.lock();
        // Rejects the image with 1003 only when both sides exceed 2040 pixels; the lock is
        // released on this return and on every later one.
        if (printBitmap.getHeight() > 2040 && printBitmap.getWidth() > 2040) {
            m_Lock.unlock();
            return 1003;
        }
        // Pixels are rewritten during conversion, so an immutable bitmap is first copied into a
        // mutable ARGB_8888 one.
        grayImage = printBitmap.isMutable() ? printBitmap : printBitmap.copy(Bitmap.Config.ARGB_8888, true);
        bitmap_new = grayImage;
        // bytes per line
        iPixels = (grayImage.getWidth() + 7) >> 3;
        // pixels in the last byte of a line
        iBuffI = ((grayImage.getWidth() - 1) & 0x07) + 1;
        // For a 100-pixel-wide image iPixels is 13 and iBuffI is (99 & 7) + 1 = 4, so the last
        // byte of each line covers 4 pixels; at the 384 width used by printBitmap it is 48 bytes
        // with 8 pixels in the last. The 3-byte enter command must be fully written before any
        // image data.
        iWriteSize = EnterAndExitGrayBmp(0);
        if (iWriteSize != 3) {
            m_Lock.unlock();
            return 1001;
        }
        // bCmd holds one line as 4 planes of iPixels bytes; iCmpSize then becomes the size of a
        // 24-line block, e.g. 48 × 4 × 24 = 4608 bytes at width 384, and bSend has room for height
        // / 24 + 1 such blocks with their 9-byte headers.
        iCmpSize = iPixels * 4;
        bCmd = new byte[iCmpSize];
        iCmpSize *= 24;
        iCmpCount = 0;
        bSend = new byte[(iCmpSize + 9) * (grayImage.getHeight() / 24 + 1)];
        bCmpPrint = new byte[iCmpSize];
        for (iPrintJ = 0; iPrintJ < grayImage.getHeight(); iPrintJ++) {
            for (iPrintI = 0; iPrintI < iPixels; iPrintI++) {
                for (iByteNum = 0; iByteNum < ((iPrintI == iPixels - 1) ? iBuffI
                        : 8); iByteNum++) {
                    iColor = grayImage.getPixel(iPrintI * 8 + iByteNum,
                            iPrintJ);
                    // Grey level 0..255 from the mean of R, G and B; the same value is stored back
                    // as an opaque grey pixel in bitmap_new.
                    bDotFor1[iByteNum] = (byte) _getGreyLevel(iColor, 1.0f);
                    iColor = bDotFor1[iByteNum] & 0xFF;
                    bDotFor1[iByteNum] = (byte) iColor;
                    iColor = 0xFF000000 | (iColor << 16) | (iColor << 8)
                            | iColor;
                    // keep the grey image for saveBitmap()
                    this.bitmap_new.setPixel(iPrintI * 8 + iByteNum, iPrintJ,
                            iColor);
                }
                // Plane 0 gathers bit 7 of the 8 grey levels, with the first pixel in the most
                // significant bit; planes 1 to 3 do the same for bits 6, 5 and 4. E.g. grey 0xB4
                // (1011 0100) contributes 1, 0, 1, 1 to planes 0 to 3.
                bDotFor8[0] = (byte) ((bDotFor1[0] & 0x80)
                        | (((bDotFor1[1] & 0x80) >> 1)
                        | ((bDotFor1[2] & 0x80) >> 2)
                        | ((bDotFor1[3] & 0x80) >> 3)
                        | ((bDotFor1[4] & 0x80) >> 4)
                        | ((bDotFor1[5] & 0x80) >> 5)
                        | ((bDotFor1[6] & 0x80) >> 6) | ((bDotFor1[7] & 0x80) >> 7)));
                bDotFor8[1] = (byte) (((bDotFor1[0] & 0x40) << 1)
                        | ((bDotFor1[1] & 0x40)
                        | ((bDotFor1[2] & 0x40) >> 1)
                        | ((bDotFor1[3] & 0x40) >> 2)
                        | ((bDotFor1[4] & 0x40) >> 3)
                        | ((bDotFor1[5] & 0x40) >> 4)
                        | ((bDotFor1[6] & 0x40) >> 5) | ((bDotFor1[7] & 0x40) >> 6)));
                bDotFor8[2] = (byte) (((bDotFor1[0] & 0x20) << 2)
                        | ((bDotFor1[1] & 0x20) << 1)
                        | ((bDotFor1[2] & 0x20)
                        | ((bDotFor1[3] & 0x20) >> 1)
                        | ((bDotFor1[4] & 0x20) >> 2)
                        | ((bDotFor1[5] & 0x20) >> 3)
                        | ((bDotFor1[6] & 0x20) >> 4) | ((bDotFor1[7] & 0x20) >> 5)));
                bDotFor8[3] = (byte) (((bDotFor1[0] & 0x10) << 3)
                        | ((bDotFor1[1] & 0x10) << 2)
                        | ((bDotFor1[2] & 0x10) << 1)
                        | ((bDotFor1[3] & 0x10)
                        | ((bDotFor1[4] & 0x10) >> 1)
                        | ((bDotFor1[5] & 0x10) >> 2)
                        | ((bDotFor1[6] & 0x10) >> 3) | ((bDotFor1[7] & 0x10) >> 4)));
                // Planes are inverted before storage, so a low grey level, i.e. a dark pixel, sets
                // bits; plane k of byte iPrintI lands at offset k × iPixels within the line.
                bCmd[iPrintI] = (byte) (~bDotFor8[0]);
                bCmd[iPrintI + iPixels] = (byte) (~bDotFor8[1]);
                bCmd[iPrintI + iPixels * 2] = (byte) (~bDotFor8[2]);
                bCmd[iPrintI + iPixels * 3] = (byte) (~bDotFor8[3]);
            }
            // Appends the line to the current block; iCmpCount is the fill level and goes back to
            // 0 after each full block.
            System.arraycopy(bCmd, 0, bCmpPrint, iCmpCount, bCmd.length);
            iCmpCount += bCmd.length;
            // every 24 lines are compressed and sent as one block
            if (((iPrintJ + 1) % 24 == 0) && (iPrintJ != 0)) {
                // Header: 3 fixed command bytes, the compressed length as low byte then high byte,
                // the connection's resolution, then the fixed bytes 0x00 0x18 0x00. A compressed
                // length of 1000 gives 0xE8 and 0x03, and the two length bytes hold at most 65535.
                bCompress = QuickLZ.compress(bCmpPrint, 3);
                iCmpSize = bCompress.length;
                // Clearing the block buffer means a shorter last block compresses with zeros after
                // its lines instead of lines left over from the previous block.
                Arrays.fill(bCmpPrint, (byte) 0);
                outBytes = new byte[iCmpSize + 9];
                outBytes[0] = 0x1d;
                outBytes[1] = 0x78;
                outBytes[2] = 0x01;
                // compressed size, low byte first
                outBytes[3] = (byte) (iCmpSize % 256);
                outBytes[4] = (byte) (iCmpSize / 256);
                outBytes[5] = (byte) bluetooth.getResolution();
                outBytes[6] = 0x00;
                outBytes[7] = 0x18;
                outBytes[8] = 0x00;
                System.arraycopy(bCompress, 0, outBytes, 9, iCmpSize);

                System.arraycopy(outBytes, 0, bSend, iPrintBuffLen,
                        outBytes.length);

                iPrintBuffLen += outBytes.length;
                iCmpCount = 0;
            } else if ((iPrintJ == grayImage.getHeight() - 1)
                    && (((iPrintJ + 1) % 24) != 0)) {
                // the remaining lines after the last full block
                bCompress = QuickLZ.compress(bCmpPrint, 3);
                iCmpSize = bCompress.length;

                outBytes = new byte[iCmpSize + 9];
                outBytes[0] = 0x1d;
                outBytes[1] = 0x78;
                outBytes[2] = 0x01;
                outBytes[3] = (byte) (iCmpSize % 256);
                outBytes[4] = (byte) (iCmpSize / 256);
                outBytes[5] = (byte) bluetooth.getResolution();
                outBytes[6] = 0x00;
                outBytes[7] = 0x18;
                outBytes[8] = 0x00;
                System.arraycopy(bCompress, 0, outBytes, 9, iCmpSize);
                System.arraycopy(outBytes, 0, bSend, iPrintBuffLen,
                        outBytes.length);
                iPrintBuffLen += outBytes.length;
            }
        }

        // All blocks go out in one write of iPrintBuffLen bytes, the filled part of bSend rather
        // than its whole capacity.
        iSendSize = WriteBuffer(bSend, 0, iPrintBuffLen, WRITETIMEOUT);
        src = new byte[iPrintBuffLen];
        src = bSend;
        // On a short write the rest is sent from the returned offset and the exit command is sent,
        // but the call returns 1001 either way.
        if (iSendSize != iPrintBuffLen) {
            iSendSize = WriteBuffer(bSend, iSendSize, iPrintBuffLen
                    - iSendSize, WRITETIMEOUT);
            EnterAndExitGrayBmp(1);
            m_Lock.unlock();
            return 1001;
        }
        // Success needs both the data and the 3-byte exit command to be fully written.
        iWriteSize = EnterAndExitGrayBmp(1);
        if (iWriteSize != 3) {
            m_Lock.unlock();
            return 1001;
        }
        m_Lock.unlock();
        return 1000;
    }

    /**
     * Sends the 3-byte command that brackets grey printing: last byte 0x08 when iFlag is 0 and
     * 0x09 for any other flag. Returns the byte count, where 3 means success, and calls the
     * connection directly rather than through the synchronized WriteBuffer.
     */
    private int EnterAndExitGrayBmp(int iFlag) {
        int iWriteSize = 0;
        byte[] bCmd = new byte[]{0x1d, 0x78, (byte) 0x08};
        if (iFlag == 0) {
            iWriteSize = bluetooth.WriteData(bCmd, 0, 3, WRITETIMEOUT);
        } else {
            bCmd[2] = 0x09;
            iWriteSize = bluetooth.WriteData(bCmd, 0, 3, WRITETIMEOUT);
        }
        return iWriteSize;
    }

    /**
     * Raster counterpart with a 4-byte command ending in 0x08 for iFlag 0, sent before the data,
     * or 0x09 otherwise, sent after it; callers require a return of 4.
     */
    private int EnterAndExitRasterBmp(int iFlag) {
        int iWriteSize = 0;
        byte[] bCmd = new byte[]{0x1d, 0x76, (byte) 0x30, 0x08};
        if (iFlag == 0) {
            iWriteSize = bluetooth.WriteData(bCmd, 0, 4, WRITETIMEOUT);
        } else {
            bCmd[3] = 0x09;
            iWriteSize = bluetooth.WriteData(bCmd, 0, 4, WRITETIMEOUT);
        }
        return iWriteSize;
    }

    /**
     * Prints 1 bit per pixel: each line becomes an 8-byte header followed by iPixels bytes with a
     * bit set for each pixel whose grey level is below 127, and all lines go out in one write
     * between the raster enter and exit commands. With iPagingCount 1 the image is dithered first.
     */
    private int _imageStandardModeRasterPrint(Bitmap printBitmap,
                                              int iPagingCount) {

        int iPixels = 0;
        int iColor = 0;
        int iGray = 0;
        int iPrintI = 0;
        int iPrintJ = 0;
        int iBuffI = 0;
        int iWriteSize = 0;
        int iSendSize = 0;
        int iByteNum = 0;
        Bitmap grayImage = null;
        // header sent before every raster line
        byte[] bCmd = new byte[8];
        byte[] bLine = null;
        byte[] bSend = null;
        byte[] bDot = new byte[]{(byte) 128, 64, 32, 16, 8, 4, 2, 1};
        int iPrintBuffLen = 0;
        // Header bytes 3, 5 and 7 stay 0 and byte 6 is 1; byte 4 is overwritten with the
        // connection's resolution before the first line is built.
        bCmd[0] = 0x1d;
        bCmd[1] = 0x76;
        bCmd[2] = 0x30;
        bCmd[4] = 0x30;
        bCmd[6] = 0x01;

        // pixels are written back, so an immutable bitmap is copied first
        if (!printBitmap.isMutable()) {
            grayImage = printBitmap.copy(Bitmap.Config.ARGB_8888, true);
        } else {
            grayImage = printBitmap;
        }
        // Unlike the grey path, the copy is made before locking; the size check again rejects the
        // image only when both sides exceed 2040.
        m_Lock.lock();
        if (grayImage.getHeight() > 2040 && grayImage.getWidth() > 2040) {
            m_Lock.unlock();
            return 1003;
        }

        // Dithering rewrites every pixel to grey 0 or 255, so the threshold below reproduces its
        // pattern unchanged.
        if (iPagingCount == 1) {
            convertToMonochromeSteinbertDithering(grayImage,
                    grayImage.getWidth(), grayImage.getHeight(), 1.0);
        }
        this.bitmap_new = grayImage;
        iPixels = (grayImage.getWidth() + 7) >> 3;
        iBuffI = ((grayImage.getWidth() - 1) & 0x07) + 1;

        iWriteSize = EnterAndExitRasterBmp(0);
        if (iWriteSize != 4) {
            m_Lock.unlock();
            return 1001;
        }
        bCmd[4] = (byte) bluetooth.getResolution();
        bLine = new byte[iPixels];
        // Capacity is exact at (8 + iPixels) bytes per line, e.g. 56 × 300 = 16800 bytes for a 384
        // × 300 image.
        bSend = new byte[(bCmd.length + iPixels) * grayImage.getHeight()];
        for (iPrintJ = 0; iPrintJ < grayImage.getHeight(); iPrintJ++) {
            System.arraycopy(bCmd, 0, bSend, iPrintBuffLen, bCmd.length);
            iPrintBuffLen += bCmd.length;
            Arrays.fill(bLine, (byte) 0);
            for (iPrintI = 0; iPrintI < iPixels; iPrintI++) {
                for (iByteNum = 0; iByteNum < ((iPrintI == iPixels - 1) ? iBuffI
                        : 8); iByteNum++) {
                    // Each pixel is first painted white and repainted with 0x00000000 only if it
                    // prints, leaving bitmap_new as the printed bit pattern; bDot puts the
                    // leftmost pixel of each byte in bit 7.
                    iColor = grayImage.getPixel(iPrintI * 8 + iByteNum, iPrintJ);
                    iGray = _getGreyLevel(iColor, 1.0f);
                    grayImage.setPixel(iPrintI * 8 + iByteNum, iPrintJ,
                            0xFFFFFFFF);
                    // Grey 126 and below prints a dot; 127 and above stays blank.
                    if (iGray < 127) {
                        bLine[iPrintI] |= bDot[iByteNum];
                        grayImage.setPixel(iPrintI * 8 + iByteNum, iPrintJ,
                                0x00000000);
                    }
                }
            }
            System.arraycopy(bLine, 0, bSend, iPrintBuffLen, bLine.length);
            iPrintBuffLen += bLine.length;
        }
        // A short write is followed by one attempt to send the rest and then the exit command, but
        // the result is still 1001.
        iWriteSize = WriteBuffer(bSend, 0, iPrintBuffLen, WRITETIMEOUT);
        src = new byte[bSend.length];
        src = bSend;
        if (iWriteSize != iPrintBuffLen) {
            iSendSize = WriteBuffer(bSend, iWriteSize, iPrintBuffLen
                    - iWriteSize, WRITETIMEOUT);
            EnterAndExitRasterBmp(1);
            m_Lock.unlock();
            return 1001;
        }
        // Success also needs the 4-byte exit command to be fully written.
        iWriteSize = EnterAndExitRasterBmp(1);
        if (iWriteSize != 4) {
            m_Lock.unlock();
            return 1001;
        }
        m_Lock.unlock();
        return 1000;
    }

    // error diffusion dithering, scanning the lines in alternating directions
    private void convertToMonochromeSteinbertDithering(Bitmap bitmap,
                                                       int width, int height, double threshold) {
        // Error is kept per pixel as accumulated darkness, 255 minus the grey level. A pixel turns
        // black once its total reaches 255, which is then subtracted, and the remainder is spread
        // in sixteenths: 7 to the next pixel in scan direction, 5 below, 3 below-behind and 1
        // below-ahead. The extra column and row make the array one larger than the image in each
        // direction.
        long error[][] = new long[width + 1][height + 1];
        for (int i = 0; i < height + 1; i++) {
            for (int j = 0; j < width + 1; j++) {
                error[j][i] = 0;
            }
        }
        for (int y = 0; y < height; y++) {
            // Even rows run left to right and odd rows right to left, and each branch mirrors the
            // horizontal neighbour offsets to match its direction.
            if ((y & 0x01) == 0)
                for (int x = 0; x < width; x++) {
                    int temp = _getGreyLevel(bitmap.getPixel(x, y), 1.0f);
                    error[x][y] += 255 - temp;
                    // Black is written as 0x00000000 and white as Color.WHITE, which _getGreyLevel
                    // reads as 0 and 255.
                    if (error[x][y] >= 255) {
                        error[x][y] -= 255;
                        bitmap.setPixel(x, y, 0x00000000);
                    } else {
                        bitmap.setPixel(x, y, Color.WHITE);
                    }
                    // Integer division drops remainders: for grey 200 with no inherited error the
                    // total is 55, the pixel stays white, nn is 3 and the neighbours get 21, 15, 9
                    // and 3, so 7 of the 55 are not passed on.
                    long nn = error[x][y] / 16;
                    if (x < width - 1)
                        error[x + 1][y] += 7 * nn;
                    if (y < height - 1) {
                        error[x][y + 1] += 5 * nn;
                        if (x > 0)
                            error[x - 1][y + 1] += 3 * nn;
                        if (x < width - 1)
                            error[x + 1][y + 1] += 1 * nn;
                    }
                }
            else
                for (int x = width - 1; x >= 0; x--) {
                    int temp = _getGreyLevel(bitmap.getPixel(x, y), 1.0f);
                    error[x][y] += 255 - temp;
                    if (error[x][y] >= 255) {
                        error[x][y] -= 255;
                        bitmap.setPixel(x, y, 0x00000000);
                    } else {
                        bitmap.setPixel(x, y, Color.WHITE);
                    }
                    long nn = error[x][y] / 16;
                    if (x > 0)
                        error[x - 1][y] += 7 * nn;
                    if (y < height - 1) {
                        error[x][y + 1] += 5 * nn;
                        if (x < width - 1)
                            error[x + 1][y + 1] += 3 * nn;
                        if (x > 0)
                            error[x - 1][y + 1] += 1 * nn;
                    }
                }
        }
    }

    private int PixelBrightness(int color, float fR) {
        float pixB = (float) ((color | 0xffffff00) & 0xFF);
        float pixG = (float) (((color | 0xffff00ff) >> 8) & 0xFF);
        float pixR = (float) (((color | 0xff00ffff) >> 16) & 0xFF);
        int temp = (int) (0.299 * pixR + 0.587 * pixG + 0.114 * pixB);
        int result = (int) (temp * fR);
        if (result > 255)
            return 255;
        else
            return result;
    }

    /**
     * Mean of the red, green and blue channels, scaled by fR and capped at 255, with alpha
     * ignored: pure red gives 255 / 3 = 85, and a fully transparent pixel still reads as its
     * colour channels.
     */
    private int _getGreyLevel(int color, float fR) {
        float R = Color.red(color);
        float B = Color.blue(color);
        float G = Color.green(color);
        int iPixel = (int) ((float) ((R + G + B) / 3.0) * fR);
        if (iPixel > 255)
            return 255;
        else
            return iPixel;
    }

    // scales the image to the given width, keeping the aspect ratio
    private Bitmap imageInitWithUIImage(Bitmap image, int dstWidth) {
        Bitmap newImage;
        m_Lock.lock();
        try {
            // Height keeps the aspect ratio and is truncated: 800 × 600 becomes 384 × 288, and
            // 1000 × 333 gives 127.872, so 127. Narrower images are enlarged, and with filter
            // false pixels are sampled rather than interpolated.
            int imageHeight = image.getHeight();
            int imageWidth = image.getWidth();
            int newImageHeight = (int) ((double) imageHeight * (double) dstWidth / (double) imageWidth);
            newImage = Bitmap.createScaledBitmap(image, dstWidth, newImageHeight,
                    false);
        } finally {
            m_Lock.unlock();
        }
        return newImage;
    }

    /**
     * Sends two 7-byte queries that differ only in the last byte, each expecting a 31-byte reply;
     * bytes 6 to 30 of each reply form one part. A failed write or short read swaps in a zeroed
     * buffer, so that part stays null and the joined result contains the text null; the two parts
     * are joined with CRLF.
     */
    @Override
    public String getFirmwareVersion() {
        String flag = null;
        String flag2 = null;
        int iWriteSize = 0;
        byte[] recbuf = new byte[64];
        byte[] recbuf1 = new byte[64];
        byte[] recbuf2 = new byte[64];
        byte[] recbuf3 = new byte[64];
        byte[] sendbuf = new byte[]{0x1d, (byte) 0x99, 0x42, 0x45,
                (byte) 0x92, (byte) 0x9a,
                0x35};
        byte[] sendbuf1 = new byte[]{0x1d, (byte) 0x99, 0x42, 0x45,
                (byte) 0x92, (byte) 0x9a,
                0x37};
        LogManager.writeLog(D, "getFirmwareVersion --enter\r\n");
        iWriteSize = WriteBuffer(sendbuf, 0, sendbuf.length, WRITETIMEOUT);
        if (iWriteSize == sendbuf.length) {
            iWriteSize = ReadBuffer(recbuf, 0, 31, WRITETIMEOUT);
            LogManager.writeLog(D, "getFirmwareVersion,error_code =" + iWriteSize + "recbuf =" + recbuf
                    + "\r\n");
            if (iWriteSize != 31) {
                LogManager.writeLog(E, "getFirmwareVersion---ReadBuffer error,recbuf =" + recbuf + "nReturn = " + iWriteSize + "\r\n");
                recbuf = new byte[64];
            }
        } else {
            LogManager.writeLog(E, "getFirmwareVersion---WriteBuffer error,nReturn =" + iWriteSize + "\r\n");
            recbuf = new byte[64];
        }

        iWriteSize = WriteBuffer(sendbuf1, 0, sendbuf1.length, WRITETIMEOUT);
        if (iWriteSize == sendbuf1.length) {
            iWriteSize = ReadBuffer(recbuf1, 0, 31, WRITETIMEOUT);
            LogManager.writeLog(D, "getFirmwareVersion,error_code =" + iWriteSize + "recbuf1 =" + recbuf1
                    + "\r\n");
            if (iWriteSize != 31) {
                LogManager.writeLog(E, "getFirmwareVersion---ReadBuffer error,recbuf1 =" + recbuf1 + "nReturn = " + iWriteSize + "\r\n");
                recbuf1 = new byte[64];
            }
        } else {
            LogManager.writeLog(E, "getFirmwareVersion---WriteBuffer error,nReturn =" + iWriteSize + "\r\n");
            recbuf1 = new byte[64];
        }
        System.arraycopy(recbuf, 6, recbuf2, 0, 25);
        System.arraycopy(recbuf1, 6, recbuf3, 0, 25);
        // A part whose first byte is zero counts as absent; other parts are built from the full
        // 64-byte buffer, so trailing zero bytes become NUL characters in the string.
        if (recbuf2[0] != 0) {
            flag = new String(recbuf2);
        }
        if (recbuf3[0] != 0) {
            flag2 = new String(recbuf3);
        }
        // The logged code is only the byte count of the second exchange.
        LogManager.writeLog(D, "getFirmwareVersion --out,error_code =" + iWriteSize + "\r\n");
        return flag + "\r\n" + flag2;
    }

    /**
     * Clamps nTime to 10..720 and sends it in a 10-byte command, low byte at index 7 and high byte
     * at index 8: 300 gives 44 and 1, 5 becomes 10 and 1000 becomes 720. Bytes 4 and 5 stay 0.
     */
    @Override
    public int setCloseTime(int nTime) {
        int iRet = 1000;
        byte[] bSend = new byte[10];
        bSend[0] = 0x1d;
        bSend[1] = 0x28;
        bSend[2] = 0x41;
        bSend[3] = 0x02;
        bSend[6] = 0x0a;
        bSend[9] = 0x21;
        int iSendSize = 0;
        int data1 = 0;
        int data2 = 0;
        if (nTime < 10) {
            nTime = 10;
        } else if (nTime > 720) {
            nTime = 720;
        }
        data2 = nTime / 256;
        data1 = nTime % 256;
        bSend[7] = (byte) data1;
        bSend[8] = (byte) data2;
        LogManager.writeLog(D, "setCloseTime --enter,nTime=:" + nTime + "data1 = " + data1
                + "data2 = " + data2 + "\r\n");
        iSendSize = WriteBuffer(bSend, 0, 10, WRITETIMEOUT);
        if (iSendSize == 10) {
            iRet = 1000;
        } else {
            iRet = 1001;
            LogManager.writeLog(E, "setCloseTime -- error,"
                    + "size =" + iSendSize + "\r\n");
        }
        LogManager.writeLog(D,
                "setCloseTime --out,error_code =" + iRet + "\r\n");
        return iRet;
    }

    /**
     * Sends 3 bytes, expects an 8-byte reply and builds the time from byte 6 (unsigned) plus byte
     * 7 as the high byte, so 0x2C 0x01 gives 300. The return doubles as time or error code: a
     * short read sets 1000, which, like any value outside 10..720, is then turned into 1001.
     */
    @Override
    public int getCloseTime() {
        int iRet = 1000;
        int iReadSize = 0;
        byte[] bSend = {0x1b, 0x6a, 0x21};
        byte[] bRec = new byte[64];
        int iWriteSize = 0;
        int data1 = 0;
        int data2 = 0;
        int nTime = 0;
        iWriteSize = WriteBuffer(bSend, 0, bSend.length, WRITETIMEOUT);
        if (iWriteSize == 3) {
            iReadSize = ReadBuffer(bRec, 0, 8, WRITETIMEOUT);
            if (iReadSize == 8) {
                data1 = 0XFF & bRec[6];
                data2 = bRec[7];
                nTime = data2 * 256 + data1;
                iRet = nTime;
            } else {
                iRet = 1000;
            }
        } else {
            LogManager.writeLog(E, "getCloseTime -- error,"
                    + "size =" + iWriteSize + "\r\n");
            iRet = 1001;
        }
        if ((iRet < 10) || (iRet > 720)) {
            LogManager.writeLog(E, "getCloseTime -- error,"
                    + "nReturn =" + iRet + "\r\n");
            iRet = 1001;
        }
        LogManager.writeLog(D,
                "getCloseTime --out,error_code =" + iRet + "\r\n");
        return iRet;
    }

    /**
     * Under m_Lock, sends an 8-byte query and expects 18 bytes back; bytes 6 to 17 become a
     * 12-character string. On a failed write or short read the buffer is replaced with zeros,
     * giving 12 NUL characters rather than null.
     */
    @Override
    // reads the printer's MAC address
    public String getMACAddress() {
        int iReadSize = 0;
        int iWriteSize = 0;
        byte[] macAddress = new byte[12];
        byte[] recbuf = new byte[1024];
        byte[] sendbuf = new byte[8];
        sendbuf[0] = 0x1d;
        sendbuf[1] = 0x28;
        sendbuf[2] = 0x41;
        sendbuf[3] = 0x02;
        sendbuf[6] = 0x07;
        sendbuf[7] = 0x05;
        LogManager.writeLog(D, "getMACAddress --enter" + "\r\n");
        m_Lock.lock();
        iWriteSize = WriteBuffer(sendbuf, 0, sendbuf.length, WRITETIMEOUT);
        // Each branch releases the lock itself, so the copy and string building below run without
        // it.
        if (iWriteSize == sendbuf.length) {
            iReadSize = ReadBuffer(recbuf, 0, 18, WRITETIMEOUT);
            if (iReadSize != 18) {
                LogManager.writeLog(E, "getMACAddress---ReadBuffer error,"
                        + "nReturn = " + iReadSize + "recbuf" + recbuf + "\r\n");
                recbuf = new byte[1024];
                m_Lock.unlock();
            } else {
                LogManager.writeLog(D, "getMACAddress --recbuf = "
                        + recbuf + "\r\n");
                m_Lock.unlock();
            }
        } else {
            LogManager.writeLog(E, "getMACAddress---WriteBuffer error,"
                    + "nReturn = " + iWriteSize + "\r\n");
            recbuf = new byte[1024];
            m_Lock.unlock();
        }
        System.arraycopy(recbuf, 6, macAddress, 0, 12);
        LogManager.writeLog(D, "getMACAddress --out,MACAddress ="
                + macAddress.toString() + "\r\n");
        return new String(macAddress);
    }

    /**
     * Sends 3 bytes ending in 0x01, or 0x00 for EnableStatus.disenable; the result is 1000 only if
     * all 3 are written.
     */
    @Override
    public int setEnableStatus(EnableStatus bParameter) {
        int iRet = 1000;
        byte[] bSend = new byte[]{0x1d, 0x61, 0x01};
        int iSendSize = 0;
        LogManager.writeLog(D, "setEnableStatus --enter,parameter:"
                + bParameter + "\r\n");
        if (bParameter == EnableStatus.disenable) {
            bSend[2] = 0x00;
        }
        iSendSize = WriteBuffer(bSend, 0, 3, WRITETIMEOUT);
        if (iSendSize == 3) {
            iRet = 1000;
        } else {
            LogManager.writeLog(E, "setEnableStatus,write error."
                    + "size =" + iSendSize + "\r\n");
            iRet = 1001;
        }
        LogManager.writeLog(D,
                "setEnableStatus --out,error_code =" + iRet + "\r\n");
        return iRet;
    }

    /**
     * Streams a file to the printer under m_Lock, with nTransLength as the write timeout: files
     * over 3 MiB go out in 3 MiB chunks followed by the remainder, and smaller ones in one write.
     * Any open, size, read or write failure returns 1001. A failed open unlocks directly, and
     * every other exit goes through closeAndUnlock.
     */
    public int FirmwareTest(String fname, int nTransLength) {
        int iRet = 1000;
        int iPagingCount = 0;
        int iFragment = 0;
        byte[] bSend = null;
        FileInputStream bin = null;
        int istest = 0;
        int n = 0;
        m_Lock.lock();
        try {
            bin = new FileInputStream(fname);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            m_Lock.unlock();
            return 1001;
        }
        try {
            iPagingCount = bin.available();
        } catch (IOException e) {
            e.printStackTrace();
            closeAndUnlock(bin);
            return 1001;
        }
        // E.g. a 7 MiB file (7340032 bytes) gives 2 full chunks and a 1048576-byte remainder; a
        // chunk is sent only if the read filled it completely.
        if (iPagingCount > 3 * 1024 * 1024) {
            bSend = new byte[3 * 1024 * 1024];
            Arrays.fill(bSend, (byte) 0);
            iFragment = iPagingCount
                    % (3 * 1024 * 1024);
            iPagingCount = iPagingCount / (3 * 1024 * 1024);
            for (n = 0; n < iPagingCount; n++) {
                try {
                    istest = bin.read(bSend, 0, 3 * 1024 * 1024);
                } catch (IOException e) {
                    e.printStackTrace();
                    closeAndUnlock(bin);
                    return 1001;
                }
                if (istest != (3 * 1024 * 1024)) {
                    closeAndUnlock(bin);
                    return 1001;
                }
                istest = WriteBuffer(bSend, 0, (3 * 1024 * 1024),
                        nTransLength);
                if (istest != (3 * 1024 * 1024)) {
                    closeAndUnlock(bin);
                    return 1001;
                }
            }
            if (iFragment != 0) {
                try {
                    istest = bin.read(bSend, 0, iFragment);
                } catch (IOException e) {
                    e.printStackTrace();
                    closeAndUnlock(bin);
                    return 1001;
                }
                if (istest != iFragment) {
                    closeAndUnlock(bin);
                    return 1001;
                }
                // The remainder reuses the chunk buffer from offset 0, and only istest bytes of it
                // are sent.
                if (WriteBuffer(bSend, 0, istest, nTransLength) != istest) {
                    closeAndUnlock(bin);
                    return 1001;
                }
            }
        } else {
            // A file of at most 3 MiB is read into a buffer sized by available() and sent in one
            // write.
            try {
                bSend = new byte[bin.available()];
                bin.read(bSend);
            } catch (IOException e) {
                e.printStackTrace();
                closeAndUnlock(bin);
                return 1001;
            }
            if (WriteBuffer(bSend, 0, bSend.length, nTransLength) != bSend.length) {
                closeAndUnlock(bin);
                return 1001;
            }
        }
        closeAndUnlock(bin);
        return iRet;
    }

    /**
     * Same transfer as FirmwareTest but with 1 MiB chunks, e.g. 2.5 MiB (2621440 bytes) gives 2
     * chunks and a 524288-byte remainder. Here a missing or unsizable file returns 1003, and other
     * failures return 1001.
     */
    @Override
    public int updateFirmware(String fname, int nTransLength) {
        int iRet = 1000;
        int iPagingCount = 0;
        int iFragment = 0;
        byte[] bSend = null;
        FileInputStream bin = null;
        int istest = 0;
        int n = 0;
        m_Lock.lock();
        try {
            bin = new FileInputStream(fname);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            m_Lock.unlock();
            return 1003;
        }
        try {
            iPagingCount = bin.available();
        } catch (IOException e) {
            e.printStackTrace();
            closeAndUnlock(bin);
            return 1003;
        }
        if (iPagingCount > 1024 * 1024) {
            bSend = new byte[1024 * 1024];
            Arrays.fill(bSend, (byte) 0);
            iFragment = iPagingCount
                    % (1024 * 1024);
            iPagingCount = iPagingCount / (1024 * 1024);
            for (n = 0; n < iPagingCount; n++) {
                try {
                    istest = bin.read(bSend, 0, 1024 * 1024);
                } catch (IOException e) {
                    e.printStackTrace();
                    closeAndUnlock(bin);
                    return 1001;
                }
                if (istest != (1024 * 1024)) {
                    closeAndUnlock(bin);
                    return 1001;
                }
                istest = WriteBuffer(bSend, 0, (1024 * 1024),
                        nTransLength);
                if (istest != (1024 * 1024)) {
                    closeAndUnlock(bin);
                    return 1001;
                }
            }
            if (iFragment != 0) {
                try {
                    istest = bin.read(bSend, 0, iFragment);
                } catch (IOException e) {
                    e.printStackTrace();
                    closeAndUnlock(bin);
                    return 1001;
                }
                if (istest != iFragment) {
                    closeAndUnlock(bin);
                    return 1001;
                }
                if (WriteBuffer(bSend, 0, istest, nTransLength) != istest) {
                    closeAndUnlock(bin);
                    return 1001;
                }
            }
        } else {
            try {
                bSend = new byte[bin.available()];
                bin.read(bSend);
            } catch (IOException e) {
                e.printStackTrace();
                closeAndUnlock(bin);
                return 1001;
            }
            if (WriteBuffer(bSend, 0, bSend.length, nTransLength) != bSend.length) {
                closeAndUnlock(bin);
                return 1001;
            }
        }
        closeAndUnlock(bin);
        return iRet;
    }

    /**
     * Closes the stream, printing any close failure, and then always releases m_Lock, so a caller
     * must hold the lock when calling it.
     */
    private void closeAndUnlock(FileInputStream bin) {
        try {
            bin.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        m_Lock.unlock();
    }

    private void Sleep(int sleepTime) {
        try {
            Thread.sleep(sleepTime);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a 3-byte query expecting a 14-byte reply; bytes 6 to 13 become an 8-character serial.
     * The result is null when the write or read fails or when the first of those bytes is 0.
     */
    @Override
    // reads the factory serial number
    public String getSerialNumberofFactory() {
        byte[] recbuf = new byte[64];
        byte[] recbuf2 = new byte[8];
        int iWriteSize = 0;
        byte[] sendbuf = new byte[]{0x1d, (byte) 0x49, 0x44};
        String SNbuf = null;
        LogManager.writeLog(D, "getSerialNumberofFactory --enter"
                + "\r\n");
        iWriteSize = WriteBuffer(sendbuf, 0, sendbuf.length, WRITETIMEOUT);
        if (iWriteSize == sendbuf.length) {
            iWriteSize = ReadBuffer(recbuf, 0, 14, WRITETIMEOUT);
            LogManager.writeLog(D, "getSerialNumberofFactory,error_code =" + iWriteSize + "recbuf =" + recbuf
                    + "\r\n");
            if (iWriteSize != 14) {
                LogManager.writeLog(E, "getSerialNumberofFactory---ReadBuffer error,recbuf =" + recbuf + "nReturn = " + iWriteSize + "\r\n");
                recbuf = new byte[64];
            }
        } else {
            LogManager.writeLog(E, "getSerialNumberofFactory---WriteBuffer error,nReturn =" + iWriteSize + "\r\n");
            recbuf = new byte[64];
        }
        System.arraycopy(recbuf, 6, recbuf2, 0, 8);
        if (recbuf2[0] != 0) {
            SNbuf = new String(recbuf2);
        }
        LogManager.writeLog(D, "getSerialNumberofFactory --out,error_code ="
                + iWriteSize + "\r\n");
        return SNbuf;
    }

    /**
     * Returns a fixed version string without contacting the printer.
     */
    @Override
    public String getSoftwareVersion() {
        return "V1.0.0.4";
    }

}
