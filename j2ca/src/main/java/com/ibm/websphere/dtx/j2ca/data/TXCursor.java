package com.ibm.websphere.dtx.j2ca.data;

import com.ibm.despi.Cursor;
import com.ibm.despi.DataExchangeFactory;
import com.ibm.despi.exception.CursorCreationException;
import com.ibm.j2ca.extension.dataexchange.sdo.CursorSDO;

import commonj.sdo.helper.HelperContext;

/**
 * A TXCursor is a set of data that provides a way to get and put 
 * messages to any digital storage medium under your control. 
 * A cursor encapsulates all of the code needed to get or put a particular data, 
 * and interact with the Data Exchange Framework. 
 *
 */
public class TXCursor extends CursorSDO {
	
	/**
	 * All arguments pass unchanged, in the same order, to CursorSDO. Any CursorCreationException
	 * comes from there, since this subclass adds no state or behaviour.
	 */
	public TXCursor(DataExchangeFactory factory, Cursor cursor, Object aData, 
			 		String s, HelperContext helperContext) throws CursorCreationException {
		super(factory, cursor, aData, s, helperContext);   
	}
}
