package app.feedback.model;

import q.b.e_2;
import q.b.f_2;

/**
 * Keeps the emitter handed to it so callers can push values later.
 */
public class EmitterHolder<T> implements f_2<T> {
    public e_2 emitter;

    @Override
    public void a(e_2<T> emitter) throws Exception {
        // Overwritten on every subscription; only the latest emitter is kept.
        this.emitter = emitter;
    }
}
