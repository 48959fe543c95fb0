/*
 * Stores attributes in insertion order, with duplicates allowed, and exposes them through the
 * Vector's iterator.
 */
package com.ibm.websphere.wtx.typeTree.impl;

import com.ibm.websphere.wtx.typeTree.WtxAttribute;
import com.ibm.websphere.wtx.typeTree.WtxAttributeTable;

import java.util.Iterator;
import java.util.Vector;

public class WtxAttributeTableImpl implements WtxAttributeTable {

	private Vector internalTable = new Vector();
	
	/**
	 * iterator
	 */
	public Iterator iterator() {
		return this.internalTable.iterator();
	}
	
	/**
	 * add
	 * @param attr
	 * @return
	 */
	public boolean add(WtxAttribute attr) {
		return this.internalTable.add(attr);
	}
	
	/**
	 * @param attrs
	 * @return
	 */
	public boolean addAll(WtxAttributeTable attrs) {
		// Only a null table returns false. Otherwise each element is cast to WtxAttribute and
		// appended in order, and the call returns true even when nothing was copied.
		if (attrs==null) {
			return false;
		}
		
		Iterator i = attrs.iterator();
		while (i.hasNext()) {
			this.add((WtxAttribute)i.next());
		}
		
		return true;
	}
	
}
