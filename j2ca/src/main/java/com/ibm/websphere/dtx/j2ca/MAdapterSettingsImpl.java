/*
 * Supplies fixed adapter settings through the MAdapterSettings interface. Every getter returns
 * either a constant or another getter's result, so instances hold no state and any number of them
 * may be created.
 */
package com.ibm.websphere.dtx.j2ca;

import com.ibm.websphere.dtx.dtxpi.MAdapterSettings;

/*********************************************************************************************
*** This class implements the MAdapterSettings API interface.
*********************************************************************************************/
final class MAdapterSettingsImpl implements MAdapterSettings
{

    public String getCommandMask() { return ""; }

    /**
     * Returns whatever getListener returns, so the two values cannot drift apart.
     */
    public int getCombinedListener() { return getListener(); }
    public int getTransMode() { return 25; }
    public int getBurstType() { return 28; }
    
    public int getListener() { return 1; }
    public int getListenerBlocks() { return 1; }
    public int getListenerTrans() { return 1; }

    public int getRetries() { return 0;}

    public int getSourceManage() { return 0; }
    public int getSourceWarnings() { return 0; }
    public int getSourceScopes() { return 7; }
    /**
     * Follows the default on-success value instead of a literal of its own, so changing
     * getDefSourceOnSuccess changes both values.
     */
    public int getSourceOnSuccess() { return getDefSourceOnSuccess(); }
    public int getSourceOnFailure() { return 3; }
	
    public int getDefSourceScope() { return 1; }
    public int getDefSourceOnSuccess() { return 2; }
    public int getDefSourceOnFailure() { return 1; }

    public int getTargetManage() { return 0; }
    public int getTargetWarnings() { return 0; }
    public int getTargetScopes() { return 7; }
    /**
     * Likewise tied to getDefTargetOnSuccess.
     */
    public int getTargetOnSuccess() { return getDefTargetOnSuccess(); }
    public int getTargetOnFailure() { return 3; }

    public int getDefTargetScope() { return 1; }
    public int getDefTargetOnSuccess() { return 1; }
    public int getDefTargetOnFailure() { return 1; }
}
