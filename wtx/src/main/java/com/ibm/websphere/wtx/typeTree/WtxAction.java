package com.ibm.websphere.wtx.typeTree;

import com.ibm.websphere.wtx.typeTree.impl.WtxPredicateList;

/**
 * An interface that represents an action element instance.
 * 
 */

public interface WtxAction {

	/**
	 * Returns Action Type ID.
	 * @return Returns Action Type ID.
	 */
	public int getTypeID();
	
    /**
     * Returns Action Code.
     * @return  Action Code.
     */
    public byte getActionCode();
    
    /**
     * Returns Predicate List.
     * @return Predicate List.
     */
    public WtxPredicateList getPredicateList();

}
