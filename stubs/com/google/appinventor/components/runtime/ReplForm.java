// Stand-in for the App Inventor runtime (the host that loads this extension); not served by any registry.
package com.google.appinventor.components.runtime;

/** The companion's Form. Here only so that the extension compiles: no start, example or test uses it. */
public class ReplForm extends Form {
}
