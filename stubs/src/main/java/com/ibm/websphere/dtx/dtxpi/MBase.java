/*
 * Stand-in for the WTX engine's Java API: the base of every engine object. The engine's objects
 * are handles into the engine; here a handle table maps each long handle to its object, and each
 * object keeps its own property store (an unset text property is null, an unset integer 0).
 */
package com.ibm.websphere.dtx.dtxpi;

import java.util.HashMap;
import java.util.Map;

public class MBase {

    private static final Map<Long, MBase> HANDLES = new HashMap<>();
    private static long nextHandle = 1;

    private final Map<Long, Object> properties = new HashMap<>();

    /** Enters an object in the handle table and answers its handle. */
    public static synchronized long register(MBase object) {
        long handle = nextHandle++;
        HANDLES.put(handle, object);
        return handle;
    }

    /** Answers the object behind a handle, null when there is none. */
    public static synchronized MBase lookup(long handle) {
        return HANDLES.get(handle);
    }

    public static synchronized void release(long handle) {
        HANDLES.remove(handle);
    }

    private static long key(int id, int index) {
        return ((long) id << 32) | (index & 0xffffffffL);
    }

    /**
     * Declares the properties firstId .. firstId+count-1 with their types (2: text, 1: integer).
     * The store holds any property, so only the declaration itself is checked.
     */
    public void newPropertySet(int firstId, int count, int[] types) throws MException {
        if (types == null || types.length < count)
            throw new MException(-1, "property set " + firstId + ": " + count + " types expected");
    }

    public int getIntegerProperty(int id, int index) throws MException {
        Object value = properties.get(key(id, index));
        return value instanceof Integer ? (Integer) value : 0;
    }

    public void setIntegerProperty(int id, int index, int value) throws MException {
        properties.put(key(id, index), value);
    }

    public String getTextProperty(int id, int index) throws MException {
        Object value = properties.get(key(id, index));
        return value == null ? null : value.toString();
    }

    public void setTextProperty(int id, int index, String value) throws MException {
        properties.put(key(id, index), value);
    }

    public MBase getMpiObjectProperty(int id, int index) throws MException {
        Object value = properties.get(key(id, index));
        return value instanceof MBase ? (MBase) value : null;
    }

    public void setMpiObjectProperty(int id, int index, MBase value) throws MException {
        properties.put(key(id, index), value);
    }

    /** Called by the engine when a property of a watched object changes. */
    public void onNotify(int property, int mode, MBase object) throws Exception {
    }
}
