/*
 * Declares the reads and writes of contact entries, addressed by a uid and app key pair, by group
 * id, or all at once. query with a uid alone returns a list, while query with both returns one
 * entry.
 */
package com.branoro.database.dao;

import androidx.annotation.NonNull;
import com.branoro.model.ContactUserMap;
import java.sql.SQLException;
import java.util.List;

/**
 * 常用联系人（分组成员）表 ContactUserMapTable 的读写。实现：ContactUserMapDaoImpl（OrgDaoFactory.getContactUserMapDao）
 */
public interface ContactUserMapDao {

    int create(ContactUserMap entity) throws SQLException;

    int create(List<ContactUserMap> entityList) throws SQLException;

    int createIfNoExist(ContactUserMap entity) throws SQLException;

    int createIfOrUpdate(ContactUserMap entity) throws SQLException;

    /**
     * This is the only method here that declares no SQLException, so callers get no checked
     * database failure from it.
     */
    boolean isExist(String uid, String appKey);

    int delete(String uid, String appKey) throws SQLException;

    int delete(int groupId) throws SQLException;

    int delete() throws SQLException;

    int update(ContactUserMap entity) throws SQLException;

    int updatePrivateExtras(String uid, String appKey, String privateExtras) throws SQLException;

    List<ContactUserMap> query(String uid) throws SQLException;

    ContactUserMap query(String uid, String appKey) throws SQLException;

    @NonNull List<ContactUserMap> queryForAll() throws SQLException;
}
