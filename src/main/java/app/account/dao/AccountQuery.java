/*
 * Declares the reads and writes for a family group table and its member table, looked up by uid or
 * by family id. Each add method takes any number of beans at once.
 */
package app.account.dao;

import com.brirenia.common.bean.FamilyBean;
import com.brirenia.common.bean.FamilyMemberBean;

import java.util.List;

/**
 * Access to the FamilyBean and FamilyMemberBean tables: the user's family group and its members.
 */
public interface AccountQuery {
    FamilyBean getFamilyByUid(String uid);

    FamilyMemberBean getMemberByUid(String uid);

    List<FamilyMemberBean> getMembersByFamilyId(String familyId);

    List<FamilyMemberBean> getMembersByFamilyOfUid(String uid);

    void addFamilyGroup(FamilyBean... families);

    void addFamilyMembers(FamilyMemberBean... members);

    /**
     * Takes the family id as an int, while getMembersByFamilyId and deleteFamilyMember take it as
     * a String.
     */
    void deleteFamilyById(int familyId);

    void deleteMembersByFamilyId(int familyId);

    void deleteFamilyByUid(String uid);

    void deleteMembersByUid(String uid);

    void deleteFamilyMember(String familyId, String uid);

    void updateExtendDataByUid(String uid, String data);

    void updateActiveAndHealth(String uid, int activeStatus, int healthStatus);

    void updateAccountFlag(String uid, int chaperone);

    void updateStatus(String uid, int status);
}
