/*
 * Pairs an int level, zero by default, with a tag that starts empty.
 */
package app.feedback.model;

public class LevelTag {
    public int level;
    public String tag = "";
}
