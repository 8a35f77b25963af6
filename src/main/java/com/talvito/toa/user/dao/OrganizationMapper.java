/*
 * Declares the mapper for organization rows. It adds full and parent-filtered lookups and a
 * tree-node listing. It also adds an insert and an info update that each take a named organization
 * object, a delete-flag update, and an employee-size change applied to several ids at once.
 */
package com.talvito.toa.user.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.talvito.toa.user.domain.Organization;
import com.talvito.toa.user.model.OrganizationChartDto;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @description 组织表 Mapper 接口
 */
public interface OrganizationMapper extends BaseMapper<Organization> {

    List<Organization> findAll();

    List<OrganizationChartDto> findAllToTreeNode();

    int insertSelective(@Param("organization") Organization organization);

    int updateDeleteFlag(@Param("id") long orgId);

    int selectEmployeeCount(@Param("id") long orgId);

    int updateEmployeeSizeByIds(@Param("ids") List<Long> ids, @Param("changeSize") int changeSize);

    int updateInfoById(@Param("organization")Organization organization);

    List<Organization> findByParentId(@Param("pId") long parentId);
}
