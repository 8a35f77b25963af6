/*
 * Bulk-links or unlinks a list of employee ids for one organization, clears an organization's
 * links, and tests whether all listed employees belong to it.
 */
package com.talvito.toa.user.service;

import com.baomidou.mybatisplus.service.IService;
import com.talvito.toa.user.domain.EmployeeOrganization;

import java.util.List;

public interface IEmployeeOrganizationService extends IService<EmployeeOrganization>{
    int deleteByOrganizationId(long orgId);

    boolean insertList(List<Long> employeeIds, long orgId);

    int deleteByOrgIdAndEmployeeId(List<Long> employeeIds, long orgId);

    boolean isHasEmployee(List<Long> employeeIds, long orgId);
}
