package com.ibm.websphere.wtx.typeTree.impl;

import com.ibm.websphere.wtx.typeTree.WtxMember;

import java.util.Vector;

/**
 * Utility class for directly manipulating the members (restriction list) of class of type items
 */
public class WtxMemberList {
	
	/**
	 * Backing store in insertion order. get() checks bounds against size() first, so callers get
	 * null instead of an exception.
	 */
	private Vector internalList = new Vector();
	
	/**
	 * get by index
	 * @param index
	 * @return the member, or null past the end
	 */
	public final WtxMember get(int index) { 
		// Both a negative index and an index at or past size() return null.
		if (index < 0 || index >= size()) {
			return null;
		}
		return (WtxMember)this.internalList.get(index);
	}
    
    /**
     * add
     * @param member
     * @return
     */
    public boolean add(WtxMember member) {
		return this.internalList.add(member);
	}
    
    /**
     * addAll
     * @param members
     * @return
     */
    public boolean addAll(WtxMemberList members) {
		// Appends the other list's members after this list's own, keeping their order; the other
		// list is not changed.
		return this.internalList.addAll(members.internalList);
	}
    
    /**
     * size
     * @return
     */
    public final int size() {
		return this.internalList.size();
	}
}
