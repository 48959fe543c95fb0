/*
 * Keeps predicates in insertion order in a Vector and renders them either as a bracketed,
 * comma-separated list of condition codes or as a predicateList XML element wrapping each
 * predicate's own XML.
 */
package com.ibm.websphere.wtx.typeTree.impl;

import java.util.Vector;

/**
 * This class defines a WTX predicate list, a common grouping of predicate triplet(s).<br>
 * @see WtxPredicate
 */
public class WtxPredicateList {
    private Vector predicateList = null;

    public WtxPredicateList() {
        predicateList = new Vector();
    }

    public void add(WtxPredicate predicate) {
        predicateList.add(predicate);
    }

    public int size() {
        return predicateList.size();
    }

    /**
     * Only an index at or past the end yields null; a negative index still reaches Vector.get,
     * which throws.
     */
    public WtxPredicate get(int index) {
        if (index < predicateList.size())
            return (WtxPredicate) predicateList.get(index);
        else
            return null;
    }

    /**
     * Example: conditions EQUAL and NOT_EQUAL give " (1,4) ", and an empty list gives " () ".
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(" (");
        for (int i = 0; i < size(); i++) {
            WtxPredicate predicate = (WtxPredicate) predicateList.get(i);
            buffer.append(predicate.toString());
            // Adds a comma only between items, so no comma follows the last one.
            if (i < (size() - 1)) {
                buffer.append(",");
            }
        }
        buffer.append(") ");
        return buffer.toString();
    }

    public String toXml() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<predicateList>");
        for (int i = 0; i < size(); i++) {
            buffer.append(get(i).toXml());
        }
        buffer.append("</predicateList>");
        return buffer.toString();
    }
}
