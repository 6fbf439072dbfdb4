/*
 * Appends timestamped text entries to a log file, either on the external storage root or in the
 * app's private files directory. init must run first: it stores the context and file name and sets
 * the two storage flags that writeLog branches on. writeLog checks the level and text, removes an
 * oversized file, then appends through FileWriter or through create and write. All state is static
 * and shared.
 */
package com.garrozo.log;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;

public class LogManager {
	private static String LocalFilePath;
	private static long LocalSpace =0;
	private static final String LOG_TAG = "WriteLog";
	private static boolean sdCardCanWrite;
	private static boolean LocalCanWrite;
	/**
	 * Limit in bytes, 5 * 1024 * 1024 = 5242880; the private-storage branch uses a fifth of it,
	 * 1048576.
	 */
	private static final int MAX_FILE_LENGTH=5*1024*1024;
	private static String pathOfSDCard;
	public static String FILE_NAME;
	
	private static Context context;

	private LogManager() {
	}
	
	/*
	 * 获得内存剩余空间
	 */
	public static long getAvailableInternalMemorySize() {  
        // Free bytes on the data partition: available blocks times block size, e.g. 1000 blocks of
        // 4096 bytes gives 4096000.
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
		LocalFilePath=context.getFilesDir().getAbsolutePath();
		// Only the MEDIA_MOUNTED state counts as writable; any other state sends logging to
		// private storage.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			sdCardCanWrite=true;
			LocalCanWrite = false;
			Log.d(LOG_TAG,"SD卡已挂在，并且可以读写");
		}else{
			sdCardCanWrite=false;
			LocalCanWrite = true; 
			Log.d(LOG_TAG,"SD卡不存在");
		}
		if(sdCardCanWrite){
			pathOfSDCard=Environment.getExternalStorageDirectory().getAbsolutePath();
			Log.d(LOG_TAG,"SD卡路径为："+pathOfSDCard);
		}
	} 

	/*
	 * 写入日志
	 */
	public static boolean writeLog(String flag,String info)
	{
		boolean FileOperate=true;
		// Only V, D, I, W and E are accepted; any other flag returns false before any file is
		// touched.
		if(!(flag.equals("V")||flag.equals("D")||flag.equals("I")||flag.equals("W")||flag.equals("E"))){
			FileOperate=false;
			return FileOperate;
		}
		int length;
		length=info.length();
		if(length==0){
			FileOperate=false;
			return FileOperate;
		}
		
		
		if(sdCardCanWrite){
			//如果已经存在，并且日志文件已经超过最大长度，则删除后重建
			File filelength=new File(pathOfSDCard+File.separator+FILE_NAME);
			if(filelength.exists()){
				try {
					// Above 5242880 bytes the file is deleted and create is called; a smaller file
					// keeps growing.
					if(filelength.length()>MAX_FILE_LENGTH){
						filelength.delete();
						create();
					}
					FileOperate=true;
				} catch (Exception e) {
					e.printStackTrace();
					FileOperate=false;
				}
				
			}else{
				create();
				FileOperate=true;
			}
			try {
				FileWriter fw = new FileWriter(pathOfSDCard+File.separator+FILE_NAME,true);
				Calendar ca=Calendar.getInstance();
				String cstring=ca.getTime().toGMTString();
				// Layout is flag, two dashes, the GMT time text, then the info, e.g. E--<time>x
				// for flag E and info x.
				String log=flag+"--"+cstring+info+"\n";
				fw.write(log);
				fw.close();
			} catch (IOException e) {
				e.printStackTrace();
				FileOperate=false;
			}	
		}else if(LocalCanWrite){
			File filename=new File(LocalFilePath+File.separator+FILE_NAME);
			if(filename.exists()){
				try {
					// Here the limit is 1048576 bytes; after a delete, the second existence check
					// below makes create run again.
					if(filename.length()>MAX_FILE_LENGTH/5){
						filename.delete();
					}
					FileOperate=true;
				} catch (Exception e) {
					e.printStackTrace();
					FileOperate=false;
				}
			}
			boolean exist_file;
			if(filename.exists()){
				exist_file=true;
			}else{
				exist_file=false;
			}
			
			if (!exist_file) {
				create();
			}
			Calendar ca=Calendar.getInstance();
			String cstring=ca.getTime().toGMTString();
			String log=flag+"--"+cstring+info+"\n";
			write(log);
			
		}else{
			// Reached only while both flags are false, as before init, and returns true without
			// writing.
			FileOperate=true;
		}
		return FileOperate;
	}
	
	
	private static boolean isExist(){
		// 在应用私有文件列表中查找日志文件
		boolean EXIST=false;
		String[] files = context.fileList(); 
		for (int i = 0; i < files.length; i++) {
			if (files[i].equals(FILE_NAME)) {
				EXIST=true;
				break;
			}
		}
		return EXIST;
	}
	
	private static boolean create(){
		boolean EXIST=false;
		FileOutputStream fos = null; 
		// Opens and closes the file only when it is not already listed, so an existing file is
		// never truncated.
		if(!isExist()){		
			try {
				fos = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE); 
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
				EXIST=false;
			}
			if(fos!=null){
				try {
					fos.close(); 
					EXIST=true;
				} catch (IOException e) {
					e.printStackTrace();
					EXIST=true;
				}
			}
		}
		return EXIST;
	}
	
	public static boolean write(String content) { 
		String text = content + "\n";
		// Starts true, so false comes only from a failed open, write or close; an unlisted file
		// gets nothing written.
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
