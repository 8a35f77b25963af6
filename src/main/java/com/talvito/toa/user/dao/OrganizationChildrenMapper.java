/*
 * Declares the mapper for organization-to-child-organization link rows. On top of MyBatis-Plus
 * BaseMapper it adds a lookup by child id, a batch insert, two deletes that each take an
 * organization id, and an int count.
 */
package com.talvito.toa.user.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.talvito.toa.user.domain.OrganizationChildren;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @description 组织下的子组织表 Mapper 接口
 */
public interface OrganizationChildrenMapper extends BaseMapper<OrganizationChildren> {

    List<OrganizationChildren> selectByChildrenOrgId(@Param("childrenOrgId") long childrenOrgId);

    int insertList(@Param("list") List<OrganizationChildren> list);

    int deleteByChildrenOrgId(@Param("orgId") long orgId);

    int deleteByOrganizationId(@Param("orgId") long orgId);

    int selectChildrenCount(@Param("orgId") long orgId);
}
