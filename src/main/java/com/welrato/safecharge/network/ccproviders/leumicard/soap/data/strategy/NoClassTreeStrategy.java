/*
 * Writes XML through Simple XML's tree strategy, then strips the type-label attribute the
 * superclass may add, so the output carries no class hints.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.soap.data.strategy;

import java.util.Map;

import org.simpleframework.xml.strategy.TreeStrategy;
import org.simpleframework.xml.strategy.Type;
import org.simpleframework.xml.stream.NodeMap;

public class NoClassTreeStrategy extends TreeStrategy {
    private String label = "class";

    public NoClassTreeStrategy() {}

    public NoClassTreeStrategy(String label, String attribute) {
        super(label, attribute);
        this.label = label;
    }

    @Override
    public boolean write(Type type, Object value, NodeMap node, Map map) {
        boolean result = super.write(type, value, node, map);
        // Runs after the superclass write, so the label it added gets removed; the superclass
        // result passes through unchanged.
        node.remove(label);
        return result;
    }
}
