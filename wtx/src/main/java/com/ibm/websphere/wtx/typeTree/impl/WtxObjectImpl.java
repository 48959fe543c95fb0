package com.ibm.websphere.wtx.typeTree.impl;

import com.ibm.websphere.wtx.typeTree.WtxAttributeTable;
import com.ibm.websphere.wtx.typeTree.WtxObject;

/**
 * This class defines a generic implementation of a WTX object
 * @see WtxObject
 */
public class WtxObjectImpl implements WtxObject {
    /**
     * Each instance owns its own table, created with the object. getAllAttributes returns that
     * same table, so changes made through it change this object.
     */
    protected WtxAttributeTable attributes = new WtxAttributeTableImpl();

    /*------------------------------------------------------------------
     *   Returns:  A table of all attributes for this object.
     *   Method: getAllAttributes()
    --------------------------------------------------------------------*/
    public WtxAttributeTable getAllAttributes() {
        return attributes;
    }

    /*------------------------------------------------------------------
     *   Returns:  An XML string description of this object.
     *   Method: toXml()
    --------------------------------------------------------------------*/
    public String toXml() {
        return null;
    }

}
