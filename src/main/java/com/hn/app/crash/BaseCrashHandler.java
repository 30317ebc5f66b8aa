/*
 * Forwards each uncaught exception and its thread to the abstract handleException, where
 * subclasses decide how the crash is handled.
 */
package com.hn.app.crash;

/**
 * crash捕获接口
 * 
 */
public abstract class BaseCrashHandler implements Thread.UncaughtExceptionHandler{
	
	
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {         
    	handleException(thread, ex);
    	
	} 
	/**
	 * 捕获Crash
	 */
	public abstract void handleException(Thread thread, Throwable ex) ;
}
