/*
 * Converts a WtxAttributeTable into a flat record of control-character search settings held in
 * public fields. create resets the single shared instance to its defaults, then copies each
 * attribute whose key falls in the control-char range into the matching field, using string, int,
 * byte or boolean accessors. Because every call returns and overwrites that same object, its
 * fields must be read before the next create call.
 */
package com.ibm.websphere.wtx.typeTree.jni;

import com.ibm.websphere.wtx.typeTree.TypeTreePackage;
import com.ibm.websphere.wtx.typeTree.WtxAttribute;
import com.ibm.websphere.wtx.typeTree.WtxAttributeTable;

import java.util.Iterator;

public class StructControlChar {

      public String CONTROL_CHAR__INPUT = "";               /* input control char */
      public String CONTROL_CHAR__OUTPUT = "";              /* output control char */
      /**
       * The 3000 default does not depend on the empty input string; only an input attribute ties
       * the two together, so "ab" sets this to 2.
       */
      public int CONTROL_CHAR__INPUT_LENGTH = 3000;           /* input length */
      public int CONTROL_CHAR__OUTPUT_LENGTH = 3000;          /* output length */
      public int CONTROL_CHAR__TYPE_ID = 0;                /* type id */
      public byte CONTROL_CHAR__LANGUAGE = 0;                 /* language */
      public byte CONTROL_CHAR__CHAR_SET = 12;                 /* character set */
      public boolean CONTROL_CHAR__IS_TYPE_NAME = false;       /* performs name of type */
      public boolean CONTROL_CHAR__DO_FIND = false;            /* performs find search (default) */
      public boolean CONTROL_CHAR__DO_IGNORE_CASE = false;     /* performs case-independent search */
      public byte CONTROL_CHAR__EMPTY_FLAGS = 0;              /* performs search for control char, type name, or both */

    /**
     * The one object that create fills and returns on every call.
     */
    protected static StructControlChar controlCharInst = new StructControlChar();

    protected StructControlChar() {
    }

    /**
     * Restores the same values as the field initializers, so each create starts from defaults
     * regardless of what the last table set.
     */
    protected final void reset() {
        CONTROL_CHAR__INPUT = "";        /* input control char */
        CONTROL_CHAR__OUTPUT = "";       /* output control char */
        CONTROL_CHAR__INPUT_LENGTH = 3000;     /* input length */
        CONTROL_CHAR__OUTPUT_LENGTH = 3000;    /* output length */
        CONTROL_CHAR__TYPE_ID = 0;             /* type id */
        CONTROL_CHAR__LANGUAGE = 0;            /* language */
        CONTROL_CHAR__CHAR_SET = (byte)12;           /* character set */
        CONTROL_CHAR__IS_TYPE_NAME = false;    /* performs name of type search */
        CONTROL_CHAR__DO_FIND = false;         /* performs find search (default) */
        CONTROL_CHAR__DO_IGNORE_CASE = false;  /* performs case-independent search */
        CONTROL_CHAR__EMPTY_FLAGS = 0;            /* performs search for control char, type name, or both */
    }

    public static StructControlChar create(WtxAttributeTable attrs) {

        // Without this reset, an attribute missing from this table would keep whatever an earlier
        // call stored.
        controlCharInst.reset();

        /*
         * Assemble attributes
         */

        if (attrs != null) {
            // A null table skips the loop and yields the defaults from reset.
            Iterator i = attrs.iterator();
            while (i.hasNext()) {
                WtxAttribute attr = (WtxAttribute)i.next();
                // Null entries are ignored; a key inside the range with no matching case also
                // leaves every field unchanged.
                if (attr == null) continue;
                int attrKey = attr.getKey();
                // only keys 551..561 describe a control char
                if ((attrKey < TypeTreePackage.CONTROL_CHAR__INPUT) || (attrKey > TypeTreePackage.CONTROL_CHAR__EMPTY_FLAGS)) continue;

                switch (attrKey) {
                case TypeTreePackage.CONTROL_CHAR__INPUT:
                    controlCharInst.CONTROL_CHAR__INPUT = (String)attr.getValue();
                    // The length follows the string actually stored, so it stays consistent with
                    // the input; a null value throws NullPointerException at length().
                    controlCharInst.CONTROL_CHAR__INPUT_LENGTH = controlCharInst.CONTROL_CHAR__INPUT.length();
                    break;
                case TypeTreePackage.CONTROL_CHAR__OUTPUT:
                    controlCharInst.CONTROL_CHAR__OUTPUT = (String)attr.getValue();
                    controlCharInst.CONTROL_CHAR__OUTPUT_LENGTH = controlCharInst.CONTROL_CHAR__OUTPUT.length();
                    break;
                case TypeTreePackage.CONTROL_CHAR__TYPE_ID:
                    controlCharInst.CONTROL_CHAR__TYPE_ID = attr.getAsInt();
                    break;
                case TypeTreePackage.CONTROL_CHAR__LANGUAGE:
                    // Language, character set and empty flags are read as bytes, while the type id
                    // is read as an int.
                    controlCharInst.CONTROL_CHAR__LANGUAGE = attr.getAsByte();
                    break;
                case TypeTreePackage.CONTROL_CHAR__CHAR_SET:
                    controlCharInst.CONTROL_CHAR__CHAR_SET = attr.getAsByte();
                    break;
                case TypeTreePackage.CONTROL_CHAR__IS_TYPE_NAME:
                    controlCharInst.CONTROL_CHAR__IS_TYPE_NAME = attr.getAsBoolean();
                    break;
                case TypeTreePackage.CONTROL_CHAR__DO_FIND:
                    controlCharInst.CONTROL_CHAR__DO_FIND = attr.getAsBoolean();
                    break;
                case TypeTreePackage.CONTROL_CHAR__DO_IGNORE_CASE:
                    controlCharInst.CONTROL_CHAR__DO_IGNORE_CASE = attr.getAsBoolean();
                    break;
                case TypeTreePackage.CONTROL_CHAR__EMPTY_FLAGS:
                    // When the same key appears twice, the later entry in iteration order
                    // overwrites the earlier one.
                    controlCharInst.CONTROL_CHAR__EMPTY_FLAGS = attr.getAsByte();
                    break;
                }
            }
        }

        // Returns the shared instance, not a copy.
        return controlCharInst;
    }    
}
