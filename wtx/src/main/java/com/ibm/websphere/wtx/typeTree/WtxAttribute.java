package com.ibm.websphere.wtx.typeTree;

/**
 * Represents an Attribute. This class is used to represent a Key and a Value of an Attribute
 *
 */
public interface WtxAttribute {

	/**
     * Returns <code>key</code> as an <code>int</code>.
	 * @return the Key as an <code>int</code>.
	 */
    public int getKey();

    /**
     * Sets the <code>key</code>.
     * @param value the key to set.
     */
    public void setKey(int value);

    /**
     * Get <code>value</code>.
     * @return the value.
     */
    public Object getValue();

    /**
     * Returns value as a <code>boolean</code>.
     * @return the Value as a <code>boolean</code>.
     */
    public boolean getAsBoolean();

    /**
     * Returns value as a <code>byte</code>.
     * @return the Value as a <code>byte</code>.
     */
    public byte getAsByte();

    /**
     * Returns value as an <code>int</code>.
     * @return the Value as an <code>int</code>.
     */
    public int getAsInt();

    /**
     * Returns value as a <code>long</code>.
     * @return the Value as a <code>long</code>.
     */
    public long getAsLong();

    /**
     * Returns value as a <code>short</code>.
     * @return the Value as a <code>short</code>.
     */
    public short getAsShort();

    /**
     * Sets the <code>value</code>.
     * @param value the value to set.
     */
    public void setValue(Object value);

}
