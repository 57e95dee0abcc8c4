// Stand-in for the RongIM SDK: the "take a photo" entry of the input bar (this stand-in's chat sends text only).
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public class CameraInputProvider extends InputProvider.ExtendProvider {

    public CameraInputProvider(RongContext context) {
        super(context);
    }
}
