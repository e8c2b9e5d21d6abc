/*
 * Adapts SAX parse events to an XmlListener. Each prefix-mapping event records its prefix under
 * the namespace URI, and element start and end events look up that prefix. The listener therefore
 * receives uri, prefix and local name together. The listener's boolean results are ignored.
 */
package com.netease.xml;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * xml DefaultHandler
 */
public class XmlContentHandler extends DefaultHandler {
	
    static final String TAG = "XMLHandler";
    /**
     * namespace<->prefix mapping
     */
    Map<String, String> prefixes = new HashMap<String, String>();

    XmlListener listener;

	/**
	 * 描述 xml 解析监听器
	 */
    public XmlContentHandler(final XmlListener listener) {
        this.listener = listener;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        listener.onCharacters(ch, start, length);
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
        listener.onEndDocument();
    }

    @Override
    public void endElement(String namespaceURI, String localName, String qName)
            throws SAXException {
        super.endElement(namespaceURI, localName, qName);
        final String prefix = prefixes.get(namespaceURI);
        listener.onEndElement(namespaceURI, prefix, localName);
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        super.endPrefixMapping(prefix);
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        listener.onStartDocument();
    }

    public void startElement(String namespaceURI, String localName, String qName,
            Attributes atts) throws SAXException {
        super.startElement(namespaceURI, localName, localName, atts);
        // prefix is null when the URI was never mapped.
        final String prefix = prefixes.get(namespaceURI);
        listener.onStartElement(namespaceURI, prefix, localName, atts);
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) {
        // This override declares no SAXException, so one thrown by the parent is printed and the
        // mapping is still recorded.
        try {
            super.startPrefixMapping(prefix, uri);
        } catch (SAXException e) {
            e.printStackTrace();
        }
        // A later prefix for the same URI overwrites the earlier one, and endPrefixMapping removes
        // nothing, so mappings stay for the rest of the parse.
        prefixes.put(uri, prefix);
        // The listener receives the live map, not a snapshot.
        listener.onPrefixMapping(prefixes);
    }
}
