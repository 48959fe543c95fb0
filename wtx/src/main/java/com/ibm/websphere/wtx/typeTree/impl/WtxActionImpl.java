/*
 * Holds one action: an action code, a type ID and an optional list of predicates. It renders
 * itself either as a short text tag or as an XML element. The predicate list can stay null, so
 * every reader checks it for null and for emptiness before use, and addPredicate creates it on
 * first use.
 */
package com.ibm.websphere.wtx.typeTree.impl;

import com.ibm.websphere.wtx.typeTree.WtxAction;

public class WtxActionImpl implements WtxAction {
	
	//action code
	public final static byte ACTION_CODE = 0;	
	/**
	 * Codes 1 to 3 get a tag in toString; ACTION_CODE (0) and any other value print only the type
	 * ID.
	 */
	public final static byte BEGIN_OBJECT = 1;
	public final static byte END_OBJECT = 2;
	public final static byte SET_ACTUAL_CONTENT = 3;
	
	protected byte actionCode = 0;
	protected int typeID = 0;
	protected WtxPredicateList predicateList = null;
	
	/**
	 * Constructor
	 * @param actionCode
	 * @param typeID
	 * @param predicateList
	 */
	public WtxActionImpl(byte actionCode, int typeID, WtxPredicateList predicateList) {
		this.actionCode = actionCode;
		this.typeID = typeID;
		this.predicateList = predicateList;
	}	
	
	/**
	 * Constructor
	 * @param actionCode
	 * @param typeID
	 * @param predicate
	 */
	public WtxActionImpl(byte actionCode, int typeID, WtxPredicate predicate) {
		this.actionCode = actionCode;
		this.typeID = typeID;
		// A null predicate leaves the list null instead of creating an empty one; the list-taking
		// constructor stores its argument as given, null included.
		if (predicate!=null) {
			this.predicateList = new WtxPredicateList();
			this.predicateList.add(predicate);
		}
	}	
	
	
	/**
	 * Constructor
	 * @param actionCode
	 * @param typeID
	 */
	public WtxActionImpl(byte actionCode, int typeID) {
		// The predicate list stays null until addPredicate is called.
		this.actionCode = actionCode;
		this.typeID = typeID;
	}

	/**
	 * @return Returns the actionCode.
	 */
	@Override
	public byte getActionCode() {
		return this.actionCode;
	}
	
	/**
	 * @return Returns the typeID.
	 */
	@Override
	public int getTypeID() {
		return this.typeID;
	}
	
	/**
	 * @return Returns the predicate list.
	 */
	@Override
	public WtxPredicateList getPredicateList() {
		return this.predicateList;
	}
	
	/**
	 * @param predicate
	 */
	public void addPredicate(WtxPredicate predicate) {
		// The list is created lazily, so an action built without predicates gets one here on the
		// first add.
		if (this.predicateList==null) {
			this.predicateList = new WtxPredicateList();
		}
		this.predicateList.add(predicate);
	}
	
	/**
	 * toString
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Example: code 1 with type ID 42 and no predicates yields " BO-42"; code 0 with the same
		// ID yields just "42".
		switch (this.actionCode) {
		case BEGIN_OBJECT:
			sb.append(" BO-");
			break;
		case END_OBJECT:
			sb.append(" EO-");
			break;
		case SET_ACTUAL_CONTENT:
			sb.append(" SC-");
			break;
		default:
			break;
		}
		sb.append(this.typeID);
		if (this.predicateList!=null && this.predicateList.size()>0) {
			sb.append(this.predicateList.toString());
		}
		return sb.toString();
	}
	
	/**
	 * toXml
	 * @return
	 */
	public String toXml() {
		StringBuffer sb = new StringBuffer();
		sb.append("<");
		sb.append("action");
		sb.append(" actionCode=\"");
		// The code is written as its number, not as the tag: code 2 with type ID 7 and no
		// predicates gives <action actionCode="2" typeID="7"></action> and a newline.
		sb.append(this.actionCode);
		sb.append("\"");
		sb.append(" typeID=\"");
		sb.append(this.typeID);
		sb.append("\">");
		if (this.predicateList!=null && this.predicateList.size()>0) {
			sb.append(this.predicateList.toXml());
		}
		sb.append("</");
		sb.append("action>\n");
		return sb.toString();
	}
}
