package app.ui.widget;

/** An item of a popup list: the text its row shows. */
public interface XpopItem {
    String getXpopupViewText();
}
