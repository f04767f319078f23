/*
 * Bundles a key with the listener map it indexes, as FileTarget passes them to
 * MediaSaver.saveAsync.
 */
package app.image;

import app.listeners.Listener;

import java.util.HashMap;

public final class TargetHolder {

    public final HashMap<String, Listener> map;
    public final String key;

    public TargetHolder(String key_, HashMap<String, Listener> map_) {
        map = map_;
        key = key_;
    }
}
