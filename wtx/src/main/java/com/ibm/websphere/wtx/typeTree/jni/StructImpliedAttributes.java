/*
 * Converts a WtxAttributeTable into a flat record of implied attributes: comment text and type,
 * whitespace handling and character set. create resets the single shared instance, then copies
 * each in-range attribute into its field and derives the comment and whitespace lengths from the
 * strings themselves. Every call returns and overwrites the same object.
 */
package com.ibm.websphere.wtx.typeTree.jni;

import com.ibm.websphere.wtx.typeTree.TypeTreePackage;
import com.ibm.websphere.wtx.typeTree.WtxAttribute;
import com.ibm.websphere.wtx.typeTree.WtxAttributeTable;

import java.util.Iterator;

public class StructImpliedAttributes {

public String IMPLIED_ATTR__COMMENT = ""; /* comment */
/**
 * Set only as a side effect of storing a comment; the table has no separate key that create maps
 * to it.
 */
public int IMPLIED_ATTR__COMMENT_LENGTH = 0; /* length of comment */
public int IMPLIED_ATTR__COMMENT_TYPE = 0; /* type of comment */
public boolean  IMPLIED_ATTR__IS_WHITE_SPACE = false; /* maintain white space? */
public String IMPLIED_ATTR__WHITE_SPACE = ""; /* white space stored here */
public int IMPLIED_ATTR__WHITE_SPACE_LENGTH = 0; /* length of white space */
public byte IMPLIED_ATTR__CHAR_SET = 12; /* character set ID */

    /**
     * Shared by every create call, so its values last only until the next call.
     */
    protected static StructImpliedAttributes impliedAttributesInst = new StructImpliedAttributes();

    protected StructImpliedAttributes() {
    }

    /**
     * Restores the same values as the field initializers so each conversion starts clean.
     */
    protected final void reset() {
        IMPLIED_ATTR__COMMENT =  ""; /* comment */
        IMPLIED_ATTR__COMMENT_LENGTH =  0 ;/* length of comment */
        IMPLIED_ATTR__COMMENT_TYPE =  0 ;/* type of comment */
        IMPLIED_ATTR__IS_WHITE_SPACE =  false ;/* maintain white space? */
        IMPLIED_ATTR__WHITE_SPACE = ""; /* white space stored here */
        IMPLIED_ATTR__WHITE_SPACE_LENGTH =  0 ;/* length of white space */
        IMPLIED_ATTR__CHAR_SET =  (byte)12 ;/* character set ID */
    }

    public static StructImpliedAttributes create(WtxAttributeTable attrs){

        // Ensures attributes absent from this table fall back to defaults rather than keeping
        // earlier values.
        impliedAttributesInst.reset();

        /*
         * Assemble attributes
         */

        if (attrs != null) {
            Iterator i = attrs.iterator();
            while (i.hasNext()) {
                WtxAttribute attr = (WtxAttribute)i.next();
                // Null entries are skipped; a null table skips the loop entirely and returns the
                // defaults.
                if (attr == null) continue;
                int attrKey = attr.getKey();
                // only keys 501..507 describe implied attributes
                if ((attrKey < TypeTreePackage.IMPLIED_ATTR__COMMENT) || (attrKey > TypeTreePackage.IMPLIED_ATTR__CHAR_SET)) continue;

                switch (attrKey) {
                case TypeTreePackage.IMPLIED_ATTR__COMMENT:
                    impliedAttributesInst.IMPLIED_ATTR__COMMENT = (String)attr.getValue();
                    // For "ab" this stores 2; a null comment value throws NullPointerException
                    // here.
                    impliedAttributesInst.IMPLIED_ATTR__COMMENT_LENGTH = impliedAttributesInst.IMPLIED_ATTR__COMMENT.length();
                    break;
                case TypeTreePackage.IMPLIED_ATTR__COMMENT_TYPE:
                    impliedAttributesInst.IMPLIED_ATTR__COMMENT_TYPE = attr.getAsInt();
                    break;
                case TypeTreePackage.IMPLIED_ATTR__IS_WHITE_SPACE:
                    impliedAttributesInst.IMPLIED_ATTR__IS_WHITE_SPACE = attr.getAsBoolean();
                    break;
                case TypeTreePackage.IMPLIED_ATTR__WHITE_SPACE:
                    impliedAttributesInst.IMPLIED_ATTR__WHITE_SPACE = (String)attr.getValue();
                    // Computed the same way as the comment length, so whitespace of three spaces
                    // stores 3.
                    impliedAttributesInst.IMPLIED_ATTR__WHITE_SPACE_LENGTH = impliedAttributesInst.IMPLIED_ATTR__WHITE_SPACE.length();
                    break;
                case TypeTreePackage.IMPLIED_ATTR__CHAR_SET:
                    impliedAttributesInst.IMPLIED_ATTR__CHAR_SET = attr.getAsByte();
                    break;
                }
            }
        }

        // Returns the shared instance itself, not a copy.
        return impliedAttributesInst;
    }    
}
