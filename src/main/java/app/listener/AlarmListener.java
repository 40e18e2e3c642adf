package app.listener;

/**
 * Exercise control replies of a band (start, pause, resume, stop, data). Each method does nothing unless overridden.
 */
public interface AlarmListener {
    default void onInitiateExercise(int type, boolean success) {
    }

    default void onStartExercise(int type, boolean success) {
    }

    default void onExercisePaused() {
    }

    default void onExerciseResumed() {
    }

    default void onExerciseStop() {
    }

    default void onReportData(int value) {
    }
}
