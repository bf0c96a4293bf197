/*
 * Wraps Datasources as the root element of the inner request; the empty Namespace reference keeps
 * it out of any default namespace inherited from the enclosing gateway element.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.soap.data.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;

@Namespace(reference = "")
@org.simpleframework.xml.Root
public class Root {

    @Element(name = "datasources", required = false)
    Datasources datasources;

    public Root(@Element(name = "datasources") Datasources datasources) {
        this.datasources = datasources;
    }

    public Datasources getDatasources() {
        return datasources;
    }
}
