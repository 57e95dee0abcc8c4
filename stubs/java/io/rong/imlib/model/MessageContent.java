// Stand-in for the RongIM SDK: the base of the message kinds.
package io.rong.imlib.model;

public abstract class MessageContent {
}
