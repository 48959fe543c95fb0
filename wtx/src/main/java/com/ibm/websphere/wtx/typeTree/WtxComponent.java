package com.ibm.websphere.wtx.typeTree;

import com.ibm.websphere.wtx.typeTree.jni.StructComponent;

/**
 * Interface used to manage <code>WtxType</code> components on <code>WtxTypeTree</code> level.
 *
 */

public interface WtxComponent {


    /**
     * Returns <code>WtxType</code> value being associated with component.<p>
     * @return the type associated with the component.
     */
    public WtxType getType();

    /**
     * Returns Circular Reference Flag.<p>
     * @return the Circular Reference Flag.
     */
    public boolean isCircularRef();





	/**
	 * @return Returns the componentStruct.
	 */
	public StructComponent getComponentStruct();


}
