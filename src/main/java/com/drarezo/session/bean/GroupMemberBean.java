/*
 * Loads a group's members through the group manager and fetches their organization records in
 * batches of at most 200. It then turns both into one display list: owners first, then managers,
 * then the rest, each group sorted by pinyin. fetch and fetchManager build the same Observable
 * pipeline. Member loading runs on the app pool and the record requests run on the chat pool, and
 * the results are then zipped together. The pipeline writes members, currentMember, userList and
 * lists as it runs, and the getters and the one-argument sortMembers read those fields, so they
 * reflect the last run that emitted. Each AppMethodBeat.i call has a matching o call with the same
 * number on every return path.
 */
package com.drarezo.session.bean;

import android.content.Context;
import android.text.TextUtils;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.BuildConfigHelper;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.core.impl.Organization;
import com.branoro.map.sdk.util.pinyin.PinyinFormat;
import com.branoro.map.sdk.util.pinyin.PinyinHelper;
import com.branoro.model.GroupMemberSortModel;
import com.branoro.model.OrganizationUser;
import com.branoro.model.PinyinComparator;
import com.branoro.model.SortModel;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.utils.AppUtil;
import com.branoro.utils.OrgUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupMemberBean {
    /**
     * Set whenever a loaded member's account equals MIMClient.getUsername(). It keeps its previous
     * value, null at first, if the current user is not among the loaded members.
     */
    private Member currentMember;
    /**
     * Members from the last load; in manager-only mode it holds only the managers.
     */
    private List<Member> members;
    private PinyinComparator pinyinComparator;
    /**
     * Organization records from the last pipeline run, cleared at the start of each run and
     * refilled once all batches have returned.
     */
    private List<OrganizationUser> userList;
    /**
     * Empty until the first run emits its sorted rows.
     */
    private List<GroupMemberSortModel> lists;
    /**
     * Appended in the same step as the uid list, so the two lists always have the same length and
     * split into matching chunks.
     */
    private List<String> needToQueryAppkeyList;// 默认请求的appkey数组

    public GroupMemberBean(){
        AppMethodBeat.i(82537);
        pinyinComparator = new PinyinComparator();
        userList = new ArrayList<>();
        lists = new ArrayList();
        needToQueryAppkeyList =new ArrayList<>();
        AppMethodBeat.o(82537);
    }


    /**
     * Splits source into n consecutive sublists whose sizes differ by at most one, and the first
     * size % n of them take one extra element. For example, 7 items with n = 3 give the ranges
     * [0,3), [3,5) and [5,7). n must be positive, because size % 0 throws. The chunks are subList
     * views backed by source, so source must not be structurally changed while they are in use.
     */
    private static <T> List<List<T>> averageAssign(List<T> source, int n) {
        AppMethodBeat.i(82542);
        List<List<T>> result = new ArrayList<>();
        int remaider = source.size() % n; //(先计算出余数)
        int number = source.size() / n; //然后是商
        int offset = 0;//偏移量
        for (int i = 0; i < n; i++) {
            List<T> value;
            if (remaider > 0) {
                // offset counts how many earlier chunks took an extra element, and every later
                // start is shifted by that many.
                value = source.subList(i * number + offset, (i + 1) * number + offset + 1);
                remaider--;
                offset++;
            } else {
                value = source.subList(i * number + offset, (i + 1) * number + offset);
            }
            result.add(value);
        }
        AppMethodBeat.o(82542);
        return result;
    }

    /**
     * Builds the lazy pipeline behind both fetch variants, and nothing runs until it is
     * subscribed. The steps are: load the members, pick the accounts to query, request their
     * records in batches, merge the batches, then sort and cache the result.
     */
    private Observable<List<GroupMemberSortModel>> createMutiUsersObservable(final Context context, final String sid, final boolean remoteData, final boolean onlyManager) {
        AppMethodBeat.i(82541);
        Observable<List<GroupMemberSortModel>> observable =
                Observable.fromCallable(() -> {
                    AppMethodBeat.i(82579);
                    // remoteData chooses a server fetch over the local copy.
                    List<Member> tempList = GroupManagerAccessor.getGroupManager().getMembers(sid, remoteData ? DataFetchType.REMOTE : DataFetchType.LOCAL);
                    // Manager-only mode drops non-managers here. The current user is recorded in
                    // this loop even when not a manager, because the later pass sees only the
                    // filtered list.
                    if (onlyManager) {
                        List<Member> members = new ArrayList<>();
                        for (Member member : tempList) {
                            if (member.isManager()) {
                                members.add(member);
                            }
                            if (TextUtils.equals(member.getAccount(), MIMClient.getUsername())) {
                                currentMember = member;
                            }
                        }
                        AppMethodBeat.o(82579);
                        return members;
                    } else {
                        AppMethodBeat.o(82579);
                        return tempList;
                    }
                }).subscribeOn(AppUtil.appPool())
                        .map(assembleUserList -> {
                            AppMethodBeat.i(82575);
                            // The list handed down replaces the members field, which the final
                            // sort step reads.
                            members = assembleUserList;
                            userList.clear();
                            // Both query lists are rebuilt on each run, and a uid and its app key
                            // are appended together, so index i in one matches index i in the
                            // other.
                            needToQueryAppkeyList.clear();
                            List<String> needToQueryUidList = new ArrayList<>();//默认请求的uid
                            //筛选不重复的的组合
                            for (Member memberItem : members) {
                                boolean isContain = false;
                                if (!userList.isEmpty()) {
                                    for (OrganizationUser user : userList) {
                                        if (TextUtils.equals(user.getUid(), memberItem.getAccount()) && TextUtils.equals(user.getAppkey(), memberItem.getAccountApp())) {
                                            isContain = true;
                                            break;
                                        }
                                    }
                                }
                                if (!isContain) {
                                    needToQueryUidList.add(memberItem.getAccount());
                                    // A blank account app is queried under the SDK's own app key,
                                    // which keeps the two lists aligned.
                                    needToQueryAppkeyList.add(TextUtils.isEmpty(memberItem.getAccountApp()) ? MucSdk.appKey() : memberItem.getAccountApp());
                                }
                                //记录当前用户
                                if (TextUtils.equals(memberItem.getAccount(), MIMClient.getUsername())) {
                                    currentMember = memberItem;
                                }
                            }
                            AppMethodBeat.o(82575);
                            return needToQueryUidList;
                        }).flatMap(needToQueryUidList -> {
                    AppMethodBeat.i(82567);
                    // Ceiling division by 200: 1 to 200 uids give 1 request, 201 to 400 give 2,
                    // and 450 give 3. An empty list also gives 1, because (0 - 1) / 200 truncates
                    // to 0 in Java.
                    int requestGetTimes = (needToQueryUidList.size() - 1) / 200 + 1; //请求次数，每次最多200个

                    List<Observable<?>> getListUser = new ArrayList<>(requestGetTimes);

                    // Both lists are cut into the same number of near-equal chunks, so chunk i of
                    // each covers the same members; for example, 450 uids become three chunks of
                    // 150. appkeyList holds the uid chunks and uidList holds the app-key chunks.
                    List<List<String>> appkeyList = averageAssign(needToQueryUidList, requestGetTimes);//分页查询，一次200个
                    List<List<String>> uidList = averageAssign(needToQueryAppkeyList, requestGetTimes);//分页查询，一次200个

                    int size = appkeyList.size();

                    for (int i = 0; i < size; i++) {
                        // The flag chooses the getUsers overload. One takes the uid chunk, the
                        // app-key chunk and an empty third array. The other takes a header from
                        // OrgRequestHeaderBuilder and only the uid chunk.
                        if (BuildConfigHelper.fGetEmpNew()) {
                            // Each batch is subscribed on the chat pool rather than on the thread
                            // running this flatMap.
                            getListUser.add(Organization.getInstance(context).getUsers(appkeyList.get(i).toArray(new String[0]), uidList.get(i).toArray(new String[0]), new String[0]).subscribeOn(AppUtil.chatPool()));
                        } else {
                            getListUser.add(Organization.getInstance(context).getUsers(OrgRequestHeaderBuilder.max().withPositionName().withPinyin().withOtherPosition(), appkeyList.get(i).toArray(new String[0])).subscribeOn(AppUtil.chatPool()));
                        }
                    }
                    MLog.d("Get member request times:" + requestGetTimes);
                    // zip waits until every batch has emitted once and then merges them in batch
                    // order. If any batch fails, the whole fetch fails and no field below is
                    // updated.
                    Observable<List<GroupMemberSortModel>> memberSortModelObservable = Observable.zip(getListUser, objects -> {
                        AppMethodBeat.i(82573);
                        List<OrganizationUser> data = new ArrayList<>();
                        for (Object object : objects) {
                            // Results that are not a Collection are skipped, and the unchecked
                            // cast assumes every element is an OrganizationUser.
                            if (object instanceof Collection) {
                                Collection<OrganizationUser> users = (Collection<OrganizationUser>) object;
                                for (OrganizationUser item : users) {
                                    data.add(item);
                                }
                            }
                        }
                        AppMethodBeat.o(82573);
                        return data;
                    }).map(fetchDatas -> {
                        AppMethodBeat.i(82571);
                        // Cached so the one-argument sortMembers can re-sort later without another
                        // request.
                        userList.addAll(fetchDatas);
                        List<GroupMemberSortModel> models = sortMembers(members, fetchDatas);
                        AppMethodBeat.o(82571);
                        return models;
                    }).doOnNext(sortModels -> {
                        AppMethodBeat.i(82570);
                        // Clear-then-add keeps the same list instance that
                        // getGroupMemberSortModels hands out, so holders of that list see the new
                        // rows.
                        lists.clear();
                        lists.addAll(sortModels);
                        AppMethodBeat.o(82570);
                    });
                    AppMethodBeat.o(82567);
                    return memberSortModelObservable;
                });
        AppMethodBeat.o(82541);
        return observable;
    }

    /**
     * Sort key for a record: its py field uppercased, or else the toneless pinyin of its cn name
     * uppercased, or else the raw uid, which is not uppercased.
     */
    private String getPyByUser(OrganizationUser user) {
        AppMethodBeat.i(82554);
        if (!TextUtils.isEmpty(user.getPy())) {
            String py = user.getPy().toUpperCase();
            AppMethodBeat.o(82554);
            return py;
        } else if (!TextUtils.isEmpty(user.getCn())) {
            String py = PinyinHelper.convertToPinyinString(user.getCn(), "", PinyinFormat.WITHOUT_TONE).toUpperCase();
            AppMethodBeat.o(82554);
            return py;
        } else {
            String py = user.getUid();
            AppMethodBeat.o(82554);
            return py;
        }
    }

    /**
     * Covers all members; the request runs only when the returned Observable is subscribed.
     */
    public Observable<List<GroupMemberSortModel>> fetch(final Context context, final String sid, final boolean remoteData) {
        AppMethodBeat.i(82539);
        Observable<List<GroupMemberSortModel>> fetch = fetch(context, sid, remoteData, false);
        AppMethodBeat.o(82539);
        return fetch;
    }

    /**
     * Same pipeline, limited to members whose isManager() is true.
     */
    public Observable<List<GroupMemberSortModel>> fetchManager(final Context context, final String sid, final boolean remoteData) {
        AppMethodBeat.i(82538);
        Observable<List<GroupMemberSortModel>> fetch = fetch(context, sid, remoteData, true);
        AppMethodBeat.o(82538);
        return fetch;
    }

    public Member getCurrentMember() {
        return currentMember;
    }

    public List<GroupMemberSortModel> getGroupMemberSortModels() {
        return lists;
    }

    public List<Member> getMembers() {
        return members;
    }

    /**
     * Re-sorts the given members against the records cached by the last run, with no request.
     * Before any run the cache is empty, so members without a team nickname are dropped.
     */
    public List<GroupMemberSortModel> sortMembers(List<Member> members) {
        AppMethodBeat.i(82545);
        List<GroupMemberSortModel> fetchDatas = sortMembers(members, userList);
        AppMethodBeat.o(82545);
        return fetchDatas;
    }

    ////////////////////////////////////////////PRIVATE METHOD DEFINE////////////////////////////////////////////////

    private Observable<List<GroupMemberSortModel>> fetch(final Context context, final String sid, final boolean remoteData, final boolean onlyManager) {
        AppMethodBeat.i(82543);
        Observable<List<GroupMemberSortModel>> memberSortModelObservable = createMutiUsersObservable(context, sid, remoteData, onlyManager);
        AppMethodBeat.o(82543);
        return memberSortModelObservable;
    }

    /**
     * Matches each member to a record, builds its display row, and returns owners, then managers,
     * then the rest. An exception before the final three addAll calls is logged and leaves the
     * result empty.
     */
    private List<GroupMemberSortModel> sortMembers(List<Member> members, List<OrganizationUser> userList) {
        AppMethodBeat.i(82550);
        List<GroupMemberSortModel> fetchDatas = new ArrayList<>();
        try {
            List<GroupMemberSortModel> ownerModels = new ArrayList();
            List<GroupMemberSortModel> managerModels = new ArrayList();
            List<GroupMemberSortModel> memberModels = new ArrayList();
            // Records are keyed by getOrgId, but they are looked up below by the member's account.
            Map<String, OrganizationUser> map = new HashMap<>();
            if (userList != null) {
                for (OrganizationUser user : userList) {
                    // On a duplicate key the newer record wins, unless the replaced one is a main
                    // position, which is put back. For example, main A then B keeps A, B then main
                    // A keeps A, and with no main record the last one wins.
                    OrganizationUser old = map.put(user.getOrgId(), user);
                    if (old != null && old.isMainPosition()) {
                        map.put(old.getOrgId(), old);
                    }
                }
            }
            if (!members.isEmpty()) {
                for (Member member : members) {
                    OrganizationUser user = map.get(member.getAccount());
                    // A member with neither a team nickname nor a matching record has nothing to
                    // show and is left out.
                    if (TextUtils.isEmpty(member.getNick_in_team()) && user == null) {
                        continue;
                    }
                    GroupMemberSortModel sortModel = new GroupMemberSortModel();
                    sortModel.setMember(member);
                    SortModel item = new SortModel();
                    String py;
                    if (user != null) {
                        item.setPositionName(Organization.getMainPosition(user));
                        py = getPyByUser(user);
                    } else {
                        // Without a record the nickname is non-empty here, because the skip above
                        // caught the other case, so it becomes toneless uppercase pinyin.
                        py = PinyinHelper.convertToPinyinString(member.getNick_in_team(), "", PinyinFormat.WITHOUT_TONE).toUpperCase();
                    }
                    // Display name priority: the team nickname, then OrgUtils.getShowName of the
                    // record, then the raw account.
                    if (TextUtils.isEmpty(member.getNick_in_team())) {
                        if (user == null) {
                            item.setName(member.getAccount());
                        } else {
                            item.setName(OrgUtils.getShowName(user));
                        }
                    } else {
                        item.setName(member.getNick_in_team());//群组成员默认名
                    }
                    // The section letter is the first character of the pinyin key, or empty when
                    // the key is empty.
                    String sortString = "";
                    if (!TextUtils.isEmpty(py) && py.length() > 0) {
                        sortString = py.substring(0, 1);
                    }
                    item.setPinyin(py);
                    item.setLetters(sortString);
                    sortModel.setSortModel(item);
                    // Owners and managers get the "#" letter instead. The owner check comes first,
                    // so a member flagged as both is placed only among owners.
                    if (member.isOwner()) {
                        sortModel.getSortModel().setLetters("#");
                        ownerModels.add(sortModel);
                    } else if (member.isManager()) {
                        sortModel.getSortModel().setLetters("#");
                        managerModels.add(sortModel);
                    } else {
                        memberModels.add(sortModel);
                    }
                }
            }
            if (!ownerModels.isEmpty()) {
                Collections.sort(ownerModels, (lhs, rhs) -> {
                    AppMethodBeat.i(82565);
                    int comparator = pinyinComparator.compare(lhs.getSortModel(), rhs.getSortModel());
                    AppMethodBeat.o(82565);
                    return comparator;
                });
            }
            if (!managerModels.isEmpty()) {
                Collections.sort(managerModels, (lhs, rhs) -> {
                    AppMethodBeat.i(82563);
                    int comparator = pinyinComparator.compare(lhs.getSortModel(), rhs.getSortModel());
                    AppMethodBeat.o(82563);
                    return comparator;
                });
            }
            if (!memberModels.isEmpty()) {
                Collections.sort(memberModels, (lhs, rhs) -> {
                    AppMethodBeat.i(82561);
                    int comparator = pinyinComparator.compare(lhs.getSortModel(), rhs.getSortModel());
                    AppMethodBeat.o(82561);
                    return comparator;
                });
            }
            // The order of these three calls fixes the final order: all owners, then managers,
            // then everyone else.
            fetchDatas.addAll(ownerModels);
            fetchDatas.addAll(managerModels);
            fetchDatas.addAll(memberModels);
        } catch (Exception e) {
            MLog.e(e);
        }
        AppMethodBeat.o(82550);
        return fetchDatas;
    }
}
