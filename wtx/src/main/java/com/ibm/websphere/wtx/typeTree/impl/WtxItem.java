package com.ibm.websphere.wtx.typeTree.impl;

import com.ibm.websphere.wtx.typeTree.TypeTreePackage;
import com.ibm.websphere.wtx.typeTree.WtxMember;
import com.ibm.websphere.wtx.typeTree.WtxType;
import com.ibm.websphere.wtx.typeTree.jni.StructControlChar;
import com.ibm.websphere.wtx.typeTree.jni.StructDateTimeAttributes;
import com.ibm.websphere.wtx.typeTree.jni.StructImpliedAttributes;
import com.ibm.websphere.wtx.typeTree.jni.StructMember;
import com.ibm.websphere.wtx.typeTree.jni.StructNumberAttributes;
import com.ibm.websphere.wtx.typeTree.jni.StructTextAttributes;

/**
 * An item type carries a member list. Its attribute structs are derived from its attributes rather
 * than stored.
 */
public class WtxItem extends WtxTypeImpl implements WtxType {
	
	/**
	 * Created with the item and never reassigned, so getMembers and getMemberCount need no null
	 * check.
	 */
	protected WtxMemberList members = new WtxMemberList();
	
	/**
	 * Constructor
	 */
	public WtxItem() {
		//initialize the class code (attribute 104, value 1 = item)
		this.attributes.add(new WtxAttributeImpl(TypeTreePackage.TYPE_INFO__TYPE_CLASS, TypeTreePackage.TI_ITEM));
	}
	
	/**
	 * getMembers
	 * @return
	 */
	public final WtxMemberList getMembers() {
		return this.members;
	}
	
	/**
	 * getMemberCount
	 * @return
	 */
	@Override
	public int getMemberCount() {
		return this.members.size();
	}
	
	/**
	 * getMemberStruct
	 * @param memberIdx
	 * @return
	 */
	@Override
	public StructMember getMemberStruct(int memberIdx) {
        // When the member list gives null, the result is null rather than a struct.
        WtxMember m = this.members.get(memberIdx);
        if (m==null) {
            return null;
        } else {
            return m.getMemberStruct();
        }
	}	
	
	/**
	 * getControlCharStruct - utility method to get the StructControlChar from the attributes in this WtxType
	 * @return
	 */
	@Override
	public StructControlChar getControlCharStruct() {
        // Every struct getter here is derived from the full attribute list at the moment of the
        // call, so it reflects whatever attributes are set then.
        return StructControlChar.create(this.getAllAttributes());
	}
    
	/**
	 * getTextAttributes - utility method to get the TextAttribute from the attributes in this WtxType
	 * @return
	 */	
    @Override
    public StructTextAttributes getTextAttributes() {
		return StructTextAttributes.create(this.getAllAttributes());
	}
    
	/**
	 * getNumberAttributes - utility method to get the NumberAttribute from the attributes in this WtxType
	 * @return
	 */	    
    @Override
    public StructNumberAttributes getNumberAttributes() {
		return StructNumberAttributes.create(this.getAllAttributes());
	}
    
	/**
	 * getDateTimeAttributes - utility method to get the DateTimeAttribute from the attributes in this WtxType
	 * @return
	 */	    
    @Override
    public StructDateTimeAttributes getDateTimeAttributes() {
        return StructDateTimeAttributes.create(this.getAllAttributes());
    }

	/**
	 * getImpliedAttributes - utility method to get the ImpliedAttribute from the attributes in this WtxType
	 * @return
	 */	        
    @Override
    public StructImpliedAttributes getImpliedAttributes() {
        return StructImpliedAttributes.create(this.getAllAttributes());
    }
    
}
