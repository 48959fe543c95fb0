/*
 * Stand-in for the WTX engine's Java API: how the engine creates a Java adapter's objects. An
 * adapter names its implementing class to the engine (the map's "adapter" setting).
 */
package com.ibm.websphere.dtx.dtxpi;

public interface MAdapterFactory {

    MAdapter createAdapter(MCard card, long ptrCard) throws Exception;

    MConnection createConnection(String discoveryClass, long id) throws Exception;

    MAdapterSettings getSettings();
}
