package com.ibm.websphere.wtx.typeTree;

import com.ibm.websphere.wtx.typeTree.jni.StructMember;

/**
 * An interface used by <code>WtxMember</code> class implementations.
 *
 */

public interface WtxMember  extends WtxObject {

    /**
	 * Sets Member Value
	 * @param member
	 */
	public void setMember(String member);

    /**
	 * Sets Member2 Value
	 * @param member2
	 */
	public void setMember2(String member2);

    /**
	 * Sets Member Description
	 * @param desc
	 */
	public void setDesc(String desc);

	/**
	 * @return Returns a StructMember.
	 */
	public StructMember getMemberStruct() ;
}
