/*
 * An add element with key and value attributes for Simple XML. The constructor's parameter
 * annotations let Simple build it from XML by matching attribute names, and either attribute may
 * be absent.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.soap.data.request;

import org.simpleframework.xml.Attribute;

@org.simpleframework.xml.Root(name = "add")
public class Add {

    @Attribute(name = "key", required = false)
    String key;

    @Attribute(name = "value", required = false)
    String value;

    public Add(@Attribute(name = "key") String key, @Attribute(name = "value") String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
