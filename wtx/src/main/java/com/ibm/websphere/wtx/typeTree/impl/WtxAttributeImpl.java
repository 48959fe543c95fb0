/*
 * Pairs an int key with a value held as an Object. The primitive constructors box their argument
 * into its wrapper type. Each getAs method casts to one wrapper type, so it must match what was
 * stored: a value built from an int and read with getAsLong throws ClassCastException, because an
 * Integer is not a Long. A null value reads as false or zero.
 */
package com.ibm.websphere.wtx.typeTree.impl;

import com.ibm.websphere.wtx.typeTree.WtxAttribute;

public class WtxAttributeImpl implements WtxAttribute {

	//member data
	protected int key = 0;
	protected Object value = null;
	
	/**
	 * Constructor
	 */
	public WtxAttributeImpl(int key, Object value) {
		super();
		this.key = key;
		this.value = value;
	}
	
	/**
	 * The constructor is picked by the argument's static type: a byte variable selects the Byte
	 * version, while a plain literal such as 2 selects the int version.
	 */
	public WtxAttributeImpl(int key, boolean value) {
		super();
		this.key = key;
		this.value = new Boolean(value);
	}
	
	public WtxAttributeImpl(int key, byte value) {
		super();
		this.key = key;
		this.value = new Byte(value);
	}

	public WtxAttributeImpl(int key, int value) {
		super();
		this.key = key;
		this.value = new Integer(value);
	}
	
	public WtxAttributeImpl(int key, short value) {
		super();
		this.key = key;
		this.value = new Short(value);
	}

	public WtxAttributeImpl(int key, long value) {
		super();
		this.key = key;
		this.value = new Long(value);
	}	
	
	public final int getKey() {
		return this.key;
	}
	
	public final void setKey(int key) {
		this.key = key;
	}
	
	public final Object getValue() {
		return this.value;
	}
	
	public boolean getAsBoolean() {
		if (this.value!=null) {
			return ((Boolean)this.value).booleanValue();
		} else {
			return false;
		}
	}
	
	public byte getAsByte() {
		if (this.value!=null) {
			return ((Byte)this.value).byteValue();
		} else {
			return (byte)0;
		}
	}
	
	public int getAsInt() {
		if (this.value!=null) {
			return ((Integer)this.value).intValue();
		} else {
			return 0;
		}
	}
	
	public long getAsLong() {
		if (this.value!=null) {
			return ((Long)this.value).longValue();
		} else {
			return 0;
		}
	}
	
	public short getAsShort() {
		if (this.value!=null) {
			return ((Short)this.value).shortValue();
		} else {
			return (short)0;
		}
	}
	
	/**
	 * This accepts any Object, so the getAs methods only work afterwards if the new value has the
	 * matching wrapper type.
	 */
	public final void setValue(Object value) {
		this.value = value;
	}	
}
