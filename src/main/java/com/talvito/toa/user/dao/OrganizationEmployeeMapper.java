/*
 * Declares the mapper for organization-employee binding rows, and @Mapper marks it for MyBatis
 * mapper scanning. Its deletes remove bindings for one organization id, optionally narrowed to a
 * list of employee ids, insertList writes a batch, and each returns the affected row count.
 */
package com.talvito.toa.user.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.talvito.toa.user.domain.OrganizationEmployee;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * @description 组织绑定员工表 Mapper 接口
 */
@Mapper
public interface OrganizationEmployeeMapper extends BaseMapper<OrganizationEmployee> {

    int deleteByChildrenOrgId(@Param("orgId") Long orgId);

    int deleteByChildrenOrgIdAndEmployeeIds(@Param("employeeIds") List<Long> employeeIds, @Param("orgId") long orgId);

    int deleteByOrganizationId(@Param("orgId") Long orgId);

    int deleteByOrganizationIdAndEmployeeId(@Param("employeeIds") List<Long> employeeIds, @Param("orgId") long orgId);

    int insertList(@Param("list") List<OrganizationEmployee> list);

}
