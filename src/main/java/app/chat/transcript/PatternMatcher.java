/*
 * Holds a regex pattern and a matcher slot, plus shared patterns that capture the digits and
 * hyphens inside number(...) and string(...).
 */
package app.chat.transcript;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternMatcher {
	public static final Pattern NUMBER_PATTERN = Pattern.compile("number\\(([0-9\\-]+)\\)");
	public static final Pattern STRING_PATTERN = Pattern.compile("string\\(([0-9\\-]+)\\)");

	public Pattern pattern;
	public Matcher matcher;

	public PatternMatcher(Pattern pattern) {
		this.pattern = pattern;
	}

}
