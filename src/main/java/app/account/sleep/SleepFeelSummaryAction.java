package app.account.sleep;

import android.text.TextUtils;

import com.brirenia.common.net.response.SleepFeelElement;

import app.account.AccountManager;
import app.account.dao.SleepFeelDao;
import app.account.dao.SleepFeelElementDao;
import app.health.module.entity.SleepRecord;
import app.model2.Item;
import app.model2.Record;
import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.common.CommonUtil;
import app.device6.StringUtils;
import device.callback.ResultCallback;
import app.ble.scan.DeviceHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

//统计
public class SleepFeelSummaryAction implements ActionTask {
    public final SleepRecordHelper manager;
    public final int startDate;
    public final int endDate;
    public final ResultCallback callback;

    public SleepFeelSummaryAction(SleepRecordHelper manager, int startDate,
                                  int endDate,
                                  ResultCallback callback) {
        this.manager = manager;
        this.startDate = startDate;
        this.endDate = endDate;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        // With no database the callback is never invoked, so callers must not wait on a result in
        // that case.
        if (manager.getDatabase() == null) {
            return;
        }
        // 返回的对象
        final List<Record> records = new ArrayList<>();
        List<Record> tempsrecords = null;
        // When there are no stored records, sample rows are returned and flagged fake, one per
        // main question.
        if (manager.isRecordsEmpty()) {
            // 示例数据: 每个主问题一条, 百分比固定
            List<Record> summaryList = new ArrayList<>();
            int dayCount = manager.countDaysBetween(startDate, endDate);
            List<SleepFeelElement> mainElements = manager.getDatabase().getSleepFeelDao()
                    .getElementsByLanguage(CommonUtil.getLanguageCode());
            if (mainElements.size() > 0) {
                for (int i = 0; i < mainElements.size(); i++) {
                    // A parent id of 0 marks a main question. Only these become summary rows.
                    if (mainElements.get(i).getParentId() == 0) {
                        Record record = new Record();
                        record.subtitle = mainElements.get(i).getDesc();
                        record.flag = true;
                        summaryList.add(record);
                    }
                }
            }
            if (summaryList.size() > 0) {
                // The sample percentages are fixed strings. For up to 7 days, 57.1, 28.6 and 14.3
                // equal 4/7, 2/7 and 1/7. Rows past the third get no title.
                if (dayCount <= 7) {
                    for (int i = 0; i < summaryList.size(); i++) {
                        int days;
                        if (i == 0) {
                            days = 4;
                        } else if (i == 1) {
                            days = 2;
                        } else if (i == 2) {
                            days = 1;
                        } else {
                            days = 0;
                        }
                        if (dayCount >= days) {
                            dayCount -= days;
                        } else {
                            dayCount = 0;
                        }
                        if (i == 0) {
                            summaryList.get(i).title = "57.1";
                        } else if (i == 1) {
                            summaryList.get(i).title = "28.6";
                        } else if (i == 2) {
                            summaryList.get(i).title = "14.3";
                        }
                    }
                } else {
                    for (int i = 0; i < summaryList.size(); i++) {
                        int days;
                        if (i == 0) {
                            days = 17;
                        } else if (i == 1) {
                            days = 12;
                        } else if (i == 2) {
                            days = 3;
                        } else {
                            days = 0;
                        }
                        if (dayCount >= days) {
                            dayCount -= days;
                        } else {
                            dayCount = 0;
                        }
                        if (i == 0) {
                            summaryList.get(i).title = "54.8";
                        } else if (i == 1) {
                            summaryList.get(i).title = "38.7";
                        } else if (i == 2) {
                            summaryList.get(i).title = "6.5";
                        }
                    }
                }
            }
            DeviceHelper.logObject("根据日期获取睡眠概览 starDate:" + startDate +
                    ";endTime=" + endDate, summaryList, false);
            // The result is delivered on the main thread through the source. The work above runs
            // in whatever context doAction is called from.
            source.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    //callback回调
                    if (callback != null) {
                        //数据on result返回
                        callback.onResult(summaryList);
                    }
                }
            });
            return;
        }
        SleepFeelElementDao sleepFeelElementDao = manager.getDatabase().getSleepFeelDao();
        String lang = CommonUtil.getLanguageCode();
        //获取所有的问题元素
        List<SleepFeelElement> elementList = sleepFeelElementDao.getElementsByLanguage(lang);
        //获取日期内感受问题概览
        SleepFeelDao sleepFeelDao = manager.getDatabase().getSleepFeelElementDao();
        //获取当前用户id
        String uid = AccountManager.getInstance().getAccountInfo().uid;
        // These are all records of the current user between startDate and endDate, inclusive as
        // the dao defines it.
        List<SleepRecord> sleepRecordList = sleepFeelDao.getSleepFeels(uid, startDate, endDate);
        int feelAnswersNum = 0;
        //question list not empty
        if (elementList.size() > 0) {
            //parent id == 0 it`s main question
            for (int i = 0; i < elementList.size(); i++) {
                if (elementList.get(i).getParentId() == 0) {
                    Record record = new Record();
                    //问题标题
                    record.subtitle = elementList.get(i).getDesc();
                    //sleep record  not empty
                    if (sleepRecordList.size() > 0) {
                        for (int j = 0; j < sleepRecordList.size(); j++) {
                            // feeling holds the chosen main question's element id as a string. A
                            // record counts toward the row whose id it equals, and toward the
                            // shared answer total.
                            if (!TextUtils.isEmpty(sleepRecordList.get(j).feeling) && sleepRecordList.get(j).feeling.equals("" + elementList.get(i).getElementId())) {
                                record.total++;
                                feelAnswersNum++;
                                // elements holds the ids of the selected sub-elements. Each id
                                // becomes or updates one entry of this row.
                                List<String> selectList = StringUtils.splitToList(sleepRecordList.get(j).elements);
                                if (selectList.size() > 0) {
                                    for (int f = 0; f < selectList.size(); f++) {
                                        Item xtService = null;
                                        //判断record.entrys是否拥有parnetId里的子元素
                                        if (record.entries != null && record.entries.size() != 0) {
                                            for (int n = 0; n < record.entries.size(); n++) {
                                                // An entry's label is the element id, so each
                                                // sub-element appears at most once per row.
                                                if (record.entries.get(n).label.equals(selectList.get(f))) {
                                                    xtService = record.entries.get(n);
                                                    break;
                                                }
                                            }
                                        }
                                        if (xtService == null) {
                                            Item item = new Item();
                                            //实体类item的label对应id
                                            item.label = selectList.get(f);
                                            SleepFeelElementDao sleepFeelElementDao2 = manager.getDatabase().getSleepFeelDao();
                                            String lang2 = CommonUtil.getLanguageCode();
                                            //findelement by id and language get element
                                            SleepFeelElement element = sleepFeelElementDao2.findElementById(lang2, selectList.get(f));
                                            //如果element不为空,那么path定义为元数据里的desc.int的size为子元素的parenId
                                            if (element != null) {
                                                //实体类item的path对应元数据的desc
                                                item.path = element.getDesc();
                                                // size carries the element's parent id, which tells
                                                // which sub-list the entry belongs to.
                                                item.size = element.getParentId();
                                                //加到entrys里
                                                record.entries.add(item);
                                            }
                                            // If the element is not found, the item is counted
                                            // here but never added, so it does not appear in
                                            // entries.
                                            xtService = item;
                                        }
                                        // kind counts how often this sub-element was selected
                                        // under this main question.
                                        xtService.kind++;
                                    }
                                }
                            }
                        }
                    }
                    //将全部元素加到records里
                    records.add(record);
                }
            }
        }
        //not empty
        if (records.size() > 0) {
            for (int i = 0; i < records.size(); i++) {
                // The percentage is the share of all matched answers. For example, 3 of 8 gives
                // 37.5.
                float percent = (float) records.get(i).total * 100 / feelAnswersNum;
                records.get(i).title = (int) percent + "";
                // 非整数时保留一位小数
                if ((int) percent < percent) {
                    records.get(i).title = new BigDecimal(percent).setScale(1, RoundingMode.HALF_UP).floatValue() + "";
                }
            }
        }
        DeviceHelper.logObject("根据日期获取睡眠概览 starDate:" + startDate + ";endTime=" + endDate, records, false);

        tempsrecords = records;
        // The raw list type lets the callback receive records as-is.
        final List resultList = tempsrecords;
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
