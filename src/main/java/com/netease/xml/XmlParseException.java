/*
 * Checked parse failure carrying only a message, as XmlParser wraps non-I/O errors.
 */
package com.netease.xml;

public class XmlParseException extends Exception
{
	private static final long serialVersionUID = 1L;

	public XmlParseException(String message)
    {
        super(message);
    }
}
