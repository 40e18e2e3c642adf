/*
 * Event carrying a title and a message, both empty by default.
 */
package settings.family.event;

public class FamilyTextEvent {
    public String message;
    public String title;

    public FamilyTextEvent() {
        this.title = "";
        this.message = "";
    }
}
