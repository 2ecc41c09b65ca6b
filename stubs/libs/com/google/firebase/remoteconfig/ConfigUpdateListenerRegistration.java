// Stand-in for com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration (firebase-config is
// not served).
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {
    void remove();
}
