package stat.sdk.core.log.event.net;

/**
 * STAND-IN (the band SDK's statistics library, not served): the server's answer to a request.
 */
public class Response {
}
