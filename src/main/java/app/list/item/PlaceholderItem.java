package app.list.item;

/**
 * Event posted when the training list became empty after a delete, so that the list shows its
 * empty-state placeholder.
 */
public class PlaceholderItem {
}
