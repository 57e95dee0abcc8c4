// Stand-in for the RongIM SDK: the "take a photo" entry of the input bar (not shown: this stand-in's chat has no camera).
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public class CameraInputProvider extends InputProvider.ExtendProvider {

    public CameraInputProvider(RongContext context) {
        super(context);
    }
}
