/*
 * Maps a login reply: Simple XML turns each cell element inside DocumentElement into a LoginCell,
 * and the object is tagged for the Ds base with ID 115.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.soap.data.response;

import com.welrato.safecharge.network.ccproviders.leumicard.soap.data.common.Ds;
import com.welrato.safecharge.utils.CollectionUtils;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class DsLoginResponse extends Ds {

    public static final String ID = "115";

    @ElementList(entry = "cell", empty = false, required = false, name = "DocumentElement")
    private List<LoginCell> cells;

    public DsLoginResponse(@ElementList(name = "DocumentElement") List<LoginCell> cells) {
        super(ID);
        this.cells = cells;
    }

    public List<LoginCell> getCells() {
        return this.cells;
    }

    @Override
    public boolean isSuccessful() {
        // Rows alone are enough: a reply that carries cells counts as successful even when the
        // base Ds check fails.
        return super.isSuccessful() || CollectionUtils.isNotEmpty(cells);
    }
}
