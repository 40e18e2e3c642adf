package app.feedback.model;

/**
 * Posted when the 12/24-hour setting or a unit changes; subscribers redraw their time and value labels.
 */
public class StateHolderX {
    public StateHolderX() {
    }

    public StateHolderX(int type) {
    }
}
