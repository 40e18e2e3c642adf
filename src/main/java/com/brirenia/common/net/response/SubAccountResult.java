/*
 * One entry's values as public fields with no methods; numbers start at 0 and strings at null
 * until assigned.
 */
package com.brirenia.common.net.response;

public class SubAccountResult {

    public int id;
    public int is_user;
    public String addtime;

    public int type;
    public String user_id;
    public String birthday;
    public int gender;
    public float height;
    public float t_weight;
    public String name;
}
