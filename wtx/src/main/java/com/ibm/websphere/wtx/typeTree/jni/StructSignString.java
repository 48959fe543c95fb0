/*
 * Builds a leading and trailing sign string pair from an attribute table, storing each string with
 * its length. The static create method resets one shared instance, fills it from the table, and
 * returns it, so every call hands back the same object.
 */
package com.ibm.websphere.wtx.typeTree.jni;

import com.ibm.websphere.wtx.typeTree.TypeTreePackage;
import com.ibm.websphere.wtx.typeTree.WtxAttribute;
import com.ibm.websphere.wtx.typeTree.WtxAttributeTable;

import java.util.Iterator;

/**
 * Java counterpart of the sign string attribute structure.
 */
public class StructSignString {

	 public String SIGN_STRING__LEADING = "";
	 public String SIGN_STRING__TRAILING = "";
	 public short SIGN_STRING__LEADING_LEN = 0;
	 public short SIGN_STRING__TRAILING_LEN = 0;
	 
	 /**
	  * Shared by all create calls; its contents change on each call.
	  */
	 protected static StructSignString signStringInst= new StructSignString();
	 
	 /**
	 * Converts a WtxAttributeTable to a StructSignString
	 * 
	 * @param attrs
	 *            WtxAttributeTable to be converted
	 * @return the created StructSignString
	 */
	 public static StructSignString create(WtxAttributeTable attrs) {

		 
		 signStringInst.reset();
		 
		 if (attrs != null) {
			 Iterator i = attrs.iterator();
			 while (i.hasNext()) {
				 WtxAttribute attr = (WtxAttribute) i.next();
				 if (attr == null) continue;
				
				 int attrKey = attr.getKey();
				 // only sign string attribute keys are handled here
				 if (attrKey < TypeTreePackage.SIGN_STRING__LEADING
						 || attrKey > TypeTreePackage.SIGN_STRING__TRAILING_LEN)  continue;
				 // Keys in the accepted range other than leading and trailing, such as the length
				 // keys, match no case and are ignored, because the lengths are computed from the
				 // strings.
				 switch (attrKey) {
				 	case TypeTreePackage.SIGN_STRING__LEADING:
				 		signStringInst.SIGN_STRING__LEADING = (String)attr.getValue();
				 		// A 1-character sign such as a minus gives a length of 1; a null value
				 		// throws NullPointerException at length().
				 		signStringInst.SIGN_STRING__LEADING_LEN = (short)signStringInst.SIGN_STRING__LEADING.length();
				 		break;
				 	case TypeTreePackage.SIGN_STRING__TRAILING:
				 		signStringInst.SIGN_STRING__TRAILING = (String)attr.getValue();
				 		signStringInst.SIGN_STRING__TRAILING_LEN = (short)signStringInst.SIGN_STRING__TRAILING.length();
				 		break;
				 }

			 }
		 }

		 return signStringInst;
	 }

	 protected StructSignString(){
		 
	 }
	 
	 protected final void reset(){
		 
		 SIGN_STRING__LEADING = "";
		 SIGN_STRING__TRAILING = "";
		 SIGN_STRING__LEADING_LEN = 0;
		 SIGN_STRING__TRAILING_LEN = 0;
	 }

}
