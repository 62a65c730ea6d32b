// Stand-in for Firebase Cloud Messaging's protobuf encoder of its metrics events (the real package
// is not on the class path, see FirebaseMessaging.java). No metrics are sent here, so an event
// encodes to no bytes.
package com.google.firebase.messaging;

public final class ProtoEncoderDoNotUse {
    public static byte[] encode(Object message) {
        return new byte[0];
    }
}
