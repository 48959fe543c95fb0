package com.ibm.websphere.wtx.typeTree;

/**
 * The WTX object interface.
 * <p>
 * All WTX objects implement this interface in order to provide attributes and serialization functionality present in all WTX objects.
 */
public interface WtxObject {

  /**
   * Gets all attributes associated with this object.
   * <p>
   * Most WTX objects have attributes associated with them. This provides access to all the attributes associated with this object.
   * 
   * @return <code>WtxAttributeTable</code> the attribute table
   */
  public WtxAttributeTable getAllAttributes();

  /**
   * Output the object in XML format.
   * <p>
   * This method is used to serialize all attributes and objects contained by this object into an XML format.
   * 
   * @return <code>String</code> the Xml representation of the object
   */
  public String toXml();

}
