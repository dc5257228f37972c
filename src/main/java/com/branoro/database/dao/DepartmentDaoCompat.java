/*
 * Declares the department calls of older callers. Each method has the same signature as one in
 * DepartmentDao, so one class can implement both interfaces with a single body per method. Its
 * insertDepartment takes only a Boolean, so a literal true or false is boxed to reach it.
 * queryForId's T is inferred from the caller's target type.
 */
package com.branoro.database.dao;

import com.j256.ormlite.dao.Dao;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;
import com.branoro.model.pb.PbOrganizationDept;
import java.sql.SQLException;
import java.util.List;

/**
 * The department DAO calls of older callers, through OrganizationDepartDao.getInstance().
 */
public interface DepartmentDaoCompat {

    List<OrganizationUser> queryDepartmentUsers(OrganizationNode parent) throws SQLException;

    long queryDepartmentUserCount(OrganizationNode parent) throws SQLException;

    List<OrganizationUser> queryDepartmentAllUsers(OrganizationNode parent) throws SQLException;

    List<OrganizationNode> queryChildrenForId(OrganizationNode parent) throws SQLException;

    List<OrganizationDepart> queryChildrenDepart2(OrganizationNode parent) throws SQLException;

    <T extends OrganizationNode> List<T> queryChildrenDepart(OrganizationNode parent) throws SQLException;

    List<OrganizationNode> getRoot(OrganizationNode parent) throws SQLException;

    int insertDepartment(PbOrganizationDept.Dept dept, Boolean isAll) throws SQLException;

    int deleteDepartment(String whereKey) throws SQLException;

    <T extends OrganizationNode> T queryForId(String id) throws SQLException;

    int deleteAll() throws SQLException;

    Dao<OrganizationDepart, String> getDao() throws SQLException;
}
