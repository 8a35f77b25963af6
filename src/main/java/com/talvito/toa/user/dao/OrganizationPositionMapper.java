/*
 * Declares the mapper for organization-position rows. It adds two paged reads to MyBatis-Plus
 * BaseMapper: one takes a list of Spring Data sort orders, and the other takes a query object
 * bound under the name query.
 */
package com.talvito.toa.user.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.talvito.toa.user.domain.OrganizationPosition;
import com.talvito.toa.user.model.query.OrganizationPositionQuery;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.data.domain.Sort;

/**
 * @description 员工组织岗位关联表 Mapper 接口
 */
public interface OrganizationPositionMapper extends BaseMapper<OrganizationPosition> {

    List<OrganizationPosition> findByPagination(Page<OrganizationPosition> page, List<Sort.Order> orders);

    List<OrganizationPosition> selectByQuery(Page<OrganizationPosition> page, @Param("query") OrganizationPositionQuery query);
}
