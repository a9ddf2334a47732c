package sdk.ads.lib.core.base.report;

/**
 * One report event: its id, type and time.
 */
public class ReportEvent {

    public final int eventId;
    public ReportType type;
    public long time;

    public ReportEvent(int eventId) {
        this.eventId = eventId;
    }

    public void setType(ReportType type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
