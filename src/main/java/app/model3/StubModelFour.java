package app.model3;

/**
 * 占个位!!!
 *
 */
public class StubModelFour { }
