// Stand-in for the App Inventor runtime (the host that loads this extension); not served by any registry.
package com.google.appinventor.components.runtime;

import android.view.View;

/** A visible component; a subclass makes its view and then calls container.$add(this). */
public abstract class AndroidViewComponent implements Component {
    protected final ComponentContainer container;

    protected AndroidViewComponent(ComponentContainer container) {
        this.container = container;
    }

    public abstract View getView();

    @Override
    public Form getDispatchDelegate() {
        return container.$form();
    }
}
