/*
 * Holds two mutable public static integer resource identifiers for shared use.
 */
package net.simonvt.numberpicker;

public final class ResourceIds2 {
	
	public static int resourceIdOne = 0x7F0E0000;
	
	public static int resourceIdTwo = 0x7F0E0001;

}
