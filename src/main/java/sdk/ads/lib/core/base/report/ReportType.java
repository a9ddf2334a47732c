package sdk.ads.lib.core.base.report;

/**
 * Kinds of reported events.
 */
public enum ReportType {
    LOAD,
    SHOW,
    CLICK,
    CLOSE,
    ERROR
}
