/*
 * An Observer whose action is fixed by an event type given at construction. Types 0 and 1 forward
 * a LifeEvent to the store or IM module initializer. Type 2 shows a toast on the login screen, and
 * any other type shows a login error.
 */
package app.store;

import androidx.lifecycle.Observer;

import com.cb.peachu.imkit.IMModuleInitializer;
import com.cb.peachu.login.LoginActivity;
import com.cb.store.StoreModuleInitializer;
import com.net.httpworker.entity.LifeEvent;

public final class LifeEventObserver implements Observer {
    public final int eventType;

    public LifeEventObserver(int eventType) {
        this.eventType = eventType;
    }

    @Override
    public final void onChanged(Object value) {
        // Each cast is unchecked, so an observer built with a type that does not match the value
        // it watches throws ClassCastException on the first value.
        switch (eventType) {
            case 0:
                StoreModuleInitializer.onLifeEvent((LifeEvent) value);
                return;
            case 1:
                IMModuleInitializer.onLifeEvent((LifeEvent) value);
                return;
            case 2:
                LoginActivity.showToastMessage((String) value);
                return;
            default:
                LoginActivity.showLoginError((String) value);
                return;
        }
    }

}
