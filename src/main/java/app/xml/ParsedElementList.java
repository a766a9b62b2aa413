/*
 * LogEvent list factory that passes recorded parse events and a property map to its superclass
 * unchanged.
 */
package app.xml;

import java.util.ArrayList;
import java.util.HashMap;

public final class ParsedElementList extends sift.EventListFactory<logging.LogEvent> {
    ParsedElementList(ArrayList arrayList, HashMap map) {
        super(arrayList, map);
    }
}
