// Stand-in for the App Inventor runtime (the host that loads this extension); not served by any registry.
package com.google.appinventor.components.runtime;

public interface OnDestroyListener {
    void onDestroy();
}
