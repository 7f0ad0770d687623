/*
 * Holds an XML string, given to the constructor and kept in a public field, with methods that take
 * a key or root key and return a string.
 */
package com.quaneno.imlib.im.util;

public class XmlParser {

    public String xml;

    public XmlParser(String xml) {
        this.xml = xml;
    }

    public String getValue(String key) {
        String value = "";
        String target = "<" + key;

        int i = xml.indexOf(target);

        return value;
    }

    public String getChildStanza(String rootKey) {
        String value = "";

        return value;
    }
}
