/*
 * Immutable wrapper around one MessagingClientEvent. It is created through its Builder and
 * serialized by toByteArray, which hands the whole envelope to ProtoEncoderDoNotUse.encode. The
 * event may be null, as in EMPTY, which the static block builds from a Builder that was never
 * given an event.
 */
package app.messaging;

import com.google.firebase.messaging.ProtoEncoderDoNotUse;
import com.google.firebase.messaging.reporting.MessagingClientEvent;

public final class ClientEventEnvelope {
    private static final ClientEventEnvelope EMPTY;
    
    static {
        EMPTY = new Builder().build();
    }
    
    private final MessagingClientEvent clientEvent;
    

    public static final class Builder {
        private MessagingClientEvent clientEvent;
        
        /**
         * Package-private, so code outside the package gets a Builder only from builder().
         */
        Builder() {
            clientEvent = null;
        }

        public ClientEventEnvelope build() {
            return new ClientEventEnvelope(clientEvent);
        }

        public Builder setClientEvent(MessagingClientEvent clientEvent) {
            this.clientEvent = clientEvent;
            return this;
        }
    }

    ClientEventEnvelope(MessagingClientEvent clientEvent) {
        this.clientEvent = clientEvent;
    }

    public static Builder builder() {
        return new Builder();
    }

    public MessagingClientEvent getClientEvent() {
        return clientEvent;
    }

    public byte[] toByteArray() {
        return ProtoEncoderDoNotUse.encode(this);
    }
}
