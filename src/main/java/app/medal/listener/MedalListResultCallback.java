/*
 * Turns a medal query result into the grouped list shown on the medal page. It builds six groups
 * in pairs: a header and then a body for challenge, continue and milestone. It sorts each record
 * into a body by its type range. It then adds a not-achieved placeholder for each known type code
 * that no record covered. Finally it sets achieved and total counts on the headers and installs
 * the adapter on the activity's list.
 */
package app.medal.listener;

import com.hb.devices.bo.medal.AchievementBean;
import com.hb.devices.bo.medal.MedalRecord;
import com.brirenia.letsfit.medal.R;
import com.brirenia.letsfit.medal.activity.MedalListActivity;

import device.callback.ResultCallback;

import medal.adapter.MedalGroupAdapter;
import medal.model.MedalGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 成就列表查询结果回调
 */
public class MedalListResultCallback implements ResultCallback {

    public final MedalListActivity activity;

    public MedalListResultCallback(MedalListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // The result is expected to be a List of MedalRecord or null. A null or empty list yields
        // only placeholders.
        List<MedalRecord> list = (List<MedalRecord>) result;

        /**
         * 成就分组列表
         */
        List<MedalGroup> medalGroups = new ArrayList<>();
        // Later code reaches the groups by index 0 to 5, so this header and body order must stay
        // fixed.
        MedalGroup group = new MedalGroup();
        group.header = true;
        group.title = activity.getString(R.string.medal_challenge);
        medalGroups.add(group);

        group = new MedalGroup();
        group.header = false;
        medalGroups.add(group);

        group = new MedalGroup();
        group.header = true;
        group.title = activity.getString(R.string.medal_continue);
        medalGroups.add(group);

        group = new MedalGroup();
        group.header = false;
        medalGroups.add(group);

        group = new MedalGroup();
        group.header = true;
        group.title = activity.getString(R.string.medal_milepost);
        medalGroups.add(group);

        group = new MedalGroup();
        group.header = false;
        medalGroups.add(group);

        /**
         * 已处理的成就类型
         */
        List<Integer> continueHandled = new ArrayList<>();
        List<Integer> goalHandled = new ArrayList<>();
        List<Integer> competeHandled = new ArrayList<>();

        /**
         * 将查询结果按成就类型范围分组
         */
        if (list != null && list.size() > 0) {
            for (MedalRecord medalRecord : list) {
                // Types 100 to 203 go to the continue body at index 3. The whole range is accepted
                // here, including codes the fill-in loop never visits, such as 150.
                if (100 <= medalRecord.achievementType && medalRecord.achievementType <= 203) {
                    AchievementBean achievement = new AchievementBean();
                    achievement.type = medalRecord.achievementType;
                    // Only a stored value of 1 counts as achieved.
                    achievement.isAchieved = medalRecord.isAchieved == 1;
                    achievement.achieveTime = medalRecord.lastTime;
                    achievement.achievedCount = medalRecord.count;
                    medalGroups.get(3).achievements.add(achievement);
                    continueHandled.add(medalRecord.achievementType);
                    continue;
                }
                if (300 <= medalRecord.achievementType && medalRecord.achievementType <= 406) {
                    // 里程碑成就
                    AchievementBean achievement = new AchievementBean();
                    achievement.type = medalRecord.achievementType;
                    achievement.isAchieved = medalRecord.isAchieved == 1;
                    achievement.achieveTime = medalRecord.lastTime;
                    achievement.achievedCount = medalRecord.count;
                    medalGroups.get(5).achievements.add(achievement);
                    competeHandled.add(medalRecord.achievementType);
                    continue;
                }
                // Types 500 to 704 go to the challenge body at index 1. Records outside all three
                // ranges, such as 250, are dropped.
                if (500 <= medalRecord.achievementType && medalRecord.achievementType <= 704) {
                    AchievementBean achievement = new AchievementBean();
                    achievement.type = medalRecord.achievementType;
                    achievement.isAchieved = medalRecord.isAchieved == 1;
                    achievement.achieveTime = medalRecord.lastTime;
                    achievement.achievedCount = medalRecord.count;
                    medalGroups.get(1).achievements.add(achievement);
                    goalHandled.add(medalRecord.achievementType);
                }
            }
        }

        // These counts are taken before placeholders are added. Each header's achieved value is
        // therefore the number of returned records in its range, whatever their isAchieved flag.
        medalGroups.get(0).achieved = medalGroups.get(1).achievements.size();
        medalGroups.get(2).achieved = medalGroups.get(3).achievements.size();
        medalGroups.get(4).achieved = medalGroups.get(5).achievements.size();

        // Visits only the codes 100–102, 200–203, 300–307, 400–406, 500–502, 600–603 and 700–704,
        // which is 34 codes in all. Placeholders are added after the records, so a body is not
        // sorted by type overall.
        int i = 100;
        while (i <= 704) {

            if (!continueHandled.contains(i) && !competeHandled.contains(i) && !goalHandled.contains(i)) {
                AchievementBean achievement = new AchievementBean();
                achievement.type = i;
                achievement.isAchieved = false;
                achievement.achieveTime = "";
                achievement.achievedCount = 0;

                if (100 <= i && i <= 203) {
                    medalGroups.get(3).achievements.add(achievement);
                    continueHandled.add(i);
                } else if (300 <= i && i <= 406) { // 里程碑成就
                    medalGroups.get(5).achievements.add(achievement);
                    competeHandled.add(i);
                } else if (500 <= i && i <= 704) {
                    medalGroups.get(1).achievements.add(achievement);
                    goalHandled.add(i);
                }
            }
            // 跳过各分组之间未使用的类型编号
            if (i == 102) {
                i = 200;
            } else if (i == 203) {
                i = 300;
            } else if (i == 307) {
                i = 400;
            } else if (i == 406) {
                i = 500;
            } else if (i == 502) {
                i = 600;
            } else if (i == 603) {
                i = 700;
            } else {
                i++;
            }
        }
        // With a null or empty result the totals come to 12 for challenge, 7 for continue and 15
        // for milestone, and each achieved count is 0.
        medalGroups.get(0).total = medalGroups.get(1).achievements.size();
        medalGroups.get(2).total = medalGroups.get(3).achievements.size();
        medalGroups.get(4).total = medalGroups.get(5).achievements.size();


        // The adapter is stored on the activity before it is attached, so other activity code can
        // reach it.
        activity.adapter = new MedalGroupAdapter(activity, R.layout.layout_medal_list, R.layout.medal_header_item, medalGroups);
        activity.medalList.setAdapter(activity.adapter);
        activity.medalList.setHasFixedSize(true);
        activity.medalList.setNestedScrollingEnabled(false);
    }
}
