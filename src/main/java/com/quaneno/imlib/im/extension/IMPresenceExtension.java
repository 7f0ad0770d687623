/*
 * Extension element in the com:qudao:env namespace whose single env value is the application's
 * environment setting from CommonApplication's net settings, passed through CodeUtil.encode. The
 * value is read at each toXML call, so a changed setting shows up in the next stanza built.
 */
package com.quaneno.imlib.im.extension;

import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.util.CodeUtil;
import com.quaneno.imlib.im.util.XmlBuilder;

import org.jivesoftware.smack.packet.ExtensionElement;

public class IMPresenceExtension implements ExtensionElement {
    private static final String NAME_SPACE = "com:qudao:env";
    private static final String ELEMENT = "env";

    @Override
    public String getNamespace() {
        return NAME_SPACE;
    }

    @Override
    public String getElementName() {
        return ELEMENT;
    }

    @Override
    public CharSequence toXML() {
        XmlBuilder builder = new XmlBuilder();
        XmlBuilder default_builder = builder.addElement(ELEMENT, NAME_SPACE)
                .withValue(ELEMENT, CodeUtil.encode(CommonApplication.getInstance().getNetSettings().getAppEnv()));
        return default_builder.build();
    }

}
