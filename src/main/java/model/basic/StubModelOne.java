package model.basic;

/**
 * 占个位!!!
 *
 */
public class StubModelOne { }
