/*
 * Converts a table of number-type attributes into one flat object of public fields, one per
 * recognised key, plus a length field derived from each string value. The static create method
 * takes the single shared instance and restores every field with reset. It then walks the table
 * and writes each matching attribute into the field for its key, passing over attributes with
 * other keys. The instance is created once and reused, so each call returns the same object and
 * overwrites what an earlier call put there. Sign strings and padding arrive as ready-made
 * StructSignString and StructPadAttributes values.
 */
package com.ibm.websphere.wtx.typeTree.jni;

import com.ibm.websphere.wtx.typeTree.TypeTreePackage;
import com.ibm.websphere.wtx.typeTree.WtxAttribute;
import com.ibm.websphere.wtx.typeTree.WtxAttributeTable;

import java.util.Iterator;

/**
 * Java counterpart of the number attribute structure.
 */

public class StructNumberAttributes {

	/**
	 * Range bounds are read through getAsInt; each starts at 0 and goes back to 0 on reset
	 * whenever the table has no entry for it.
	 */
	public int NUMBER_ATTR__MIN                = 0;
    public int NUMBER_ATTR__MAX                = 0;
    public int NUMBER_ATTR__LEFT_MIN           = 0;
    public int NUMBER_ATTR__LEFT_MAX           = 0;
    public int NUMBER_ATTR__RIGHT_MIN          = 0;
    public int NUMBER_ATTR__RIGHT_MAX          = 0;
    public short NUMBER_ATTR__PRESENT          = 0;
    public byte  NUMBER_ATTR__LANGUAGE         = 0;
    /**
     * Starts at 12 rather than 0, and reset restores the same 12, so a table without a char-set
     * entry still yields 12.
     */
    public byte  NUMBER_ATTR__CHAR_SET         = 12;
    public short NUMBER_ATTR__SIGN             = 0;
    /**
     * The three sign fields and the pad field stay null unless the table has an entry for them, so
     * code reading them must allow for null.
     */
    public StructSignString NUMBER_ATTR__SIGN_PLUS = null;
    public StructSignString NUMBER_ATTR__SIGN_MINUS = null;
    public StructSignString NUMBER_ATTR__SIGN_ZERO = null;
    public short            NUMBER_ATTR__SIGN_FLAGS = 0;
    public String           NUMBER_ATTR__BUILD_ZERO = "";
    /**
     * Each length field holds the length of the string field it is paired with and is only set
     * together with that string; reset clears both, so the pair stays in step.
     */
    public int              NUMBER_ATTR__BUILD_ZERO_LEN = 0;
    public boolean          NUMBER_ATTR__ZERO_REQUIRED = false;
    public String           NUMBER_ATTR__BUILD_NONE = "";
    public int              NUMBER_ATTR__BUILD_NONE_LEN = 0;
    public boolean          NUMBER_ATTR__NONE_REQUIRED = false;
    public short            NUMBER_ATTR__NUM_SEP_ITEM = 0;
    public short            NUMBER_ATTR__DEC_SEP_ITEM = 0;
    public String           NUMBER_ATTR__NUM_SEP  = "";
    public String           NUMBER_ATTR__DEC_SEP  = "";
    public short            NUMBER_ATTR__NUM_SEP_LEN  = 0;
    public short            NUMBER_ATTR__DEC_SEP_LEN  = 0;
    public String           NUMBER_ATTR__NUM_DEFAULT = "";
    public String           NUMBER_ATTR__DEC_DEFAULT = "";
    public short            NUMBER_ATTR__NUM_DEF_LEN = 0;
    public short            NUMBER_ATTR__DEC_DEF_LEN = 0;
    public short            NUMBER_ATTR__NUM_SEP_FLAGS = 0;
    public short 	        NUMBER_ATTR__DEC_SEP_FLAGS = 0;
    public String           NUMBER_ATTR__DEFAULT = "";
    public short            NUMBER_ATTR__DEFAULT_LEN = 0;
    public short            NUMBER_ATTR__BIDI_FLAGS = 0; /* directionality flags */
    public StructPadAttributes NUMBER_ATTR__PAD = null;
    
    /**
     * Single instance shared by every call to create; it is built once when the class loads and is
     * never replaced.
     */
    protected static StructNumberAttributes numberAttributesInst = new StructNumberAttributes();
    
    /**
     * Create an instance of the StructNumberAttributes
     * @param   attrs WtxAttributeTable to build the StructNumberAttributes
     * @return  The StructNumberAttributes object using the WtxAttributes passed in
     */
    public static StructNumberAttributes create(WtxAttributeTable attrs){
        	
    	// Clearing first keeps values from an earlier table from surviving into this result when
    	// the new table lacks those keys.
    	numberAttributesInst.reset();
        
    	// A null table skips the loop, so create(null) returns the instance holding only its reset
    	// values.
    	if(attrs !=  null){
    		Iterator i = attrs.iterator();
    		while(i.hasNext()){
    			
    			WtxAttribute attr = (WtxAttribute)i.next();
    			// Null entries in the table are passed over rather than dereferenced.
    			if(attr == null) continue;
    			
    			int attrKey = attr.getKey();
    			// only number attribute keys are handled here
    			if(attrKey < TypeTreePackage.NUMBER_ATTR__MIN ||
    				attrKey > TypeTreePackage.NUMBER_ATTR__PAD)
    				continue;
    			
    			// If the table holds the same key twice, the later entry wins, because each case
    			// simply assigns over the field.
    			switch(attrKey){
    				case TypeTreePackage.NUMBER_ATTR__MIN:
    					numberAttributesInst.NUMBER_ATTR__MIN = attr.getAsInt();
    				break;
    				case TypeTreePackage.NUMBER_ATTR__MAX:
    					numberAttributesInst.NUMBER_ATTR__MAX = attr.getAsInt();
    				break;
    				case TypeTreePackage.NUMBER_ATTR__LEFT_MIN:
    					numberAttributesInst.NUMBER_ATTR__LEFT_MIN = attr.getAsInt();
    				break;
    				case TypeTreePackage.NUMBER_ATTR__LEFT_MAX: 
    					numberAttributesInst.NUMBER_ATTR__LEFT_MAX = attr.getAsInt();
    				break;
    				
    				case TypeTreePackage.NUMBER_ATTR__RIGHT_MIN:
    					numberAttributesInst.NUMBER_ATTR__RIGHT_MIN = attr.getAsInt();
    				break;
    				case TypeTreePackage.NUMBER_ATTR__RIGHT_MAX:
    					numberAttributesInst.NUMBER_ATTR__RIGHT_MAX = attr.getAsInt();
    				break;
    				
    				case TypeTreePackage.NUMBER_ATTR__PRESENT:
    					numberAttributesInst.NUMBER_ATTR__PRESENT = attr.getAsShort();
    				break;
    				case TypeTreePackage.NUMBER_ATTR__LANGUAGE:
    					numberAttributesInst.NUMBER_ATTR__LANGUAGE = attr.getAsByte();
    				break;
    				case TypeTreePackage.NUMBER_ATTR__CHAR_SET:
    					numberAttributesInst.NUMBER_ATTR__CHAR_SET = attr.getAsByte();
    				break;
    				case TypeTreePackage.NUMBER_ATTR__SIGN:
    					numberAttributesInst.NUMBER_ATTR__SIGN = attr.getAsShort();
    				break;
    				// sign string attribute
    				case TypeTreePackage.NUMBER_ATTR__SIGN_PLUS:
    					// Stores whatever object getValue returns; a value of any other type
    					// throws ClassCastException at this cast.
    					numberAttributesInst.NUMBER_ATTR__SIGN_PLUS = (StructSignString) attr.getValue();
    				break;
    				// sign string attribute
    				case TypeTreePackage.NUMBER_ATTR__SIGN_MINUS:
    					numberAttributesInst.NUMBER_ATTR__SIGN_MINUS  = (StructSignString) attr.getValue();
    				break;
    				// sign string attribute
    				case TypeTreePackage.NUMBER_ATTR__SIGN_ZERO:
    					numberAttributesInst.NUMBER_ATTR__SIGN_ZERO = (StructSignString) attr.getValue();
    				break;	
    				case TypeTreePackage.NUMBER_ATTR__SIGN_FLAGS:
    					numberAttributesInst.NUMBER_ATTR__SIGN_FLAGS = attr.getAsShort();
    				break;
    				//String attribute
    				case TypeTreePackage.NUMBER_ATTR__BUILD_ZERO:
    					numberAttributesInst.NUMBER_ATTR__BUILD_ZERO  = (String)attr.getValue();
    					// The length is taken right after the string is stored, so a null string
    					// value throws NullPointerException at length(); this count is kept as an
    					// int.
    					numberAttributesInst.NUMBER_ATTR__BUILD_ZERO_LEN  = numberAttributesInst.NUMBER_ATTR__BUILD_ZERO.length();
    				break;	
    				case TypeTreePackage.NUMBER_ATTR__ZERO_REQUIRED:
    					numberAttributesInst.NUMBER_ATTR__ZERO_REQUIRED = attr.getAsBoolean();
    				break;
    				//String attribute
    				case TypeTreePackage.NUMBER_ATTR__BUILD_NONE:
    					numberAttributesInst.NUMBER_ATTR__BUILD_NONE  = (String)attr.getValue();
    					numberAttributesInst.NUMBER_ATTR__BUILD_NONE_LEN  = numberAttributesInst.NUMBER_ATTR__BUILD_NONE.length();
    				break;		
    				case TypeTreePackage.NUMBER_ATTR__NONE_REQUIRED:
    					numberAttributesInst.NUMBER_ATTR__NONE_REQUIRED = attr.getAsBoolean();
    				break;	
    				case TypeTreePackage.NUMBER_ATTR__NUM_SEP_ITEM: 
    					numberAttributesInst.NUMBER_ATTR__NUM_SEP_ITEM = attr.getAsShort();
    				break;		
    				case TypeTreePackage.NUMBER_ATTR__DEC_SEP_ITEM: 
    					numberAttributesInst.NUMBER_ATTR__DEC_SEP_ITEM  = attr.getAsShort();
    				break;		
    				//String attribute
    				case TypeTreePackage.NUMBER_ATTR__NUM_SEP:
    					numberAttributesInst.NUMBER_ATTR__NUM_SEP  = (String)attr.getValue();
    					// Cast to short: a 3-character separator gives 3, but a string longer than
    					// 32767 characters would wrap, so a length of 40000 becomes -25536.
    					numberAttributesInst.NUMBER_ATTR__NUM_SEP_LEN  = (short)numberAttributesInst.NUMBER_ATTR__NUM_SEP.length();
    				break;		
    				//String attribute
    				case TypeTreePackage.NUMBER_ATTR__DEC_SEP:
    					numberAttributesInst.NUMBER_ATTR__DEC_SEP  = (String)attr.getValue();
    					numberAttributesInst.NUMBER_ATTR__DEC_SEP_LEN  = (short)numberAttributesInst.NUMBER_ATTR__DEC_SEP.length();
    				break;	
    				//String attribute
    				case TypeTreePackage.NUMBER_ATTR__NUM_DEFAULT:
    					numberAttributesInst.NUMBER_ATTR__NUM_DEFAULT  = (String)attr.getValue();
    					numberAttributesInst.NUMBER_ATTR__NUM_DEF_LEN  = (short)numberAttributesInst.NUMBER_ATTR__NUM_DEFAULT.length();
    				break;		
    				//String attribute
    				case TypeTreePackage.NUMBER_ATTR__DEC_DEFAULT:
    					numberAttributesInst.NUMBER_ATTR__DEC_DEFAULT  = (String)attr.getValue();
    					numberAttributesInst.NUMBER_ATTR__DEC_DEF_LEN  = (short)numberAttributesInst.NUMBER_ATTR__DEC_DEFAULT.length();
    				break;			
    				case TypeTreePackage.NUMBER_ATTR__NUM_SEP_FLAGS:
    					numberAttributesInst.NUMBER_ATTR__NUM_SEP_FLAGS = attr.getAsShort();
    				break;
    				case TypeTreePackage.NUMBER_ATTR__DEC_SEP_FLAGS:
    					numberAttributesInst.NUMBER_ATTR__DEC_SEP_FLAGS = attr.getAsShort();
    				break;	
    				// String attribute
    				case TypeTreePackage.NUMBER_ATTR__DEFAULT: 
    					numberAttributesInst.NUMBER_ATTR__DEFAULT  = (String)attr.getValue();
    					numberAttributesInst.NUMBER_ATTR__DEFAULT_LEN  = (short)numberAttributesInst.NUMBER_ATTR__DEFAULT.length();
    				break;	
    				case TypeTreePackage.NUMBER_ATTR__BIDI_FLAGS:
    					numberAttributesInst.NUMBER_ATTR__BIDI_FLAGS = attr.getAsShort();
    				break;
    				case TypeTreePackage.NUMBER_ATTR__PAD:
    					// Padding is taken as an already built StructPadAttributes value rather
    					// than being assembled from nested attributes here.
    					numberAttributesInst.NUMBER_ATTR__PAD = (StructPadAttributes)attr.getValue();
    				break;
    				default: 
    					/* do nothing */
    			}
 	
    		}
    	}

    	// Returns the shared instance itself, so the result only holds until the next create call
    	// overwrites it; a caller that needs these values later must read them out first.
    	return numberAttributesInst;
    }
    
    /**
     * Protected, so code outside the package and subclasses can only get an instance through
     * create.
     */
    protected StructNumberAttributes(){
    	
    }
    
    /**
     * Sets every field back to its declared starting value, including 12 for the char set; it is
     * final so subclasses cannot change what create clears.
     */
    protected final void reset(){
    	
    	NUMBER_ATTR__MIN                = 0;
        NUMBER_ATTR__MAX                = 0;
        NUMBER_ATTR__LEFT_MIN           = 0;
        NUMBER_ATTR__LEFT_MAX           = 0;
        NUMBER_ATTR__RIGHT_MIN          = 0;
        NUMBER_ATTR__RIGHT_MAX          = 0;
        NUMBER_ATTR__PRESENT            = 0;
        NUMBER_ATTR__LANGUAGE           = 0;
        NUMBER_ATTR__CHAR_SET           = 12;
        NUMBER_ATTR__SIGN               = 0;
        NUMBER_ATTR__SIGN_PLUS          = null; 
        NUMBER_ATTR__SIGN_MINUS         = null;  
        NUMBER_ATTR__SIGN_ZERO          = null; 
        NUMBER_ATTR__SIGN_FLAGS         = 0;
        NUMBER_ATTR__BUILD_ZERO         = "";
        NUMBER_ATTR__BUILD_ZERO_LEN     = 0;
        NUMBER_ATTR__ZERO_REQUIRED      = false;
        NUMBER_ATTR__BUILD_NONE         = "";
        NUMBER_ATTR__BUILD_NONE_LEN     = 0;
        NUMBER_ATTR__NONE_REQUIRED      = false;
        NUMBER_ATTR__NUM_SEP_ITEM       = 0;
        NUMBER_ATTR__DEC_SEP_ITEM       = 0;
        NUMBER_ATTR__NUM_SEP            = "";
        NUMBER_ATTR__DEC_SEP            = "";
        NUMBER_ATTR__NUM_SEP_LEN        = 0;
        NUMBER_ATTR__DEC_SEP_LEN        = 0;
        NUMBER_ATTR__NUM_DEFAULT        = "";
        NUMBER_ATTR__DEC_DEFAULT        = "";
        NUMBER_ATTR__NUM_DEF_LEN        = 0;
        NUMBER_ATTR__DEC_DEF_LEN        = 0;
        NUMBER_ATTR__NUM_SEP_FLAGS      = 0;
        NUMBER_ATTR__DEC_SEP_FLAGS      = 0;
        NUMBER_ATTR__DEFAULT            = "";
        NUMBER_ATTR__DEFAULT_LEN        = 0;
        NUMBER_ATTR__BIDI_FLAGS         = 0;
        NUMBER_ATTR__PAD                = null;

    }

}
