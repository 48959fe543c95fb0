package com.ibm.websphere.wtx.typeTree.impl;

import com.ibm.websphere.wtx.typeTree.WtxComponent;
import com.ibm.websphere.wtx.typeTree.WtxType;
import com.ibm.websphere.wtx.typeTree.jni.StructComponent;

/**
 * Component of a type, wrapping the component's type and whether it is a circular reference
 */
public class WtxComponentImpl implements WtxComponent {
	
	protected WtxType type = null;
	/**
	 * Stays false when the single-argument constructor is used.
	 */
	protected boolean isCircularRef = false;
	
	/**
	 * Constructor
	 * @param type
	 */
	public WtxComponentImpl(WtxType type) {
		this.type = type;
	}
	
	/**
	 * Constructor
	 * @param type
	 * @param isCircularRef
	 */
	public WtxComponentImpl(WtxType type, boolean isCircularRef) {
		this.type = type;
		this.isCircularRef = isCircularRef;
	}
	
    /**
     * getType
     * @return
     */
    public final WtxType getType() {
		return this.type;
	}
	
	/**
	 * isCircularRef
	 * @return
	 */
	public final boolean isCircularRef() {
		return this.isCircularRef;
	}

	/**
	 * getComponentStruct
	 * @return
	 */
	public StructComponent getComponentStruct() {
		//get the type
		StructComponent c = StructComponent.create(this.type.getAllAttributes());
	
		//the name of the component, if any
		String componentName = this.type.getName();
		// A null or empty name leaves the name fields as StructComponent.create set them.
		if (componentName!=null && componentName.length()!=0) {
			c.COMPONENT__NAME = componentName;
			// Set to this name's character count, e.g. "Order" gives 5.
			c.COMPONENT__MAX_NAME_LENGTH = componentName.length();
		}
		
		//the typeID of the component
		c.COMPONENT__TYPE_ID = this.type.getTypeID();	
		
		//min/max values
		c.COMPONENT__MIN = this.type.getMinOccurs();
		// this.type must be non-null, since every step above dereferences it.
		c.COMPONENT__MAX = this.type.getMaxOccurs();
		
		//done
		return c;
	}
}
