// Stand-in for the RongIM SDK: an entry of the chat input bar.
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public abstract class InputProvider {

    public InputProvider(RongContext context) {
    }

    /** An entry of the input bar's extension panel (image, camera...). */
    public abstract static class ExtendProvider extends InputProvider {

        public ExtendProvider(RongContext context) {
            super(context);
        }
    }
}
