/*
 * Stand-in for the WTX engine's Java API: what an adapter tells the engine about itself.
 */
package com.ibm.websphere.dtx.dtxpi;

public interface MAdapterSettings {
    String getCommandMask();
    int getCombinedListener();
    int getTransMode();
    int getBurstType();
    int getListener();
    int getListenerBlocks();
    int getListenerTrans();
    int getRetries();
    int getSourceManage();
    int getSourceWarnings();
    int getSourceScopes();
    int getSourceOnSuccess();
    int getSourceOnFailure();
    int getDefSourceScope();
    int getDefSourceOnSuccess();
    int getDefSourceOnFailure();
    int getTargetManage();
    int getTargetWarnings();
    int getTargetScopes();
    int getTargetOnSuccess();
    int getTargetOnFailure();
    int getDefTargetScope();
    int getDefTargetOnSuccess();
    int getDefTargetOnFailure();
}
