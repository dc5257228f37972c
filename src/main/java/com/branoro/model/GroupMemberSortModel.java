/*
 * Pairs an IM group Member with a SortModel contact. The accessors store either reference as
 * given, including null, and the class does not implement Serializable.
 */
package com.branoro.model;

import com.drarezo.im.api.model.Member;

public class GroupMemberSortModel {
    /*
    * 群组成员
    */
    private Member member;
    /*
    * 联系人
    */
    private SortModel sortModel;

    public Member getMember() {
        return member;
    }

    public SortModel getSortModel() {
        return sortModel;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public void setSortModel(SortModel sortModel) {
        this.sortModel = sortModel;
    }
}
