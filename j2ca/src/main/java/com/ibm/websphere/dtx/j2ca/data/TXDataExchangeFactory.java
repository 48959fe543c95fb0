package com.ibm.websphere.dtx.j2ca.data;

import com.ibm.j2ca.extension.dataexchange.sdo.DEFactorySDO;

/** 
 * The DataExchangeFactory is an object that is used to create and 
 * instantiate a Cursor.
 *
 */
public class TXDataExchangeFactory extends DEFactorySDO {

}
