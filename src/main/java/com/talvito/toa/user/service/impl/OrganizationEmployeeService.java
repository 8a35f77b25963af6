/*
 * Writes the organization-employee link rows for employees joining an organization, and deletes
 * those rows by organization, by descendant organization or by employee. insertList asks the
 * organization-children service for the ancestors of the target organization. For each employee it
 * then writes one own-membership row, plus one row per ancestor that points back at the target.
 * The delete methods pass straight to the mapper and return its row count.
 */
package com.talvito.toa.user.service.impl;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.talvito.toa.user.dao.OrganizationEmployeeMapper;
import com.talvito.toa.user.domain.OrganizationChildren;
import com.talvito.toa.user.domain.OrganizationEmployee;
import com.talvito.toa.user.service.IOrganizationChildrenService;
import com.talvito.toa.user.service.IOrganizationEmployeeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * An organization's own employees (self_flag 1), and for each ancestor the employees of its
 * descendants (children_flag 1, with the descendant in children_org_id).
 */
@Service
public class OrganizationEmployeeService extends ServiceImpl<OrganizationEmployeeMapper, OrganizationEmployee> implements IOrganizationEmployeeService {

    /**
     * Supplies the ancestor rows that insertList adds a row for, for each employee.
     */
    private final IOrganizationChildrenService organizationChildrenService;

    @Autowired
    public OrganizationEmployeeService(IOrganizationChildrenService organizationChildrenService) {
        this.organizationChildrenService = organizationChildrenService;
    }

    @Override
    public int deleteByOrgIdAndEmployeeIds(List<Long> employeeIds, long orgId) {
        return baseMapper.deleteByOrganizationIdAndEmployeeId(employeeIds, orgId);
    }

    @Override
    public int deleteByOrganizationId(long organizationId) {
        return baseMapper.deleteByOrganizationId(organizationId);
    }

    @Override
    public int deleteByChildrenOrgIdAndEmployeeIds(List<Long> employeeIds, long childrenOrgId) {
        return baseMapper.deleteByChildrenOrgIdAndEmployeeIds(employeeIds, childrenOrgId);
    }

    @Override
    public int deleteByChildrenOrgId(long childrenOrgId) {
        return baseMapper.deleteByChildrenOrgId(childrenOrgId);
    }

    @Override
    public boolean insertList(List<Long> employeeIds, long orgId) {
        // Each returned row names an ancestor in organizationId; for an organization with no
        // ancestors only own rows are written.
        List<OrganizationChildren> ancestors = organizationChildrenService.selectByChildren(orgId);
        List<OrganizationEmployee> rows = Lists.newArrayList();
        // Rows come out as n × (1 + ancestors): two employees joining an organization with two
        // ancestors give 2 × 3 = 6 rows. Duplicate ids in employeeIds are not filtered here.
        for (Long employeeId : employeeIds) {
            rows.add(newRow(orgId, employeeId, 1, 0, 0L));
            for (OrganizationChildren ancestor : ancestors) {
                // The ancestor row keeps the joined organization in childrenOrgId, which is the
                // column deleteByChildrenOrgId matches on.
                rows.add(newRow(ancestor.getOrganizationId(), employeeId, 0, 1, orgId));
            }
        }
        // True only when the mapper reports as many inserted rows as were built; a short count
        // returns false without undoing anything here.
        return baseMapper.insertList(rows) == rows.size();
    }

    private static OrganizationEmployee newRow(long orgId, long employeeId, int selfFlag, int childrenFlag, long childrenOrgId) {
        OrganizationEmployee row = new OrganizationEmployee();
        row.setOrganizationId(orgId);
        row.setEmployeeId(employeeId);
        row.setSelfFlag(selfFlag);
        row.setChildrenFlag(childrenFlag);
        row.setChildrenOrgId(childrenOrgId);
        return row;
    }
}
