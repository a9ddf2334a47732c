// Stand-in for the template renderer's event processor type (outside code).
package com.vivo.advv.vaf.virtualview.event;

public interface IEventProcessor {
    boolean process(EventData data);
}
