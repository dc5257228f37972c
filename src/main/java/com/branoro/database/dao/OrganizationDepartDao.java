/*
 * Gives callers of the deprecated DepartmentDaoCompat type a way to reach the shared department
 * DAO. The static getInstance asks OrgDaoFactory for the department DAO, passing the SDK's global
 * context, and casts the result to DepartmentDaoCompat. It does not return an instance of this
 * class. The constructor is private, so nothing outside the class can create one, and the
 * interface methods answer with null or 0 without using the database.
 */
package com.branoro.database.dao;

import com.j256.ormlite.dao.Dao;
import com.branoro.OrgSDK;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;
import com.branoro.model.pb.PbOrganizationDept;

import java.sql.SQLException;
import java.util.List;

@Deprecated
public final class OrganizationDepartDao implements DepartmentDaoCompat {

    /**
     * Each call goes through OrgDaoFactory, so once the factory has built its object, every call
     * returns that same object. On the first call OrgSDK.context must be non-null, because the
     * factory calls getApplicationContext on it.
     */
    public static DepartmentDaoCompat getInstance() {
        AppMethodBeat.i(62617);
        DepartmentDaoCompat departmentDaoCompat = (DepartmentDaoCompat) OrgDaoFactory.getDepartmentDao(OrgSDK.context);
        AppMethodBeat.o(62617);
        return departmentDaoCompat;
    }

    private OrganizationDepartDao() {

    }

    @Override
	public List<OrganizationUser> queryDepartmentUsers(OrganizationNode parent)
			throws SQLException {
		return null;
	}

	@Override
	public long queryDepartmentUserCount(OrganizationNode parent)
			throws SQLException {
		return 0;
	}

	@Override
	public List<OrganizationUser> queryDepartmentAllUsers(OrganizationNode parent)
			throws SQLException {
		return null;
	}

	@Override
	public List<OrganizationNode> queryChildrenForId(OrganizationNode parent)
			throws SQLException {
		return null;
	}

	@Override
	public List<OrganizationDepart> queryChildrenDepart2(OrganizationNode parent)
			throws SQLException {
		return null;
	}

	@Override
	public List<OrganizationNode> queryChildrenDepart(OrganizationNode parent)
			throws SQLException {
		return null;
	}

	@Override
	public List<OrganizationNode> getRoot(OrganizationNode parent)
			throws SQLException {
		return null;
	}

	@Override
	public int insertDepartment(PbOrganizationDept.Dept dept, Boolean isAll)
			throws SQLException {
		return 0;
	}

	@Override
	public int deleteDepartment(String whereKey) throws SQLException {
		return 0;
	}

	/**
	 * The result of queryForId_2 is returned unchanged, as an OrganizationNode, so for any id this
	 * method gives the same null that queryForId_2 does.
	 */
	@Override
	public OrganizationNode queryForId(String id) throws SQLException {
		AppMethodBeat.i(62624);
		OrganizationDepart depart = queryForId_2(id);
		AppMethodBeat.o(62624);
		return depart;
	}

	@Override
	public int deleteAll() throws SQLException {
		return 0;
	}

	@Override
	public Dao<OrganizationDepart, String> getDao() {
		return null;
	}

	/**
	 * This typed lookup is what queryForId delegates to, and it returns null for every id,
	 * including null.
	 */
	public OrganizationDepart queryForId_2(String id) throws SQLException {
		return null;
	}
}
