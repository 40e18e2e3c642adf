package app.account.sleep;

import android.text.TextUtils;

import com.brirenia.common.net.response.SleepFeelElement;

import app.account.AccountManager;
import app.account.dao.SleepFeelDao;
import app.account.dao.SleepFeelElementDao;
import app.health.module.entity.SleepRecord;
import app.model2.Category;
import app.model2.Item;
import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import device.callback.ResultCallback;
import app.ble.scan.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

//每天的睡眠感受
public class DailySleepFeelAction implements ActionTask {
    public final SleepRecordHelper manager;
    public final int startDate;
    public final int endDate;
    public final ResultCallback callback;

    public DailySleepFeelAction(SleepRecordHelper manager, int startDate, int endDate, ResultCallback callback) {
        this.manager = manager;
        this.startDate = startDate;
        this.endDate = endDate;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        if (manager.getDatabase() == null) {
            return;
        }
        // 返回的对象
        final List<Category> records = new ArrayList<>();

        if (manager.isRecordsEmpty()) {
            // 示例数据: 按天数分段设置选中位置
            List<Category> tempsrecords = new ArrayList<>();
            int dayCount = manager.countDaysBetween(startDate, endDate);
            // Sample days are produced only when startDate is before endDate, so a one-day range
            // yields an empty list.
            if (startDate < endDate) {
                int index = 0;
                // nextDay is used because the int dates cannot simply be incremented across month
                // ends.
                for (int day = startDate; day <= endDate; day = manager.nextDay(day)) {
                    int position;
                    // Sample positions by day index. For up to 7 days, indexes 0 to 3 give 0, 4 to
                    // 5 give 1, and 6 or more give 2. For longer ranges, 0 to 16 give 0, 17 to 28
                    // give 1, and 29 or more give 2.
                    if (dayCount <= 7) {
                        if (index >= 4) {
                            if (index < 6) {
                                position = 1;
                            } else {
                                position = 2;
                            }
                        } else {
                            position = 0;
                        }
                    } else if (index >= 17) {
                        if (index < 29) {
                            position = 1;
                        } else {
                            position = 2;
                        }
                    } else {
                        position = 0;
                    }
                    index++;
                    Category record = new Category();
                    record.position = position;
                    record.title = DateUtils2.toDayStart("" + day);
                    // Sample days carry no detail items.
                    record.items = null;
                    tempsrecords.add(record);
                }
            }
            DeviceHelper.logObject("根据日期获取每天的感受数据 starDate:" + startDate +
                    ";endTime=" + endDate, tempsrecords, false);

            source.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    //callback回调
                    if (callback != null) {
                        //数据on result返回
                        callback.onResult(tempsrecords);
                    }
                }
            });
            return;
        }
        SleepFeelElementDao sleepFeelElementDao = manager.getDatabase().getSleepFeelDao();
        String lang = CommonUtil.getLanguageCode();
        //获取所有的感受元素
        List<SleepFeelElement> elementList = sleepFeelElementDao.getElementsByLanguage(lang);
        List<SleepFeelElement> feelElementList;
        //判断元素列表是否为空
        if (elementList.size() == 0) {
            //create empty arraylist
            feelElementList = new ArrayList<>();
        } else {
            //create arraylist
            feelElementList = new ArrayList<>();
            //parentId==0 is main element
            for (int j = 0; j < elementList.size(); j++) {
                if (elementList.get(j).getParentId() == 0) {
                    feelElementList.add(elementList.get(j));
                }
            }
        }
        // Every date in the range gets one row, answered or not, so the rows line up with the
        // days.
        for (int curDay = startDate; curDay <= endDate; ) {
            Category record = new Category();
            //初始化感受问题选中的选项position有0 1 2,-1是没有选中当前日期
            record.position = -1;
            //日期标题
            record.title = DateUtils2.toDayStart("" + curDay);
            SleepFeelDao sleepFeelDao = manager.getDatabase().getSleepFeelElementDao();
            //获取当前用户id
            String uId = AccountManager.getInstance().getAccountInfo().uid;
            SleepRecord sleepRecord = sleepFeelDao.getSleepFeelByUidAndDate(uId, curDay);
            //遍历一天感受的元素,如果本地的sleepRecord.feeling的值与elementId的值一样,那么position的值与主元素列表的下标一样
            //0 1 2 主问题感受的元素
            if (feelElementList.size() > 0) {
                for (int i = 0; i < feelElementList.size(); i++) {
                    //sleepRecord 不为空
                    if (sleepRecord != null) {
                        // position is the index into the main-question list, not the element id.
                        // If several match, the last one wins.
                        if (!TextUtils.isEmpty(sleepRecord.feeling) && sleepRecord.feeling.equals("" + feelElementList.get(i).getElementId())) {
                            record.position = i;
                        }
                    }
                }

                //根据日期获取睡眠详细数据
                List<String> selectedIds = new ArrayList<>();
                SleepFeelDao detailDao = manager.getDatabase().getSleepFeelElementDao();
                String detailUid = AccountManager.getInstance().getAccountInfo().uid;
                SleepRecord detailRecord = detailDao.getSleepFeelByUidAndDate(detailUid, curDay);
                if (detailRecord != null) {
                    selectedIds.addAll(StringUtils.splitToList(detailRecord.elements));
                }
                SleepFeelElementDao detailElementDao = manager.getDatabase().getSleepFeelDao();
                String detailLang = CommonUtil.getLanguageCode();
                List<SleepFeelElement> allElements = detailElementDao.getElementsByLanguage(detailLang);
                List<Item> detailItems = new ArrayList<>();
                List<Item> pendingItems = new ArrayList<>();
                List<Item> doneItems = new ArrayList<>();
                if (allElements.size() > 0) {
                    for (int j = 0; j < allElements.size(); j++) {
                        SleepFeelElement element = allElements.get(j);
                        // Only elements with status 1 are shown.
                        if (element.getStatus() == 1) {
                            Item item = new Item();
                            item.path = element.getDesc();
                            item.label = "" + element.getElementId();
                            // Parent id 1 gives size 1 and parent id 2 gives size 2. Only selected
                            // ones are kept, with pending items listed before done items.
                            if (element.getParentId() == 1) {
                                if (selectedIds.contains("" + element.getElementId())) {
                                    item.size = 1;
                                    pendingItems.add(item);
                                }
                            } else if (element.getParentId() == 2 && selectedIds.contains("" + element.getElementId())) {
                                item.size = 2;
                                doneItems.add(item);
                            }
                        }
                    }
                    detailItems.addAll(pendingItems);
                    detailItems.addAll(doneItems);
                }
                record.items.addAll(detailItems);
                //让position为负数的日期,items选项为空
                if (record.position < 0) {
                    record.items = null;
                }
            }
            //records加入当前日期的感受数据
            records.add(record);
            //curday增加
            curDay = manager.nextDay(curDay);
        }
        DeviceHelper.logObject("根据日期获取每天的感受数据 starDate:" + startDate + ";endTime=" + endDate, records, false);
        final List resultList = records;
        source.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                //callback回调
                if (callback != null) {
                    //数据on result返回
                    callback.onResult(resultList);
                }
            }
        });
    }

}
