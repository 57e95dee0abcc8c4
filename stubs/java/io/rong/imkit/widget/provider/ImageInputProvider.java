// Stand-in for the RongIM SDK: the "send an image" entry of the input bar (ConversationFragment shows it as a button).
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public class ImageInputProvider extends InputProvider.ExtendProvider {

    public ImageInputProvider(RongContext context) {
        super(context);
    }
}
