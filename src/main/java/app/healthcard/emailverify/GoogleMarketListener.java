/*
 * Holds the card so AmazonResponseCallback can reach it when a response arrives.
 */
package app.healthcard.emailverify;

public class GoogleMarketListener implements EvaluateLogic.EvaluateCallback {

    public final GoogleMarketCard card;

    public GoogleMarketListener(GoogleMarketCard card) {
        this.card = card;
    }
}
