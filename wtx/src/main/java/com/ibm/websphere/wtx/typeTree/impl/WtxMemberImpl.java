package com.ibm.websphere.wtx.typeTree.impl;

import com.ibm.websphere.wtx.typeTree.TypeTreePackage;
import com.ibm.websphere.wtx.typeTree.WtxMember;
import com.ibm.websphere.wtx.typeTree.jni.StructMember;

/**
* Description of a member in a struct type<br> 
* 
* <p>Methods are provided to set member attributes in the attribute table
* of the member.</p>
*/
public class WtxMemberImpl extends WtxObjectImpl implements WtxMember {

    public WtxMemberImpl() {
        super();
    }

    /**
     * Creates a new member
     * @param member A name of the member
     * @param member2 A second member
     * @param desc A description
     */
    public WtxMemberImpl(String member, String member2, String desc) {
        super();

        // A null argument leaves that attribute out entirely, so the struct has no entry for it.
        if (member != null) {
            getAllAttributes().add(new WtxAttributeImpl(TypeTreePackage.MEMBER__MEMBER, member));
        }
        if (member2 != null) {
            getAllAttributes().add(new WtxAttributeImpl(TypeTreePackage.MEMBER__MEMBER2, member2));
        }
        if (desc != null) {
            getAllAttributes().add(new WtxAttributeImpl(TypeTreePackage.MEMBER__DESC, desc));
        }
    }

    /**
     * Method to Set member
     * @param value A name of the member
     */
    public void setMember(String value) {
        // Unlike the constructor, the setters do not check for null and add the value as given.
        getAllAttributes().add(new WtxAttributeImpl(TypeTreePackage.MEMBER__MEMBER, value));
    }

    /**
     * Method to set member2
     * @param value The second member 
     */
    public void setMember2(String value) {
        getAllAttributes().add(new WtxAttributeImpl(TypeTreePackage.MEMBER__MEMBER2, value));
    }

    /**
     * Method to set description
     * @param value The description
     */
    public void setDesc(String value) {
        getAllAttributes().add(new WtxAttributeImpl(TypeTreePackage.MEMBER__DESC, value));
    }

    /**
     * Creates the member in Struct format
     * @return The member structure
     */
    public StructMember getMemberStruct() {
        // The struct is derived from the member's attribute list at the moment of the call.
        return StructMember.create(getAllAttributes());
    }
}
