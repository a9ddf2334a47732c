package ad.mediation.adapter;

/**
 * What is known about an ad when it is opened.
 */
public class AdOpenInfo {
}
