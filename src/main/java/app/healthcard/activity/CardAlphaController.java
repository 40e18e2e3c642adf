package app.healthcard.activity;

import com.brirenia.control.customview.JumpCircleView;

/**
 * The jump card's ring-to-flag fade: the ring's animation listener reads the card and the holder it
 * was bound with.
 */
public class CardAlphaController {

    /** Set on the card's ring: the ring's progress fades the card's flag in. */
    public static class ProgressAlphaListener implements JumpCircleView.JumpListener {
        public final JumpCard outer;
        public final JumpCard.JumpViewHolder jumpCircle;

        public ProgressAlphaListener(JumpCard outer, JumpCard.JumpViewHolder holder) {
            this.outer = outer;
            this.jumpCircle = holder;
        }
    }
}
