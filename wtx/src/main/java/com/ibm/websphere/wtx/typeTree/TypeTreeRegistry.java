/*
 * Declares read access to a type tree through plain int handles: a tree handle, a type handle for
 * most calls, and an index for component, member and control lookups. Navigation uses the root
 * handle plus parent, first-subtype and next-sibling steps. Indexed items are read by pairing a
 * count with a getter. Scalar values come back as ints or Strings, and grouped attributes come
 * back as Struct objects. Error state is read per tree handle.
 */
package com.ibm.websphere.wtx.typeTree;

import com.ibm.websphere.wtx.typeTree.jni.StructComponent;
import com.ibm.websphere.wtx.typeTree.jni.StructControlChar;
import com.ibm.websphere.wtx.typeTree.jni.StructDateTimeAttributes;
import com.ibm.websphere.wtx.typeTree.jni.StructImpliedAttributes;
import com.ibm.websphere.wtx.typeTree.jni.StructMember;
import com.ibm.websphere.wtx.typeTree.jni.StructNumberAttributes;
import com.ibm.websphere.wtx.typeTree.jni.StructTextAttributes;
import com.ibm.websphere.wtx.typeTree.jni.StructTypeInfo;

/**
 * <code>TypeTreeRegistry</code> is an interface that contains the
 * <code>public</code> methods needed to access the Type Tree data structures
 * directly.
 *
 * @see com.ibm.websphere.wtx.typeTree.TypeTreePackage
 */

public interface TypeTreeRegistry {
	/*------------------------------------------------------------------------*
	 * Public methods
	 *------------------------------------------------------------------------*/

	/*------------------------------------------------------------------------*
	 * Database Methods
	 *------------------------------------------------------------------------*/
	public int OpenTypeDB(String fileName, int flags);

	/**
	 * This takes a database handle, while the other calls take a tree handle.
	 */
	public boolean CloseTypeDB(int hDB);

	public String GetTreeFileName(int hTypeTree);

	public int GetLastError(int hTypeTree);

	public String GetErrorMessage(int hTypeTree);

	/*------------------------------------------------------------------------*
	 * Navigation Methods
	 *------------------------------------------------------------------------*/
	public int GetRootTypeHandle(int hTypeTree);

	public int GetTypeHandle(int hTypeTree, String typeName);

	/**
	 * Looks a type up by component name under a given component handle, and the boolean is passed
	 * through as flags.
	 */
	public int GetTypeHandleFromComponent(int hTypeTree, int hComponent,
			String componentName, boolean flags);

	public int GetMaxHType(int hTypeTree);

	public int GetTypeCount(int hTypeTree);

	public int GetSubTypeCount(int hTypeTree, int hType);

	public int GetCommentHandle(int hTypeTree, int hType);

	/*------------------------------------------------------------------------*
	 * Property Methods
	 *------------------------------------------------------------------------*/

	public int GetComponentCount(int hTypeTree, int hType);

	/**
	 * The index selects one of the components whose number GetComponentCount gives for the same
	 * type.
	 */
	public String GetComponentName(int hTypeTree, int hType, int iTypeIndex);

	public StructComponent GetComponent(int hTypeTree, int hType, int iTypeIndex);

	public int GetParentType(int hTypeTree, int hType);

	public int GetFirstSubType(int hTypeTree, int hType);

	/**
	 * Walking a level means starting at GetFirstSubType and calling this repeatedly, each time
	 * with the handle it last returned.
	 */
	public int GetNextSiblingType(int hTypeTree, int hType);

	public int GetMemberCount(int hTypeTree, int hType);

	public StructMember GetMember(int hTypeTree, int hType, int iMemberIndex);

	public String GetTypeName(int hTypeTree, int hType);

	/**
	 * TypeTreePackage defines ":" as PATH_DELIMITER and " " as REVERSE_PATH_DELIMITER.
	 */
	public String GetPathName(int hTypeTree, int hType);

	public String GetReversePathName(int hTypeTree, int hType);

	public StructTypeInfo GetTypeInfo(int hTypeTree, int hType);

	/**
	 * iKey is a plain int, so any key constant from TypeTreePackage can be passed here.
	 */
	public String GetTypeString(int hTypeTree, int hType, int iKey);

	public StructTextAttributes GetTextAttributes(int hTypeTree, int hType);

	public StructNumberAttributes GetNumberAttributes(int hTypeTree, int hType);

	public StructDateTimeAttributes GetDateTimeAttributes(int hTypeTree, int hType);


	public StructImpliedAttributes GetImpliedAttributes(int hTypeTree, int hType);

	/**
	 * Unlike the int indexes used elsewhere, the control index is a short.
	 */
	public StructControlChar GetControl(int hTypeTree, int hType, short iControlIndex);

	public String asXml(int hTypeTree, boolean isIncludingActions);

}
