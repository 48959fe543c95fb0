/*
 * Stand-in for the WTX engine's Java API: a stream over a card's data.
 */
package com.ibm.websphere.dtx.dtxpi;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class MStream extends MBase {

    private final MCard card;
    private int position;

    public MStream(MCard card) {
        this.card = card;
    }

    public int getSize() throws MException {
        return card.data.size();
    }

    /** Reads the next bytes of the card into buffer; answers how many were read. */
    public int read(byte[] buffer) throws MException {
        byte[] all = card.getData();
        int n = Math.max(0, Math.min(buffer.length, all.length - position));
        System.arraycopy(all, position, buffer, 0, n);
        position += n;
        return n;
    }

    public String readString(String encoding) throws MException {
        byte[] all = card.getData();
        try {
            String s = new String(all, position, all.length - position, encoding);
            position = all.length;
            return s;
        } catch (UnsupportedEncodingException e) {
            throw new MException(-1, e.getMessage());
        }
    }

    public void write(byte[] bytes) throws MException {
        card.data.write(bytes, 0, bytes.length);
    }

    public void setSize(int size) throws MException {
        card.setData(Arrays.copyOf(card.getData(), size));
        position = Math.min(position, size);
    }

    /** Ends this use of the stream: the next read starts at the beginning again. */
    @Override
    public void finalize() {
        position = 0;
    }
}
