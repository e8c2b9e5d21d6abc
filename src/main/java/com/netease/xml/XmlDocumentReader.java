/*
 * Static entry points that run XmlParser over a file or a stream, wrapping the parse in the
 * listener's document start and end callbacks.
 */
package com.netease.xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class XmlDocumentReader
{
	public static boolean parseFile(XmlListener listener, File file) throws XmlParseException, IOException
	{
		return parseFileWithBuffer(listener, file, 64*1024);
	}

	public static boolean parseFileWithBuffer(XmlListener listener, File file, int bufferSize) throws XmlParseException, IOException
	{
		boolean r = false;
		InputStream stream = null;
		try
		{
			stream = new FileInputStream(file);
		}catch(IOException e){}
		// A file that cannot be opened yields false rather than an exception.
		if(stream == null)
			return false;
		r = parseStream(listener, stream, bufferSize);
		try{
			stream.close();
		}catch(IOException e){}
		return r;
	}

	public static boolean parseStream(XmlListener listener, InputStream stream, int bufferSize) throws XmlParseException, IOException
	{
		XmlParser parser = new XmlParser(listener, stream, bufferSize);
		// The SAX handler also forwards document start and end, so the listener hears each of
		// these twice.
		listener.onStartDocument();
		parser.parse();
		listener.onEndDocument();
		if(parser != null)
			parser.finish();
		return true;
	}
}
