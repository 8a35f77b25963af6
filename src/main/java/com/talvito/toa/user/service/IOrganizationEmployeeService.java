/*
 * Keeps organization-employee rows: bulk insert of employee ids for one organization, and deletion
 * by organization id or child organization id, optionally narrowed to listed employees.
 */
package com.talvito.toa.user.service;

import com.baomidou.mybatisplus.service.IService;
import com.talvito.toa.user.domain.OrganizationEmployee;

import java.util.List;

public interface IOrganizationEmployeeService extends IService<OrganizationEmployee>{

    int deleteByOrgIdAndEmployeeIds(List<Long> employeeIds, long orgId);

    int deleteByOrganizationId(long organizationId);

    int deleteByChildrenOrgIdAndEmployeeIds(List<Long> employeeIds, long childrenOrgId);

    int deleteByChildrenOrgId(long childrenOrgId);

    boolean insertList(List<Long> employeeIds, long orgId);
}
