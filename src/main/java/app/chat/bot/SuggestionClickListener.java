/*
 * Sends a tapped suggestion phrase to the phrases holder's suggestionListener, passing the phrase
 * both as text and in a table of type "drop-down" whose value is the phrase.
 */
package app.chat.bot;

import android.view.View;

import java.util.Hashtable;

public class SuggestionClickListener implements View.OnClickListener{
    public final BotPhrasesViewHolder phrasesHolder;
    public final String phrase;
    public SuggestionClickListener(final BotPhrasesViewHolder holder, final String phrase){
        super();
        this.phrasesHolder = holder;
        this.phrase = phrase;
    }
    @Override
    public void onClick(View view) {
        final Hashtable<String, String> suggestionOption = new Hashtable<String, String>();
        suggestionOption.put("type", "drop-down");
        suggestionOption.put("value", phrase);
        // The listener is read from the holder at tap time.
        phrasesHolder.suggestionListener.onBotAction(phrase, suggestionOption);
    }
}
