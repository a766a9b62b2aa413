package app.window;

import channels.Sender;

import functional.ValueConsumer;

/**
 * Consumer that casts each value it receives to LayoutInfo and sends it on the stored Sender.
 */
public final class FoldListenerAdapter implements ValueConsumer {
    public final Sender listener;

    public FoldListenerAdapter(Sender listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(Object obj) {
        this.listener.send((LayoutInfo) obj);
    }
}
