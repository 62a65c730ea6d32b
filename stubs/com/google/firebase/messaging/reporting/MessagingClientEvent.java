// Stand-in for Firebase Cloud Messaging's delivery-metrics event (the real package is not on the
// class path, see FirebaseMessaging.java). Only the type is used: no event is ever built here.
package com.google.firebase.messaging.reporting;

public final class MessagingClientEvent {
}
