// Stand-in for the App Inventor runtime (the host that loads this extension); not served by any registry.
package com.google.appinventor.components.runtime;

public interface Component {
    /** The Form that receives this component's events. */
    Form getDispatchDelegate();
}
