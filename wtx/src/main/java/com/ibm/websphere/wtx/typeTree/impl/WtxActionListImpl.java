/*
 * Keeps an ordered list of actions whose backing Vector is only created on the first add. Before
 * that, size reports 0 and get returns null. Both add methods drop null actions and any action
 * already present by equals, so the list holds no duplicates.
 */
package com.ibm.websphere.wtx.typeTree.impl;

import com.ibm.websphere.wtx.typeTree.WtxAction;
import com.ibm.websphere.wtx.typeTree.WtxActionList;

import java.util.Vector;

public class WtxActionListImpl implements WtxActionList {
	private Vector actionList = null;
	
	/**
	 * @return
	 */
	public int size() {
		if (this.actionList==null) {
			return 0;
		} else {
			return this.actionList.size();
		}
	}
	
	/**
	 * @param index
	 * @return
	 */
	public WtxActionImpl get(int index) {
		// An index at or past the end returns null instead of throwing; a negative index still
		// reaches Vector.get and throws.
		if (this.actionList==null || this.actionList.size() <= index) {
			return null;
		}
		return (WtxActionImpl)this.actionList.get(index);
	}

	/**
	 * add
	 * @param action
	 */
	public void add(WtxAction action) {
		if (action==null) {
			return;
		}
		
		if (this.actionList==null) {
			this.actionList = new Vector();
		}
		
		if (this.actionList.contains(action)) {
			return;
		}
		
		this.actionList.add(action);
	}
	
	/**
	 * add
	 * @param index
	 * @param action
	 */
	public void add(int index, WtxAction action) {
		if (action==null) {
			return;
		}
		
		if (this.actionList==null) {
			this.actionList = new Vector();
		}
		
		if (this.actionList.contains(action)) {
			return;
		}

		// The index must lie between 0 and the current size, otherwise Vector.add throws.
		this.actionList.add(index, action);
	}

	/**
	 * remove
	 * @param index
	 */
	public void remove(int index) {
		// An index past the end is ignored, so removing from an empty or unset list does nothing.
		if (this.actionList != null && index < this.actionList.size()) {
			this.actionList.remove(index);
		}
	}
    
    /**
     * removeAll
     */
    public void removeAll() {
        if (actionList != null)
            actionList.removeAllElements();
    }
}
