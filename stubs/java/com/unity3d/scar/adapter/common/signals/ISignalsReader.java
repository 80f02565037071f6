/*
 * Stand-in for Unity SCAR's ISignalsReader (Unity SCAR is not served by Maven). The type of an
 * adapter's signals reader.
 */
package com.unity3d.scar.adapter.common.signals;

public interface ISignalsReader {
}
