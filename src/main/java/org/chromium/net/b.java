package org.chromium.net;

import callback.CallingHolder;

/** Listener host: u is the owner whose handler runs (kind 5: the programme list dialog). */
public class b implements CallingHolder {
    public final Object u;
    public final int kind;

    public b(Object u, int kind) {
        this.u = u;
        this.kind = kind;
    }
}
