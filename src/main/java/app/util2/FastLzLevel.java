package app.util2;

/** The two FastLZ compression levels (level 2 compresses better, level 1 is faster). */
public enum FastLzLevel {
    FASTLZ1,
    FASTLZ2
}
