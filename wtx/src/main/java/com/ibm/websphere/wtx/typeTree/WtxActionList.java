package com.ibm.websphere.wtx.typeTree;

import com.ibm.websphere.wtx.typeTree.impl.WtxActionImpl;

/**
 * An interface that represents a collection of <code>WtxAction</code> instances.
 * This interface uses indexes as <code>List</code>.
 * 
 */
public interface WtxActionList {
    /**
     * Returns number of elements in the collection.
     * @return number of elements in the collection.
     */
    public int size();
    
    /**
     * Returns the action instance from specified position in the collection.<p>
     * @param index of the action element in the collection
     * @return <code>WtxActionImpl</code> action element object
     */
    public WtxActionImpl get(int index);
        
    /**
     * Adds specified action object to the collection.
     * @param element a <code>WtxAction</code> element to be added to this collection 
     */
    public void add(WtxAction element);

    /**
     * Inserts specified action object at indicated position in the collection.
     * @param index index number
     * @param element a <code>WtxAction</code> element to be added to this collection 
     */
    public void add(int index, WtxAction element);
    
    /**
     * Removes the action at the specified position from the collection.
     * 
     * @param index index of the action to be removed from the collection
     */
    public void remove(int index);
 
    /**
	 * Removes all actions from collection.
	 */
	public void removeAll();
}
