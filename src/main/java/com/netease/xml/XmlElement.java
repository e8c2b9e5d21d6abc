/*
 * A mutable XML tree node built on XmlAttribute: name is the tag and value is the node's own text,
 * while an empty or null name makes a text node. Attributes and children live in LinkedLists that
 * are created on first use and set back to null when cleared, and most mutations and iterations
 * lock on the list. getValue merges text children with the node's own value. writeStartTag with
 * writeEndTag, and toString, serialize the tree recursively, and copy, copyFrom and the copy
 * constructor build deep copies.
 */
package com.netease.xml;

import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;

public class XmlElement extends XmlAttribute implements Cloneable{
	
	List<XmlAttribute> attributes;
	List<XmlElement> children;
	
	/**
	 * These are instance fields, not constants; nodeType is chosen once in the constructor and
	 * clear() does not change it.
	 */
	int TYPE_TEXT = 1;
	int TYPE_TAG = 2;
	int nodeType = TYPE_TAG;
	
	public XmlElement(XmlElement _this) {
		// super receives the merged text, but copyFrom then resets the value to the source's raw
		// field, so child text is not duplicated into it.
		super(_this.getName(),_this.getValue());
		this.nodeType = _this.nodeType;
		copyFrom(_this);
	}
	
	public XmlElement(String name) {
		this(name,null);
	}
	
	public XmlElement(String name, String value) {
		super(name, value);
		if(TextUtils.isEmpty(name))
		{
			this.nodeType = this.TYPE_TEXT;
		}
		else
		{
			this.nodeType = this.TYPE_TAG;
		}
	}
	
	public static boolean nodesEqual(XmlElement n1, XmlElement n2) {
		// Only the value fields are compared; names, attributes and children are ignored, so
		// <a>x</a> and <b>x</b> count as equal.
		return n1 == null ? n2 == null : n1.sameTagAs(n2);
	}

	
	private void writeStartTag(OutputStream output) throws IOException {

		// Writes the open tag, the attributes, the escaped own text and each child's full markup,
		// leaving writeEndTag to close only this element; a text node writes just its escaped
		// value.
		if(!isTextNode())
		{
			XmlWriter.writeString(output,XmlWriter.TAG_START);
			output.write(name.getBytes());

			if(attributes != null)
			{
				synchronized (attributes)
				{
					for(XmlAttribute attr: attributes)
					{
						attr.write(output);
					}
				}
			}
			
			XmlWriter.writeString(output,XmlWriter.TAG_END);

			if(!TextUtils.isEmpty(value))
			{
				output.write(escape(value).getBytes());
			}

			if(children != null)
			{
				synchronized (children)
				{
					for(XmlElement child: children)
					{
						child.writeStartTag(output);
						child.writeEndTag(output);
					}
				}
			}
		}
		else
		{
			output.write(escape(value).getBytes());
		}
	}

	private void writeEndTag(OutputStream output) throws IOException
	{
		if(!isTextNode())
		{
			XmlWriter.writeString(output,XmlWriter.TAG_START_CLOSE);
			output.write(name.getBytes());
			XmlWriter.writeString(output,XmlWriter.TAG_END);
		}
	}

	public double getDouble(String name,double def)
	{
		// Each named getter returns def when there are no attributes, the name is null, no
		// attribute matches, or parsing fails; getInt("w", 0) on w="3.5" gives 0.
		if(this.attributes == null || name == null)
			return def;

		XmlAttribute attr = findAttribute(name);
		if(attr != null)
		{
			try
			{
				double r = Double.parseDouble(attr.getValue());
				return r;
			}catch(Exception e){}
		}
		
		return def;
	}

	public float getFloat(String name, float def)
	{
		if(this.attributes == null || name == null)
			return def;

		XmlAttribute attr = findAttribute(name);
		if(attr != null)
		{
			try
			{
				float r = Float.parseFloat(attr.getValue());
				return r;
			}catch(Exception e){}
		}
		
		return def;
	}
	
	public int getInt(String name, int def)
	{
		if(this.attributes == null || name == null)
			return def;

		XmlAttribute attr = findAttribute(name);
		if(attr != null)
		{
			try
			{
				int r = Integer.parseInt(attr.getValue());
				return r;
			}catch(Exception e){}
		}
		
		return def;
	}
	
	public long getLong(String name,long def)
	{
		if(this.attributes == null || name == null)
			return def;

		XmlAttribute attr = findAttribute(name);
		if(attr != null)
		{
			try
			{
				long r = Long.parseLong(attr.getValue());
				return r;
			}catch(Exception e){}
		}
		
		return def;
	}
	
	public void addAttribute(XmlAttribute attribute)
	{
		// Existing names are not checked, so duplicates are kept and findAttribute returns the
		// first one.
		if(this.attributes == null)
			this.attributes = new LinkedList<XmlAttribute>();

		synchronized (this.attributes)
		{
			this.attributes.add(attribute);
		}
	}
	
	public void copyFrom(XmlElement element)
	{
		// Copying onto itself is a no-op, which keeps the clears below from emptying the lists
		// being read.
		if(element==null || this==element)
			return;

		// Uses the source's own value, so the text of its text children is copied only with the
		// children.
		this.setValue(element.value);
		
		if(element.attributes != null)
		{
			if(this.attributes == null)
				this.attributes = new LinkedList<XmlAttribute>();
			synchronized (this.attributes)
			{
				this.attributes.clear();
				for(XmlAttribute attr: element.attributes)
				{
					// New XmlAttribute objects are made, so the copy never shares attribute
					// instances with the source.
					putAttribute(attr.getName(), attr.getValue());
				}
			}
		}
		else
		{
			this.attributes = null;
		}

		if(element.children != null)
		{
			if(this.children == null)
				this.children = new LinkedList<XmlElement>();

			synchronized (this.children)
			{
				this.children.clear();
				for(XmlElement child: element.children)
				{
					// The child is created with its merged text, and copyFrom then restores its
					// raw value and rebuilds its subtree.
					XmlElement dst = this.addChild(child.getName(), child.getValue());
					if(dst != null)
						dst.copyFrom(child);
				}
			}
		}
		else
		{
			this.children = null;
		}
	}
	
	public void putAttribute(String name, String value)
	{
		addAttribute(new XmlAttribute(name,value));
	}
	
	public void readAttributes(Attributes attrs,Map<String, String> prefixs)
	{
		if (attrs != null)
        {
			// With a non-empty prefix map, namespaced attributes are named prefix:local; for a URI
			// mapped to android and the local name id, the name becomes android:id.
			if (prefixs != null && prefixs.size() > 0)
			{
				for (int i = 0; i < attrs.getLength(); i++) {
					String uri = attrs.getURI(i);
					String prefix = null;
					if (uri != null && uri.length() > 0) {
						prefix = prefixs.get(uri);
					}
					String name = attrs.getLocalName(i);
					if (prefix != null) {
						name = prefix + ":" + name;
					}
					this.putAttribute(name,attrs.getValue(i));
				}
			}
			else
			{
				for (int i = 0; i < attrs.getLength(); i++)
				{
					this.putAttribute(attrs.getLocalName(i),
									  attrs.getValue(i));
				}
			}
        }
	}
	
	public String getValue()
	{
		String value = null;

		// Text-child values come first, then the own value: own value c with children text a, a
		// tag and text b gives abc. With children but no text, the result is an empty string, not
		// null.
		if(this.children != null)
		{
			StringBuffer buff = new StringBuffer();
			
			for(XmlElement child: children)
			{
				if(child.isTextNode() && child.getValue()!=null)
				{
					buff.append(child.getValue());
				}
			}
			
			if(this.value != null)
			{
				buff.append(this.value);
			}
			
			value = buff.toString();
		}
		else
		{
			value = super.getValue();
		}
		
		return value;
	}
	
	public void removeChild(XmlElement child)
	{
		if(children==null || child==null)
			return;

		synchronized (children)
		{
			for(int i = 0; i < this.children.size(); i++)
			{
				// Matches by identity and removes only the first occurrence; the list stays
				// allocated even when emptied.
				if(this.children.get(i) == child)
				{
					this.children.remove(i);
					break;
				}
			}
		}
	}

	public void setAttribute(String name, String value)
	{
		// Updates the first attribute with this name, or appends a new one.
		XmlAttribute attr = findAttribute(name);
		if(attr != null)
		{
			attr.setValue(value);
		}
		else
		{
			this.putAttribute(name, value);
		}
	}
	
	public boolean tryWrite(OutputStream output)
	{
		boolean r = false;
		try
		{
			// Errors are printed and reported as false; the output is neither flushed nor closed
			// here.
			writeStartTag(output);
			writeEndTag(output);
			r = true;
		} catch (IOException e)
		{
			e.printStackTrace();
		}

		return r;
	}
	
	public String getAttributeOrDefault(String name, String def)
	{
		if(this.attributes == null || name == null)
			return def;

		XmlAttribute attr = findAttribute(name);
		if(attr != null)
		{
			// A matching attribute with a null value returns null, not def.
			return attr.getValue();
		}
		
		return def;
	}
	
	public void clear()
	{
		// nodeType is left as it was, so a cleared tag stays a tag.
		setValue((String)null);
		
		if(attributes != null)
		{
			attributes.clear();
			attributes = null;
		}
		
		if(children != null)
		{
			children.clear();
			children = null;
		}
	}
	
	protected boolean sameTagAs(XmlElement node)
	{
		boolean _eq = false;
		if(node != null)
		{
			if(this.value != null)
				_eq = this.value.equals(node.value);
			else
			{
				if(node.value == null)
					_eq = true;
			}
		}
		
		return _eq;
	}

	public Object clone()
	{
		// Delegates to copy() instead of Object.clone, so the result is a fresh deep copy.
		return this.copy();
	}

	public XmlElement addChild(XmlElement child)
	{
		// A null child is ignored and null is returned; no parent link is kept, so one node can be
		// added under several parents.
		if(child != null)
		{
			if(this.children == null)
				this.children = new LinkedList<XmlElement>();

			synchronized (this.children)
			{
				this.children.add(child);
			}
		}
		
		return child;
	}
	
	public XmlElement addChild(String name, String value)
	{
		return addChild(new XmlElement(name,value));
	}
	
	public String getAttribute(String name)
	{
		return this.getAttributeOrDefault(name, null);
	}

	public void clearChildren()
	{
		if(this.children != null)
		{
			synchronized (this.children)
			{
				this.children.clear();
			}
			this.children = null;
		}
	}

	public XmlAttribute findAttribute(String name)
	{
		if(this.attributes == null || name == null)
			return null;

		synchronized (this.attributes)
		{
			for(XmlAttribute attr: this.attributes)
			{
				if(attr.getName().equals(name))
				{
					return attr;
				}
			}
		}
		
		return null;
	}

	public void clearAttributes()
	{
		if(attributes != null)
		{
			attributes.clear();
			attributes = null;
		}
	}
	
	/**
	 * Deep copy; the value is the node's own value, and text children are copied as children.
	 */
	public XmlElement copy()
	{
		XmlElement node = new XmlElement(getName(),this.value);
		
		if(children != null)
		{
			for(XmlElement child: children)
				node.addChild(child.copy());
		}
		
		if(attributes != null)
		{
			for(XmlAttribute attr: attributes)
				node.putAttribute(attr.getName(), attr.getValue());
		}
		
		return node;
	}
	
	public XmlElement findChild(String name)
	{
		if(this.children == null || name == null)
			return null;

		synchronized (this.children)
		{
			for(XmlElement child: this.children)
			{
				// Text children have null or empty names, so they never match a non-null name
				// here.
				if(name.equals(child.getName()))
				{
					return child;
				}
			}
		}
		
		return null;
	}

	public List<XmlElement> findChildren(String name)
	{
		if(this.children == null)
			return null;

		List<XmlElement> findedChildren = new LinkedList<XmlElement>();

		synchronized (this.children)
		{
			// A null name selects the text children; no match at all gives null rather than an
			// empty list.
			if(name == null)
			{
				for(XmlElement child: this.children)
				{
					if(child.getName() == null || child.getName().length()==0)
					{
						findedChildren.add(child);
					}
					else
					{
						continue;
					}
				}
			}
			else
			{
				for(XmlElement child: this.children)
				{
					if(name.equals(child.getName()))
					{
						findedChildren.add(child);
					}
				}
			}
		}
		
		if(findedChildren.size() > 0)
			return findedChildren;

		return null;
	}

	public boolean hasChildren()
	{
		// A text node reports false even if it has children.
		if(children != null && children.size()>0&& nodeType == this.TYPE_TAG)
			return true;
		
		return false;
	}

	public void setText(String text)
	{
		// Appends a text child instead of replacing text, so setText("a") followed by setText("b")
		// makes getValue return ab plus any own value; null or empty text is ignored.
		if(!TextUtils.isEmpty(text))
		{
			this.addChild(null, text);
		}
	}

	public boolean hasNoAttributes()
	{
		if(attributes == null || attributes.size() <= 0)
			return true;

		return false;
	}

	public XmlElement createChild(String name)
	{
		return this.addChild(name, null);
	}

	public boolean isTextNode()
	{
		return nodeType == this.TYPE_TEXT;
	}
	
	public List<XmlAttribute> getAttributes()
	{
		// Returns the live list or null; the methods here lock on it while iterating or changing
		// it.
		return attributes;
	}
	
	public List<XmlElement> getChildren()
	{
		return children;
	}

	public void onFinish()
	{
		
	}
	
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		// Uses the same layout as writeStartTag, but attributes come from XmlAttribute.toString
		// and the text is built in memory; a text node with empty text yields an empty string.
		if(!isTextNode())
		{
			builder.append("<");
			builder.append(name);
			
			if(attributes != null)
			{
				synchronized (attributes)
				{
					for(XmlAttribute attr: attributes)
					{
						builder.append(attr.toString());
					}
				}
			}
			
			builder.append(">");

			if(!TextUtils.isEmpty(value))
			{
				builder.append(escape(value));
			}

			if(children != null)
			{
				synchronized (children)
				{
					for(XmlElement child: children)
					{
						builder.append(child.toString());
					}
				}
			}
		}
		else
		{
			if(!TextUtils.isEmpty(value))
			{
				builder.append(escape(value));
			}
		}

		if(!isTextNode())
		{
			builder.append("</");
			builder.append(name);
			builder.append(">");
		}

		return builder.toString();
	}
}
