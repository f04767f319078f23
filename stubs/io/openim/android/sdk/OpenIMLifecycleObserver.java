// Stand-in for the OpenIM SDK (not served): a lifecycle observer the app's listener bindings extend.
package io.openim.android.sdk;

import androidx.lifecycle.DefaultLifecycleObserver;

public abstract class OpenIMLifecycleObserver implements DefaultLifecycleObserver {
}
