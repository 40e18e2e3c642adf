package app.action;

import app.common.CommonUtil;
import q.b.e_2;
import q.b.f_2;

public class CacheClearAction implements f_2 {
    public final ActionTask action;

    public CacheClearAction(ActionTask action) {
        this.action = action;
    }

    @Override
    public void a(e_2 completableEmitter) throws Exception {
        CommonUtil.runAction(action);
        completableEmitter.onComplete();
    }
}
