/*
 * Declares the mapper for position-employee link rows, adding a read that returns DTO rows for one
 * organization-position id.
 */
package com.talvito.toa.user.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.talvito.toa.user.domain.PositionEmployee;
import com.talvito.toa.user.model.PositionEmployeeDto;

import java.util.List;

/**
 * @description 组里岗位关联员工表 Mapper 接口
 */
public interface PositionEmployeeMapper extends BaseMapper<PositionEmployee> {

    List<PositionEmployeeDto> selectByOrgPositionId(long orgPositionId);
}
