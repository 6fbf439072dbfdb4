/*
 * Appends byte buffers as lowercase hex lines to a file on the external storage root, or in the
 * app's private files directory when external storage is not mounted. init must run first, because
 * it stores the context, the file name, the storage flags and the local path that writeLog reads.
 * Each writeLog call checks the level and data, creates the file if missing, then appends one
 * line.
 */
package com.garrozo.log;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class RecordData {
	private static String LocalFilePath;
	private static long LocalSpace =0;
	private static final String LOG_TAG = "WriteLog";
	private static boolean sdCardCanWrite;
	private static boolean LocalCanWrite;
	private static final int MAX_FILE_LENGTH=5*1024*1024;
	private static String pathOfSDCard;
	public static String FILE_NAME;
	
	private static Context context;

	private RecordData() {
	}
	
	/*
	 * 获得内存剩余空间
	 */
	public static long getAvailableInternalMemorySize() {  
        File path = Environment.getDataDirectory();  
        Log.d(LOG_TAG,"path="+path.getPath());
        StatFs stat = new StatFs(path.getPath());  
        long blockSize = stat.getBlockSize();  
        long availableBlocks = stat.getAvailableBlocks();  
        return availableBlocks * blockSize; 
	}
	
	//初始化，提供上下文，文件名字
	public static void init(Context Context,String filename) {  
		context=Context;
		FILE_NAME=filename;
		// LocalFilePath is set only in this branch, the one where private storage is chosen.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			sdCardCanWrite=true;
			LocalCanWrite = false;
			Log.d(LOG_TAG,"SD卡已挂在，并且可以读写");
		}else{
			sdCardCanWrite=false;
			LocalCanWrite = true; 
			LocalFilePath=context.getFilesDir().getAbsolutePath();
			Log.d(LOG_TAG,"SD卡不存在");
		}
		if(sdCardCanWrite){
			pathOfSDCard=Environment.getExternalStorageDirectory().getAbsolutePath();
			Log.d(LOG_TAG,"SD卡路径为："+pathOfSDCard);
		}
	} 

	/*
	 * 写入日志，数据以十六进制文本记录
	 */
	public static boolean writeLog(String flag,byte[] info)
	{
		boolean FileOperate=false;
		// Only levels V, D, I, W and E are accepted; others return false.
		if(!(flag.equals("V")||flag.equals("D")||flag.equals("I")||flag.equals("W")||flag.equals("E"))){
			FileOperate=false;
			return FileOperate;
		}
		int length;
		length=info.length;
		// An empty array returns false without touching a file.
		if(length==0){
			FileOperate=false;
			return FileOperate;
		}
		File out=null;
		
		if(sdCardCanWrite){
			out=new File(pathOfSDCard+File.separator+FILE_NAME);		
		}else if(LocalCanWrite){
			out=new File(LocalFilePath+File.separator+FILE_NAME);
		}else{
			// Reached only before init, when both flags are still false.
			FileOperate=false;
			return FileOperate;
		}
		if (!out.exists()) {
			// A failed create is only printed; the open below then decides the result.
			try {
				out.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		FileOutputStream fos = null;
		try{
			if (sdCardCanWrite){
				fos = new FileOutputStream(out,true);
			}else{
				fos = new FileOutputStream(LocalFilePath+File.separator+FILE_NAME,true);
			}
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fos));
	        String str = bytesToHexString(info);
	        // Each call adds one line ending in CR LF, e.g. bytes 1 and 2 give 0102.
	        bw.write(str + "\r\n");
	        bw.close();
	        fos.close();
			FileOperate=true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			FileOperate=false;
		}catch (IOException e) {
			e.printStackTrace();	
			FileOperate=false;
		}
		return FileOperate;
	}
	public static String bytesToHexString(byte[] src){   
		StringBuilder stringBuilder = new StringBuilder("");   
		// Null or empty input returns null rather than an empty string.
		if (src == null || src.length <= 0) {   
			return null;   
		}   
		for (int i = 0; i < src.length; i++) {   
			// Masking with 0xFF turns a negative byte into 0 to 255, e.g. -1 becomes 255 and
			// prints ff.
			int v = src[i] & 0xFF;   
			String hv = Integer.toHexString(v);   
			// Single-digit values get a leading zero, e.g. 10 gives a and is written 0a, so every
			// byte takes two characters.
			if (hv.length() < 2) {   
				stringBuilder.append(0);   
			}   
			stringBuilder.append(hv);   
		}   
		return stringBuilder.toString();   
	}   
	
	private static boolean isExist(){
		// 在应用私有文件列表中查找日志文件
		boolean EXIST=false;
		// Looks only at the app's private file names, not at the external storage path.
		String[] files = context.fileList(); 
		for (int i = 0; i < files.length; i++) {
			if (files[i].equals(FILE_NAME)) {
				EXIST=true;
				break;
			}
		}
		return EXIST;
	}
	public static boolean write(String content) { 
		String text = content + "\n";
		// Starts true, so false comes only from a failed open, write or close; if the file is not
		// listed, nothing is written and true is returned.
		boolean EXIST=true;
		FileOutputStream fos = null; 
		if(isExist()){		
			try {
				fos = context.openFileOutput(FILE_NAME, Context.MODE_APPEND); 
				EXIST=true;
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
				EXIST=false;
			}
			byte[] bytes=text.getBytes();			
			if(fos!=null){
				try {
					fos.write(bytes); 
				} catch (IOException e) {
					e.printStackTrace();
					EXIST=false;
				}
				try {
					fos.close(); 
				} catch (Exception e) {
					e.printStackTrace();
					EXIST=false;
				}
			}
		}
		return EXIST;
		
		
	} 
}
