package com.netease.xml;

import java.util.Map;

import org.xml.sax.Attributes;

/**
* xml 解析监听器
*/
public interface XmlListener {

    /**
     * 文档开始解析
     */
    void onStartDocument();

    /**
     * 名称空间匹配
     * @param prefixes
     */
    void onPrefixMapping(final Map<String, String> prefixes);

    /**
     * 文档内容
     * @param ch
     * @param start
     * @param length
     */
    void onCharacters(char ch[], int start, int length);

    /**
     * tag结束
     * @param uri
     * @param prefix
     * @param localName
     */
    boolean onEndElement(String uri, String prefix, String localName);

    /**
     * tag开始
     * @param uri
     * @param prefix
     * @param localName
     * @param attributes
     */
    boolean onStartElement(String uri, String prefix, String localName,
                           Attributes attributes);
	/**
	 * 描述 XML 文档的结束
	 */
    void onEndDocument();

}
