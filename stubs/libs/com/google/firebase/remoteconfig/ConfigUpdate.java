// Stand-in for com.google.firebase.remoteconfig.ConfigUpdate (firebase-config is not served).
package com.google.firebase.remoteconfig;

public abstract class ConfigUpdate {
}
