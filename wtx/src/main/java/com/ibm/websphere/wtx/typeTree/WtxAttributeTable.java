package com.ibm.websphere.wtx.typeTree;

import java.util.Iterator;

/**
 * An interface represents a collection with <code>WtxAttribute</code> elements.
 *
 */
public interface WtxAttributeTable {
	/**
	 * Adds selected Attribute to the collection.
	 * @param element <code>WtxAttribute</code> element to be added
	 * @return <code>true</code> - if attribute was added to the collection
	 */
	boolean add(WtxAttribute element);

	/**
	 * Adds specified collection of attributes to this collection.
	 * @param elements collection of attributes
	 * @return <code>true</code> if attribute from specified collection was added
	 */
	boolean addAll(WtxAttributeTable elements);

	/**
	 * Iterator method is used for enumerating attributes in the collection
	 * @return <code>WtxAttribute</code> iterator
	 */
	Iterator iterator();
}
