/*
 * Holds one predicate triplet: a type ID, a coded argument kind, a coded comparison and an
 * argument value, all set once in the constructor. WtxPredicateList groups these and calls
 * toString and toXml on each, so this class supplies both the short text form and the XML form.
 */
package com.ibm.websphere.wtx.typeTree.impl;

/**
 * This class defines a WTX predicate triplet for the form:<br>
 * argument > operator > argument.<br>
 * @see WtxPredicateList
 */
public class WtxPredicate {
    private int typeID = 0;
    private byte argumentType = 0;
    private byte condition = 0;
    private Object argumentValue = null;

    //The following public constants are used with predicate constructors
    public static final byte ARGUMENT_TYPE =  0;
    public static final byte CONSTANT_NUMBER =  1;
    public static final byte CONSTANT_STRING =  2;
    public static final byte TYPE_NAME =  3;
    public static final byte TYPE_ID =  4;
    public static final byte TYPE_COUNT =  5;
    public static final byte PARENT_ID =  6;

    /**
     * Condition codes reuse the values 0 to 4 of the argument-type codes above, so a byte's
     * meaning depends on which constructor parameter receives it; the constructor stores either
     * one without a range check.
     */
    public static final byte CONDITION_CODE =  0;
    public static final byte EQUAL =  1;
    public static final byte LESS_THEN =  2;
    public static final byte GREATER_THEN =  3;
    public static final byte NOT_EQUAL =  4;

    /**
     * Create predicate for typeID.
     * @param typeID
     * @param argumentType
     * @param condition
     * @param argumentValue
     */
    public WtxPredicate(int typeID, byte argumentType, byte condition, Object argumentValue) {
        this.typeID = typeID;
        this.argumentType = argumentType;
        this.condition = condition;
        this.argumentValue = argumentValue;
    }

    /**
     * Returns only the condition code in decimal, e.g. EQUAL gives "1"; the type ID and the
     * argument are left out.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(condition);
        return buffer.toString();
    }

    public String toXml() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<predicate");
        buffer.append(" typeID=\"");
        buffer.append(typeID);
        buffer.append("\" argumentType=\"");
        buffer.append(argumentType);
        buffer.append("\" condition=\"");
        buffer.append(condition);
        buffer.append("\">");
        // argumentValue must be non-null here, since its toString text becomes the element
        // content, e.g. typeID 5, TYPE_NAME, EQUAL and "Order" yield <predicate typeID="5"
        // argumentType="3" condition="1">Order</predicate>.
        buffer.append(argumentValue.toString());
        buffer.append("</predicate>");
        return buffer.toString();
    }
}
