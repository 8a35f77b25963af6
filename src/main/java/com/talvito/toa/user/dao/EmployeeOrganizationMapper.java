/*
 * Declares the mapper for employee-to-organization link rows on top of MyBatis-Plus BaseMapper.
 * Its batch methods take a list of links, or a list of employee ids with one organization id, and
 * the delete and insert methods return affected row counts.
 */
package com.talvito.toa.user.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.talvito.toa.user.domain.EmployeeOrganization;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface EmployeeOrganizationMapper extends BaseMapper<EmployeeOrganization> {

	int deleteByOrganizationId(@Param("orgId")Long orgId);
	
	int insertList(@Param("list")List<EmployeeOrganization> list);

	int deleteByOrgIdAndEmployeeId(@Param("employeeIds")List<Long> employeeIds, @Param("orgId")Long orgId);

	int selectEmployeeCount(@Param("employeeIds")List<Long> employeeIds, @Param("orgId")Long orgId);
}
