package app.account.sleep;

import android.text.TextUtils;

import com.brirenia.common.net.response.SleepFeelElement;

import app.account.AccountManager;
import app.account.dao.SleepFeelDao;
import app.account.dao.SleepFeelElementDao;
import app.health.module.entity.SleepRecord;
import app.model2.Item;
import app.model2.Overview;
import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import device.callback.ResultCallback;
import app.ble.scan.DeviceHelper;
import app.log.AppLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取当前用户对应日期的睡眠感受
 */
public class SleepDiaryAction implements ActionTask {
    public final SleepRecordHelper manager;

    public final int date;

    public final ResultCallback callback;

    public SleepDiaryAction(SleepRecordHelper manager,
                            int date,
                            ResultCallback callback) {
        this.manager = manager;
        this.date = date;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        // With no database the callback is never invoked.
        if (manager.getDatabase() == null) {
            return;
        }

        Overview overview = new Overview();

        String timeMessage = DateUtils2.formatDate("" + this.date);

        AppLogger.logInfo("获取睡眠日记，时间：" + timeMessage, false);
        overview.message = timeMessage;

        // enabled is true only when the requested date is today.
        overview.enabled = DateUtils2.isSameDay(System.currentTimeMillis(),
                DateUtils2.parseDate(timeMessage).getTime());

        List<String> selectMiantList = new ArrayList<>();
        SleepFeelDao sleepFeelDao = manager.getDatabase().getSleepFeelElementDao();
        //获取当前用户id
        String uid = AccountManager.getInstance().getAccountInfo().uid;
        //获取当前用户睡眠信息
        SleepRecord sleepRecord = sleepFeelDao.getSleepFeelByUidAndDate(uid, date);
        //sleepReocrd not null
        String feelStr;
        // Without a record nothing is selected, but all active elements are still listed.
        if (sleepRecord != null) {
            selectMiantList.addAll(StringUtils.splitToList(sleepRecord.elements));
            feelStr = sleepRecord.feeling;
        } else {
            feelStr = "";
        }
        SleepFeelElementDao sleepFeelElementDao = manager.getDatabase().getSleepFeelDao();
        String language = CommonUtil.getLanguageCode();
        //获取所有元素,按parentId分组 0 ,1第一个列表,2second 列表
        List<SleepFeelElement> elementList = sleepFeelElementDao.getElementsByLanguage(language);
        //判断data是否为空
        if (elementList.size() > 0) {
            //遍历所有元素
            for (int i = 0; i < elementList.size(); i++) {
                SleepFeelElement element = elementList.get(i);
                //元素状态必须是1
                if (element.getStatus() == 1) {
                    Item item = new Item();
                    item.path = element.getDesc();
                    //将elementid 赋值给实体类的label
                    item.label = "" + element.getElementId();
                    // Parent id 1 goes to pending and parent id 2 to done. Selection comes from
                    // the record's elements list.
                    if (element.getParentId() == 1) {
                        if (selectMiantList.contains("" + element.getElementId())) {
                            item.selected = true;
                        }else {
                            item.selected = false;
                        }
                        //note 1 为 pending
                        item.size = 1;
                        overview.pending.add(item);
                    } else if (element.getParentId() == 2) {
                        if (selectMiantList.contains("" + element.getElementId())) {
                            item.selected = true;
                        }else {
                            item.selected = false;
                        }
                        //note 2 为 done
                        item.size = 2;
                        overview.done.add(item);
                    } else if (element.getParentId() == 0) {
                            if (!TextUtils.isEmpty(feelStr) && feelStr.equals("" + element.getElementId())) {
                                item.selected = true;
                            }else {
                                item.selected = false;
                            }
                        item.size = 0;
                        overview.active.add(item);
                    }
                }
            }
        }
        DeviceHelper.logObject("根据日期获取睡眠日记---> ", overview, false);

        // 返回当前对象
        source.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                if (callback != null) {
                    //数据on result返回
                    callback.onResult(overview);
                }
            }
        });
    }

}
