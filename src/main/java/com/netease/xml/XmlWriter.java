/*
 * Holds the markup tokens that XmlAttribute and XmlElement write, plus writeString, which turns
 * each token into bytes on the output stream.
 */
package com.netease.xml;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

public class XmlWriter
{
	/**
	 * The writers in XmlElement never emit this header, so a full document needs the caller to
	 * write it first.
	 */
	public static final String XML_HEADER 	= "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
	public static final String TAG_START 	= "<";
	public static final String TAG_START_CLOSE 	= "</";
	public static final String TAG_END 	= ">";
	public static final String TAG_END_ALT 	= ">";
	public static final String SLASH 		= "/";
	public static final String SPACE 		= " ";
	/**
	 * Precedes every attribute and also serves as the space that separates it from the tag name or
	 * from the previous attribute.
	 */
	public static final String INDENT 		= "  ";
	public static final String QUOTE 		= "\"";
	
	/**
	 * Followed by the escaped value and QUOTE, giving for example id="7" after the two-space
	 * INDENT.
	 */
	public static final String ATTR_VALUE_START = "=\"";
	
	private static final String PRIVATE_XML_HEADER 	= "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
	private static final String PRIVATE_TAG_START 	= "<";
	private static final String PRIVATE_TAG_START_CLOSE 	= "</";
	private static final String PRIVATE_TAG_END 	= ">";
	private static final String PRIVATE_TAG_END_ALT 	= ">";
	private static final String PRIVATE_SLASH 		= "/";
	private static final String PRIVATE_SPACE 		= " ";
	private static final String PRIVATE_INDENT 		= "  ";
	private static final String PRIVATE_QUOTE 		= "\"";
		
	private static final String PRIVATE_ATTR_VALUE_START  = "=\"";
	
	
	static final HashMap<Byte, String>	BYTE_STRING_MAP	= new HashMap<Byte, String>();
		
	/**
	 * I/O errors go to the caller; XmlElement.tryWrite reports them by returning false. Bytes use
	 * the platform default charset.
	 */
	public static void writeString(OutputStream output, String str) throws IOException
	{
		output.write(str.getBytes());
	}
}
