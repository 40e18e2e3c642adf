/*
 * Exception whose text is either a raw string or a MessageFormat pattern filled with one or more
 * string values. The pattern and its values are stored, so getLocalizedMessage() formats them
 * again on each call instead of reading the stored message.
 */
package app.message.error;

import java.text.MessageFormat;

public class FormattedException extends Exception {
	private String formatString;
	private boolean isFormated;
	private String[] values;
	
	/**
	 * No values are given, so MessageFormat is not applied and braces or quotes in the text stay
	 * literal.
	 */
	public FormattedException(String formatString) {
		super(formatString);
		this.formatString = formatString;
		this.isFormated = false;
	}
	
	public FormattedException(String formatString, String value) {
		this(formatString, new String[] {value});
	}
	
	public FormattedException(String formatString, String value0, String value1) {
		this(formatString, new String[] {value0, value1});
	}
	
	public FormattedException(String formatString, String value0, String value1, String value2) {
		this(formatString, new String[] {value0, value1, value2});
	}
	
	public FormattedException(String formatString, String[] values) {
		// For example, the pattern "Bad {0}" with {"x"} gives "Bad x"; placeholders beyond the
		// array stay as written.
		super(MessageFormat.format(formatString, values));
		this.formatString = formatString;
		this.values = values;
		this.isFormated = true;
	}
	
	@Override
	public String getLocalizedMessage() {
		if (isFormated) 
			return MessageFormat.format(formatString, values);
		return formatString;
	}
}
