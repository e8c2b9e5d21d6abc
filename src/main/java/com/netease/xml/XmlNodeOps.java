/*
 * Contract for a node that can add, look up, create-if-missing and remove children, clear itself,
 * and test attributes by name or by name and value.
 */
package com.netease.xml;

public interface XmlNodeOps
{
	public XmlElement addChild(String nodeName, String nodeData);

	public void clear();
	public boolean removeChild(XmlElement node);
	public boolean containsChild(XmlElement node);
	public XmlElement getOrCreateChild(String nodeName, String nodeValue);

	public boolean hasAttributeValue(String attrName, String attrValue);
	public boolean matchesAttribute(String attrName, String attrValue);
	public boolean hasAttribute(String attrName);
}
