/*
 * Static helpers, callable from the game, that forward URL requests to the activity and record
 * crash reports. onNativeCrashed captures the current Java stack as text, prints it to both logs
 * and passes it to saveCatchInfo2File. That method writes the text to a time-stamped file on
 * external storage.
 */
package org.galbera.platform;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.galbera.cardgame.dk.cardgame;

public class GameUrl {
	public static void openURL(String url){
		cardgame.openURL(url);
	}
	
public static void OpenUrlInGame(String url, int left, int top, int right, int bottom){
	cardgame.OpenUrlInGame(url, left, top, right, bottom);
	}

public static void CloseUrlInGame(){
	cardgame.CloseUrlInGame();
}

/**
 * The exception is never thrown. It exists only to capture the current Java stack as text.
 */
public static void onNativeCrashed() {	
	Log.e("handller", "handle");
	
	 RuntimeException exception = new RuntimeException("crashed here (native trace should follow after the Java trace)");
	 exception.printStackTrace();
             
     StringWriter sw = new StringWriter();           
     PrintWriter pw = new PrintWriter(sw, true);           
     exception.printStackTrace(pw);           
     String errorlog = sw.toString();  
     
     System.out.println( errorlog );
     
     saveCatchInfo2File( errorlog );
}

/**
 * Returns the file name, or null when writing fails. If external storage is not mounted, nothing
 * is written but the name is still returned.
 */
public static String saveCatchInfo2File(String strCrash) { 
	StringBuffer sb = new StringBuffer();
	String time = null;

	try {
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		long timestamp = System.currentTimeMillis();
		time = formatter.format(new Date());        

		// A crash at 13:05:09 yields a name ending in -13-05-09- followed by the epoch
		// milliseconds. The milliseconds keep two crashes in the same second apart.
		String fileName = "crash-" + time + "-" + timestamp + ".log";        
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {            
			String path = "/mnt/sdcard/sgsdp/";            
			File dir = new File(path);            
			if (!dir.exists()) {                
				dir.mkdirs();            
			}            
			FileOutputStream fos = new FileOutputStream(path + fileName);            
			try {
				sb.append(strCrash);            
				// getBytes encodes with the platform's default charset.
				fos.write(sb.toString().getBytes());            
			} finally {
				// The stream is closed even when the write throws, and the exception then reaches
				// the outer catch.
				fos.close();        
			}
		} 
		
		return fileName;    
	} catch (Exception e) {        
		Log.e("handller", "an error occured while writing file...", e);    
	} 
	return null;
}
}
