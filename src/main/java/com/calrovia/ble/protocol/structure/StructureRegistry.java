/*
 * Keeps a builder's output in two lookups: finished patterns by name in a HashMap, and shared
 * field holders by long key in a LongSparseArray. The owning builder reads and writes both through
 * the get and put methods.
 */
package com.calrovia.ble.protocol.structure;

import android.annotation.TargetApi;
import android.util.LongSparseArray;

import java.util.HashMap;
import java.util.Map;

public class StructureRegistry {

    private Map patternsByName;
    private LongSparseArray structuresByKey;
    /**
     * Set once from the constructor argument; the builder passes itself.
     */
    public final PacketStructureBuilder owner;//public final ，所以只有构造函数才能初始化。

    @TargetApi(16)
    private StructureRegistry(PacketStructureBuilder sb)
    {
        this.owner = sb;
        this.patternsByName = null;
        this.structuresByKey = null;
        this.patternsByName = new HashMap();
        this.structuresByKey = new LongSparseArray();
    }

    /**
     * marker is ignored; this constructor only delegates to the private one.
     */
    public StructureRegistry(PacketStructureBuilder sb, StructureMarker marker) {
        this(sb);
    }

    public StructurePattern getPattern(String name)
    {
        return (StructurePattern)this.patternsByName.get(name);
    }
    /**
     * Returns the pattern previously stored under name, or null if there was none.
     */
    public StructurePattern putPattern(String name, StructurePattern pattern)
    {
        return (StructurePattern)this.patternsByName.put(name,pattern);
    }
    public CurrentDeviceHolder getDevice(long key)
    {
        return (CurrentDeviceHolder)this.structuresByKey.get(key);
    }
    public void putDevice(long key, CurrentDeviceHolder device)
    {
        this.structuresByKey.put(key, device);
    }
}
