package stat.sdk.core.log.event.net;

/**
 * STAND-IN (the band SDK's statistics library, not served): why a request failed.
 */
public class RequestFailure {
}
