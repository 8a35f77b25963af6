package com.talvito.toa.user.service.impl;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.talvito.toa.user.dao.OrganizationChildrenMapper;
import com.talvito.toa.user.domain.OrganizationChildren;
import com.talvito.toa.user.service.IOrganizationChildrenService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * One row for each (ancestor, descendant) pair of organizations.
 */
@Service
public class OrganizationChildrenService extends ServiceImpl<OrganizationChildrenMapper, OrganizationChildren> implements IOrganizationChildrenService {

    /**
     * Links orgId under its parent and under each of the parent's own ancestors; a root gets no
     * rows.
     */
    @Override
    public int addToChildren(long parentId, long orgId, int level) {
        // A root has no ancestors, so nothing is inserted and 0 is returned.
        if (parentId == 0) {
            return 0;
        }
        // The parent comes first, followed by the parent's own ancestors. For example, with A a
        // root and B under A, adding C under B yields the rows (B, C) and (A, C).
        List<Long> ancestorIds = Lists.newArrayList(parentId);
        // This relies on the parent's own ancestor rows already existing, so organizations must be
        // added parent before child.
        for (OrganizationChildren parentAncestor : selectByChildren(parentId)) {
            ancestorIds.add(parentAncestor.getOrganizationId());
        }
        List<OrganizationChildren> rows = Lists.newArrayListWithCapacity(ancestorIds.size());
        for (Long ancestorId : ancestorIds) {
            OrganizationChildren row = new OrganizationChildren();
            row.setOrganizationId(ancestorId);
            row.setChildrenOrgId(orgId);
            // Every row for this organization gets the same level, whatever the distance to that
            // ancestor.
            row.setChildrenLevel(level);
            rows.add(row);
        }
        // Returns the number of rows inserted, which is one more than the parent's ancestor count.
        return baseMapper.insertList(rows);
    }

    @Override
    public int deleteByChildrenOrgId(long childrenOrgId) {
        return baseMapper.deleteByChildrenOrgId(childrenOrgId);
    }

    @Override
    public int deleteByOrganizationId(int orgId) {
        return baseMapper.deleteByOrganizationId(orgId);
    }

    @Override
    public int childrenCount(long orgId) {
        return baseMapper.selectChildrenCount(orgId);
    }

    /**
     * The ancestors of the organization: the rows in which it is the descendant.
     */
    @Override
    public List<OrganizationChildren> selectByChildren(long childrenOrgId) {
        return baseMapper.selectByChildrenOrgId(childrenOrgId);
    }
}
