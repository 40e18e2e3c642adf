package stat.sdk.core.log.event.net;

/**
 * STAND-IN (the band SDK's statistics library, not served): the answer to a log upload.
 */
public class LogResponse extends Response {
}
