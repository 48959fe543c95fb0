package com.ibm.websphere.dtx.j2ca;

import com.ibm.websphere.dtx.dtxpi.MAdapter;
import com.ibm.websphere.dtx.dtxpi.MAdapterFactory;
import com.ibm.websphere.dtx.dtxpi.MAdapterSettings;
import com.ibm.websphere.dtx.dtxpi.MCard;
import com.ibm.websphere.dtx.dtxpi.MConnection;

/**
 * The adapter's entry point: the engine creates the adapter of a card,
 * a connection for a discovery class, and the adapter's settings here.
 */
public class MAdapterFactoryImpl implements MAdapterFactory {

    /**
     * Every card gets a new adapter instance and nothing is cached. Per-card state, such as the
     * parsed command line and the logger, is therefore never shared.
     */
    public MAdapter createAdapter(MCard card, long ptrCard) throws Exception {
        return new MAdapterImpl(card, ptrCard);
    }

    public MConnection createConnection(String discoveryClass, long id) throws Exception {
        return new MConnectionImpl(discoveryClass, id);
    }

    /**
     * A new settings object is returned on every call.
     */
    public MAdapterSettings getSettings() {
        return new MAdapterSettingsImpl();
    }
}
