// Stand-in for the engine's native Windows registry access, which is not part of this project: an
// in-memory tree of keys holding string values, reached by int handles.
package com.zerog.util.nativelib.win32;

import java.util.HashMap;
import java.util.Map;

public class Registry {
    public static final int REG_SZ = 1;
    private static final int ERROR_FILE_NOT_FOUND = 2;
    private static final int ERROR_ACCESS_DENIED = 5;
    private static final int ERROR_INVALID_HANDLE = 6;

    private static class Key {
        final Map<String, Key> subKeys = new HashMap<String, Key>();
        final Map<String, String> values = new HashMap<String, String>();
    }

    private static class Handle {
        final Key key;
        final boolean writable;

        Handle(Key key, boolean writable) {
            this.key = key;
            this.writable = writable;
        }
    }

    private static final Key root = new Key();
    private static final Map<Integer, Handle> handles = new HashMap<Integer, Handle>();
    private static int nextHandle = 1;

    /**
     * Opens the key at the path, making the keys that are missing, and returns its handle.
     */
    public static synchronized int createKey(String[] path, boolean writable) {
        Key key = root;
        for (int i = 0; i < path.length; i++) {
            Key sub = key.subKeys.get(path[i]);
            if (sub == null) {
                sub = new Key();
                key.subKeys.put(path[i], sub);
            }
            key = sub;
        }
        handles.put(nextHandle, new Handle(key, writable));
        return nextHandle++;
    }

    private static Handle open(int handle) throws Win32Exception {
        Handle h = handles.get(handle);
        if (h == null) {
            throw new Win32Exception(ERROR_INVALID_HANDLE);
        }
        return h;
    }

    private static Key writable(int handle) throws Win32Exception {
        Handle h = open(handle);
        if (!h.writable) {
            throw new Win32Exception(ERROR_ACCESS_DENIED);
        }
        return h.key;
    }

    private static String value(int handle, String name) throws Win32Exception {
        String data = open(handle).key.values.get(name);
        if (data == null) {
            throw new Win32Exception(ERROR_FILE_NOT_FOUND);
        }
        return data;
    }

    /**
     * Any value that exists reports REG_SZ in this stub, whereas Windows reports the type the
     * value was stored with.
     */
    public static synchronized int getValueType(int handle, String name) throws Win32Exception {
        value(handle, name);
        return REG_SZ;
    }

    public static synchronized String getStringValue(int handle, String name) throws Win32Exception {
        return value(handle, name);
    }

    public static synchronized void setStringValue(int handle, String name, String data) throws Win32Exception {
        writable(handle).values.put(name, data == null ? "" : data);
    }

    public static synchronized void deleteKeyValue(int handle, String name) throws Win32Exception {
        if (writable(handle).values.remove(name) == null) {
            throw new Win32Exception(ERROR_FILE_NOT_FOUND);
        }
    }

    public static synchronized int queryKeySubKeyCnt(int handle) throws Win32Exception {
        return open(handle).key.subKeys.size();
    }

    public static synchronized int queryKeyValueCnt(int handle) throws Win32Exception {
        return open(handle).key.values.size();
    }

    public static synchronized void closeKey(int handle) throws Win32Exception {
        if (handles.remove(handle) == null) {
            throw new Win32Exception(ERROR_INVALID_HANDLE);
        }
    }
}
