package com.ibm.websphere.dtx.j2ca.data;

import com.ibm.despi.Cursor;
import com.ibm.j2ca.extension.dataexchange.sdo.AccessorSDO;

/**
 * A TXAccessor is a particular way of putting data to or getting data from 
 * a data source.
 */
public class TXAccessor extends AccessorSDO {

	/**
	 * Only passes the parent cursor and name to AccessorSDO, adding nothing.
	 */
	public TXAccessor(Cursor parentCursor, String name) {
		super(parentCursor, name);
	}
}
