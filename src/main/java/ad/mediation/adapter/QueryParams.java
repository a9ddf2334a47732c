package ad.mediation.adapter;

/**
 * Parameters of an ad-source query and of the SDK start.
 */
public class QueryParams {
}
