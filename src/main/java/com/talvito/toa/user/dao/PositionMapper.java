/*
 * Declares the mapper for position rows, adding findAll beside MyBatis-Plus BaseMapper's generic
 * CRUD.
 */
package com.talvito.toa.user.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.talvito.toa.user.domain.Position;

import java.util.List;

/**
 * @description 岗位信息表 Mapper 接口
 */
public interface PositionMapper extends BaseMapper<Position> {

    List<Position> findAll();

}
