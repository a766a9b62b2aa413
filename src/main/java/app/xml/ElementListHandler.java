/*
 * Configuration action that records every parse event raised between an element's begin and end.
 * begin starts a fresh list and registers the handler as a listener. end unregisters it and, if
 * the object on top of the context is an ElementConsumer, gives that consumer a ParsedElementList
 * built from the recorded events and the map returned by copyProperties.
 */
package app.xml;

import event.EventListener;
import event.ParseEvent;

import interpret.ConfigException;
import interpret.InterpretContext;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;

public final class ElementListHandler extends action.ConfigAction implements EventListener {
    ArrayList elements;

    @Override
    public final void onEvent(ParseEvent parseEvent) {
        elements.add(parseEvent);
    }

    @Override
    public final void begin(InterpretContext context, String str, Attributes attributes) throws ConfigException {
        this.elements = new ArrayList();
        context.addListener(this);
    }

    @Override
    public final void end(InterpretContext context, String str) throws ConfigException {
        context.removeListener(this);
        Object v = context.peekObject();
        if (v instanceof ElementConsumer) {
            sift.DispatcherBase elementConsumer = (ElementConsumer) v;
            HashMap map = context.copyProperties();
            elementConsumer.setFactory(new ParsedElementList(this.elements, map));
        }
    }
}
