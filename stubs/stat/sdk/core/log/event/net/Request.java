package stat.sdk.core.log.event.net;

/**
 * STAND-IN (the band SDK's statistics library, not served): a request to the statistics server.
 */
public class Request {
}
