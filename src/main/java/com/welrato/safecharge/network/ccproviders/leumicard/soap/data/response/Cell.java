/*
 * Common base type for the row classes deserialized from cell elements.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.soap.data.response;

import org.simpleframework.xml.Root;

@Root(name = "cell")
public abstract class Cell
{

}
