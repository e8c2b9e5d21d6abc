/*
 * Partial XmlListener: document start, document end and prefix mapping default to doing nothing,
 * and subclasses supply the character and element callbacks. parseFile and parseStream hand this
 * object to XmlDocumentReader with a 64 KiB buffer size.
 */
package com.netease.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.xml.sax.Attributes;

public abstract class XmlHandlerBase implements XmlListener
{
	public void onStartDocument(){}
	public void onPrefixMapping(Map<String, String> prefixes){}
    public abstract void onCharacters(char ch[], int start, int length);
    public abstract boolean onEndElement(String uri, String prefix, String localName);
    public abstract boolean onStartElement(String uri, String prefix, String localName, Attributes attributes);
    public void onEndDocument(){}

	public boolean parseFile(File file) throws XmlParseException, IOException
	{
		return XmlDocumentReader.parseFile(this, file);
	}

	public boolean parseStream(InputStream stream) throws XmlParseException, IOException
	{
		return XmlDocumentReader.parseStream(this, stream, 64*1024);
	}
}
