package com.ibm.websphere.wtx.typeTree.impl;

import com.ibm.websphere.wtx.typeTree.WtxComponent;
import com.ibm.websphere.wtx.typeTree.WtxType;

import java.util.Iterator;
import java.util.Vector;

/**
 * Utility class for directly manipulating components of class of type groups
 */
public class WtxComponentList {
	
	/**
	 * Each Vector call is synchronized, but the search-then-act loops below are not atomic as a
	 * whole.
	 */
	private Vector internalList = new Vector();
	
	/**
	 * get by index
	 * @param index
	 * @return
	 */
	public final WtxComponent get(int index) { 
		return (WtxComponent)this.internalList.get(index);
	}
    
    /**
     * add
     * @param component
     * @return
     */
    public boolean add(WtxComponent component) {
		return this.internalList.add(component);
	}
    
    /**
     * remove
     * @param component
     * @return
     */
    public boolean remove(WtxType component) {
        // Entries match by type ID, not by identity. Only the first match is removed, and true is
        // returned even when nothing matched.
        for (int i=0; i<this.size(); i++) {
            WtxComponent m = get(i);
            if (m.getType().getTypeID()==component.getTypeID()) {
                return this.internalList.remove(m);
            }
        }
        
        //not found but still success
		return true;  
	}
    
    /**
     * contains
     * @param component
     * @return
     */
    public boolean contains(WtxComponent component) {
		return this.internalList.contains(component);
	}
    
    /**
     * size
     * @return
     */
    public final int size() {
		return this.internalList.size();
	}
    
    /**
     * isEmpty
     * @return
     */
    public final boolean isEmpty() {
		return this.internalList.isEmpty();		
	}
    
    /**
     * indexOf
     * @param component
     * @return
     */
    public int indexOf(WtxComponent component) {
        // Uses the component's equals, unlike indexOf(WtxType), which compares type IDs.
        return this.internalList.indexOf(component);
    }
    
    /**
     * indexOf
     * @param component
     * @return
     */
    public int indexOf(WtxType component) {
        // Returns the first index whose type ID matches, or -1. A null argument or an entry with a
        // null type throws NullPointerException.
        for (int index=0; index<size(); index++) {
            WtxComponent m = get(index);
            if (m.getType().getTypeID()==component.getTypeID()) {
                return index;
            }
        }
        
        //not found
		return -1;  
	}
    
    /**
     * iterator
     * @return Iterator
     */
    public Iterator iterator() {
        return this.internalList.iterator();
    }    
}
