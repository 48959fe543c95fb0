/*
 * Stand-in for the WTX engine's Java API: an adapter instance for one card. The engine calls the
 * abstract methods; the card is found through its handle.
 */
package com.ibm.websphere.dtx.dtxpi;

public abstract class MAdapter extends MBase {

    private final long ptrCard;

    protected MAdapter(long ptrCard) {
        this.ptrCard = ptrCard;
    }

    public MCard getCard() throws MException {
        MBase card = lookup(ptrCard);
        if (!(card instanceof MCard))
            throw new MException(-1, "no card for handle " + ptrCard);
        return (MCard) card;
    }

    public MStream getInputStream() throws MException {
        return new MStream(getCard());
    }

    public MStream getOutputStream() throws MException {
        return new MStream(getCard());
    }

    public abstract void validateProperties() throws MException;

    public abstract int get(MConnection connection) throws MException;

    public abstract void put(MConnection connection) throws MException;

    public abstract int listen(MConnection connection);

    public abstract void beginTransaction(MConnection connection);

    public abstract void endTransaction(MConnection connection, int mode) throws MException;

    public abstract int compareWatches(MAdapter otherAdapter) throws MException;

    public abstract int compareResources(MAdapter otherAdapter) throws MException;

    public abstract int compareConnection(MConnection connection) throws MException;

    public abstract int validateConnection(MConnection connection);
}
