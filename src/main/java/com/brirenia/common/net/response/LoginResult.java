/*
 * Holds an account reply and splits it into two local records: formatAccount builds an AccountBean
 * of profile and status fields, and formatAccountTarget builds an AccountTargetBean of the
 * exercise, standing, stepCount and activity values, both carrying uid. token, uuid and the four
 * stride strings are not copied into either bean.
 */
package com.brirenia.common.net.response;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.AccountTargetBean;

public class LoginResult {
    /**
     * email and name start empty rather than null, so an instance that never sets them passes
     * empty strings into the AccountBean and toString.
     */
    public String email="";
    public String name="";
    public float weight;
    public float height;
    public int gender;
    public String birthday;
    public int status;
    public int state;
    public String uid;
    public String uuid = "";
    public String token;
    public String strideRun;
    public String strideWalk;
    /**
     * Both action strides default to the string 3, while strideRun and strideWalk have no default
     * and stay null.
     */
    public String strideWalkAction="3";
    public String strideRunAction="3";
    public int subscribe;
    public int exercise;
    public int standing;
    public int stepCount;
    public int activity;


    /**
     * Maps name to nickName, copies the profile fields and derives status from status and state.
     * For example, status 1 with state 2 gives 1 | 0x10 = 17, status 17 with state 2 stays 17, and
     * any other state keeps status unchanged. isUpdate is always set to 1.
     */
    public AccountBean formatAccount() {
        AccountBean account = new AccountBean();
        account.email = email;
        account.nickName = name;
        account.birthday = birthday;
        account.gender = gender;
        account.height = height;
        account.weight = weight;
        // state 2 sets the 0x10 flag in the account status
        if (state == 2) {
            account.status = status | 0x10;
        } else {
            account.status = status;
        }
        account.uid = uid;
        account.subscribe = subscribe;
        account.isUpdate = 1;
        return account;
    }

    /**
     * Reads only the four target counts and uid, and leaves every other field of the
     * AccountTargetBean at its default.
     */
    public AccountTargetBean formatAccountTarget() {
        AccountTargetBean target = new AccountTargetBean();
        target.exercise = exercise;
        target.standing = standing;
        target.stepCount = stepCount;
        target.activity = activity;
        target.uid = uid;
        return target;
    }

    @Override
    public String toString() {
        return "{" +
                "\"email\":\"" + email + '\"' +
                ",\"name\":\"" + name + '\"' +
                ",\"weight\":" + weight +
                ",\"height\":" + height +
                ",\"gender\":" + gender +
                ",\"birthday\":\"" + birthday + '\"' +
                ",\"status\":" + status +
                ",\"state\":" + state +
                ",\"uid\":\"" + uid + '\"' +
                ",\"uuid\":\"" + uuid + '\"' +
                ",\"token\":\"" + token + '\"' +
                ",\"strideRun\":\"" + strideRun + '\"' +
                ",\"strideWalk\":\"" + strideWalk + '\"' +
                ",\"strideWalkAction\":\"" + strideWalkAction + '\"' +
                ",\"strideRunAction\":\"" + strideRunAction + '\"' +
                ",\"subscribe\":" + subscribe +
                ",\"exercise\":" + exercise +
                ",\"standing\":" + standing +
                ",\"stepCount\":" + stepCount +
                ",\"activity\":" + activity +
                '}';
    }
}
