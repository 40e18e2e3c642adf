package stat.sdk.core.log.event.net;

/**
 * STAND-IN (the band SDK's statistics library, not served): the request that uploads log events.
 */
public class LogRequest extends Request {
}
