/*
 * Mutable holder for one item's metadata: whether it is complex or an attribute, a data type code,
 * iteration, level, code page and type name. Each field has a plain final setter and getter, and
 * the setters check no values.
 */
package com.ibm.websphere.wtx.extDataHandler;

public class WtxItemInformation
{
    public static final int ITEM_INFO__KEY = 0;

    /**
     * The TI_ constants run from 1 to 8 and are the codes meant for dataType, so each fits in its
     * byte.
     */
    public static final int TI_TEXT_BINARY = 1;

    public static final int TI_TEXT_CHARACTER = 2;

    public static final int TI_NUMBER_INTEGER = 3;

    public static final int TI_NUMBER_DECIMAL = 4;

    public static final int TI_CHAR_DATETIME = 5;

    public static final int TI_BINNUMBER_INTEGER = 6;

    public static final int TI_BINNUMBER_DECIMAL = 7;

    public static final int TI_TYPE_UNKNOWN = 8;

    public static final int ITEM_INFO__CODE_PAGE = 0;

    protected boolean isComplex = false;

    protected boolean isAttribute = false;

    /**
     * Starts as TI_TEXT_BINARY. The cast is needed because the constant is an int.
     */
    protected byte dataType = (byte) TI_TEXT_BINARY;

    protected int iteration = 0;

    protected int level = 0;

    protected int codePage = 0;

    /**
     * Stays null until setTypeName is called.
     */
    protected String typeName = null;

    public final void setIsComplex(final boolean value)
    {
        isComplex = value;
    }

    public final void setIsAttribute(final boolean value)
    {
        isAttribute = value;
    }

    /**
     * Accepts any byte, including values outside the TI_ range.
     */
    public final void setDataType(final byte value)
    {
        dataType = value;
    }

    public final void setIteration(final int value)
    {
        iteration = value;
    }

    public final void setLevel(final int value)
    {
        level = value;
    }

    public final void setCodePage(final int value)
    {
        codePage = value;
    }
    
    public final void setTypeName(final String value)
    {
        typeName = value;
    }

    public final boolean getIsComplex()
    {
        return isComplex;
    }

    public final boolean getIsAttribute()
    {
        return isAttribute;
    }

    public final byte getDataType()
    {
        return dataType;
    }

    public final int getIteration()
    {
        return iteration;
    }

    public final int getLevel()
    {
        return level;
    }

    public final int getCodePage()
    {
        return codePage;
    }

    public final String getTypeName()
    {
        return typeName;
    }
}
