/*
 * Service interface whose get() returns an a_2 instance; the four nested interfaces declare no
 * members.
 */
package com.kwai.network.a;

import com.kuaishou.commercial.utility.ioc.interfaces.Service;

public interface z_2 extends Service {
    a_2 get();

    public interface d {
    }

    public interface c_2 {
    }

    public interface b {
    }

    public interface a_2 {
    }

}
