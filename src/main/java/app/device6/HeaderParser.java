package app.device6;

/** The text helpers of StringUtils under the name some callers import. */
public class HeaderParser extends StringUtils {
}
