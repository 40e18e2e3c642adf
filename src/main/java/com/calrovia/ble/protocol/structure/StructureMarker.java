/*
 * An empty type; the StructureRegistry constructor takes one and ignores it.
 */
package com.calrovia.ble.protocol.structure;

public class StructureMarker{
}
