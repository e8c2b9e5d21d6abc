/*
 * Names the method at depth three of the current thread's stack.
 */
package app.util;

public class MethodTrace {
	public static String getCurrentMethodName(){
		StackTraceElement[] nStackTraceElement = Thread.currentThread().getStackTrace();
		return nStackTraceElement[3].getMethodName();
	}
}
