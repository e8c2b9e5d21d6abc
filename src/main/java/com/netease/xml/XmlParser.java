/*
 * Runs one SAX parse of the stored stream, forwarding events to the listener through
 * XmlContentHandler. parse() builds a fresh JAXP parser on each call and turns external entity
 * resolution off where the reader allows it. It rethrows I/O errors as they are and wraps every
 * other failure in XmlParseException. The stream is not closed here.
 */
package com.netease.xml;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class XmlParser
{
    XmlListener		listener;
    InputStream input;
    
    public XmlParser(final XmlListener listener, InputStream strem, int bufferSize)
    {
        this.listener = listener;
        this.input = strem;
    }
    
    public void parse() throws XmlParseException, IOException
    {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        try
        {
            SAXParser parser = factory.newSAXParser();
            XMLReader reader = parser.getXMLReader();
            // do not resolve external entities
            try
            {
                // setFeature throws a SAXException subtype for an unrecognized or unsupported
                // feature, and the parse then goes on with the reader's defaults.
                reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            }
            catch(SAXException e)
            {
                // the parser does not support these features
            }
            reader.setContentHandler(new XmlContentHandler(listener));
            InputSource is = new InputSource(input);
            reader.parse(is);
        }
        catch(IOException e)
        {
        	e.printStackTrace();
        	throw e;
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        	// Only the message is kept; the original exception is not attached as the cause.
        	throw new XmlParseException(e.getMessage());
        }
    }
    
    public void finish(){}
}
