/*
 * Converts a WtxAttributeTable into a flat record of structure-component settings held in public
 * fields. create first restores every field to its default through reset, then walks the table and
 * copies each attribute whose key lies in the component range into the matching field, using the
 * attribute's long, int, boolean or raw-value accessor. A single static instance is reused, so
 * every call returns the same object and overwrites what the previous call produced. Callers must
 * read the fields they need before calling create again.
 */
package com.ibm.websphere.wtx.typeTree.jni;

import com.ibm.websphere.wtx.typeTree.TypeTreePackage;
import com.ibm.websphere.wtx.typeTree.WtxAttribute;
import com.ibm.websphere.wtx.typeTree.WtxAttributeTable;

import java.util.Iterator;

/**
 * Only the protected constructor creates instances, and outside code reaches the shared one
 * through create.
 */
public class StructComponent {

    public long COMPONENT__MIN = 1L; /* minimum occurrence count */
    public long COMPONENT__MAX = 1L; /* maximum occurrence count */
    public String COMPONENT__NAME = null; /* name of structure component */
    /**
     * 32768 is only the reset value; create replaces it with the name's own length when a name
     * arrives, or with an explicit max-name-length attribute.
     */
    public int COMPONENT__MAX_NAME_LENGTH = 32768; /* max length of name attr */
    public String COMPONENT__RULE = null; /* name of rule for recurrence */
    public int COMPONENT__MAX_RULE_LENGTH = 0; /* maximum length of rule attr */
    public int COMPONENT__TYPE_ID = 0; /* type of component */
    public boolean COMPONENT__IS_IDENTIFIER = false; /* Is this the id of the structure ? */
    public boolean COMPONENT__IS_RECOVERABLE = false; /* Is this a recoverable error?  */
    public boolean COMPONENT__IS_SIZED_TYPE = false; /* Is this a sized type? */
    public boolean COMPONENT__DO_INCLUDE_SELF = false; /* inherits? */
    public boolean COMPONENT__IS_INITIATOR_DISTINGUISHABLE = false; /* Initiator Distinguishable? */
    public boolean COMPONENT__IS_CONTENT_DISTINGUISHABLE = false; /* Contents Distinguishable? */
    public String COMPONENT__PATH = null; /* path to selected component */
    public int COMPONENT__MAX_PATH_LENGTH = 0; /* maximum length of path buffer */

    /**
     * Shared by every create call, so holding a returned reference does not preserve its values
     * past the next call.
     */
    protected static StructComponent componentInst = new StructComponent();

    protected StructComponent() {
    }

    /**
     * Must keep the same values as the field initializers, because create relies on it so that an
     * attribute absent from the current table does not keep a value from an earlier call.
     */
    protected final void reset() {
        COMPONENT__MIN = 1;
        COMPONENT__MAX = 1;
        COMPONENT__NAME = null;
        COMPONENT__MAX_NAME_LENGTH = 32768;
        COMPONENT__RULE = null;
        COMPONENT__MAX_RULE_LENGTH = 0;
        COMPONENT__TYPE_ID = 0;
        COMPONENT__IS_IDENTIFIER = false;
        COMPONENT__IS_RECOVERABLE = false;
        COMPONENT__IS_SIZED_TYPE = false;
        COMPONENT__DO_INCLUDE_SELF = false;
        COMPONENT__IS_INITIATOR_DISTINGUISHABLE = false;
        COMPONENT__IS_CONTENT_DISTINGUISHABLE = false;
        COMPONENT__PATH = null;
        COMPONENT__MAX_PATH_LENGTH = 0;
    }

    public static StructComponent create(WtxAttributeTable attrs) {

        // Resetting before the loop is what makes missing attributes fall back to defaults instead
        // of leftovers from the last table.
        componentInst.reset();

        /*
     * Assemble attributes
     */

        if (attrs != null) {
            // When attrs is null the loop is skipped and create returns the defaults set by reset.
            Iterator i = attrs.iterator();
            while (i.hasNext()) {
                WtxAttribute attr = (WtxAttribute)i.next();
                // Null entries in the table are passed over rather than failing the whole
                // conversion.
                if (attr == null) continue;
                int attrKey = attr.getKey();
                // only keys 151..165 describe a component
                if ((attrKey < TypeTreePackage.COMPONENT__MIN) || (attrKey > TypeTreePackage.COMPONENT__MAX_PATH_LENGTH)) continue;

                // A duplicated key is applied each time, so the last one iterated wins; a key
                // inside the range that matches no case changes nothing.
                switch (attrKey) {
                case TypeTreePackage.COMPONENT__MIN:
                    componentInst.COMPONENT__MIN = attr.getAsLong();
                    break;
                case TypeTreePackage.COMPONENT__MAX:
                    componentInst.COMPONENT__MAX = attr.getAsLong();
                    break;
                case TypeTreePackage.COMPONENT__NAME:
                    componentInst.COMPONENT__NAME = (String)attr.getValue();
                    // Derived from the name, so "Order" sets 5; a MAX_NAME_LENGTH attribute
                    // iterated after this overrides it, and one iterated before is overwritten
                    // here, so the table's iteration order decides. A null value throws
                    // NullPointerException at length().
                    componentInst.COMPONENT__MAX_NAME_LENGTH = componentInst.COMPONENT__NAME.length();
                    break;
                case TypeTreePackage.COMPONENT__MAX_NAME_LENGTH:
                    componentInst.COMPONENT__MAX_NAME_LENGTH = attr.getAsInt();
                    break;
                case TypeTreePackage.COMPONENT__RULE:
                    componentInst.COMPONENT__RULE = (String)attr.getValue();
                    // Same pairing as the name: the rule's length wins unless a MAX_RULE_LENGTH
                    // attribute comes later in iteration.
                    componentInst.COMPONENT__MAX_RULE_LENGTH = componentInst.COMPONENT__RULE.length();
                    break;
                case TypeTreePackage.COMPONENT__MAX_RULE_LENGTH:
                    componentInst.COMPONENT__MAX_RULE_LENGTH = attr.getAsInt();
                    break;
                case TypeTreePackage.COMPONENT__TYPE_ID:
                    componentInst.COMPONENT__TYPE_ID = attr.getAsInt();
                    break;
                case TypeTreePackage.COMPONENT__IS_IDENTIFIER:
                    componentInst.COMPONENT__IS_IDENTIFIER = attr.getAsBoolean();
                    break;
                case TypeTreePackage.COMPONENT__IS_RECOVERABLE:
                    componentInst.COMPONENT__IS_RECOVERABLE = attr.getAsBoolean();
                    break;
                case TypeTreePackage.COMPONENT__IS_SIZED_TYPE:
                    componentInst.COMPONENT__IS_SIZED_TYPE = attr.getAsBoolean();
                    break;
                case TypeTreePackage.COMPONENT__DO_INCLUDE_SELF:
                    componentInst.COMPONENT__DO_INCLUDE_SELF = attr.getAsBoolean();
                    break;
                case TypeTreePackage.COMPONENT__IS_INITIATOR_DISTINGUISHABLE:
                    componentInst.COMPONENT__IS_INITIATOR_DISTINGUISHABLE = attr.getAsBoolean();
                    break;
                case TypeTreePackage.COMPONENT__IS_CONTENT_DISTINGUISHABLE:
                    componentInst.COMPONENT__IS_CONTENT_DISTINGUISHABLE = attr.getAsBoolean();
                    break;
                case TypeTreePackage.COMPONENT__PATH:
                    componentInst.COMPONENT__PATH = (String)attr.getValue();
                    // Same pairing for the path: "a/b" gives 3 unless a later MAX_PATH_LENGTH
                    // attribute replaces it.
                    componentInst.COMPONENT__MAX_PATH_LENGTH = componentInst.COMPONENT__PATH.length();
                    break;
                case TypeTreePackage.COMPONENT__MAX_PATH_LENGTH:
                    componentInst.COMPONENT__MAX_PATH_LENGTH = attr.getAsInt();
                    break;
                }
            }
        }
        // Returns the shared instance itself, not a copy.
        return componentInst;
    }    
}
