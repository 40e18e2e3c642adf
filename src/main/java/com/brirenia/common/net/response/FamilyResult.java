/*
 * Holds a family group record with id, uid, creation time and invitation code with its expiry
 * time, and converts it to a local FamilyBean.
 */
package com.brirenia.common.net.response;

import com.brirenia.common.bean.FamilyBean;

public class FamilyResult {

    @Override
    public String toString() {
        // invit_code is an int and is printed without quotes, while both time strings are printed
        // inside quotes.
        return "{" +
                "\"id\":" + id +
                ",\"uid\":" + uid +
                ",\"create_time\":\"" + create_time + '\"' +
                ",\"invit_code\":" + invit_code +
                ",\"invit_expire_time\":\"" + invit_expire_time + '\"' +
                '}';
    }

    public int id;
    public int uid;
    public String create_time;
    public int invit_code;
    public String invit_expire_time;


    /**
     * Copies all five fields, renaming only id, which becomes familyId; the times stay as unparsed
     * strings.
     */
    public FamilyBean toLocalBean() {
        FamilyBean filed = new FamilyBean();
        filed.familyId = id;
        filed.uid = uid;
        filed.create_time = create_time;
        filed.invit_code = invit_code;
        filed.invit_expire_time = invit_expire_time;
        return filed;
    }
}
