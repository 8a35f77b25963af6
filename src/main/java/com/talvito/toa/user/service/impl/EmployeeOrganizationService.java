/*
 * Employee-organization link operations on the MyBatis-Plus base service: deletes and the
 * membership count go straight to EmployeeOrganizationMapper, while bulk insert first builds one
 * entity per id.
 */
package com.talvito.toa.user.service.impl;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.talvito.toa.user.dao.EmployeeOrganizationMapper;
import com.talvito.toa.user.domain.EmployeeOrganization;
import com.talvito.toa.user.service.IEmployeeOrganizationService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class EmployeeOrganizationService extends ServiceImpl<EmployeeOrganizationMapper, EmployeeOrganization> implements IEmployeeOrganizationService {

    @Override
    public int deleteByOrganizationId(long orgId) {
        return baseMapper.deleteByOrganizationId(orgId);
    }

    @Override
    public boolean insertList(List<Long> employeeIds, long orgId) {
        // One row per id, all pointing at orgId, written by a single batch insert whose result is
        // returned; duplicate ids give duplicate rows, and a null list throws NullPointerException
        // at size().
        List<EmployeeOrganization> employeeOrganizations = Lists.newArrayListWithExpectedSize(employeeIds.size());
        for (Long employeeId : employeeIds) {
            EmployeeOrganization employeeOrganization = new EmployeeOrganization();
            employeeOrganization.setOrganizationId(orgId);
            employeeOrganization.setEmployeeId(employeeId);
            employeeOrganizations.add(employeeOrganization);
        }
        return insertBatch(employeeOrganizations);
    }

    @Override
    public int deleteByOrgIdAndEmployeeId(List<Long> employeeIds, long orgId) {
        return baseMapper.deleteByOrgIdAndEmployeeId(employeeIds, orgId);
    }

    @Override
    public boolean isHasEmployee(List<Long> employeeIds, long orgId) {
        // True only when the mapper's count equals the list size, e.g. ids [3, 4] with only 3
        // linked gives count 1, not 2, so false.
        int count = baseMapper.selectEmployeeCount(employeeIds, orgId);
        if (count != employeeIds.size()) {
            return false;
        } else {
            return true;
        }
    }
}
