/*
 * LogEvent dispatcher that ElementListHandler supplies with a ParsedElementList factory.
 */
package app.xml;

public final class ElementConsumer extends sift.DispatcherBase<logging.LogEvent> {
    protected void handleEvent(logging.LogEvent logEvent) {
        throw new AbstractMethodError();
    }
}
