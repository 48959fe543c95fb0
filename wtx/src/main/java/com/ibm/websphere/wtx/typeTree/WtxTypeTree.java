package com.ibm.websphere.wtx.typeTree;

import com.ibm.websphere.wtx.typeTree.impl.WtxTypeFactory;
import com.ibm.websphere.wtx.typeTree.jni.StructComponent;
import com.ibm.websphere.wtx.typeTree.jni.StructControlChar;
import com.ibm.websphere.wtx.typeTree.jni.StructDateTimeAttributes;
import com.ibm.websphere.wtx.typeTree.jni.StructImpliedAttributes;
import com.ibm.websphere.wtx.typeTree.jni.StructMember;
import com.ibm.websphere.wtx.typeTree.jni.StructNumberAttributes;
import com.ibm.websphere.wtx.typeTree.jni.StructTextAttributes;
import com.ibm.websphere.wtx.typeTree.jni.StructTypeInfo;

/**
 * The Type Tree Interface.
 * <p>
 * A type tree makes up a type structure that establishes how to interpret a particular set of messages or data structures. This defines the methods that every type tree must implement.
 */
public interface WtxTypeTree {

  /**
   * Gets the Type Factory associated with this type tree.
   * <p>
   * 
   * @return <code>WtxTypeFactory</code> the Type factory associated with this tree.
   */
  public WtxTypeFactory getTypeFactory();

  /**
   * Gets the last known error for this type tree.
   * <p>
   * 
   * @return <code>int</code> the Last error that occured on the type tree.
   */
  public int getLastError();

  /**
   * Sets the error code for this type tree.
   * <p>
   * 
   * @param errorCode
   *          The Error code for this type tree.
   */
  public void setErrorCode(int errorCode);

  /**
   * Gets a human readable error message for the error code.
   * <p>
   * 
   * @return <code>String</code> the Type tree error message.
   */
  public String getErrorMessage();

  /**
   * Sets the error message for this type tree.
   * <p>
   * 
   * @param errorMsg
   *          The Error message of this type tree.
   */
  public void setErrorMessage(String errorMsg);

  /**
   * Gets the root type handle for this type tree.
   * <p>
   * 
   * @return <code>int</code> the Root type handle for this type tree.
   */
  public int getRootTypeHandle();

  /**
   * Gets the type handle for a child of the root or parent type given the child name.
   * <p>
   * 
   * @param childName
   *          The name of the child to find.
   * @return <code>int</code> the Type handle of a child of the root type.
   */
  public int getTypeHandle(String childName);

  /**
   * gets the type handle for a named component.
   * <p>
   * 
   * @param parentHType
   *          The parent type handle to look for a component.
   * @param childName
   *          The name of the sub type to find in this parents component list.
   * @param exactMatch
   *          True if only exact matches should count.
   * @return <code>int</code> the Type handle of the component type.
   */
  public int getTypeHandleFromComponent(int parentHType, String childName, boolean exactMatch);

  /**
   * Gets the max type handle of this type tree.
   * <p>
   * 
   * @return <code>int</code> the Count of the maximum number of types.
   */
  public int getMaxHType();

  /**
   * Gets the number of types in this tree.
   * <p>
   * 
   * @return <code>int</code> the Type count of types in the type tree.
   */
  public int getTypeCount();

  /**
   * Gets the number of children of this type.
   * <p>
   * 
   * @param typeHandle
   *          The handle of the type to query children.
   * @return <code>int</code> the Type count of children for this type.
   */
  public int getSubTypeCount(int typeHandle);

  /**
   * Gets the number of components of this type.
   * <p>
   * 
   * @param typeHandle
   *          The handle of the type to query for components.
   * @return <code>int</code> the Type count of the component count of the type.
   */
  public int getComponentCount(int typeHandle);

  /**
   * Gets the name of a component of this type.
   * <p>
   * 
   * @param typeHandle
   *          The handle of the type to get the component name of.
   * @param index
   *          The component index of the handle type.
   * @return <code>String</code> the Name of the component at this index.
   */
  public String getComponentName(int typeHandle, int index);

  /**
   * Gets the component structure at the given index of a type.
   * <p>
   * 
   * @param typeHandle
   *          The handle of the type to get the component from.
   * @param index
   *          The component index of the handle type.
   * @return <code>StructComponent</code> the Component associated with this index.
   */
  public StructComponent getComponent(int typeHandle, int index);

  /**
   * Gets the parent type of this type
   * <p>
   * 
   * @param typeHandle
   *          The handle of the type to get the parent of.
   * @return <code>int</code> the Parent type of this type.
   */
  public int getParentType(int typeHandle);

  /**
   * Gets the first child of this type.
   * <p>
   * 
   * @param typeHandle
   *          The handle of the type to get the first sub type of.
   * @return <code>int</code> the First sub type of the handle type provided.
   */
  public int getFirstSubType(int typeHandle);

  /**
   * Gets the next child of this types parent.
   * <p>
   * 
   * @param typeHandle
   *          The handle of the type to get the next sibling of.
   * @return <code>int</code> the Next sibling type of this type.
   */
  public int getNextSiblingType(int typeHandle);

  /**
   * Gets the number of members associated with this type.
   * <p>
   * 
   * @param typeHandle
   *          The handle of the type to get member count of.
   * @return <code>int</code> the Count of the members associated with this type.
   */
  public int getMemberCount(int typeHandle);

  /**
   * Gets the name of this type.
   * <p>
   * In the case of duplicate names, the name returned in this method may not be unique. To get a unique name, either get the path name or the reverse path name.
   * <p>
   * 
   * @param typeHandle
   *          The handle of the type to get the name of.
   * @return <code>String</code> the Name associated with this type.
   */
  public String getTypeName(int typeHandle);

  /**
   * Gets the path name of this type
   * <p>
   * The path name is much more useful than just the name since in the case of duplicate names, the name alone may not be very useful.
   * <p>
   * 
   * @param typeHandle
   *          The handle of the type to get the path name of.
   * @return <code>String</code> the Pathname of this type.
   */
  public String getPathName(int typeHandle);

  /**
   * Gets the reverse path name of this type.
   * <p>
   * 
   * @param typeHandle
   *          The handle of the type to get the reverse path name of.
   * @return <code>String</code> the reverse path name of this type.
   */
  public String getReversePathName(int typeHandle);

  /**
   * Gets the type info of this type.
   * <p>
   * 
   * @param typeHandle
   *          The handle of the type to get the type details for.
   * @return <code>StructTypeInfo</code> the Type info struct for this structure.
   */
  public StructTypeInfo getTypeInfo(int typeHandle);

  /**
   * Gets a type attribute string associated with this type.
   * <p>
   * 
   * @param typeHandle
   *          The handle of the type to get the string of.
   * @param stringIndex
   *          The string index.
   * @return <code>String</code> the Type string associated with this object.
   */
  public String getTypeString(int typeHandle, int stringIndex);

  /**
   * Gets the text attributes of this type.
   * <p>
   * 
   * @param typeHandle
   *          The handle of the type to get the text attributes for.
   * @return <code>StructTextAttributes</code> the Text attributes associated with this object.
   */
  public StructTextAttributes getTextAttributes(int typeHandle);

  /**
   * Gets the number attributes of this type.
   * <p>
   * 
   * @param typeHandle
   *          The type handle to get the number attributes for.
   * @return <code>StructNumberAttributes</code> the Number attributes associated with this object.
   */
  public StructNumberAttributes getNumberAttributes(int typeHandle);

  /**
   * Gets the date/time attributes of this type.
   * <p>
   * 
   * @param typeHandle
   *          The type handle to get the date time attributes for.
   * @return <code>StructDateTimeAttributes</code> the Date/Time attributes associated with this object.
   */
  public StructDateTimeAttributes getDateTimeAttributes(int typeHandle);

  /**
   * Gets the implied attributes of this type.
   * <p>
   * 
   * @param typeHandle
   *          The handle of the type to get the implied attributes for.
   * @return <code>StructImpliedAttributes</code> the Implied attributes associated with this type.
   */
  public StructImpliedAttributes getImpliedAttributes(int typeHandle);

  /**
   * Gets the control information for the specified control char.
   * <p>
   * 
   * @param typeHandle
   *          The handle of the type to get the control information for.
   * @param controlChar
   *          The control character.
   * @return <code>StructControlChar</code> the Control character structure.
   */
  public StructControlChar getControl(int typeHandle, short controlChar);

  /**
   * Gets the member structure for a given member.
   * <p>
   * 
   * @param typeHandle
   *          The handle of the type to get the member of.
   * @param memberIndex
   *          The index of the member to get.
   * @return <code>StructMember</code> the Member type structure/properties.
   */
  public StructMember getMember(int typeHandle, int memberIndex);

}
