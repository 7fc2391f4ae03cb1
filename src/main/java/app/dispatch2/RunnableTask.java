/*
 * Packages one deferred call as a Runnable, so the call runs later on whichever thread executes
 * it. The int kind picks the call, and three untyped fields carry its target and arguments.
 * Depending on kind, run() starts a password login, translates text into the stored language and
 * reports to a callback, queries conversations for a set of peers, or refreshes a user over the
 * network. The general constructor accepts any kind; the second constructor fixes kind 23.
 */
package app.dispatch2;

import app.account.AdTrackingInfo;
import app.message.IMUser;

import android.text.TextUtils;
import com.cb.login.LoginPresenter;
import com.cb.rtm.im.service.impl.ConversationServiceImpl;
import com.cb.rtm.im.service.impl.UserServiceImpl;
import com.gitkb.go.translate.Translate;

import listener.ConversationListener;
import listener.UserCallback;

import app.translate.TranslateCallback;
import translate.Translator;

import java.util.Collection;

public final class RunnableTask implements Runnable {
    // Selects which deferred call run() performs.
    public final int kind;
    /**
     * The runtime type of each field must match what the chosen branch casts it to, or run()
     * throws ClassCastException.
     */
    public final Object receiver;
    public final Object payload;
    public final Object argument;

    public RunnableTask(Object receiver, Object payload, Object argument, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.payload = payload;
        this.argument = argument;
    }

    /**
     * The argument order differs from the field order: the String becomes payload and the
     * collection becomes receiver, which is the layout case 23 expects.
     */
    public RunnableTask(String payload, Collection receiver, ConversationListener argument) {

        this.kind = 23;
        this.payload = payload;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public void run() {
        // Each branch only casts its fields and forwards them; run() returns nothing and keeps no
        // result. Any int not listed does nothing.
        switch (this.kind) {
            case 0:
                ((LoginPresenter) this.receiver).pwdLogin((String)this.payload,(String)this.argument);
                break;
            case 1:
                Translator translator = (Translator)this.receiver;
                String sourceText = (String)this.payload;
                TranslateCallback translateCallback = (TranslateCallback) this.argument;
                try {
                    Translate.TranslateTextRequest request = Translate.TranslateTextRequest.newBuilder()
                            .setText(sourceText)
                            .setTarget(AdTrackingInfo.languageStore.getLanguage())
                            .build();
                    // This call returns the response directly, so run() blocks until the
                    // translation comes back. Any exception it throws is caught below.
                    Translate.TranslateTextResponse response = translator.client.translateText(request);
                    // A null response or empty text becomes "", and the next step reports that as
                    // a failure.
                    sourceText = (response != null && !TextUtils.isEmpty(response.getText())) ? response.getText() : "";
                    if (translateCallback != null) {
                        if (sourceText.isEmpty()) {
                            translateCallback.onFailure();
                        } else {
                            translateCallback.onSuccess(response.getText());
                        }
                    }
                } catch (Exception ignored) {
                    if (translateCallback != null) {
                        translateCallback.onFailure();
                    }
                }
                break;
            case 23:
                ConversationServiceImpl.queryConversationsInPeerIds((String)this.payload,(Collection)this.receiver,(ConversationListener)this.argument);
                break;
            case 24:
                ((UserServiceImpl)this.receiver).updateUserByNet((IMUser)this.payload,(UserCallback)this.argument);
                break;
            case 25:
                ((UserServiceImpl)this.receiver).updateUserByNet((String)this.payload,(UserCallback)this.argument);
                break;
        }

    }
}
