/*
 * Converts a table of text-type attributes into one flat object of public fields, deriving a
 * length field for each string value. The static create method resets a single shared instance,
 * copies each recognised text key into its field, skips other keys and null entries, and returns
 * that instance. Because the same object is returned every time, each call replaces the previous
 * result. Padding arrives as a ready-made StructPadAttributes value.
 */
package com.ibm.websphere.wtx.typeTree.jni;

import com.ibm.websphere.wtx.typeTree.TypeTreePackage;
import com.ibm.websphere.wtx.typeTree.WtxAttribute;
import com.ibm.websphere.wtx.typeTree.WtxAttributeTable;

import java.util.Iterator;

/**
 * Java counterpart of the text attribute structure.
 */

public class StructTextAttributes {

	public int  TEXT_ATTR__MIN 					=	0;
	public int	TEXT_ATTR__MAX 					=	0; 
	public byte TEXT_ATTR__LANGUAGE				=	0;
	/**
	 * Starts at 12 and reset restores 12, so a table without a char-set entry still yields 12.
	 */
	public byte TEXT_ATTR__CHAR_SET 			=	12;
	/**
	 * Held as an int here and read through getAsInt.
	 */
	public int	TEXT_ATTR__PRESENT 				=	0;

	public String TEXT_ATTR__BUILD_NONE			=	"";
	public int	TEXT_ATTR__BUILD_NONE_LENGTH 	=	0;
	public boolean	TEXT_ATTR_IS_NONE_REQUIRED =	false;
	public boolean TEXT_ATTR_IS_RELEASE 		=	false;
	public int TEXT_ATTR__RELEASE_TYPE_ID 		=	0;
	public String TEXT_ATTR__RELEASE_NAME 		=	"";
	public int TEXT_ATTR__RELEASE_NAME_LENGTH 	=	0; 	
	public String TEXT_ATTR__DEFAULT 			=	"";
	public int TEXT_ATTR__DEFAULT_LENGTH 		=	0;
	public short TEXT_ATTR__BIDI_FLAGS			=   0;          /* directionality flags */
	public  short   TEXT_ATTR__BIDI_PROPERTIES  =   0;
	public StructPadAttributes TEXT_ATTR__PAD 	=	null;
	
	
	/**
	 * Single instance reused by every create call.
	 */
	protected static StructTextAttributes textAttributesInst  = new StructTextAttributes();
	    
    
    /**
     * Create an instance of the StructTextAttributes
     * @param   attrs WtxAttributeTable to build the StructTextAttributes
     * @return  The StructTextAttributes object using the WtxAttributes passed in
     */
    public static StructTextAttributes create(WtxAttributeTable attrs){
        	
    	// Clearing first stops values from an earlier table from carrying over when this table
    	// lacks those keys.
    	textAttributesInst.reset();
        
    	if(attrs !=  null){
    		Iterator i = attrs.iterator();
    		while(i.hasNext()){
    			
    			WtxAttribute attr = (WtxAttribute)i.next();
    			// Null entries are skipped; a null table skips the loop entirely and returns the
    			// reset values.
    			if(attr == null) continue;
    			
    			int attrKey = attr.getKey();
    			// only text attribute keys are handled here
    			if(attrKey < TypeTreePackage.TEXT_ATTR__MIN ||
    				attrKey > TypeTreePackage.TEXT_ATTR__PAD)
    				continue;
    			
    			
    			// A key that appears twice leaves the later entry's value, since each case just
    			// assigns.
    			switch(attrKey){
    				case TypeTreePackage.TEXT_ATTR__MIN:
    					textAttributesInst.TEXT_ATTR__MIN = attr.getAsInt();
    				break;
    				case TypeTreePackage.TEXT_ATTR__MAX:
    					textAttributesInst.TEXT_ATTR__MAX = attr.getAsInt();
    				break;
    				case TypeTreePackage.TEXT_ATTR__LANGUAGE:
    					textAttributesInst.TEXT_ATTR__LANGUAGE = attr.getAsByte();
    				break; 
    				
    				case TypeTreePackage.TEXT_ATTR__CHAR_SET:
    					textAttributesInst.TEXT_ATTR__CHAR_SET = attr.getAsByte();
    				break;
    				case TypeTreePackage.TEXT_ATTR__PRESENT:
    					textAttributesInst.TEXT_ATTR__PRESENT = attr.getAsInt();
    				break;
    				// string attribute
    				case TypeTreePackage.TEXT_ATTR__BUILD_NONE:
    					textAttributesInst.TEXT_ATTR__BUILD_NONE = (String)attr.getValue();
    					// The length is kept as an int, so no short wrap applies; a null string
    					// value throws NullPointerException at length().
    					textAttributesInst.TEXT_ATTR__BUILD_NONE_LENGTH  = textAttributesInst.TEXT_ATTR__BUILD_NONE.length();
    				break;		
    				case TypeTreePackage.TEXT_ATTR_IS_NONE_REQUIRED:
    					textAttributesInst.TEXT_ATTR_IS_NONE_REQUIRED = attr.getAsBoolean();
    				break;
    				case TypeTreePackage.TEXT_ATTR_IS_RELEASE:
    					textAttributesInst.TEXT_ATTR_IS_RELEASE = attr.getAsBoolean();
    				break;
    				case TypeTreePackage.TEXT_ATTR__RELEASE_TYPE_ID:
    					textAttributesInst.TEXT_ATTR__RELEASE_TYPE_ID = attr.getAsInt();
    				break;
    				// string attribute
    				case TypeTreePackage.TEXT_ATTR__RELEASE_NAME:
    					textAttributesInst.TEXT_ATTR__RELEASE_NAME = (String)attr.getValue();
    					textAttributesInst.TEXT_ATTR__RELEASE_NAME_LENGTH = textAttributesInst.TEXT_ATTR__RELEASE_NAME.length();
    				break;
    				// string attribute
    				case TypeTreePackage.TEXT_ATTR__DEFAULT:
    					textAttributesInst.TEXT_ATTR__DEFAULT = (String)attr.getValue();
    					textAttributesInst.TEXT_ATTR__DEFAULT_LENGTH = textAttributesInst.TEXT_ATTR__DEFAULT.length();
    				break;
    				case TypeTreePackage.TEXT_ATTR__BIDI_FLAGS:
    					textAttributesInst.TEXT_ATTR__BIDI_FLAGS = attr.getAsShort();
    				break;
    				case TypeTreePackage.TEXT_ATTR__BIDI_PROPERTIES:
    					textAttributesInst.TEXT_ATTR__BIDI_PROPERTIES = attr.getAsShort();
    				break;
    				case TypeTreePackage.TEXT_ATTR__PAD:
    				     // Stores whatever object getValue returns; a value of another type throws
    				     // ClassCastException.
    				     textAttributesInst.TEXT_ATTR__PAD = (StructPadAttributes)attr.getValue();
    				break;
    				default: 
    					/* do nothing */
    			}
 	
    		}
    	}

    	// The shared instance is returned, so its fields hold only until the next create call.
    	return textAttributesInst;
    }
    
    protected StructTextAttributes(){
    	
    }
    
    /**
     * Restores every field to its declared starting value; it is final so subclasses cannot change
     * what create clears.
     */
    protected final void reset(){
    	
    	TEXT_ATTR__MIN 					=	0;
    	TEXT_ATTR__MAX 					=	0; 
    	TEXT_ATTR__LANGUAGE				=	0;
    	TEXT_ATTR__CHAR_SET 			=	12;
    	TEXT_ATTR__PRESENT 				=	0;

    	TEXT_ATTR__BUILD_NONE			=	"";
    	TEXT_ATTR__BUILD_NONE_LENGTH 	=	0;
    	TEXT_ATTR_IS_NONE_REQUIRED 		=	false;
    	TEXT_ATTR_IS_RELEASE 			=	false;
    	TEXT_ATTR__RELEASE_TYPE_ID 		=	0;
    	TEXT_ATTR__RELEASE_NAME 		=	"";
    	TEXT_ATTR__RELEASE_NAME_LENGTH 	=	0; 	
    	TEXT_ATTR__DEFAULT 				=	"";
    	TEXT_ATTR__DEFAULT_LENGTH 		=	0;
    	TEXT_ATTR__BIDI_FLAGS			=   0;          /* directionality flags */
    	TEXT_ATTR__BIDI_PROPERTIES  	=   0;
    	TEXT_ATTR__PAD 					=	null;
    }

}
