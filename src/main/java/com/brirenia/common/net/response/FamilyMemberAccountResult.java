/*
 * Pairs a FamilyMemberResult under family_member with a LoginResult under user_info.
 */
package com.brirenia.common.net.response;

public class FamilyMemberAccountResult {
    public FamilyMemberResult family_member;
    public LoginResult user_info;
}
