/*
 * Declares the reads and writes of contact groups: single and batch create and create-or-update,
 * update, delete by id or all, and lookups by id, by type or all rows. Every method may throw
 * SQLException.
 */
package com.branoro.database.dao;

import com.branoro.model.ContactGroup;
import java.sql.SQLException;
import java.util.List;

/**
 * 常用联系人分组表的读写。实现：ContactGroupDaoImpl（OrgDaoFactory.getContactGroupDao）
 */
public interface ContactGroupDao {

    void create(ContactGroup entity) throws SQLException;

    void create(List<ContactGroup> entityList) throws SQLException;

    void delete(int id) throws SQLException;

    ContactGroup queryById(int id) throws SQLException;

    List<ContactGroup> queryForAll() throws SQLException;

    int update(ContactGroup entity) throws SQLException;

    void createOrUpdate(ContactGroup entity) throws SQLException;

    void createOrUpdate(List<ContactGroup> entityList) throws SQLException;

    ContactGroup queryByType(int type) throws SQLException;

    int deleteAll() throws SQLException;
}
