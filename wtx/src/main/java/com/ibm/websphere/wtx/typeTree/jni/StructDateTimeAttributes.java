package com.ibm.websphere.wtx.typeTree.jni;

import com.ibm.websphere.wtx.typeTree.TypeTreePackage;
import com.ibm.websphere.wtx.typeTree.WtxAttribute;
import com.ibm.websphere.wtx.typeTree.WtxAttributeTable;

import java.util.Iterator;

/**
 * Java mirror of the date/time attribute structure. Objects come only from create(), which reuses
 * one static instance, so a returned object holds its values only until the next create() call.
 */
public class StructDateTimeAttributes {

    public byte DATE_TIME_ATTR__LANGUAGE = 0;          /* Language ID */
    public byte DATE_TIME_ATTR__CHAR_SET = 12;          /* Character Set */

    public byte[] DATE_TIME_ATTR__DT_STRING = null;      // Date/Time format String
    public int DATE_TIME_ATTR__DT_LEN = 0;             // Date/Time format String Len

    public int DATE_TIME_ATTR__PRESENT = 0;           /* 0=field is present, 1=1 field not present, etc. */
    public String DATE_TIME_ATTR__BUILD_ZERO = "";     /* String value of field if field is 0 */
    public int DATE_TIME_ATTR__BUILD_ZERO_LEN = 0;    /* String length of build 0 */
    public boolean DATE_TIME_ATTR__ZERO_REQUIRED = false; /* Is the field required when 0 value? */
    public String DATE_TIME_ATTR__BUILD_NONE = "";     /* String value of field if no field */
    public int DATE_TIME_ATTR__BUILD_NONE_LEN = 0;    /* String length of build none */
    public boolean DATE_TIME_ATTR__NONE_REQUIRED = false; /* Is the field required when absent? */
    public String DATE_TIME_ATTR__DEFAULT = "";        /* Default String value of field */
    public int DATE_TIME_ATTR__DEFAULT_LEN = 0;       /* Default String length */
    public StructPadAttributes DATE_TIME_ATTR__PAD = null;/* Padding attributes */

    /**
     * The single instance that every create() call resets and returns. Callers that need the
     * values longer must copy them before calling create() again.
     */
    protected static StructDateTimeAttributes dateTimeAttributesInst = new StructDateTimeAttributes();

    protected StructDateTimeAttributes() {
    }

    /**
     * Puts every field back to its declared initial value, character set 12 included. Keep this in
     * step with the initializers above, or values from an earlier create() carry into the next.
     */
    protected final void reset() {
        DATE_TIME_ATTR__LANGUAGE = (byte)0;          /* Language ID */
        DATE_TIME_ATTR__CHAR_SET = (byte)12;
        DATE_TIME_ATTR__DT_STRING = null;
        DATE_TIME_ATTR__DT_LEN = 0;
        DATE_TIME_ATTR__PRESENT = 0;           /* 0=field is present, 1=1 field not present, etc. */
        DATE_TIME_ATTR__BUILD_ZERO = "";     /* String value of field if field is 0 */
        DATE_TIME_ATTR__BUILD_ZERO_LEN = 0;    /* String length of build 0 */
        DATE_TIME_ATTR__ZERO_REQUIRED = false; /* Is the field required when 0 value? */
        DATE_TIME_ATTR__BUILD_NONE = "";     /* String value of field if no field */
        DATE_TIME_ATTR__BUILD_NONE_LEN = 0;    /* String length of build none */
        DATE_TIME_ATTR__NONE_REQUIRED = false; /* Is the field required when absent? */
        DATE_TIME_ATTR__DEFAULT = "";        /* Default String value of field */
        DATE_TIME_ATTR__DEFAULT_LEN = 0;       /* Default String length */
        DATE_TIME_ATTR__PAD =null;/* Padding attributes */
    }

    public static StructDateTimeAttributes create(WtxAttributeTable attrs)
    {
        // Must run before the loop, or attributes absent from this table would keep the values
        // from the last call.
        dateTimeAttributesInst.reset();

        /*
         * Assemble attributes
         */

        if (attrs != null) {
            Iterator i = attrs.iterator();
            while (i.hasNext()) {
                WtxAttribute attr = (WtxAttribute)i.next();
                // Null entries in the table are skipped instead of stopping the build.
                if (attr == null) continue;
                int attrKey = attr.getKey();
                // only keys 451..464 describe date/time attributes
                if ((attrKey < TypeTreePackage.DATE_TIME_ATTR__LANGUAGE) || (attrKey > TypeTreePackage.DATE_TIME_ATTR__PAD)) continue;

                // A key that appears twice keeps its last value. Keys inside the range with no
                // case here are ignored, and DT_LEN and the _LEN fields are never set from a key
                // of their own.
                switch (attrKey) {
                case TypeTreePackage.DATE_TIME_ATTR__LANGUAGE:
                    dateTimeAttributesInst.DATE_TIME_ATTR__LANGUAGE = attr.getAsByte();
                    break;
                case TypeTreePackage.DATE_TIME_ATTR__CHAR_SET:
                    dateTimeAttributesInst.DATE_TIME_ATTR__CHAR_SET = attr.getAsByte();
                    break;
                case TypeTreePackage.DATE_TIME_ATTR__DT_STRING:
                    // The byte array is stored by reference, not copied. A null value makes the
                    // length line throw NullPointerException, and a value of any other type throws
                    // ClassCastException.
                    dateTimeAttributesInst.DATE_TIME_ATTR__DT_STRING = (byte []) attr.getValue();
                    dateTimeAttributesInst.DATE_TIME_ATTR__DT_LEN = dateTimeAttributesInst.DATE_TIME_ATTR__DT_STRING.length;
                    break;
                case TypeTreePackage.DATE_TIME_ATTR__PRESENT:
                    dateTimeAttributesInst.DATE_TIME_ATTR__PRESENT = attr.getAsInt();
                    break;
                case TypeTreePackage.DATE_TIME_ATTR__BUILD_ZERO:
                    // The length is String.length() in chars, so "NONE" gives 4 whatever the
                    // character set.
                    dateTimeAttributesInst.DATE_TIME_ATTR__BUILD_ZERO = (String)attr.getValue();
                    dateTimeAttributesInst.DATE_TIME_ATTR__BUILD_ZERO_LEN = dateTimeAttributesInst.DATE_TIME_ATTR__BUILD_ZERO.length();
                    break;
                case TypeTreePackage.DATE_TIME_ATTR__ZERO_REQUIRED:
                    dateTimeAttributesInst.DATE_TIME_ATTR__ZERO_REQUIRED = attr.getAsBoolean();
                    break;
                case TypeTreePackage.DATE_TIME_ATTR__BUILD_NONE:
                    dateTimeAttributesInst.DATE_TIME_ATTR__BUILD_NONE = (String)attr.getValue();
                    dateTimeAttributesInst.DATE_TIME_ATTR__BUILD_NONE_LEN = dateTimeAttributesInst.DATE_TIME_ATTR__BUILD_NONE.length();
                    break;
                case TypeTreePackage.DATE_TIME_ATTR__NONE_REQUIRED:
                    dateTimeAttributesInst.DATE_TIME_ATTR__NONE_REQUIRED = attr.getAsBoolean();
                    break;
                case TypeTreePackage.DATE_TIME_ATTR__DEFAULT:
                    dateTimeAttributesInst.DATE_TIME_ATTR__DEFAULT = (String)attr.getValue();
                    dateTimeAttributesInst.DATE_TIME_ATTR__DEFAULT_LEN = dateTimeAttributesInst.DATE_TIME_ATTR__DEFAULT.length();
                    break;
                case TypeTreePackage.DATE_TIME_ATTR__PAD:
                    // Kept by reference. A value built by StructPadAttributes.create is that
                    // class's shared object and changes on its next call.
                    dateTimeAttributesInst.DATE_TIME_ATTR__PAD = (StructPadAttributes)attr.getValue();
                    break;
                }
            }
        }

        return dateTimeAttributesInst;
    }    
    
}
