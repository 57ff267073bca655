/*
 * Tree node that compares by name ignoring case, so "alpha" sorts before "Beta"; value, selected
 * and children play no part.
 */
package com.bbpos.bbdevice;

import java.util.List;

public final class SortableNode implements Comparable<SortableNode> {
    public String name;
    public String value;
    public boolean selected;
    public List<SortableNode> children;

    @Override
    public int compareTo(SortableNode node) {
        return name.compareToIgnoreCase(node.name);
    }
}
