/*
 * Stand-in for Unity SCAR's ISignalsReader (Unity SCAR is not served by Maven; see DECISIONS.md
 * "Outside code and services"). The type of an adapter's signals reader.
 */
package com.unity3d.scar.adapter.common.signals;

public interface ISignalsReader {
}
