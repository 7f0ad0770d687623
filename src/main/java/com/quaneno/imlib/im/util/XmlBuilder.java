package com.quaneno.imlib.im.util;

import org.jivesoftware.smack.util.XmlStringBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Writes one extension element: addElement("payload", "com:qudao:payload").withValue("payload", v)
 * gives {@code <payload xmlns="com:qudao:payload">v</payload>}. A value whose key is the element's
 * own name is its text; any other key becomes a child element {@code <key>value</key>}. Values are
 * XML-escaped, so a parser's getText() returns them unchanged.
 */
public class XmlBuilder {
    private String element;
    private String namespace;
    private final Map<String, String> values = new LinkedHashMap<>();

    public XmlBuilder addElement(String element, String namespace) {
        this.element = element;
        this.namespace = namespace;
        return this;
    }

    public XmlBuilder withValue(String key, String value) {
        values.put(key, value);
        return this;
    }

    public CharSequence build() {
        XmlStringBuilder xml = new XmlStringBuilder();
        xml.halfOpenElement(element).xmlnsAttribute(namespace).rightAngleBracket();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (entry.getKey().equals(element)) {
                xml.escape(entry.getValue());
            } else {
                xml.element(entry.getKey(), entry.getValue());
            }
        }
        xml.closeElement(element);
        return xml;
    }
}
