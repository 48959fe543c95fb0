/*
 * A group type that starts with an empty component list and tags its attributes with the group
 * type class. isAll, isChoice and isSequence each compare the inherited document type with one of
 * the matching constants. The group sub-class lives in its own field and is written into the
 * type-info struct built by the base class.
 */
package com.ibm.websphere.wtx.typeTree.impl;

import com.ibm.websphere.wtx.typeTree.TypeTreePackage;
import com.ibm.websphere.wtx.typeTree.jni.StructTypeInfo;

public class WtxGroup extends WtxTypeImpl {
	
	/**
	 * Stays 0 unless setGroupSubClass is called; only getTypeInfoStruct passes it on.
	 */
	protected byte groupSubClass = 0;
	
	/**
	 * Constructor
	 */
	public WtxGroup() {
		//initialize components list
		this.components = new WtxComponentList();
		//initialize the class code (attribute 104, value 2 = group)
		this.attributes.add(new WtxAttributeImpl(TypeTreePackage.TYPE_INFO__TYPE_CLASS, TypeTreePackage.TI_GROUP));
	}

    /**
     * setGroupSubClass
     * @param value
     */
    public void setGroupSubClass(byte value) {
		this.groupSubClass = value;
	}
	
	/**
	 * getGroupSubClass
	 * @return
	 */
	public byte getGroupSubClass() {
		return this.groupSubClass;
	}
	
	/**
	 * isAll
	 * @return
	 */
	public boolean isAll() {
		return this.getDocumentType()==TypeTreePackage.TYPE_INFO__XML_ALL;
	}

	/**
	 * isChoice
	 * @return
	 */
	public boolean isChoice() {
		return this.getDocumentType()==TypeTreePackage.TYPE_INFO__XML_CHOICE;
	}
	
	/**
	 * isSequence
	 * @return
	 */
	public boolean isSequence() {
		return this.getDocumentType()==TypeTreePackage.TYPE_INFO__XML_SEQUENCE;
	}
    
    /**
     * getTypeInfoStruct
     * @return
     */
    @Override
    public StructTypeInfo getTypeInfoStruct() {
            
		// The base struct is built first and this field is set afterwards, so the group's own
		// sub-class value is the one callers receive.
		StructTypeInfo ti = super.getTypeInfoStruct();
		ti.TYPE_INFO__GROUP_SUB_CLASS = this.groupSubClass;
		return ti;
	}
}
