/*
 * Keeps organization child rows: adds a child under a parent at a given level, deletes by child or
 * by organization, counts children, and lists rows for one child.
 */
package com.talvito.toa.user.service;

import com.baomidou.mybatisplus.service.IService;
import com.talvito.toa.user.domain.OrganizationChildren;

import java.util.List;

public interface IOrganizationChildrenService extends IService<OrganizationChildren>{
    int addToChildren(long parentId, long orgId, int level);

    int deleteByChildrenOrgId(long childrenOrgId);

    int deleteByOrganizationId(int orgId);

    int childrenCount(long orgId);

    List<OrganizationChildren> selectByChildren(long childrenOrgId);
}
