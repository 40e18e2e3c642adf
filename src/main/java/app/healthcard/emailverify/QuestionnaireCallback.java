/*
 * Holds the questionnaire card as the listener its createView checks.
 */
package app.healthcard.emailverify;

public class QuestionnaireCallback implements EmailVerifyGate.Callback2 {
    public final QuestionnaireCard card;

    public QuestionnaireCallback(QuestionnaireCard card) {
        this.card = card;
    }
}
