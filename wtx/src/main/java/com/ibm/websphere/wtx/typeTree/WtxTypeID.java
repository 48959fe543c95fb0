package com.ibm.websphere.wtx.typeTree;

/**
 * The type id interface.
 * <p> 
 * This interface defines the methods required for a typeID.
 */
public interface WtxTypeID {

  /**
   * Gets a short value for this type ID.
   * <p> 
   * @return <code>short</code> the Short value used to identify this type ID.
   */
  public short toShort();

}
