/*
 * Holds one name/value pair and writes it as XML. Values are escaped on output. The typed getters
 * parse getValue(), which XmlElement overrides to merge its text children, so on an element they
 * parse the element's text.
 */
package com.netease.xml;

import java.io.IOException;
import java.io.OutputStream;

public class XmlAttribute
{
	protected String	name;
	protected String	value;
	
	public XmlAttribute(String name, String value)
	{
		this.name = name;
		this.value = value;
	}
	
	/**
	 * Replaces the five XML special characters; for example a<b & "c" becomes a&lt;b &amp;
	 * &quot;c&quot;. str must not be null.
	 */
	public static String escape(String str)
	{
		StringBuilder builder = new StringBuilder();
		int length = str.length();
		char ch;
		for (int i = 0; i < length; i++)
		{
			switch (ch = str.charAt(i))
			{
			case '&':
				builder.append("&amp;");
				break;
			case '<':
				builder.append("&lt;");
				break;
			case '>':
				builder.append("&gt;");
				break;
			case '\'':
				builder.append("&apos;");
				break;
			case '\"':
				builder.append("&quot;");
				break;
			default:
				builder.append(str.charAt(i));
			}
		}
		
		return builder.toString();
	}
	
	/**
	 * Each typed getter returns def when the value is null or fails to parse; for example
	 * getInt(0) on 12.5 gives 0, because Integer.parseInt rejects decimals.
	 */
	public double getDouble(double def)
	{
		String value = getValue();
		if (null != value)
			try
			{
				return Double.parseDouble(value);
			}
			catch (Exception e)
			{}
		return def;
	}
	
	public float getFloat(float def)
	{
		String value = getValue();
		if (null != value)
			try
			{
				return Float.parseFloat(value);
			}
			catch (Exception e)
			{}
		return def;
	}
	
	public int getInt(int def)
	{
		String value = getValue();
		if (null != value)
			try
			{
				return Integer.parseInt(value);
			}
			catch (Exception e)
			{}
		return def;
	}
	
	public long getLong(long def)
	{
		String value = getValue();
		if (null != value)
			try
			{
				return Long.parseLong(value);
			}
			catch (Exception e)
			{}
		return def;
	}
	
	public String getName()
	{
		return name;
	}
	
	/**
	 * Writes two spaces, the name, =", the escaped value and a closing quote, using the platform
	 * default charset; nothing is written if the name or the value is null.
	 */
	void write(OutputStream output) throws IOException
	{
		if (value != null && name != null)
		{
			XmlWriter.writeString(output, XmlWriter.INDENT);
			output.write(name.getBytes());
			XmlWriter.writeString(output, XmlWriter.ATTR_VALUE_START);
			output.write(escape(value).getBytes());
			XmlWriter.writeString(output, XmlWriter.QUOTE);
		}
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public String getValue()
	{
		return value;
	}
	
	public void setValue(String value)
	{	
		this.value = value;
	}

	/**
	 * Names and values are compared null-safely, and anything that is not an XmlAttribute is
	 * unequal.
	 */
	public boolean equals(Object obj)
	{
		boolean equals = false;

		if(obj instanceof XmlAttribute)
		{
			XmlAttribute attr = (XmlAttribute)obj;
			
			boolean nameEquals = name == null? attr.getName() == null: name.equals(attr.getName());
			boolean valueEquals = value == null? attr.getValue() == null: value.equals(attr.getValue());
			
			equals = nameEquals && valueEquals;
		}
		
		return equals;
	}

	public String toString()
	{
		return "  "+name+XmlWriter.ATTR_VALUE_START+escape(value)+XmlWriter.QUOTE;
	}
}
