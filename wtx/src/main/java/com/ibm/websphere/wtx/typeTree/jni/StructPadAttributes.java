/*
 * Turns a table of pad attributes into one object of public fields, with the pad string's length
 * stored beside the string. The static create method resets one shared instance, copies each pad
 * key it finds into the matching field, and returns that same instance, so each call overwrites
 * the result of the previous one.
 */
package com.ibm.websphere.wtx.typeTree.jni;

import com.ibm.websphere.wtx.typeTree.TypeTreePackage;
import com.ibm.websphere.wtx.typeTree.WtxAttribute;
import com.ibm.websphere.wtx.typeTree.WtxAttributeTable;

import java.util.Iterator;

/**
 * Java counterpart of the pad attribute structure.
 */

public class StructPadAttributes {

	
	  public String PAD_ATTR__PAD 		= "";
	  public short PAD_ATTR__PAD_LENGTH = 0;
	  public int PAD_ATTR__LENGTH 		= 0;
	  public short PAD_ATTR__JUSTIFY   	= 0;
	  public short PAD_ATTR__FILL      	= 0;
	  public short PAD_ATTR__PAD_FLAGS 	= 0;
	  public short PAD_ATTR__PAD_USING 	= 0;
	 
	  
	  /**
	   * Built once at class load and reused by every create call.
	   */
	  protected static StructPadAttributes padAttributesInst = new StructPadAttributes(); 
	  
	  /**
	     * Create an instance of the StructPadAttributes
	     * @param   attrs WtxAttributeTable to build the StructPadAttributes
	     * @return  The StructPadAttributes object using the WtxAttributes passed in
	     */
	    public static StructPadAttributes create(WtxAttributeTable attrs){
	       	

	    	// Resetting first keeps an earlier table's values out of this result.
	    	padAttributesInst.reset();

	    	if(attrs !=  null){
	    		Iterator i = attrs.iterator();
	    		while(i.hasNext()){
	    			
	    			WtxAttribute attr = (WtxAttribute)i.next();
	    			if(attr == null) continue;
	    			
	    			int attrKey = attr.getKey();
	    			// only pad attribute keys are handled here
	    			if(attrKey < TypeTreePackage.PAD_ATTR__PAD ||
	    				attrKey > TypeTreePackage.PAD_ATTR__PAD_USING)
	    				continue;
	    			
	    			switch(attrKey){
	    				case TypeTreePackage.PAD_ATTR__PAD:
	    					padAttributesInst.PAD_ATTR__PAD = (String)attr.getValue();
	    					// Stored as a short, so a 2-character pad string gives 2, while
	    					// strings over 32767 characters would wrap negative; a null pad value
	    					// throws NullPointerException here.
	    					padAttributesInst.PAD_ATTR__PAD_LENGTH = (short)padAttributesInst.PAD_ATTR__PAD.length();
	    				break;
	    				case TypeTreePackage.PAD_ATTR__LENGTH:
	    					padAttributesInst.PAD_ATTR__LENGTH = attr.getAsInt();
	    				break;
	    				case TypeTreePackage.PAD_ATTR__JUSTIFY:
	    					padAttributesInst.PAD_ATTR__JUSTIFY = attr.getAsShort();
	    				break;
	    				case TypeTreePackage.PAD_ATTR__FILL:
	    					padAttributesInst.PAD_ATTR__FILL = attr.getAsShort();
	    				break;	
	    				case TypeTreePackage.PAD_ATTR__PAD_FLAGS:
	    					padAttributesInst.PAD_ATTR__PAD_FLAGS = attr.getAsShort();
	    				break;	
	    				case TypeTreePackage.PAD_ATTR__PAD_USING:
	    					padAttributesInst.PAD_ATTR__PAD_USING = attr.getAsShort();
	    				break;	
	    				
	    				default: 
	    					/* do nothing */
	    			}
	 	
	    		}
	    	}

	    	// The caller gets the shared object, which stays valid only until the next create
	    	// call.
	    	return padAttributesInst;
	    }
	  
	
	  protected StructPadAttributes(){
		  
	  }
	  
	  /**
	   * Restores the same values the field declarations give.
	   */
	  protected final void reset(){
		  
		  PAD_ATTR__PAD 		= "";
		  PAD_ATTR__PAD_LENGTH  = 0;
		  PAD_ATTR__LENGTH 		= 0;
		  PAD_ATTR__JUSTIFY  	= 0;
		  PAD_ATTR__FILL     	= 0;
		  PAD_ATTR__PAD_FLAGS 	= 0;
		  PAD_ATTR__PAD_USING 	= 0;
	  }

}
