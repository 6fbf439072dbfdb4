/*
 * Keeps one shared RFCOMM link to a printer and moves bytes both ways. OpenDevice connects,
 * publishes the streams and starts a Reader thread that splits the incoming stream into headed
 * messages. Status messages update the status map and are relayed as broadcasts, and the rest are
 * appended to rxBuf, from which ReadData takes bytes under rxLock. WriteData sends on the caller's
 * thread in slices, one writer at a time. When the stream ends or fails, the Reader tears the link
 * down through linkEnded, unless a newer call has already closed or replaced its socket.
 */
package com.garrozo.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 蓝牙串口（SPP，RFCOMM）连接打印机，整个应用共用一个连接。
 * 打印机发来的每条消息都是 6 字节头 + 内容：头[1] 为 'S' 表示状态，头[2..3] 为内容长度（低位在前）；
 * 其余消息（查询的回复，连头一起）留给 ReadData。状态内容：[0] 纸张 0 正常/1 缺纸/2 标签定位错误/3 电量低，
 * [1] 电池 0 充足/1 电量低，[2] 充电 0 未充电/1 充电中/2 充满，[3] 电量百分比。
 * setBroadcast 之后，状态以 net.snbc.android.*_STATUS 广播转发，连接意外断开时发 BLUETHOOTH_STATUS = ABNORMAL。
 */
public class BluetoothAPI extends InterfaceAPI {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Largest slice handed to one write call, so the deadline is checked between slices; 10000
     * bytes go out as 4096, 4096 and 1808.
     */
    private static final int WRITE_CHUNK = 4096;
    // 动作与其字符串附加值的名字
    private static final String[][] STATUS = {
            {"net.snbc.android.PAPER_STATUS", "paperStatus"},
            {"net.snbc.android.BATTERY_STATUS", "batteryStatus"},
            {"net.snbc.android.CHARGE_STATUS", "chargeStatus"},
            {"net.snbc.android.CHARGING_STATUS", "charging"},
            {"net.snbc.android.ELECTRICITY_STATUS", "electricity"},
            {"net.snbc.android.BLUETHOOTH_STATUS", "bluethoothStatus"}};
    private static final String[] PAPER = {"POS_NORMAL", "ERR_NOPAPER", "ERR_LABELPOSITION", "POS_POWERSTARTAGE"};
    private static final String[] CHARGE = {"POS_NOCHARGE", "POS_CHARGING", "POS_ENDCHARGE"};

    private static BluetoothAPI instance;

    /**
     * Set by OpenDevice only after connect succeeds and cleared by CloseDevice; volatile because
     * WriteData and ReadData read these without the instance lock.
     */
    private volatile BluetoothSocket socket;
    private volatile OutputStream out;
    /**
     * Serializes WriteData callers so slices from two writes never interleave on the stream.
     */
    private final Object writeLock = new Object();
    /**
     * Guards rxBuf and rxLen; ReadData waits on it, and the Reader and CloseDevice notify it.
     */
    private final Object rxLock = new Object();
    /**
     * Unread non-status messages, headers included, sit in rxBuf[0, rxLen); the Reader grows and
     * appends, ReadData consumes from the front.
     */
    private byte[] rxBuf = new byte[1024];
    private int rxLen;
    /**
     * While null, relay sends nothing and leaves sent untouched.
     */
    private volatile Context broadcastContext;
    private final Map<String, String> status = new HashMap<>();
    /**
     * Last value broadcast per action, so relay(false) re-sends only what changed; guarded by the
     * status monitor.
     */
    private final Map<String, String> sent = new HashMap<>();

    private BluetoothAPI() {
    }

    public static synchronized BluetoothAPI getInstance(Context context) {
        if (instance == null) {
            instance = new BluetoothAPI();
        }
        return instance;
    }

    /**
     * mac 形如 00:15:83:D6:FD:81。返回 1000 已连接；1002 地址不合法；1001 蓝牙未开、系统不认识这个地址
     * （从未搜到或配对过，不去等连接超时）或连接失败。
     */
    @Override
    public synchronized int OpenDevice(String mac) {
        // checkBluetoothAddress accepts upper-case hex only, so a lower-case address is rejected
        // here.
        if (mac == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            return ERR_PARAM;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return ERR_PROCESSING;
        }
        // Drops any earlier link first; its Reader then fails and calls linkEnded, which waits for
        // this call's lock and then ignores that socket because it is no longer current.
        CloseDevice();
        try {
            BluetoothDevice device = adapter.getRemoteDevice(mac);
            if (device.getType() == BluetoothDevice.DEVICE_TYPE_UNKNOWN) {
                return ERR_PROCESSING;
            }
            adapter.cancelDiscovery();
            BluetoothSocket s = device.createRfcommSocketToServiceRecord(SPP_UUID);
            try {
                s.connect();
            } catch (IOException | RuntimeException e) {
                try {
                    // Closes the half-made socket and rethrows, so the outer catch returns
                    // ERR_PROCESSING with nothing published.
                    s.close();
                } catch (IOException ignored) {
                    // 连接已失败，关闭出错无需处理
                }
                throw e;
            }
            // Clears anything an old Reader appended after CloseDevice, so ReadData starts empty
            // on the new link.
            synchronized (rxLock) {
                rxLen = 0;
            }
            out = s.getOutputStream();
            // socket is the field ReadData and linkEnded test, so it is published after out.
            socket = s;
            // The Reader keeps this socket so linkEnded can tell it apart from a later connection.
            new Reader(s, s.getInputStream()).start();
            setStatus(5, "NORMAL");
            return POS_SUCCESS;
        } catch (IOException | RuntimeException e) {
            return ERR_PROCESSING;
        }
    }

    @Override
    public synchronized int CloseDevice() {
        // Fields are cleared before closing so writers and readers stop using the link at once; a
        // second call finds socket null and returns POS_SUCCESS.
        BluetoothSocket s = socket;
        socket = null;
        out = null;
        synchronized (rxLock) {
            rxLen = 0;
            // Wakes any waiting ReadData, which sees socket null and returns 0 from the now empty
            // buffer.
            rxLock.notifyAll();
        }
        if (s == null) {
            return POS_SUCCESS;
        }
        try {
            s.close();
            return POS_SUCCESS;
        } catch (IOException e) {
            return ERR_PROCESSING;
        }
    }

    /**
     * 写 data[offset, offset + len)，返回实际写出的字节数；断开、出错或超时时少于 len。
     */
    @Override
    public int WriteData(byte[] data, int offset, int len, int timeout) {
        OutputStream o = out;
        if (o == null || data == null || offset < 0 || len < 0 || offset + len > data.length) {
            return 0;
        }
        // The deadline is checked before each slice, so a timeout of 0 or less writes nothing, and
        // a slice already started is never cut short.
        long end = System.currentTimeMillis() + timeout;
        int done = 0;
        synchronized (writeLock) {
            try {
                while (done < len && System.currentTimeMillis() < end) {
                    int n = Math.min(WRITE_CHUNK, len - done);
                    o.write(data, offset + done, n);
                    done += n;
                }
                o.flush();
            } catch (IOException e) {
                // 已写出的字节数照实返回
            }
        }
        return done;
    }

    /**
     * 读 len 字节到 data[offset]，等到够数、超时或断开为止，返回读到的字节数。
     */
    @Override
    public int ReadData(byte[] data, int offset, int len, int timeout) {
        long end = System.currentTimeMillis() + timeout;
        synchronized (rxLock) {
            try {
                long left;
                // Waits for the remaining time in a loop because wait can wake early; it stops
                // once len bytes are buffered, the link is closed, or the deadline passes.
                while (rxLen < len && socket != null && (left = end - System.currentTimeMillis()) > 0) {
                    rxLock.wait(left);
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag and hands back whatever is buffered.
                Thread.currentThread().interrupt();
            }
            // Bytes come from the front regardless of message boundaries: with rxLen 10 and len 6
            // it returns 6, and the 4 left move to the front for the next call.
            int n = Math.max(0, Math.min(len, Math.min(rxLen, data.length - offset)));
            System.arraycopy(rxBuf, 0, data, offset, n);
            System.arraycopy(rxBuf, n, rxBuf, 0, rxLen - n);
            rxLen -= n;
            return n;
        }
    }

    // 每行字节数（384 点）
    public int getResolution() {
        return 48;
    }

    /**
     * 从此把打印机状态转发成广播，并马上补发已知的状态。纸张状态只在变化时发（收到就会提示）。
     */
    public void setBroadcast(Context context) {
        // The application context outlives any Activity passed in.
        broadcastContext = context.getApplicationContext();
        relay(true);
    }

    /**
     * False with no adapter, when the adapter refuses, or when the call throws SecurityException.
     */
    public boolean startDiscovery() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            return adapter != null && adapter.startDiscovery();
        } catch (SecurityException e) {
            return false;
        }
    }

    public boolean cancelDiscovery() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            return adapter != null && adapter.cancelDiscovery();
        } catch (SecurityException e) {
            return false;
        }
    }

    // BluetoothAdapter.STATE_*
    public int getState() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With no Bluetooth adapter the state reads as STATE_OFF.
        return adapter == null ? BluetoothAdapter.STATE_OFF : adapter.getState();
    }

    private void setStatus(int index, String value) {
        synchronized (status) {
            status.put(STATUS[index][0], value);
        }
        relay(false);
    }

    /**
     * Maps a status body onto the first five STATUS actions; bodies under 4 bytes are dropped.
     */
    private void onStatus(byte[] b) {
        if (b.length < 4) {
            return;
        }
        synchronized (status) {
            // Codes past a table's end clamp to its last name: paper code 7 becomes index 3,
            // charge code 5 becomes index 2.
            status.put(STATUS[0][0], PAPER[Math.min(b[0] & 0xFF, PAPER.length - 1)]);
            // Any nonzero battery byte counts as low.
            status.put(STATUS[1][0], b[1] == 0 ? "POS_SUFFICIENT" : "POS_POWERSTARTAGE");
            status.put(STATUS[2][0], CHARGE[Math.min(b[2] & 0xFF, CHARGE.length - 1)]);
            // "true" only for charge code 1, so a full battery (code 2) reads "false".
            status.put(STATUS[3][0], String.valueOf(b[2] == 1));
            // Read unsigned, so the byte 0xC8 becomes "200".
            status.put(STATUS[4][0], String.valueOf(b[3] & 0xFF));
        }
        relay(false);
    }

    /**
     * Broadcasts each action that has a value differing from the last one sent; with all set it
     * also re-sends every known value except paper, which still goes out if changed or never sent.
     * sent is updated under the lock, so one change is posted once.
     */
    private void relay(boolean all) {
        Context c = broadcastContext;
        if (c == null) {
            return;
        }
        synchronized (status) {
            for (String[] s : STATUS) {
                String v = status.get(s[0]);
                boolean changed = v != null && !v.equals(sent.get(s[0]));
                if (changed || (v != null && all && s != STATUS[0])) {
                    sent.put(s[0], v);
                    Intent intent = new Intent(s[0]).putExtra(s[1], v);
                    // Sent from the main thread, where the receivers run.
                    new Handler(Looper.getMainLooper()).post(() -> c.sendBroadcast(intent));
                }
            }
        }
    }

    /**
     * Called from the Reader when its stream ends; a socket already closed by CloseDevice or
     * replaced by OpenDevice no longer matches, so only a link that drops by itself reports
     * ABNORMAL.
     */
    private synchronized void linkEnded(BluetoothSocket s) {
        if (s != socket) {
            return;
        }
        CloseDevice();
        setStatus(5, "ABNORMAL");
    }

    /**
     * 连接期间一直读打印机发来的消息：状态转成广播，其余放进 ReadData 的缓冲。
     */
    private class Reader extends Thread {
        private final BluetoothSocket s;
        private final InputStream in;

        Reader(BluetoothSocket s, InputStream in) {
            super("BluetoothAPI-reader");
            // Daemon, so it never holds up shutdown; it exits only through the IOException catch.
            setDaemon(true);
            this.s = s;
            this.in = in;
        }

        @Override
        public void run() {
            byte[] head = new byte[6];
            try {
                while (true) {
                    readFully(head);
                    // With head[2] 0x10 and head[3] 0x01 the body is 272 bytes; a zero length
                    // gives an empty body.
                    byte[] body = new byte[(head[2] & 0xFF) | (head[3] & 0xFF) << 8];
                    readFully(body);
                    if (head[1] == 'S') {
                        onStatus(body);
                    } else {
                        synchronized (rxLock) {
                            // Grows to twice the needed size: rxLen 1000 plus a 100-byte body
                            // needs 1106 > 1024, so the buffer becomes 2212 bytes.
                            if (rxLen + 6 + body.length > rxBuf.length) {
                                rxBuf = Arrays.copyOf(rxBuf, 2 * (rxLen + 6 + body.length));
                            }
                            System.arraycopy(head, 0, rxBuf, rxLen, 6);
                            System.arraycopy(body, 0, rxBuf, rxLen + 6, body.length);
                            rxLen += 6 + body.length;
                            // Wakes ReadData to recheck whether enough bytes have arrived.
                            rxLock.notifyAll();
                        }
                    }
                }
            } catch (IOException e) {
                // Any read failure ends the thread here, including EOF and the close done by
                // CloseDevice.
                linkEnded(s);
            }
        }

        private void readFully(byte[] b) throws IOException {
            for (int got = 0; got < b.length; ) {
                // read may return fewer bytes than asked, so this loops until b is full; -1
                // becomes EOFException, so end of stream exits like an error.
                int n = in.read(b, got, b.length - got);
                if (n < 0) {
                    throw new EOFException();
                }
                got += n;
            }
        }
    }
}
