// Stand-in for the RongIM SDK: a location message (this stand-in sends none; the app only checks for one).
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class LocationMessage extends MessageContent {
}
