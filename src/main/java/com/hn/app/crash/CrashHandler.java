/*
 * Handles an uncaught exception by printing its trace, writing a plain-text crash report to a file
 * named after the current millisecond, and then killing the process. The report is built in
 * sections in a fixed order: a header with the time, then the stack trace, package info, device
 * info and process info, then a footer. Each section is a string produced by its own method. The
 * report folder is the app's external files "crash" folder when it exists or can be created, and
 * the internal files "crash" folder otherwise. The context given at construction is used for the
 * package, system service and folder lookups.
 */
package com.hn.app.crash;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.view.Display;
import android.view.WindowManager;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

/**
 * crash捕获接口
 * 
 */
public class CrashHandler extends  BaseCrashHandler{
	
	/**
	 * Every info method and the folder lookup read this context.
	 */
	protected	Context context;
	
	public CrashHandler(Context context) {
		this.context=context;
	}
	
	/**
	 *捕获Crash
	 */
	@Override
	public void handleException(Thread thread, Throwable ex) {
    	ex.printStackTrace();
    	// The report is written before the process is ended. System.exit(0) follows in case
    	// execution continues past killProcess.
    	writeCrashReport(thread, ex);
        android.os.Process.killProcess(android.os.Process.myPid()); 
        System.exit(0); 
	} 
   
	/**
	 * Any exception while creating the folder, creating the file or writing is caught and printed,
	 * so a failed report never stops handleException from killing the process. The stream is
	 * closed in finally whether or not the writing succeeded.
	 */
	private void writeCrashReport(Thread thread, Throwable ex){
		DataOutputStream dos = null;
		try {
			File crashReportDir = crashDir();
			// crashDir may return the internal folder without creating it, so the folder is
			// created here when it is missing.
			if(!crashReportDir.exists()){
				crashReportDir.mkdirs();
			}
			String reportFileName = reportFileName();
			File reportFile = new File(crashReportDir, reportFileName);
			if(!reportFile.exists()){
				reportFile.createNewFile();
			}
			dos = new DataOutputStream(new FileOutputStream(reportFile));
			StringBuilder sb = new StringBuilder(64);
			//头部
			sb.append("==== Java Crash Report START ====\r\n");
			sb.append("Time:").append(new Date()).append("\r\n").append("\r\n");
			dos.writeBytes(sb.toString());
			//堆栈
			dos.writeBytes(stackTrace(ex));
			dos.writeBytes("\r\n");
			dos.flush();
			//包信息
			dos.writeBytes(packageInfo());
			dos.writeBytes("\r\n");
			dos.flush();
			//设备信息
			dos.writeBytes(deviceInfo());
			dos.writeBytes("\r\n");
			dos.flush();
			//进程信息
			dos.writeBytes(processInfo());
			dos.writeBytes("\r\n");
			dos.flush();
			//收尾
			sb = new StringBuilder(64);
			sb.append("==== Java Crash Report END ====\r\n");
			dos.writeBytes(sb.toString());
			dos.flush();
		} catch(Exception e){
			e.printStackTrace();
		} finally {
			if(dos != null) {
				try {
					dos.close();
				} catch (Exception e) {
					e.printStackTrace();
				} 
			}
		}
	}
	
	
	
	/**
	 * Reads the identifiers of the process and the current thread at report time. When the runtime
	 * calls this handler for an uncaught exception, the current thread is the one that failed.
	 */
	private final String processInfo() {
		StringBuilder sb = new StringBuilder(128);
		sb.append("==== Process Info START ====\r\n");
		String pname = processName(context);
		int pid = android.os.Process.myPid();
		int tid = android.os.Process.myTid();
		int uid = android.os.Process.myUid();
		// The CPU time the process has used, in milliseconds, is written under the label Run
		// duration.
		long runDur = android.os.Process.getElapsedCpuTime();
		String tname = Thread.currentThread().getName();
		long threadId = Thread.currentThread().getId();
		sb.append("Pname:").append(pname).append("\r\n");
		sb.append("Pid:").append(pid).append("\r\n");
		sb.append("Tid:").append(tid).append("\r\n");
		sb.append("Uid:").append(uid).append("\r\n");
		sb.append("Run duration:").append(runDur).append("\r\n");
		sb.append("Thread name:").append(tname).append("\r\n");
		sb.append("Thread id:").append(threadId).append("\r\n");
		sb.append("==== Process Info END ====\r\n");
		return sb.toString();
	}
  
	/**
	 * Scans the running app processes for the entry whose pid matches this process. It returns
	 * null when no entry matches, and processInfo then writes the text null.
	 */
	public static String processName(Context context) {
		int pid = android.os.Process.myPid();
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
			if (process.pid == pid) {
				return process.processName;
			}
		}
		return null;
	}
	
	
	/**
	 *堆栈信息
	 */
	private String  stackTrace(Throwable ex){
		StringBuilder sb = new StringBuilder(512);
		//堆栈
		sb.append("==== Stack Trace START ====\r\n");
		StringWriter sw = new StringWriter(512);
		PrintWriter pw = new PrintWriter(sw);
		ex.printStackTrace(pw);
		// The direct cause is printed again as a full trace of its own after the main trace, which
		// already lists it under Caused by.
		Throwable cause = ex.getCause();
		if(cause != null){
			cause.printStackTrace(pw);
		}
		sb.append(sw.toString()).append("\r\n");
		sb.append("==== Stack Trace END ====\r\n");
		// The trace has already been copied out of sw, so closing the writer here does not affect
		// the result.
		pw.close();
		return sb.toString();
	}
	/**
	 * 包信息
	 */
	private String  packageInfo(){
		StringBuilder sb = new StringBuilder(128);
		sb.append("==== Package Info START ====\r\n");
		// If the package lookup fails, pk stays null and the section holds only the error marker,
		// with no line break before the END line.
		PackageInfo pk = null;
		try {
			pk = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if(pk == null) {
			sb.append("FATEL:package info none");
		}else{
			sb.append("Time: ").append(new Date()).append("\r\n");
			sb.append("Pkg Name: ").append(pk.packageName).append("\r\n");
			sb.append("Version Name: ").append(pk.versionName).append("\r\n");
			sb.append("Version Code: ").append(pk.versionCode).append("\r\n");
			// Build and Channel are always written as the fixed text null.
			sb.append("Build: ").append("null").append("\r\n");
			sb.append("Channel: ").append("null").append("\r\n");
			// On API 9 and later, the install and update times come from PackageInfo. On older
			// releases, only an update time is written, taken from the last-modified time of the
			// installed package file.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				sb.append("First Install Time: ").append(new Date(pk.firstInstallTime)).append("\r\n");
				sb.append("Last Update Time: ").append(new Date(pk.lastUpdateTime)).append("\r\n");
			} else {
				File source = new File(pk.applicationInfo.sourceDir);
				sb.append("Last Update Time: ").append(new Date(source.lastModified())).append("\r\n");
			}
		}
		sb.append("==== Package Info END ====\r\n");
		return sb.toString();
	}
	/**
	 * 设备信息
	 */
	private String deviceInfo(){
		StringBuilder sb = new StringBuilder(128);
		//基本信息
		sb.append("==== Device Info START ====\r\n");
		sb.append("Model: ").append(Build.MODEL).append("\r\n");
		sb.append("OS Version: ").append(Build.VERSION.RELEASE).append("\r\n");
		sb.append("SDK Version: ").append(Build.VERSION.SDK).append("\r\n");
		sb.append("Device Name: ").append(Build.DEVICE).append("\r\n");
		sb.append("Product Name: ").append(Build.PRODUCT).append("\r\n");
		sb.append("Display: ").append(Build.DISPLAY).append("\r\n");
		sb.append("Brand: ").append(Build.BRAND).append("\r\n");
		sb.append("-------------------------------").append("\r\n");
		//内存
		long romSize = availableRom();
		sb.append("Available ROM: ").append((romSize)).append("\r\n");
		long totalRomSize = totalRom();
		sb.append("Total ROM: ").append(totalRomSize).append("\r\n");
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		// availMem is the system-wide available memory, in bytes.
		sb.append("Available RAM: ").append(memoryInfo.availMem).append("\r\n");
		//分辨率
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// The width and height of the default display, in pixels. For example, 1080 and 1920 are
		// written as 1080x1920.
		sb.append("Screen Resolution: ").append(display.getWidth()).append('x').append(display.getHeight())
		.append("\r\n");
		sb.append("==== Device Info END ====\r\n");
		return sb.toString();
	}
	
	/**
	 * 返回手机内部存储空间的剩余可用空间大小。"/data"路径下的剩余空间大小
	 */
	public long availableRom() {
		// Block size and available block count are ints, but they are stored in longs before
		// multiplying. For example, 1,000,000 blocks of 4096 bytes gives 4,096,000,000 without int
		// overflow.
		StatFs mStatFs = new StatFs(Environment.getDataDirectory().getPath());
		long mBlockSize = mStatFs.getBlockSize();
		long mAvailableBlocks = mStatFs.getAvailableBlocks();
		return mAvailableBlocks * mBlockSize;
	}

	/**
	 * 返回手机内部存储总空间大小
	 */
	public long totalRom() {
		// Uses the same long multiplication as availableRom, but with the total block count.
		StatFs mStatFs = new StatFs(Environment.getDataDirectory().getPath());
		long mBlockSize = mStatFs.getBlockSize();
		long mTotalBlocks = mStatFs.getBlockCount();
		return mTotalBlocks * mBlockSize;
	}
	
	private final String reportFileName(){
		// For example, a clock value of 123456 gives the name 123456.java.crash.
		return System.currentTimeMillis() + ".java.crash";
	}
	
	@SuppressLint("NewApi")
	private final File crashDir() {
		// getExternalFilesDir returns null when external storage is not available. If the external
		// folder is null, or still missing after mkdirs, the internal folder is used instead.
		File crashDir = externalCrashDir(context);
		if(crashDir != null && !crashDir.exists()) {
			crashDir.mkdirs();
		}
		
		if(crashDir == null || !crashDir.exists()){
			crashDir = internalCrashDir(context);
		}
		
		return crashDir ;
	}
	
	public File internalCrashDir(Context context) {
		// Only builds the path. The folder itself is created later by writeCrashReport.
		File baseDir = context.getFilesDir();
		baseDir = new File(baseDir, "crash");
		return baseDir;
	}
	
	public File externalCrashDir(Context context) {
		return context.getExternalFilesDir("crash"); 
	}
}
