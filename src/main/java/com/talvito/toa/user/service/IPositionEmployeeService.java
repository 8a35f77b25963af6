/*
 * Position-employee link service that adds one query, listing link DTOs by organization position
 * id, to the generic CRUD.
 */
package com.talvito.toa.user.service;

import com.baomidou.mybatisplus.service.IService;
import com.talvito.toa.user.domain.PositionEmployee;
import com.talvito.toa.user.model.PositionEmployeeDto;

import java.util.List;

public interface IPositionEmployeeService extends IService<PositionEmployee> {

    List<PositionEmployeeDto> selectByOrgPositionId(long id);
}
