/*
 * Stand-in for the WTX engine's Java API: the messages of a card (property 316), such as the
 * event that a watch found.
 */
package com.ibm.websphere.dtx.dtxpi;

import java.util.ArrayList;
import java.util.List;

public class MMessageCollection extends MBase {

    private final List<MMessage> messages = new ArrayList<>();
    private int position;

    public MMessage newMsg(byte[] resourceId, String text) throws MException {
        MMessage msg = new MMessage(resourceId);
        messages.add(msg);
        return msg;
    }

    public void gotoFirst() throws MException {
        position = 0;
    }

    public boolean isEnd() throws MException {
        return position >= messages.size();
    }

    public MBase getNext() throws MException {
        return isEnd() ? null : messages.get(position++);
    }
}
