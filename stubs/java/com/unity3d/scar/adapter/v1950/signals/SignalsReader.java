/*
 * Stand-in for Unity SCAR's SignalsReader (Unity SCAR is not served by Maven). Reads signals from
 * the storage it is given.
 */
package com.unity3d.scar.adapter.v1950.signals;

import com.unity3d.scar.adapter.common.signals.ISignalsReader;

public class SignalsReader implements ISignalsReader {
    private final SignalsStorage signalsStorage;

    public SignalsReader(SignalsStorage signalsStorage) {
        this.signalsStorage = signalsStorage;
    }
}
