/*
 * Models one section of the medal list: either a header with a title and achieved/total counts, or
 * an item carrying that group's achievements.
 */
package medal.model;

import com.hb.devices.bo.medal.AchievementBean;

import com.chad.library.adapter.base.entity.JSectionEntity;

import java.util.ArrayList;
import java.util.List;

public class MedalGroup extends JSectionEntity {

    /**
     * Returned by isHeader, so the section adapter picks the header or item layout from this flag.
     */
    public boolean header = false;
    public String title = "";

    public List<AchievementBean> achievements = new ArrayList<>();

    public int total = 0;
    public int achieved = 0;

    @Override
    public boolean isHeader() {
        return header;
    }
}
