package com.ibm.websphere.wtx.typeTree.jni;

import com.ibm.websphere.wtx.typeTree.TypeTreePackage;
import com.ibm.websphere.wtx.typeTree.WtxAttribute;
import com.ibm.websphere.wtx.typeTree.WtxAttributeTable;

import java.util.Iterator;

/**
 * Java mirror of a member entry: two field names, a description and two limit flags. create()
 * hands back one shared instance that each call reuses.
 */
public class StructMember {
    public String MEMBER__MEMBER = "";        /* Name of first field */
    public short MEMBER__MEMBER_LEN = 0;      /* Length of first field name */
    public String MEMBER__MEMBER2 = "";       /* Name of second field */
    public short MEMBER__MEMBER2_LEN = 0;     /* Length of second field name */
    public String MEMBER__DESC = "";          /* description */
    public short MEMBER__DESC_LEN = 0;        /* Length of description */
    public boolean MEMBER__EXCLUDE_LOW_LIMIT = false; /* low limit */
    public boolean MEMBER__EXCLUDE_HIGH_LIMIT = false;    /* high limit */

protected static StructMember memberInst = new StructMember();

protected StructMember() {
}

/**
 * Returns every field to its initial value so nothing from an earlier create() call survives.
 */
protected final void reset() {
    MEMBER__MEMBER =  ""; /* Name of first field */
    MEMBER__MEMBER_LEN = 0; /* Length of first field name */
    MEMBER__MEMBER2 =   ""; /* Name of second field */
    MEMBER__MEMBER2_LEN = 0;/* Length of second field name */
    MEMBER__DESC =   ""; /* description */
    MEMBER__DESC_LEN =  0; /* Length of description */
    MEMBER__EXCLUDE_LOW_LIMIT =  false ;/* low limit */
    MEMBER__EXCLUDE_HIGH_LIMIT = false; /* high limit */
}

    public static StructMember create(WtxAttributeTable attrs){
memberInst.reset();

/*
* Assemble attributes
*/

if (attrs != null) {
Iterator i = attrs.iterator();
while (i.hasNext()) {
WtxAttribute attr = (WtxAttribute)i.next();
if (attr == null) continue;
int attrKey = attr.getKey();
// only keys 201..208 describe a member
if ((attrKey < TypeTreePackage.MEMBER__MEMBER) || (attrKey > TypeTreePackage.MEMBER__EXCLUDE_HIGH_LIMIT)) continue;

// A later duplicate of a key wins, and unknown in-range keys are ignored.
switch (attrKey) {
case TypeTreePackage.MEMBER__MEMBER:
memberInst.MEMBER__MEMBER =  (String)attr.getValue();
// The short cast wraps names longer than 32767 chars, so 40000 becomes -25536. A null name throws
// NullPointerException here.
memberInst.MEMBER__MEMBER_LEN = (short)memberInst.MEMBER__MEMBER.length();
break;
case TypeTreePackage.MEMBER__MEMBER2:
memberInst.MEMBER__MEMBER2 =  (String)attr.getValue();
memberInst.MEMBER__MEMBER2_LEN = (short)memberInst.MEMBER__MEMBER2.length();
break;
case TypeTreePackage.MEMBER__DESC:
memberInst.MEMBER__DESC =  (String)attr.getValue();
memberInst.MEMBER__DESC_LEN =(short) memberInst.MEMBER__DESC.length();
break;
case TypeTreePackage.MEMBER__EXCLUDE_LOW_LIMIT:
memberInst.MEMBER__EXCLUDE_LOW_LIMIT =  attr.getAsBoolean();
break;
case TypeTreePackage.MEMBER__EXCLUDE_HIGH_LIMIT:
memberInst.MEMBER__EXCLUDE_HIGH_LIMIT =  attr.getAsBoolean();
break;
}
}
}

return memberInst;
    }

}
