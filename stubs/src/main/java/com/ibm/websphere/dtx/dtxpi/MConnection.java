/*
 * Stand-in for the WTX engine's Java API: a connection that the engine keeps for one or more cards.
 */
package com.ibm.websphere.dtx.dtxpi;

public abstract class MConnection extends MBase {

    private final long id;

    protected MConnection(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public abstract void connect(MAdapter adapter) throws Exception;

    public abstract void disconnect() throws Exception;
}
